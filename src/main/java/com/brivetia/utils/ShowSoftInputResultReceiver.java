/*
 * Tells KeyboardInsetListener the keyboard is hidden when a soft-input request reports it hidden,
 * whether it was already hidden or has just become so.
 */
package com.brivetia.utils;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

public final class ShowSoftInputResultReceiver extends ResultReceiver {

  @Override
  public void onReceiveResult(int resultCode, Bundle resultData) {
    switch (resultCode) {
      case InputMethodManager.RESULT_UNCHANGED_HIDDEN:
      case InputMethodManager.RESULT_HIDDEN:
        KeyboardInsetListener.INSTANCE.onSoftInputHidden();
        break;
    }
  }

  /**
   * With no Handler given, results are delivered on the thread that sends them.
   */
  protected ShowSoftInputResultReceiver() {
    super(null);
  }
}
