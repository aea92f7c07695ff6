/*
 * Immutable pair of loaded upload tasks and the string keys listed as dropped.
 */
package cos.upload

import com.tencent.tddiag.upload.UploadTask

data class
LoadTasksResult(val tasks: List<UploadTask>, val droppedKeys: List<String>)
