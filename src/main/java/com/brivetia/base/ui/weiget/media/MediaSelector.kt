/*
 * Wraps PictureSelector so that callers can pick images or videos from the gallery, shoot with the
 * camera, or preview a list of paths with a single call. Each gallery method builds a
 * PictureSelectionModel on ActivityStack.topActivity with the Glide engine,
 * ThemeStyle.selectorStyle and the path output directory. The two picture pickers then pass that
 * model to the caller's block before forResult, so the block can override any earlier setting.
 * Results come back through OnResultCallbackListener: list methods hand the whole list to
 * onSucceed, while the single-pick and camera methods hand over only the first item. Cancel
 * callbacks are optional, and selectVideoOrPictures ignores cancellation.
 */
package com.brivetia.base.ui.weiget.media

import android.content.Context
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brivetia.utils.ActivityStack
import com.brivetia.utils.PackageUtils
import java.io.File
import java.util.ArrayList

/**
 * A stateless singleton: every call builds a new selector and gets a fresh output directory from
 * path, so calls share no fields.
 */
object MediaSelector {

    /**
     * 选择多张图片
     * @param maxSelectNum Int 最大选择数量
     * @param enableCrop Boolean 开启裁剪
     * @param enableCircular Boolean 是否显示拍照按钮
     * @param selectedList List<LocalMedia> 已选列表
     * @param block PictureSelectionModel.() -> Unit 自定义选择器配置
     * @param onCancel Function0<Unit>? 取消回调
     * @param onSucceed List<LocalMedia>.() -> Unit 完成回调
     */
    @JvmOverloads
    fun selectMultiplePictures(
        maxSelectNum: Int = Int.MAX_VALUE,
        enableCrop: Boolean = false,
        enableCircular: Boolean = true,
        selectedList: List<LocalMedia> = arrayListOf(),
        block: PictureSelectionModel.() -> Unit = {},
        onCancel: (() -> Unit)?=null,
        onSucceed: List<LocalMedia>.() -> Unit
    ) {
        // enableCircular only switches the camera button here; crop uses the default
        // ImageFileCropEngine when enableCrop is set, and with the default maxSelectNum of
        // Int.MAX_VALUE the count is effectively unlimited.
        val maxSelectEnabledMask = PictureSelector.create(ActivityStack.topActivity)
            .openGallery(SelectMimeType.ofImage())//全部.ofAll())、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .isDisplayCamera(enableCircular)//是否显示拍照按钮
            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .setMaxSelectNum(maxSelectNum)
            .isOriginalSkipCompress(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setOutputCameraDir(path)
            .setCropEngine(if (enableCrop) ImageFileCropEngine() else null)
            .isFilterSizeDuration(true)
            .setSelectedData(selectedList)
            .setSelectorUIStyle(ThemeStyle.selectorStyle) //此处设置样式
            .isMaxSelectEnabledMask(false)

        //自定义拓展---start
        block.invoke(maxSelectEnabledMask)
        //自定义拓展---end

        maxSelectEnabledMask.forResult(object : OnResultCallbackListener<LocalMedia> {
            // Passes the full result list to onSucceed as its receiver.
            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                onSucceed.invoke(result)
            }

            // A null onCancel makes cancellation a no-op.
            override fun onCancel() {
                onCancel?.invoke()
            }
        })
    }


