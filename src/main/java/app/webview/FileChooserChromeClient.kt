/*
 * Bridges WebView page requests to native pickers and runtime permissions. The top-level helpers
 * finish a file-chooser request by handing filePathCallback either the URIs of the chosen
 * LocalMedia or null for a cancel. onShowFileChooser picks a MediaSelector flow from the chooser
 * mode and accept types and wires that flow's onCancel and onSucceed to those helpers.
 * onPermissionRequest turns page capture requests into Android runtime permissions through
 * PermissionHelper, then grants or denies once the user answers. Progress is forwarded to the
 * wrapped CommonWebView, getDefaultVideoPoster supplies its own bitmap, and the remaining
 * overrides only call super.
 */
package app.webview

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.permission.PermissionHelper
import com.luck.picture.lib.entity.LocalMedia
import com.brivetia.base.ui.web.CommonWebView
import com.brivetia.base.ui.weiget.media.MediaSelector
import com.brivetia.base.ui.weiget.media.getUri

/**
 * Wraps the one picked item's URI in a one-element array, the shape WebView expects even for a
 * single selection; a null callback makes this a no-op.
 */
internal fun deliverSinglePicture(
    callback: ValueCallback<Array<Uri>>?,
    media: LocalMedia,
) {
    callback?.onReceiveValue(arrayOf(media.getUri()))
}

/**
 * Passing null rather than an empty array tells the WebView the chooser was dismissed; the
 * multiple-picture and video cancel helpers do the same.
 */
internal fun cancelSinglePicture(
    callback: ValueCallback<Array<Uri>>?,
) {
    callback?.onReceiveValue(null)
}

/**
 * Keeps the order of medias; an empty list gives an empty array, not the null used for a cancel.
 */
internal fun deliverPictureUris(
    callback: ValueCallback<Array<Uri>>?,
    medias: List<LocalMedia>,
) {
    callback?.onReceiveValue(medias.map { it.getUri() }.toTypedArray())
}

internal fun cancelMultiplePictures(
    callback: ValueCallback<Array<Uri>>?,
) {
    callback?.onReceiveValue(null)
}

internal fun deliverVideoUris(
    callback: ValueCallback<Array<Uri>>?,
    medias: List<LocalMedia>,
) {
    callback?.onReceiveValue(medias.map { it.getUri() }.toTypedArray())
}

internal fun cancelVideo(
    callback: ValueCallback<Array<Uri>>?,
) {
    callback?.onReceiveValue(null)
}

class FileChooserChromeClient(private val webView: CommonWebView) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Reports to the CommonWebView given at construction, not to the view argument; when
        // mOnProgressChanged is null the progress is dropped.
        webView.mOnProgressChanged?.invoke(newProgress)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return super.onJsConfirm(view, url, message, result)
    }

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        return super.onJsBeforeUnload(view, url, message, result)
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        val resources = request?.resources
        // Without a request or its resource list there is nothing to map, so WebChromeClient's
        // default handling applies.
        if (request == null || resources == null) {
            super.onPermissionRequest(request)
            return
        }
        // Only camera and microphone capture map to runtime permissions and any other resource is
        // skipped, so [RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE] yields [CAMERA,
        // RECORD_AUDIO].
        val androidPermissions = ArrayList<String>()
        for (permission in resources) {
            when (permission) {
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    androidPermissions.add(Manifest.permission.CAMERA); // video capture
                }

                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    androidPermissions.add(Manifest.permission.RECORD_AUDIO); // audio capture
                }
            }
        }
        // A request made only of unmapped resources, such as RESOURCE_PROTECTED_MEDIA_ID alone, is
        // denied without asking the user.
        if (androidPermissions.isEmpty()) {
            request.deny()
            return
        }
        // The page gets capture only once the user grants the matching runtime permissions.
        PermissionHelper.requestPermissions(androidPermissions) { granted ->
            if (granted) {
                // Grants only the capture entries of the original request: resources
                // [RESOURCE_VIDEO_CAPTURE, RESOURCE_MIDI_SYSEX] asks for CAMERA and, if granted,
                // grants just RESOURCE_VIDEO_CAPTURE.
                request.grant(resources.filter {
                    it == PermissionRequest.RESOURCE_VIDEO_CAPTURE || it == PermissionRequest.RESOURCE_AUDIO_CAPTURE
                }.toTypedArray())
            } else {
                request.deny()
            }
        }
    }

    /**
     * Supplies a 1×1 ARGB_8888 bitmap as the poster for video elements that have none, creating a
     * new one on each call.
     */
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // A null fileChooserParams makes every flag false, so the request reaches the final branch
        // and is answered with null.
        val isMultiple = fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE
        val isImage =
            fileChooserParams?.acceptTypes?.contains("image/*").let { it ?: false }
        val isVideo =
            fileChooserParams?.acceptTypes?.contains("video/*").let { it ?: false }
        val isCapture = fileChooserParams?.isCaptureEnabled ?: false
        // Branch order matters: images win over video when both wildcards are listed, and the
        // video branch runs whatever the mode is.
        if (isImage && !isMultiple) {
            // 单张图片
            MediaSelector.selectSinglePicture(
                onCancel = {
                    cancelSinglePicture(filePathCallback)
                },
                onSucceed = {
                    deliverSinglePicture(filePathCallback, this)
                }
            )
        } else if (isImage && isMultiple) {
            // 多张图片
            MediaSelector.selectMultiplePictures(
                onCancel = {
                    cancelMultiplePictures(filePathCallback)
                },
                onSucceed = {
                    deliverPictureUris(filePathCallback, this)
                }
            )
        } else if (isVideo) {
            // 视频
            MediaSelector.selectVideo(
                onCancel = {
                    cancelVideo(filePathCallback)
                },
                onSucceed = {
                    deliverVideoUris(filePathCallback, this)
                }
            )
        } else {
            // No selector fits these accept types, so the chooser is answered at once as
            // cancelled.
            filePathCallback?.onReceiveValue(null)
        }
        // Returning true means the result goes through filePathCallback, from the selector's
        // onResult or onCancel, or directly when no selector applies.
        return true
    }
}
