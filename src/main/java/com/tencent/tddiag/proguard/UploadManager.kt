/*
 * Coordinates diagnostic log upload tasks: it restores saved tasks at construction, gates new ones
 * through a failure fuse and a count limiter, packs log files into a size-capped zip, uploads it
 * to object storage as one PUT or in parts, and reports start and finish status to the server. Two
 * single-thread executors split the work: the manager executor serializes every change to taskMap
 * and TaskStore, while the upload executor runs upload runnables and part tasks, with submitted
 * part futures ordered first. uploadFile needs task.ticket and task.urlPrefix from onStart and
 * task.objectKey from packLogs; onSuccess or onFail then settles the task.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import base.Logger
import app.diag.DiagConfig

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import cos.upload.CosMultipartUploader
import cos.upload.DebugFlags
import cos.upload.FileCollector
import cos.upload.UploadRunnable2
import uploader.FailureFuse
import cos.upload.PartUploadTask
import cos.upload.RateLimiter
import cos.upload.RetryInterceptor
import uploader.TaskStore
import cos.upload.UploadRunnable
import cos.upload.UploadStatusBuilder

import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import com.tencent.tddiag.util.RequestUtil.cutTo
import diag.base64
import diag.md5

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.TreeMap
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

import kotlin.math.roundToInt

// 工作流程：从onStart获取ticket，一路到onSuccess更新服务端状态
internal class UploadManager(val context: Context, config: DiagConfig) {

    private val appId = config.getAppId()
    private val appKey = config.getAppKey()
    private val logger = config.getLoggerAdapter()
    /**
     * Falls back to an empty set when no labels are configured; the set is passed to
     * TaskStore.load and TaskStore.isOnDemand.
     */
    val excludeSet =  config.getLabels() ?: emptySet()

    // 单线程pool，按提交顺序执行任务管理操作
    private val managerExecutor = ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
        LinkedBlockingQueue<Runnable>()).apply { allowCoreThreadTimeOut(true) }
    // 单线程pool，已提交的分片任务（Future）优先于新的上传任务执行
    private val uploadExecutor = ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS,
        PriorityBlockingQueue<Runnable>(11, Comparator<Runnable>(Companion::compare)),
        ThreadFactory(Companion::newThread)).apply { allowCoreThreadTimeOut(true) }

    // 运行中或正等待上传的task。manage executor线程中访问
    val taskMap = HashMap<String, UploadTask>()

    /**
     * Every listener callback is posted through this handler, so listeners always run on the main
     * thread, whatever thread finished the work.
     */
    val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // 失败计数熔断器
    private val uploadFuse: FailureFuse by lazy {
        // scheduleUpload reads failCount and maxFailCount from this fuse; its failures are
        // recorded by onFail and its outcomes by onSuccess.
        FailureFuse(context, "upload_fuse", 10, 6, TimeUnit.HOURS)
    }
    /**
     * Stays null when config.getSizeRange() is null; every use is a safe call, so a null limiter
     * never blocks a task.
     */
    private val countLimiter: RateLimiter? by lazy {
        config.getSizeRange()?.let { RateLimiter(context, "upload_count", it.first.toLong(),
            it.second.toLong(), TimeUnit.MILLISECONDS) }
    }
    /**
     * Built from the first value of config.getTimeRange() with a one-day window, and null when
     * there is no time range.
     */
    val trafficLimiter: RateLimiter? by lazy {
        config.getTimeRange()?.let { RateLimiter(context, "upload_traffic", it.first.toLong(),
            1, TimeUnit.DAYS) }
    }
    /**
     * Built from the second value of config.getTimeRange(), also with a one-day window.
     */
    val meteredTrafficLimiter: RateLimiter? by lazy {
        config.getTimeRange()?.let { RateLimiter(context, "upload_metered_traffic", it.second.toLong(),
            1, TimeUnit.DAYS) }
    }

    /**
     * Restoration runs on the manager executor so that taskMap is only filled on the thread that
     * owns it.
     */
    init {
        managerExecutor.execute {
            try {
                // The result carries both the restorable tasks and the keys of tasks that were
                // dropped.
                val resumeResult = TaskStore.load(context, excludeSet)
                val resumeTasks = resumeResult.tasks
                val droppedLabels = resumeResult.droppedKeys
                Logger.i("tddiag.upMgr", "loaded task loaded=${resumeTasks.size} dropped=${droppedLabels.size}")

                if (droppedLabels.isNotEmpty()) {
                    // Dropped keys go out in one 529 report with extra1 = 1; reportLimit uses the
                    // same event with reasons 2 and 3.
                    DiagReporter.enqueueReport(529,
                        mapOf("task_id" to droppedLabels, "extra1" to 1))
                }

                (resumeTasks.size + droppedLabels.size).takeIf { it > 0 }?.let {
                    // Counts restored plus dropped tasks, so 3 loaded and 1 dropped reports 4;
                    // nothing is sent when both are zero.
                    DiagReporter.enqueueReport(528, mapOf("extra1" to it))
                }

                if (resumeTasks.isEmpty()) {
                    return@execute
                }
                // Tasks are registered even when the network is down, so they stay tracked and
                // stored; taskKey must be non-null here.
                resumeTasks.forEach { taskMap[it.taskKey!!] = it }

                if (!RequestUtil.isNetworkAvailable(context)) {
                    Logger.i("tddiag.upMgr", "skip resume due to no network")
                    return@execute
                }
                resumeTasks.forEach {
                    // The raised retry count is saved before scheduling, so the attempt is counted
                    // even if the process dies mid-upload.
                    ++it.retryCount
                    TaskStore.save(it, context, false)
                    scheduleUpload(it)
                }
            } catch (t: Throwable) {
                // isDebug of null or true rethrows; only an explicit false swallows the error and
                // prints it.
                if (DebugFlags.isDebug != false) throw t
                t.printStackTrace()
            }
        }
    }

    /**
     * Called by scheduleUpload with reason 2 when the fuse is tripped and reason 3 when the count
     * limit is hit. The task is removed on the manager thread, but the listener is notified with
     * -4 and the report is queued at once on the calling thread.
     */
    fun reportLimit(task: UploadTask, reason: Int) {
        Logger.i("tddiag.upMgr", "upload limit task=${task.taskKey} reason=$reason")
        managerExecutor.execute {
            try {
                taskMap.remove(task.taskKey)
                TaskStore.delete(task, context)
            } catch (t: Throwable) {
                if (DebugFlags.isDebug != false) throw t
                t.printStackTrace()
            }
        }
        val listener = task.listener
        if (listener != null) {
            mainHandler.post({ listener.onFailure(-4) })
        }
        DiagReporter.enqueueReport(529, mapOf(
            "task_id" to (task.taskKey ?: ""),
            "extra1" to reason,
            "extra2" to (task.label ?: "")))
    }

    /**
     * Either keeps the task for a later retry, recording only a fuse failure, or gives up on it:
     * it sends a failed status, removes the task and its stored copy, and deletes its zip. In both
     * cases the listener gets errCode, and pack codes 2, 3 and 5 are reported as pack results, all
     * others as upload results.
     */
    fun onFail(task: UploadTask, errCode: Int, err: String) {
        val taskKey = task.taskKey!!
        if (TaskStore.shouldRetry(task, errCode)) {
            Logger.i("tddiag.upMgr", "onFail save for retry id=$taskKey $err")
            managerExecutor.execute {
                try {
                    uploadFuse.record(false)
                } catch (t: Throwable) {
                    if (DebugFlags.isDebug != false) throw t
                    t.printStackTrace()
                }
            }
        }
        else {
            Logger.i("tddiag.upMgr", "onFail id=$taskKey $err")

            // Tasks with uploadType 3 get no failed status; for the rest a network error while
            // sending it is ignored.
            if (task.uploadType != 3) {
                try {
                    val status = UploadStatusBuilder.buildFailedStatus(task, errCode, err)
                    UploadStatusBuilder.sendStatusUpdate(status, appId, appKey, task.clientInfo!!, 0)
                } catch (e: IOException) {}
            }

            managerExecutor.execute {
                try {
                    taskMap.remove(taskKey)
                    TaskStore.delete(task, context)

                    // -2 comes from onStart when the server answers 1000, so label limits never
                    // count towards the fuse.
                    if (errCode != -2) {
                        uploadFuse.record(false)
                    }
                } catch (t: Throwable) {
                    if (DebugFlags.isDebug != false) throw t
                    t.printStackTrace()
                }
            }
            task.zipName?.let { File(it).delete() }
        }
        val listener = task.listener
        if (listener != null) {
            mainHandler.post { listener.onFailure(errCode) }
        }

        if (errCode == 2 || errCode == 3 || errCode == 5) {
            DiagReporter.reportPackResult(false, task, errCode, err)
        } else {
            DiagReporter.reportUploadResult(false, task, errCode, err)
        }
    }

    /**
     * Sends the finish status with a signature key from the logger; code 0 means success, and
     * anything else becomes the error "code msg".
     */
    fun onSuccess(task: UploadTask) {
        var taskKey = task.taskKey!!
        Logger.i("tddiag.upMgr", "onSuccess id=$taskKey")
        // An empty url means the file has only just been uploaded: the upload success is reported,
        // url is set to tmpPath and saved, and the zip is deleted. A later call for the same task
        // skips this block and only resends the finish status.
        if (task.url.isNullOrEmpty()) {
            DiagReporter.reportUploadResult(true, task, 0, "")
            task.url = task.tmpPath
            TaskStore.save(task, context, false)
            task.zipName?.let { File(it).delete() }
        }
        task.finishStartTime = SystemClock.elapsedRealtime()
        val finishResult = try {
            val status = UploadStatusBuilder.buildSuccessStatus(task, logger.pubKey)
            val rspStr = UploadStatusBuilder.sendStatusUpdate(status, appId, appKey, task.clientInfo!!, 3)
            if (rspStr.code == 0)
                Pair<Boolean, String>(true, "")
            else
                Pair<Boolean, String>(false, "${rspStr.code} ${rspStr.msg}")
        }
        catch (e: IOException) {
            Pair<Boolean, String>(false, e.toString())
        }
        val (result, err) = finishResult

        managerExecutor.execute {
            try {
                // A task without a listener stays stored when the finish status fails, so it can
                // be retried later; with a listener it is dropped, because the listener has
                // already received -3.
                if (result || task.listener != null) {
                    taskMap.remove(taskKey)
                    TaskStore.delete(task, context)
                }
                uploadFuse.record(result)
            } catch (t: Throwable) {
                if (DebugFlags.isDebug != false) throw t
                t.printStackTrace()
            }
        }
        val listener = task.listener
        if (listener != null) {
            if (result) {
                mainHandler.post({ listener.onSuccess() })
            }
            else {
                mainHandler.post({ listener.onFailure(-3) })
            }
        }
        // result.compareTo(false) gives 1 for true and 0 for false. upload_type is 1 whenever
        // partCount is positive, and the error text is cut to 500 characters.
        DiagReporter.enqueueReport(515, mapOf(
            "status" to result.compareTo(false),
            "cost" to (SystemClock.elapsedRealtime() - task.finishStartTime),
            "source" to DiagReporter.normalizeSource(task.uploadType),
            "task_id" to task.taskKey.toString(),
            "upload_type" to if (task.partCount <= 0) 0 else 1,
            "extra3" to task.retryCount,
            "extra4" to err.cutTo(500)))
    }

    /**
     * Returns true only when the start status succeeded and carried both a ticket and an upload
     * URL prefix. Every false return has already called onFail: code 1 for network or server
     * errors, -2 for a label limit (code 1000), and 4 for a missing ticket.
     */
    fun onStart(task: UploadTask): Boolean {
        Logger.i("tddiag.upMgr", "onStart id=${task.taskKey}")

        val uploadStatus = try {
            val status = UploadStatusBuilder.buildStartStatus(task)
            UploadStatusBuilder.sendStatusUpdate(status, appId, appKey, task.clientInfo!!, 0)
        } catch (e: IOException) {
            onFail(task, 1, "upload start failed ${e}")
            return false
        }

        val serverTime = uploadStatus.serverTime
        // A server time of zero or less is ignored and leaves RequestUtil's clock untouched.
        if (serverTime > 0) {
            Logger.i("tddiag.upMgr", "setServerTime " + serverTime)
            RequestUtil.setServerTime(serverTime)
        }
        when (uploadStatus.code) {
            0 -> {}
            1000 -> {
                onFail(task, -2, "label limited: '${task.label}'")
                return false
            }
            else -> {
                onFail(task, 1, "upload start rsp: ${uploadStatus.code} ${uploadStatus.msg}")
                return false
            }
        }

        task.ticket = uploadStatus.cosSecretInfo
        task.urlPrefix = uploadStatus.uploadUrl

        if (task.ticket == null || task.urlPrefix.isNullOrEmpty()) {
            onFail(task, 4, "get ticket failed")
            return false
        }

        return true
    }


    /**
     * Returns the task's existing zip if the file is still there. Otherwise it collects logs, caps
     * their total size and writes a new zip. The result is null when no log files were found at
     * all, and an IllegalStateException is thrown when files were found but none could be packed.
     */
    fun packLogs(task: UploadTask): File? {
        if (task.zipName.isNullOrEmpty().not()) {
            val file = File(task.zipName!!)
            if (file.isFile) {
                task.zipSize = file.length()
                return file // loaded task has cached zip file
            }
        }

        val logFileList = ArrayList<File>()
        // 任务结束时间距现在不足15分钟时，先通知刷新日志再收集
        if (task.endTimestamp - System.currentTimeMillis()/1000 > -15 * 60) {
            TaskReceiver.sendWithPermission(context, Intent("com.tencent.tddiag.ACTION_FLUSH_LOG"))
            // Waits 500 ms after the flush broadcast before listing files, giving flushed content
            // a chance to reach disk.
            Thread.sleep(500)
        }
        logger.getLogFiles(task.startTimestamp, task.endTimestamp, task.includeCache).let {
            if (it != null && it.isEmpty().not()) {
                logFileList.addAll(it)
            }
        }
        if (task.extraPathList.isNullOrEmpty().not()) {
            logFileList.addAll(task.extraPathList.map {
                File(it)
            })
        }

        // Returning null here, before any filtering, is different from the exception thrown
        // further down when filtering drops everything.
        if (logFileList.isEmpty()) {
            return@packLogs null
        }

        // 根据任务类型和当前网络计算限额，任务设置了更小的上限时以其为准
        val limit = run {
            // The limit is 200 MiB on a metered network, unless uploadType is 1, and 500 MiB
            // otherwise. A positive task sizeLimit only applies when it is smaller; for example,
            // sizeLimit 50 MiB on Wi-Fi gives 50 MiB, and sizeLimit 0 is ignored.
            var limit = if (task.uploadType != 1 && RequestUtil.isMeteredNetwork(context)) 209715200L
            else 524288000L
            if (1 <= task.sizeLimit && limit > task.sizeLimit) {
                limit = task.sizeLimit
            }
            return@run limit
        }

        val cachedFiles = ArrayList<FileCollector.FileEntry>()
        for (child in logFileList) {
            // The base is the parent directory plus a slash, so zip entries keep the top-level
            // name: /d/logs/a.log becomes "a.log", and files under the directory /d/logs become
            // "logs/...".
            val parent = child.parentFile?.absolutePath ?: ""
            val base = "$parent/"
            if (!child.canRead()) {
                Logger.i("tddiag.pack", "can not read ${child.absolutePath}")
                continue
            }
            if (child.isFile) {
                cachedFiles.add(FileCollector.FileEntry(child, base))
            } else if (child.isDirectory) {
                // Direct children are added here, and deeper directories are handed to
                // FileCollector.collect with the same base; unreadable entries are skipped with a
                // log line.
                child.listFiles()?.forEach {
                    if (!it.canRead()) {
                        Logger.i("tddiag.pack", "can not read ${it.absolutePath}")
                    } else if (it.isFile) {
                        cachedFiles.add(FileCollector.FileEntry(it, base))
                    } else if (it.isDirectory) {
                        it.listFiles()?.forEach {
                            FileCollector.collect(it, base, cachedFiles)
                        }
                    } else {
                        Logger.i("tddiag.pack", "Invalid file type ${it.absolutePath}")
                    }
                }
            } else {
                Logger.i("tddiag.pack", "Invalid file type ${child.absolutePath}")
            }
        }

        // 总大小超过限额时排序，丢弃超出限额的部分
        run {
            // The first pass stops as soon as the running total passes the limit, so the list is
            // only sorted when trimming is needed.
            var totalSize = 0L
            for (entryInfo in cachedFiles) {
                totalSize += entryInfo.length
                if (totalSize > limit) {
                    break
                }
            }
            val needTopFile = totalSize > limit

            if (needTopFile) {
                // After sorting by FileEntry's own ordering, everything from the first entry that
                // overflows is cleared. For example, with limit 100 and lengths 40, 50, 30 the
                // third entry reaches 120 and is dropped, along with any smaller entries after it.
                cachedFiles.sort()
                totalSize = 0

                cachedFiles.forEachIndexed { index, entryInfo ->
                    totalSize += entryInfo.length
                    if (totalSize > limit) {
                        Logger.i("tddiag.pack", "skip " + (cachedFiles.size - index) + " files due to too large")
                        var subList = cachedFiles.subList(index, cachedFiles.size)
                        subList.clear()
                        return@run
                    }
                }
            }
        }

        val zipFile = if (cachedFiles.isEmpty()) {
            Logger.i("tddiag.pack", "nothing packed")
            null
        } else {
            // Falls back to internal cache storage when external cache is missing or not writable.
            val cacheDir = context.externalCacheDir?.takeIf { it.canWrite() } ?: context.cacheDir
            val cacheFiles = File(cacheDir, "tddiag_tmp").apply { mkdirs() }
            // A timestamp plus a random number keeps repeated packs from overwriting each other.
            val zipFile = File(cacheFiles, "${System.currentTimeMillis()}_${(Math.random() * Int.MAX_VALUE).toInt()}.zip")
            try {
                ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zipOS ->
                    cachedFiles.forEach {
                        val absBase = it.absolutePath
                        val realBase = it.basePath
                        // 文件路径不在base目录下时直接抛出异常
                        if (!absBase.startsWith(realBase)) {
                            throw IllegalStateException("base not match")
                        }
                        // The entry name is the absolute path with the base prefix removed, as
                        // traced in the collection loop above.
                        val fName = absBase.substring(realBase.length)
                        Logger.v("tddiag.pack", "put path=$fName")
                        val entry = ZipEntry(fName)
                        entry.setTime(it.lastModified)
                        entry.setSize(it.length)

                        zipOS.putNextEntry(entry)
                        FileInputStream(it.file).use { input ->
                            input.copyTo(zipOS)
                        }
                        zipOS.closeEntry()
                    }
                }
            } catch (e: Exception) {
                // A partial zip is removed before rethrowing, so no broken file is left behind.
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                throw e
            }
            zipFile
        }
        // Reached when every collected entry was dropped, for instance when the first entry in
        // sorted order is already over the limit.
        if(zipFile==null){
            throw IllegalStateException("nothing packed, limit=$limit")
        }

        task.zipName = zipFile.absolutePath
        task.objectKey = run {
            // Only the first five characters of the guid are used, or the text "null" when the
            // guid is missing.
            val guid = (task.clientInfo!!.guid?.let { if (it.length > 5) it.substring(0, 5) else it }) ?: "null"
            val timeDate = CosMultipartUploader.timestampFormat.format(Calendar.getInstance().time)
            "TDOSLog_${timeDate}_${guid}_${(Math.random() * 100000).toInt()}.zip"
        }
        // A new zip invalidates any earlier multipart upload, so uploadId is cleared and the new
        // state is saved.
        task.uploadId = null
        task.zipSize = zipFile.length()
        TaskStore.save(task, context, false)

        return@packLogs zipFile
    }

    /**
     * Needs ticket, urlPrefix and objectKey to be set already. Files up to 10 MiB are sent with
     * one signed PUT and onSuccess is called on this thread; larger files use a multipart upload,
     * which is resumed when an uploadId is already stored. Any request failure is thrown as
     * IOException.
     */
    fun uploadFile(task: UploadTask, uploadFile: File) {
        task.tmpPath = task.urlPrefix + task.objectKey
        val fileSize = uploadFile.length()
        // 不超过10M时直接PUT上传，否则分片上传
        if (fileSize <= 10485760L) {
            val ticket = task.ticket!!
            val cosPath = task.tmpPath!!
            Logger.i("tddiag.cos", "start upload")
            val startTime = SystemClock.elapsedRealtime()
            val headers = TreeMap<String, String>()
            val uri = Uri.parse(cosPath)
            val host = uri.host ?: throw IOException("Invalid url $cosPath")
            val path = uri.path ?: throw IOException("Invalid url $cosPath")
            val builder = Request.Builder().url(cosPath)
            // Host goes only into the signed header map, with no builder, because the HTTP client
            // sets Host itself; the other headers go both into the request and into the signature.
            CosMultipartUploader.addHeader("Host", host, null, headers)
            CosMultipartUploader.addHeader("Content-Type", "application/zip", builder, headers)
            CosMultipartUploader.addHeader("Content-Length", uploadFile.length().toString(), builder, headers)
            CosMultipartUploader.addHeader("Content-MD5",
                uploadFile.md5().base64(), builder, headers)
            builder.header("Authorization", CosMultipartUploader.buildAuthorization("put", path, null, headers, ticket))
            if (!ticket.securityToken.isNullOrEmpty()) {
                builder.header("x-cos-security-token", ticket.securityToken!!)
            }
            builder.put(RequestBody.create(null, uploadFile))
            val response = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(RetryInterceptor(3))
                .build()
                .newCall(builder.build())
                .execute()
            response.use {
                if (!it.isSuccessful) {
                    val code = it.code
                    val rsp = it.body?.use { body -> body.string() }
                    throw IOException("simple upload error code=$code rsp=$rsp")
                }
                Logger.i("tddiag.cos",
                    "upload simple finish cost ${SystemClock.elapsedRealtime() - startTime}ms")
            }
            onSuccess(task)
            return
        }

        // Rounds to the nearest part: 12 MiB gives 2.4, so 2 parts, and 13 MiB gives 2.6, so 3
        // parts.
        task.partCount = (fileSize.toFloat() / 5242880L).roundToInt()
        // resume upload if exists lastPartList
        var partEtagList: Array<String?>? = null
        // With a stored uploadId the server's part list is fetched; if that fails, etagList
        // becomes null and a new multipart upload is created below.
        if (task.uploadId.isNullOrEmpty().not()) {
            try {
                partEtagList = CosMultipartUploader.listParts(task.ticket!!, task.tmpPath!!, task.uploadId!!, task.partCount)
            } catch (e: IOException) {}

            task.etagList = partEtagList
        }
        // The POST to "?uploads" is signed with the uploads parameter. The returned uploadId is
        // saved at once so a restart can resume, and every etag starts as null.
        if (task.etagList == null) {
            val ticket = task.ticket!!
            val cosPath = task.tmpPath!!
            Logger.i("tddiag.cos", "create multipart upload")
            val params = TreeMap<String, String>()
            val headers = TreeMap<String, String>()
            val url = cosPath + "?uploads"
            CosMultipartUploader.addEncodedParam("uploads", "", params)
            val builder = Request.Builder().url(url)
            val uri = Uri.parse(cosPath)
            val host = uri.host ?: throw IOException("Invalid url $cosPath")
            val path = uri.path ?: throw IOException("Invalid url $cosPath")
            CosMultipartUploader.addHeader("Host", host, null, headers)
            CosMultipartUploader.addHeader("Content-Type", "application/zip", builder, headers)
            CosMultipartUploader.addHeader("Content-Length", "0", builder, headers)
            builder.header("Authorization", CosMultipartUploader.buildAuthorization("post", path, params, headers, ticket))
            if (!ticket.securityToken.isNullOrEmpty()) {
                builder.header("x-cos-security-token", ticket.securityToken!!)
            }
            builder.post(RequestBody.create(null, ""))
            val response = OkHttpClient.Builder()
                .addInterceptor(RetryInterceptor(3))
                .build()
                .newCall(builder.build())
                .execute()
            val uploadId = response.use {
                val rsp = it.body?.use { body -> body.string() }
                // A non-success code or an empty body is an error, because the upload id is parsed
                // from the body.
                if (!it.isSuccessful || rsp.isNullOrEmpty()) {
                    throw IOException("create multipart error code=${it.code} rsp=$rsp")
                }
                val id = CosMultipartUploader.parseUploadId(rsp)
                Logger.i("tddiag.cos", "created id=$id")
                id
            }
            task.uploadId = uploadId
            TaskStore.save(task, context, false)
            task.etagList = Array<String?>(task.partCount) { null }
        }

        val futureList = ArrayList<Future<*>>()
        val cancelOnWeak = AtomicBoolean(false)
        // The list is filled under its own lock, which is the same lock onPartsDone takes before
        // cancelling, so a part that fails early cannot iterate the list while it is being filled.
        synchronized(futureList) {
            for (partNumber in 1..task.partCount) {
                // Only parts without an etag are submitted, so a resumed upload skips finished
                // parts.
                if (task.etagList!![partNumber - 1].isNullOrEmpty()) {
                    val offset = (partNumber - 1) * 5242880L
                    // The value after the offset is partNumber × 5 MiB, or fileSize for the last
                    // part, so the last part reaches the end of the file. With 12 MiB, part 2 gets
                    // offset 5 MiB and value 12 MiB.
                    var partSize = if (partNumber == task.partCount)
                        fileSize else partNumber * 5242880L
                    // submit wraps each part in a Future, which the queue comparator places ahead
                    // of plain upload runnables.
                    futureList.add(uploadExecutor.submit(
                        PartUploadTask(offset, partSize, partNumber.toString(), partNumber,
                            this, task, fileSize, futureList, uploadFile, cancelOnWeak)
                    ))
                }
            }
        }
        // With err null, this call completes the upload at once when every etag was already
        // present; otherwise it posts progress and returns.
        return onPartsDone(futureList, task, cancelOnWeak, null)
    }

    /**
     * On the first error, the cancelOnWeak flag lets exactly one caller cancel the futures without
     * interrupting them and report failure code 4. Without an error, unfinished parts produce a
     * progress update; once all etags are filled, the same flag makes sure the upload is completed
     * and settled only once.
     */
    fun onPartsDone(futureList: MutableList<Future<*>>, task: UploadTask,
                    cancelOnWeak: AtomicBoolean, err: Throwable?) {
        if (err != null) {
            if (cancelOnWeak.compareAndSet(false, true)) {
                synchronized(futureList) {
                    futureList.forEach { it.cancel(false) }
                }
                onFail(task, 4, err.toString())
            }
            return
        }

        val currentParts = task.etagList!!.filter { it.isNullOrEmpty().not() }.size
        if (currentParts < task.etagList!!.size) {
            task.listener?.let { listener ->
                mainHandler.post { listener.onProgress((currentParts / task.etagList!!.size.toFloat() * 100).roundToInt()) }
            }
            return
        } else {
            if (cancelOnWeak.compareAndSet(false, true)) {
                try {
                    CosMultipartUploader.completeMultipartUpload(task.ticket!!, task.tmpPath!!,
                        task.uploadId!!, task.etagList!!)
                    onSuccess(task)
                } catch (e: IOException) {
                    onFail(task, 4, e.toString())
                }
            }
        }
    }

    fun start(task: UploadTask) {
        // Runs on the manager executor, so it is ordered with the taskMap and TaskStore operations
        // queued there.
        managerExecutor.execute(UploadRunnable2(this, task))
    }

    /**
     * On-demand tasks are refused with reason 2 while the fuse stays tripped after a refresh, and
     * with reason 3 when the count limiter refuses. Other tasks are always let through, though
     * they still take a count by force.
     */
    fun scheduleUpload(task: UploadTask) {
        // 按需任务受失败熔断和次数限制，其余任务只计入次数
        val is_from_onDemand=TaskStore.isOnDemand(task, excludeSet)
        if (is_from_onDemand) {
            val fuse = uploadFuse
            if (fuse.failCount >= fuse.maxFailCount) {
                fuse.refresh(System.currentTimeMillis())
                if (fuse.failCount >= fuse.maxFailCount) {
                    reportLimit(task, 2)
                    return
                }
            }
            // A null limiter gives null == false, which is false, so the task passes.
            if (countLimiter?.tryAcquire() == false) {
                reportLimit(task, 3)
                return
            }
        }
        else{
            countLimiter?.tryAcquire(force = true)
        }
        uploadExecutor.execute(UploadRunnable(this, task))
    }

    companion object {
        /**
         * Shared by every instance, so upload thread names stay unique across managers.
         */
        val threadCounter = AtomicInteger(0)

        /**
         * Future tasks sort first: with p1 a Future and p2 not, 0.compareTo(1) gives -1. Ties
         * compare as 0, and the priority queue keeps no fixed order among them.
         */
        private fun compare(p1: Runnable, p2: Runnable): Int {
            return (if (p2 is Future<*>) 1 else 0).compareTo(if (p1 is Future<*>) 1 else 0)
        }

        private fun newThread(runnable: Runnable): Thread {
            return Thread(runnable, "tddiag_upload_${threadCounter.getAndIncrement()}")
        }
    }
}
