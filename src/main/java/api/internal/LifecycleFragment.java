package api.internal;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Interface for a generic class whose content can implement lifecycle callbacks.
 */
public interface LifecycleFragment {
    /**
     * Add a {@link LifecycleCallback} to the current LifecycleFragment so its  methods will be
     * called for the corresponding state changes.
     *
     * @param tag the name of the callback, if needed
     * @param lifecycleCallback the LifecycleCallback object to receive the lifecycle calls
     */
    void addCallback(String tag, LifecycleCallback lifecycleCallback);

    /**
     * If applicable, get the LifecycleCallback associated with the current LifecycleFragment
     *
     * @param tag the name of the callback, if there is one
     * @param callbackType the CallbackType to be expected
     *
     * @param <T> the specific type of the LifecycleCallback, for type casting
     *
     * @return the LifecycleCallback corresponding to tag if it exists and can be properly casted
     * Otherwise, null.
     */
    <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> callbackType);

    /**
     * If applicable, get the {@link Activity} associated with the current LifecycleFragment
     *
     * @return the Activity connected to the LifecycleFragment, if any
     */
    Activity getLifecycleActivity();

    /**
     * Support for the startActivityForResult() method called by a contained LifecycleCallback.
     * @param intent intent
     * @param requestCode request code
     */
    void startActivityForResult(Intent intent, int requestCode);
}
