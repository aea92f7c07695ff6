/*
 * An immutable pair: both fields are final and set once by the constructor, and nothing here
 * checks them for null.
 */
package api.internal;

/**
 * Pairs the callback that shows an error dialog with the failure the dialog is about (the role of
 * play-services-base's zao).
 */
public final class DialogHost {

    public final ErrorResolutionCallback listener;
    public final ConnectionFailure failure;

    public DialogHost(ErrorResolutionCallback listener, ConnectionFailure failure) {
        this.listener = listener;
        this.failure = failure;
    }
}
