/*
 * Abstract class with no fields or methods of its own.
 */
package activity.validation;

public abstract class TelemetryBase {}
