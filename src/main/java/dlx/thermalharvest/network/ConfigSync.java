/*
 * Copies the server's fertilizer table into a message and sends it to every client at once, or to
 * each player as they log in. The message writes an entry count, then each key with its multiplier
 * and units, and reads them back in the same order. On the client, apply replaces
 * THConfig.FERTILIZERS, sets remoteValues and fires the change event; ProxyClient's disconnect
 * handler reads that flag to decide whether to reload local values. init must run before either
 * send method, because both use NETWORK.
 */
package dlx.thermalharvest.network;

import dlx.thermalharvest.init.THConfig;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Pushes the server's in-memory fertilizer config ({@link THConfig#FERTILIZERS}) to clients.
 * Single-player / LAN host ignores it — the server IS that JVM and the map already holds the
 * config values.
 */
public final class ConfigSync {

    public static final ConfigSync INSTANCE = new ConfigSync();

    public static SimpleNetworkWrapper NETWORK;
    /** Flipped when a sync lands; gates the disconnect reset. */
    public static boolean remoteValues = false;

    private ConfigSync() {}

    public static void init() {
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel("thermalharvest");
        // One-way, server → client.
        NETWORK.registerMessage(Handler.class, Message.class, 0, Side.CLIENT);
    }

    public static void sendToAll() {
        NETWORK.sendToAll(Message.fromConfig());
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            // Only server-side player objects can be targeted, so other player types are skipped.
            NETWORK.sendTo(Message.fromConfig(), (EntityPlayerMP) event.player);
        }
    }

    public static final class Message implements IMessage {

        private final Map<String, THConfig.Fertilizer> fertilizers = new HashMap<>();

        static Message fromConfig() {
            Message m = new Message();
            // Copies the current entries so later additions or removals in the config map do not
            // alter a message that has already been built.
            m.fertilizers.putAll(THConfig.FERTILIZERS);
            return m;
        }

        @Override
        public void toBytes(ByteBuf buf) {
            buf.writeInt(fertilizers.size());
            for (Map.Entry<String, THConfig.Fertilizer> e : fertilizers.entrySet()) {
                ByteBufUtils.writeUTF8String(buf, e.getKey());
                buf.writeInt(e.getValue().multiplier);
                buf.writeInt(e.getValue().units);
            }
        }

        @Override
        public void fromBytes(ByteBuf buf) {
            int n = buf.readInt();
            for (int i = 0; i < n; i++) {
                String key = ByteBufUtils.readUTF8String(buf);
                // Java evaluates the two readInt arguments left to right, which matches the
                // multiplier-then-units order written by toBytes.
                fertilizers.put(key, new THConfig.Fertilizer(buf.readInt(), buf.readInt()));
            }
        }

        void apply() {
            THConfig.FERTILIZERS = new HashMap<>(fertilizers);
            // The flag is set before firing, so listeners already see remoteValues as true.
            ConfigSync.remoteValues = true;
            THConfig.fireChanged();
        }
    }

    public static final class Handler implements IMessageHandler<Message, IMessage> {
        @Override
        public IMessage onMessage(Message message, MessageContext ctx) {
            // Server-is-client: the LAN host already has the real config.
            if (FMLCommonHandler.instance().getMinecraftServerInstance() != null) {
                return null;
            }
            // Passes apply to func_152344_a on the thread returned by getWorldThread instead of
            // running it inside this handler call.
            FMLCommonHandler.instance().getWorldThread(ctx.netHandler).func_152344_a(message::apply);
            return null;
        }
    }
}
