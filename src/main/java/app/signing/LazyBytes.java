/*
 * Computes a byte array on demand and caches it through a weak reference, so the garbage collector
 * may drop it and the next getBytes call recomputes it.
 */
package app.signing;

import java.lang.ref.WeakReference;

public abstract class LazyBytes extends ByteArrayWrapper {

    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);

    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public LazyBytes(byte[] value) {
        super(value);
    }

    public abstract byte[] computeBytes();

    @Override
    public final byte[] getBytes() {
        byte[] v;
        // Locking on the instance stops two callers from computing at once.
        synchronized (this) {
            v = cachedBytes.get();
            if (v == null) {
                v = computeBytes();
                cachedBytes = new WeakReference<byte[]>(v);
            }
        }
        return v;
    }
}
