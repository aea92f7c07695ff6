/*
 * Caches the first value a provider returns. Creation runs under this object's lock, and later
 * reads only touch the volatile field.
 */
package app.update.internal;

public final class ScopedProvider implements Provider {
    /**
     * A private sentinel, so that a null result can be cached like any other value.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider factory;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider provider) {
        this.factory = provider;
    }

    public static Provider wrap(Provider provider) {
        // Forces a NullPointerException for a null provider, and an existing ScopedProvider is
        // returned as it is so its value is not cached twice.
        provider.getClass();
        if (provider instanceof ScopedProvider) {
            return provider;
        }
        return new ScopedProvider(provider);
    }

    // Double-checked lazy initialisation; the factory is released once the value is cached.
    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.factory.get();
                    Object obj3 = this.instance;
                    // The instance is set here only if factory.get re-entered get on this thread
                    // (the lock is reentrant) and cached a value, and a different object then
                    // signals a cycle.
                    if (obj3 != obj2 && obj3 != obj) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Scoped provider was invoked recursively returning different results: ");
                        sb.append(obj3);
                        sb.append(" & ");
                        sb.append(obj);
                        sb.append(". This is likely due to a circular dependency.");
                        throw new IllegalStateException(sb.toString());
                    }
                    this.instance = obj;
                    this.factory = null;
                }
            }
        }
        return obj;
    }
}
