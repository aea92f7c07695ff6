/*
 * Annotation with no members, kept at runtime so reflection can find it.
 */
package serial.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
