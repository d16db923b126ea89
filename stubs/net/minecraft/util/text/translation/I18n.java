/* Stand-in for Minecraft's server-side I18n: reads every assets/x/lang/en_us.lang on the class path. */
package net.minecraft.util.text.translation;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.jar.*;

public class I18n {
    /** The lines of the game's own lang file that the vanilla stand-ins need. */
    private static final String VANILLA = "item.wheat.name=Wheat\nitem.seeds.name=Seeds\nitem.carrots.name=Carrot\n"
            + "item.netherStalkSeeds.name=Nether Wart\nitem.melon.name=Melon\nitem.dyePowder.white.name=Bone Meal\ntile.pumpkin.name=Pumpkin\n";
    private static Map<String, String> table;

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<String, String>();
            try {
                read(new ByteArrayInputStream(VANILLA.getBytes(StandardCharsets.UTF_8)));
                ClassLoader cl = Thread.currentThread().getContextClassLoader();
                for (URL url : Collections.list(cl.getResources("assets"))) { // class path directories
                    File[] domains = "file".equals(url.getProtocol()) ? new File(url.toURI()).listFiles() : null;
                    for (File d : domains == null ? new File[0] : domains) {
                        File f = new File(d, "lang/en_us.lang");
                        if (f.isFile()) {
                            read(new FileInputStream(f));
                        }
                    }
                }
                for (URL url : Collections.list(cl.getResources("META-INF/MANIFEST.MF"))) { // every jar
                    JarFile jar = "jar".equals(url.getProtocol()) ? ((JarURLConnection) url.openConnection()).getJarFile() : null;
                    for (JarEntry e : jar == null ? Collections.<JarEntry>emptyList() : Collections.list(jar.entries())) {
                        if (e.getName().matches("assets/[^/]+/lang/en_us\\.lang")) {
                            read(jar.getInputStream(e));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Cannot read the lang files", e);
            }
        }
        return table;
    }

    private static void read(InputStream in) throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (!line.startsWith("#") && eq > 0) {
                    // Numeric format codes such as %d are stored as written, unlike Minecraft,
                    // which turns them into %s when loading, so String.format below gets them
                    // unchanged.
                    table.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        }
    }

    public static String func_74838_a(String key) {
        String value = table().get(key);
        return value == null ? key : value;
    }

    public static String func_74837_a(String key, Object... args) {
        try {
            return String.format(func_74838_a(key), args);
        } catch (IllegalFormatException e) {
            return "Format error: " + func_74838_a(key);
        }
    }

    public static boolean func_94522_b(String key) { return table().containsKey(key); }
}
