/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package app.update.internal;

public abstract class BaseStub {
}
