/*
 * Empty abstract class with no members or behavior.
 */
package serial.support;

public abstract class Placeholder {
}
