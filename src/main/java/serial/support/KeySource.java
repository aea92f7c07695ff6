/*
 * Supplies a set of keys through getKeys.
 */
package serial.support;

import java.util.Set;

public interface KeySource {
    Set getKeys();
}
