/*
 * Holds one ConcurrentHashMap created per instance. The static getter exposes it, so callers share
 * that map across threads without extra locking.
 */
package serial.support;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentRegistry {
    public final ConcurrentHashMap registry;

    public ConcurrentRegistry() {
        this.registry = new ConcurrentHashMap();
    }

    public static final ConcurrentHashMap getRegistry(ConcurrentRegistry owner) {
        return owner.registry;
    }
}
