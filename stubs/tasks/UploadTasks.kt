// Stands in for the TDDiag SDK's tasks.save / tasks.upload (absent from the tree): the realtime
// upload path of TDDiag.uploadLogInternal, which first writes the task to the task store at once
// (so it survives the process ending) and then hands it to the upload manager.
package tasks

import com.tencent.tddiag.proguard.TDDiag
import com.tencent.tddiag.proguard.UploadManager
import com.tencent.tddiag.upload.UploadTask
import uploader.TaskStore

internal fun UploadTask.save() {
    TaskStore.save(this, TDDiag.appContext, true)
}

internal fun UploadTask.upload(manager: UploadManager) {
    manager.start(this)
}
