/* Stand-in for FML's SimpleNetworkWrapper: messages pass through a ByteBuf to the other side's handler. */
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.INetHandler;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    /** The end a message arrives on. */
    public static class NetHandler implements INetHandler {
        public final Side side;

        public NetHandler(Side side) {
            this.side = side;
        }
    }

    private final String name;
    private final Map<String, IMessageHandler<IMessage, ?>> handlers = new HashMap<>();
    private final Map<Class<?>, Integer> ids = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int id, Side side) {
        // one handler instance per side and message class
        handlers.put(side + message.getName(), (IMessageHandler<IMessage, ?>) construct(handler));
        ids.put(message, id);
    }

    /** Every client: here the one in-process client. */
    public void sendToAll(IMessage message) {
        deliver(message, new NetHandler(Side.CLIENT));
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        // The player is ignored here, unlike FML, which sends only to that player's connection.
        deliver(message, new NetHandler(Side.CLIENT));
    }

    private void deliver(IMessage message, NetHandler to) {
        IMessageHandler<IMessage, ?> handler = handlers.get(to.side + message.getClass().getName());
        if (handler == null) {
            throw new IllegalStateException("No " + to.side + " handler on " + name + " for " + message.getClass());
        }
        // The message makes an in-process round trip through a buffer instead of crossing a
        // network connection.
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(ids.get(message.getClass()));
        message.toBytes(buf);
        IMessage received = (IMessage) construct(message.getClass());
        buf.readByte(); // discriminator
        received.fromBytes(buf);
        // Any reply is dropped here, whereas FML sends a non-null reply back to the sender.
        handler.onMessage(received, new MessageContext(to, to.side));
    }

    private static Object construct(Class<?> cls) {
        try {
            Constructor<?> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + cls.getName(), e);
        }
    }
}
