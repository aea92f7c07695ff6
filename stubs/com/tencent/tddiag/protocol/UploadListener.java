// Stands in for the TDDiag SDK's com.tencent.tddiag.protocol.UploadListener (not served by any
// registry): progress of one log upload, called on the main thread.
package com.tencent.tddiag.protocol;

public interface UploadListener {
    void onStart();

    void onProgress(int percent);

    void onSuccess();

    void onFailure(int errCode);
}
