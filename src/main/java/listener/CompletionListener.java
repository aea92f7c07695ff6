/*
 * Declares a single no-argument callback, onComplete, with no result or error value.
 */
package listener;

public interface CompletionListener {
    void onComplete();
}