    /**
     * 选择图片
     * @param enableCrop Boolean 是否裁剪
     * @param enableCircular Boolean 是否圆形裁剪
     * @param enableCameraMode Boolean 是否显示拍照按钮
     * @param aspectRatioX Float 裁剪比例 X
     * @param aspectRatioY Float 裁剪比例 Y
     * @param onSucceed LocalMedia.() -> Unit 成功回调
     */
    @JvmOverloads
    fun selectSinglePicture(
        enableCrop: Boolean = false,
        enableCircular: Boolean = false,
        enableCameraMode: Boolean = true,
        aspectRatioX: Float = -1F,
        aspectRatioY: Float = -1F,
        block: PictureSelectionModel.() -> Unit = {},
        onCancel: (() -> Unit)?=null,
        onSucceed: LocalMedia.() -> Unit
    ) {
        // Unlike the multiple picker, this sets no selected data or max count; SINGLE mode limits
        // the pick to one item, and the crop engine gets the circular flag and both aspect values,
        // which default to -1F.
        val pictureSelectionModel = PictureSelector.create(ActivityStack.topActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isOriginalSkipCompress(true)
            .setCompressEngine(ImageFileCompressEngine())
            .isDisplayCamera(enableCameraMode)
            .isFilterSizeDuration(true)
            .setOutputCameraDir(MediaSelector.path)
            .setCropEngine(if (enableCrop) ImageFileCropEngine(enableCircular, aspectRatioX, aspectRatioY) else null)
            .setSelectorUIStyle(ThemeStyle.selectorStyle)

        //自定义拓展---start
        block.invoke(pictureSelectionModel)
        //自定义拓展---end

        pictureSelectionModel.forResult(object : OnResultCallbackListener<LocalMedia> {

            // Only the first element is read, which depends on SINGLE mode above; the caller gets
            // a LocalMedia, not a list.
            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                val localMedia = result[0]
                onSucceed.invoke(localMedia)
            }

            override fun onCancel() {
                onCancel?.invoke()
            }
        })
    }

