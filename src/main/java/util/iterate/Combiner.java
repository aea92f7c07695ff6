/*
 * Merges the previous input with a step's result to produce the next input that Iterate feeds
 * back.
 */
package util.iterate;

public interface Combiner {

    Object combine(Object current, Object result);
    
}
