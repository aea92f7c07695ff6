/*
 * A one-argument step for Iterate that may throw IOException.
 */
package util.iterate;

import java.io.IOException;

public interface ThrowingFunction {

    Object apply(Object input) throws IOException;

}
