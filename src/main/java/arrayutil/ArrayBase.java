package arrayutil;

/**
 * Abstract base class for array utility classes.
 */
public abstract class ArrayBase {}
