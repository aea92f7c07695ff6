// Stands in for the TDDiag SDK's com.tencent.tddiag.upload.UploadTask (not served by any registry):
// one log upload request, as app.diag.UploadRequest fills it in, with the upload state TDDiag keeps
// while packing and sending it (saved as JSON so an unfinished upload can resume).
package com.tencent.tddiag.upload;

import com.tencent.tddiag.protocol.ClientInfo;
import com.tencent.tddiag.protocol.ExtQueryInfo;
import com.tencent.tddiag.protocol.TmpCosSecretInfo;
import com.tencent.tddiag.protocol.UploadListener;

import java.util.List;

public class UploadTask {
    public int uploadType;
    public String label;
    /** Server task id of a pulled upload (type 1). */
    public long taskId;
    /** Time range of the logs to upload, unix seconds. */
    public long startTimestamp;
    public long endTimestamp;
    public List<String> extraPathList;
    public String summary;
    public String extraInfo;
    public long sizeLimit = Long.MAX_VALUE;
    public boolean includeCache;
    public List<ExtQueryInfo> queryInfoList;

    /** Upload state. */
    public String taskKey;
    public ClientInfo clientInfo;
    public int retryCount;
    public long packStartTime;
    public long uploadStartTime;
    public long finishStartTime;
    public String zipName;
    public long zipSize;
    public String objectKey;
    public TmpCosSecretInfo ticket;
    public String urlPrefix;
    public String tmpPath;
    public String url;
    public String uploadId;
    public int partCount;
    public String[] etagList;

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
