/*
 * Declares one no-argument onComplete callback; it is a separate type from CompletionListener.
 */
package listener;

public interface SimpleCallback {
    void onComplete();
}
