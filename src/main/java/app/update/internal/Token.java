/*
 * Empty abstract class with no members, used only as a type.
 */
package app.update.internal;

public abstract class Token {}
