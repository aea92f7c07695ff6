/*
 * Holds process-wide diagnostic state and routes log uploads, color-level changes and config syncs
 * according to whether the current process is the host. init must run first: it stores the
 * context, adapters and a single-thread executor, registers one TaskReceiver per process, and
 * creates the UploadManager only in the host. Non-host processes forward uploads as
 * permission-guarded broadcasts, while the host runs them itself through uploadLogInternal.
 * clientInfo is built by setGuid, or with an empty guid for upload type 3, and it gates sync and
 * most uploads.
 */
package com.tencent.tddiag.proguard

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import base.App
import base.Logger
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LoggerAdapter
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.RequestUtil
import app.diag.DiagConfig
import cos.upload.BuglyVersionCheck
import tasks.save
import tasks.upload
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object TDDiag {

    /**
     * Caches the uuid in memory, so SharedPreferences is consulted only until a value has been
     * stored here.
     */
    private object UuidHolder {
        var uuid: String? = null
    }

    internal lateinit var loggerAdapter: LoggerAdapter
    internal lateinit var deviceInfoAdapter: DeviceInfoAdapter
    private lateinit var uploadManager: UploadManager
    private lateinit var configManager: LogConfigManager
    private lateinit var executor: Executor
    internal lateinit var clientInfo: ClientInfo
    private var channel: String? = null
    private var context: Context? = null

    /**
     * Throws until init has stored a context, so any path that reaches it before init fails
     * immediately.
     */
    internal val appContext: Context
        get() = context ?: throw IllegalStateException("must call TDDiag.initialize() first")

    internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    internal fun init(app: Context, config: DiagConfig, hostProcess: Boolean) {
        Logger.loggerAdapter = config.getLoggerAdapter()
        Logger.i("tddiag.core", "init host=$hostProcess")
        context = app
        App.setHostProcess(hostProcess)
        RequestUtil.setEnv(config.serverUrl)
        this.channel = config.getChannel()
        loggerAdapter = config.getLoggerAdapter()
        this.deviceInfoAdapter = config.getDeviceInfoAdapter()
        executor = Executors.newSingleThreadScheduledExecutor()
        configManager = LogConfigManager(app, config.getAppId(), config.getAppKey(), executor)
        // compareAndSet lets only the first init in a process register the receiver, even if init
        // runs again.
        if (TaskReceiver.registered.compareAndSet(false, true)) {
            val filter = IntentFilter().apply {
                addAction("com.tencent.tddiag.ACTION_FLUSH_LOG")
                // The host listens for upload requests sent from other processes, and non-host
                // processes listen for color-level broadcasts from the host. Every process listens
                // for flush.
                if (hostProcess) {
                    addAction("com.tencent.tddiag.ACTION_UPLOAD_LOG")
                } else {
                    addAction("com.tencent.tddiag.ACTION_SET_COLOR_LEVEL")
                }
            }
            val permission = "${app.packageName}.permission.TDOS_DIAGNOSE_BROADCAST"
            // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so
            // broadcasts from other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(TaskReceiver(), filter, permission, null, Context.RECEIVER_NOT_EXPORTED)
            } else {
                app.registerReceiver(TaskReceiver(), filter, permission, null)
            }
        }
        if (hostProcess) {
            // uploadManager is initialized only here, so only host-process code paths may touch
            // it.
            uploadManager = UploadManager(app, config)
            // Waits 10000 ms on the main looper, then runs the check on the single-thread
            // executor.
            mainHandler.postDelayed({ executor.execute(BuglyVersionCheck(app)) }, 10000)
        }
    }

    internal fun setColorLevel(level: Int, broadcast: Boolean) {
        Logger.i("tddiag.core", "setColorLevel $level")
        loggerAdapter.setColorLevel(level)
        // Only the host rebroadcasts, and only non-host processes registered
        // ACTION_SET_COLOR_LEVEL in init.
        if (broadcast && App.hostProcess) {
            TaskReceiver.sendWithPermission(appContext, Intent("com.tencent.tddiag.ACTION_SET_COLOR_LEVEL")
                .putExtra("level", level))
        }
    }

    internal fun uploadLog(task: UploadTask, saveSync: Boolean) {
        if (!App.hostProcess) {
            // The task goes across as JSON, so its listener is not carried to the host.
            TaskReceiver.sendWithPermission(appContext, Intent("com.tencent.tddiag.ACTION_UPLOAD_LOG")
                .putExtra("task", RequestUtil.toJson(task))
                .putExtra("saveSync", saveSync))
            if (saveSync) {
                // Blocks the caller for 500 ms without any confirmation that the host finished
                // saving.
                Thread.sleep(500)
            } else {
                // The listener is posted onStart and then onSuccess on the main thread, whatever
                // the host's actual outcome.
                task.listener?.let { listener ->
                    Logger.e("tddiag.core", "listener only available in host process", IllegalStateException("not host process"))
                    mainHandler.post { listener.onStart() }
                    mainHandler.post { listener.onSuccess() }
                }
            }
        } else {
            uploadLogInternal(task, saveSync)
        }
    }

    internal fun uploadLogInternal(task: UploadTask, saveSync: Boolean) {
        Logger.i("tddiag.core", "uploadLogInternal sync=$saveSync")
        if (!App.hostProcess) {
            throw IllegalStateException("call on host process only")
        }
        // Upload type 3 may proceed without a guid. Every other type needs a non-empty guid set
        // through setGuid, otherwise it only logs an error.
        if (task.uploadType != 3 && (!this@TDDiag::clientInfo.isInitialized || clientInfo.guid.isNullOrEmpty())) {
            Logger.e("tddiag.core", "can not upload, call TDDiag.setUserId() first", IllegalStateException("guid not set"))
        } else {
            if (task.uploadType == 3 && !this@TDDiag::clientInfo.isInitialized) {
                clientInfo = ClientInfo(appContext, "", uuid, deviceInfoAdapter, channel)
            }
            task.clientInfo = clientInfo
            // With saveSync the task is saved and uploaded on the calling thread; otherwise
            // uploadManager.start takes it over.
            if (saveSync) {
                task.save()
                task.upload(uploadManager)
            } else {
                uploadManager.start(task)
            }
        }
    }

    internal val uuid: String
        get() {
            if (UuidHolder.uuid == null) {
                var uuid: String? = null
                val prefs = appContext.getSharedPreferences("tddiag_uuid", Context.MODE_PRIVATE)
                try {
                    uuid = prefs.getString("uuid", null)
                } catch (ignore: ClassCastException) {
                }
                if (uuid == null) {
                    uuid = UUID.randomUUID().toString()
                    prefs.edit().putString("uuid", uuid).apply()
                }
                UuidHolder.uuid = uuid
            }
            return UuidHolder.uuid!!
        }

    /**
     * Returns false without a usable guid; otherwise returns whatever configManager.requestUpdate
     * reports.
     */
    internal fun sync(force: Boolean): Boolean {
        Logger.i("tddiag.core", "sync force=$force")
        return if (!App.hostProcess) {
            throw IllegalStateException("call on host process only")
        } else if (!this@TDDiag::clientInfo.isInitialized || clientInfo.guid.isNullOrEmpty()) {
            Logger.i("tddiag.core", "can not sync, call TDDiag.setUserId() first")
            false
        } else {
            configManager.requestUpdate(clientInfo, force, 0)
        }
    }

    internal fun setGuid(guid: String) {
        Logger.i("tddiag.core", "setGuid $guid")
        if (!App.hostProcess) {
            throw IllegalStateException("call on host process only")
        }
        // Rebuilds clientInfo only when the guid changes, so calling setGuid("a") twice does
        // nothing the second time. An empty guid still builds clientInfo but skips the config
        // request.
        if (!this@TDDiag::clientInfo.isInitialized || clientInfo.guid != guid) {
            DiagReporter.deviceId = guid
            clientInfo = ClientInfo(appContext, guid, uuid, deviceInfoAdapter, channel)
            if (guid.isNotEmpty()) {
                configManager.requestUpdate(clientInfo, false, 0)
            }
        }
    }
}
