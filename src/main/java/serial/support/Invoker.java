package serial.support;

import java.util.List;

import types.ClassKey;

/**
 * Calls something on the given host class with a list of arguments.
 */
public interface Invoker {
    Object invoke(ClassKey host, List arguments);
}