    /**
     * 拍照
     * @param context Context
     * @param enableCrop Boolean
     * @param enableCircular Boolean
     * @param mediaMimeType Int
     * @param onSucceed LocalMedia.() -> Unit
     */
    fun openCamera(
        context: androidx.fragment.app.Fragment,
        enableCrop: Boolean = false,
        enableCircular: Boolean = false,
        mediaMimeType:Int =  SelectMimeType.ofAll(),
        onCancel: (() -> Unit)?=null,
        onSucceed: LocalMedia.() -> Unit
    ) {
        // Built on the given Fragment, not the top activity, and sets neither an image engine nor
        // an output directory; with enableCircular true, crop is fixed at 1F by 1F, otherwise both
        // ratios are -1F.
        val pictureSelector = PictureSelector.create(context)
            .openCamera(mediaMimeType)
            .setCompressEngine(ImageFileCompressEngine())
            .setCropEngine(if (enableCrop) ImageFileCropEngine(enableCircular, if (enableCircular) 1F else -1F, if (enableCircular) 1F else -1F) else null)
        // Uses forResultActivity, unlike the gallery methods, which call forResult.
        pictureSelector.forResultActivity(object : OnResultCallbackListener<LocalMedia> {

            override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                // Only the first captured item reaches onSucceed.
                val localMedia = result[0]
                onSucceed.invoke(localMedia)
            }

            override fun onCancel() {
                onCancel?.invoke()
            }
        })
    }

     fun openCameraImage(
        context: androidx.fragment.app.Fragment,
        enableCrop: Boolean = false,
        enableCircular: Boolean = false,
        onCancel: (() -> Unit)?=null,
        onSucceed: LocalMedia.() -> Unit
    ){
         // Same as openCamera with the mime type fixed to images, so the capture cannot return
         // video.
         openCamera(context,enableCrop,enableCircular, SelectMimeType.ofImage(),onCancel,onSucceed)
    }

    fun openCameraVideo(
        context: androidx.fragment.app.Fragment,
        enableCrop: Boolean = false,
        enableCircular: Boolean = false,
        onCancel: (() -> Unit)?=null,
        onSucceed: LocalMedia.() -> Unit
    ){
        // Same as openCamera with the mime type fixed to video; the crop flags are still passed
        // through as given.
        openCamera(context,enableCrop,enableCircular, SelectMimeType.ofVideo(),onCancel,onSucceed)
    }




    // 拍照输出目录，每次获取时确保目录及 .nomedia 存在
    private val path: String
        get() {
            // Read again on each access, so the directory is rebuilt under the app's external
            // files dir on every selector call; for a base dir D the result is "D/compress/".
            val cachePath = "${PackageUtils.application.getExternalFilesDir(null)}/compress/"
            // mkdirs creates compress/ and a directory named .nomedia inside it in one step; it
            // simply returns false when they already exist.
            File(cachePath, ".nomedia").mkdirs()
            return cachePath
        }

    /**
     * 打开预览
     * @param paths List<String>?
     * @param index Int
     */
    fun openPreview(paths: List<String>?, index: Int = 0) {
        // A null or empty list returns before any screen opens, so callers need not check first.
        if (paths == null || paths.isEmpty()) return
        val list = arrayListOf<LocalMedia>()
        (paths).forEach {
            // Any string that begins with "http", which includes https, is treated as remote;
            // everything else goes through generateLocalMedia with the application context.
            if (it.startsWith("http")) {
                list.add(LocalMedia.generateHttpAsLocalMedia(it))
            } else {
                list.add(LocalMedia.generateLocalMedia(PackageUtils.application, it))
            }
        }
        // index selects the item shown first and should lie within paths; the list is copied into
        // a java.util.ArrayList because startActivityPreview takes that type.
        PictureSelector.create(ActivityStack.topActivity).openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                // The delete event is received but nothing is done, so the caller's paths list
                // never changes.
                override fun onPreviewDelete(position: Int) {
                }

                // Returning false leaves the long-press handling to the library.
                override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                    return false
                }
            })
            .startActivityPreview(index, false, ArrayList(list))
    }

    /**
     * 选择视频
     * @param maxSelectNum Int
     * @param enableCircular Boolean
     * @param selectedList List<LocalMedia>
     * @param onCancel Function0<Unit>?
     * @param onSucceed List<LocalMedia>.() -> Unit
     */
    fun selectVideo(
        maxSelectNum: Int = Int.MAX_VALUE,
        enableCircular: Boolean = true,
        selectedList: List<LocalMedia> = arrayListOf(),
        onCancel: (() -> Unit)?=null,
        onSucceed: List<LocalMedia>.() -> Unit
    ){
        // The same maxSelectNum is set as both the general and the video limit, so with the
        // default of Int.MAX_VALUE neither caps the pick.
        PictureSelector.create(ActivityStack.topActivity)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(enableCircular)
            .setMaxSelectNum(maxSelectNum)
            .setMaxVideoSelectNum(maxSelectNum)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectedData(selectedList)
            .setOutputCameraDir(path)
            .isFilterSizeDuration(true)
            .setSelectorUIStyle(ThemeStyle.selectorStyle)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {
                    onCancel?.invoke()
                }

                // Passes the whole video list to onSucceed.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    onSucceed.invoke(result)
                }
            })

    }


    /**
     * 选择视频或图片
     * @param maxSelectNum Int
     * @param enableCircular Boolean
     * @param selectedList List<LocalMedia>
     * @param listener List<LocalMedia>.() -> Unit
     */
     fun selectVideoOrPictures(
        maxSelectNum: Int = Int.MAX_VALUE,
        enableCircular: Boolean = true,
        selectedList: List<LocalMedia> = arrayListOf(),
        listener:(List<LocalMedia>.() -> Unit)){
        // Mixed gallery with the same shared limit as selectVideo; there is no onCancel parameter,
        // and no block hook.
        PictureSelector.create(ActivityStack.topActivity)
            .openGallery(SelectMimeType.ofAll())
            .isDisplayCamera(enableCircular)
            .setMaxSelectNum(maxSelectNum)
            .setMaxVideoSelectNum(maxSelectNum)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectedData(selectedList)
            .setOutputCameraDir(path)
            .isFilterSizeDuration(true)
            .setSelectorUIStyle(ThemeStyle.selectorStyle)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancellation is ignored, so the caller hears nothing if the user backs out.
                override fun onCancel() {}
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The listener gets images and videos together in one list.
                    listener.invoke(result)
                }
            })
    }




}
