/*
 * Calls something for a host class with a list of arguments and returns the result.
 */
package serial.support;

import java.util.List;

import kotlin.reflect.KClass;

public interface Invoker {
    Object invoke(KClass host, List arguments);
}
