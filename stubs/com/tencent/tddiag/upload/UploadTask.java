// Stands in for the TDDiag SDK's com.tencent.tddiag.upload.UploadTask (not served by any registry):
// one log upload request, as app.diag.UploadRequest fills it in.
package com.tencent.tddiag.upload;

import com.tencent.tddiag.protocol.UploadListener;

import java.util.List;

public class UploadTask {
    public int uploadType;
    public String label;
    /** Time range of the logs to upload. */
    public long startTimestamp;
    public long endTimestamp;
    public List<String> extraPathList;
    public String summary;
    public String extraInfo;
    public long sizeLimit = Long.MAX_VALUE;
    public boolean includeCache;
    public List<String> queryInfoList;

    /** Not serialised: a listener cannot cross processes. */
    private transient UploadListener listener;
    private boolean disableAsyncRetry;

    public UploadListener getListener() {
        return listener;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    public boolean getDisableAsyncRetry() {
        return disableAsyncRetry;
    }

    public void setDisableAsyncRetry(boolean disableAsyncRetry) {
        this.disableAsyncRetry = disableAsyncRetry;
    }
}
