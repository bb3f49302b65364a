package device;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the phone's GPU driver: a GL11 that answers every call, counts calls by name and
 * hands out fresh texture ids from glGenTextures. Nothing is drawn.
 */
public class FakeGL
{
    public final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    private final AtomicInteger nextTexture = new AtomicInteger(1);

    public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
        (proxy, method, args) -> {
            String name = method.getName();
            calls.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
            if (name.equals("glGenTextures") && args[1] instanceof int[])
            {
                int[] ids = (int[]) args[1];
                for (int i = 0; i < (Integer) args[0]; i++) ids[(Integer) args[2] + i] = nextTexture.getAndIncrement();
            }
            Class<?> r = method.getReturnType();
            // Every boolean, int and float query returns false or zero, and every string query an
            // empty string, unlike a real GL driver, which reports its actual state.
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == String.class) return "";
            if (name.equals("hashCode")) return System.identityHashCode(proxy);
            if (name.equals("equals")) return proxy == args[0];
            if (name.equals("toString")) return "FakeGL";
            return null;
        });

    public int count(String name)
    {
        AtomicInteger n = calls.get(name);
        return n == null ? 0 : n.get();
    }

    public void reset()
    {
        calls.clear();
    }
}
