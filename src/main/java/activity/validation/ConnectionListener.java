/*
 * Marker interface with no members, implemented by ServiceConnectionHolder.
 */
package activity.validation;

public interface ConnectionListener {}
