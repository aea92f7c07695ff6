/*
 * Declares an empty abstract base type with no members.
 */
package api.internal;

public abstract class AbstractCallbackBase {}
