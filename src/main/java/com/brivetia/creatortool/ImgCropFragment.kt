/*
 * Lets the user fill two image slots, shows them in a crop overlay, and on confirm crops each with
 * the overlay's rectangle and hands both back to the previous screen. Images from the arguments or
 * the photo picker are loaded with Glide at the overlay's size, padded, saved as WebP in the model
 * image directory, and posted into the view model as local file URIs. The confirm handler then
 * reads those slots, crops, saves and pops the back stack with the list. pickIndex is written
 * before each picker launch and read in the picker callback, and every step uses the overlay's
 * measured size.
 */
package com.brivetia.creatortool

import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.databinding.FragmentImgCropBinding
import com.brivetia.creatortool.util.cropBitmap
import com.brivetia.creatortool.util.getModelImgDir
import com.brivetia.creatortool.util.isSupportedImage
import com.brivetia.creatortool.util.padBitmapToCanvas
import com.brivetia.creatortool.util.saveWebpFile
import com.brivetia.creatortool.vm.ImgCropVM
import com.brivetia.log.VLog
import com.brivetia.navigation.PickImage
import com.brivetia.navigation.navController
import com.brivetia.utils.ToastUtils
import androidx.lifecycle.Lifecycle
import com.brivetia.utils.extension.flowCollect
import com.brivetia.utils.extension.md5
import com.brivetia.utils.extension.setThrottledClickListener
import com.brivetia.utils.extension.withContextMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImgCropFragment : BaseFragment<FragmentImgCropBinding>(
    LayoutIds.fragment_img_crop, true, true, true, true
) {
    companion object {
        const val TAG = "ImgCropFragment"
    }

    /**
     * Holds the two image slots and the index of the shown slot, and is bound to the layout, so
     * slot changes reach the UI through its LiveData.
     */
    val vm: ImgCropVM by viewModels()
    /**
     * Read from the arguments and passed unchanged to getModelImgDir, so it picks where every
     * padded and cropped file is written.
     */
    var modelVersion: String? = null
    /**
     * Key under which the confirm handler returns both slots to the previous destination.
     */
    val resultKey = "CropArgs_img_result_uris"
    /**
     * Slot the next picker result goes to; only 0 selects slot 0, while null or any other value
     * selects slot 1.
     */
    var pickIndex: Int? = null

    /**
     * Runs on the main thread, so decoding and file writes below are moved to the IO dispatcher.
     */
    private val pickImage = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // Unsupported types are rejected before any decoding, so no file is written and no
            // slot changes.
            if (!requireContext().isSupportedImage(uri)) {
                ToastUtils.showResId(R.string.c_not_support_image_type)
                return@registerForActivityResult
            }
            // Image selected, handle the URI here
            flowCollect { withContext(Dispatchers.IO) {
                // submit().get() blocks until Glide finishes, which is why this sits on IO;
                // runCatching turns a failed load into null, and then nothing is saved or posted.
                val bitmap = Glide.with(this@ImgCropFragment)
                    .asBitmap()
                    .load(uri)
                    .override(
                        binding.cropOverlayView.width,
                        binding.cropOverlayView.height
                    )
                    .fitCenter()
                    .submit()
                    .runCatching { get() }.getOrNull()
                bitmap?.let {
                    // 将图片填充到画布
                    val paddedBitmap = padBitmapToCanvas(it, binding.cropOverlayView.width, binding.cropOverlayView.height)
                    // The file name comes from the MD5 of the URI string, so picking the same URI
                    // again reuses the same name in that directory.
                    val md5 = uri.toString().md5()
                    val destFile = saveWebpFile(
                        md5,
                        paddedBitmap,
                        requireContext().getModelImgDir(modelVersion)
                    )
                    val pickImage = PickImage(Uri.fromFile(destFile))
                    // For example pickIndex 0 fills slot 0, while 1, or null when no slot was
                    // shown, fills slot 1.
                    if (pickIndex == null || pickIndex != 0) {
                        vm.pickImage1LiveData.postValue(pickImage)
                    } else {
                        vm.pickImage0LiveData.postValue(pickImage)
                    }
                    // The shown index follows the slot just filled, and is null when pickIndex was
                    // null.
                    vm.currentImage.postValue(pickIndex)
                    VLog.d(TAG, "handle img==>: ${destFile.absolutePath}")
                }
            } }

        } else {
            VLog.d(TAG, "no media picked")
        }
    }

    private fun setupClickListener() {
        binding.ivPickImage.setThrottledClickListener {
            // The generic pick button replaces whichever slot is currently shown.
            pickIndex = vm.currentImage.value
            pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.ivImg0.setThrottledClickListener {
            // An empty slot 0 opens the picker; a filled one is only brought into view.
            if (vm.pickImage0LiveData.value?.originUri == null) {
                pickIndex = 0
                pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                vm.currentImage.postValue(0)
            }
        }
        binding.ivImg1.setThrottledClickListener {
            // 第二张图片索引可选需要第一张先选
            if (vm.pickImage0LiveData.value?.originUri == null) {
                return@setThrottledClickListener
            }
            if (vm.pickImage1LiveData.value?.originUri == null) {
                pickIndex = 1
                pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                // 已选择
                vm.currentImage.postValue(1)
            }
        }
        binding.ivImgSwitch.setThrottledClickListener {
            if (vm.pickImage0LiveData.value?.originUri == null && vm.pickImage1LiveData.value?.originUri == null) {
                return@setThrottledClickListener
            }
            // Swapping needs slot 1 to hold an image.
            if (vm.pickImage1LiveData.value?.originUri == null) {
                return@setThrottledClickListener
            }
            // 切换图片0和图片1
            val temp = vm.pickImage0LiveData.value
            vm.pickImage0LiveData.postValue(vm.pickImage1LiveData.value)
            vm.pickImage1LiveData.postValue(temp)
        }
        binding.btnCancel.setThrottledClickListener {
            VLog.i(TAG, "<======navi popUp")
            navController().goBack()
        }
        binding.btnConfirm.setThrottledClickListener {
            LoadingDialogHelper.showLoadingOnCurrentActivity()
            flowCollect { withContext(Dispatchers.IO) {
                listOf(
                    vm.pickImage0LiveData.value, vm.pickImage1LiveData.value
                ).filter { it?.originUri != null }.forEach { image ->
                    val originUri = image?.originUri.toString()
                    // Both images share the one overlay, so they get the same crop rectangle.
                    val cropRect = binding.cropOverlayView.cropRect
                    // This changes the PickImage objects held by the LiveData in place, so the
                    // result list built later carries these fields.
                    image?.cropRect = cropRect
                    val bitmap = Glide.with(this@ImgCropFragment)
                        .asBitmap()
                        .load(image?.originUri)
                        .override(
                            binding.cropOverlayView.width,
                            binding.cropOverlayView.height
                        )
                        .fitCenter()
                        .submit()
                        .runCatching { get() }.getOrNull()
                    bitmap?.let {
                        // The rectangle is scaled by the overlay size, e.g. overlay 1000x800 with
                        // rect 100,200,600,600 gives 0.1,0.25,0.6,0.75.
                        image?.ratioRect = RectF(
                            cropRect.left / binding.cropOverlayView.width,
                            cropRect.top / binding.cropOverlayView.height,
                            cropRect.right / binding.cropOverlayView.width,
                            cropRect.bottom / binding.cropOverlayView.height
                        )
                        val croppedBitmap = cropBitmap(bitmap, binding.cropOverlayView.width, binding.cropOverlayView.height, cropRect)
                        // "1" is the fallback name source when the URI has no path.
                        val path = image?.originUri?.path ?: "1"
                        val md5 = path.md5()
                        image?.cropFilePath = saveWebpFile(
                            md5,
                            croppedBitmap,
                            requireContext().getModelImgDir(modelVersion)
                        ).absolutePath
                    }
                }
                // Runs only after every image is processed, returning both slots, empty ones as
                // null.
                withContextMain {
                    LoadingDialogHelper.dismissLoading()
                    VLog.i(TAG, "<======navi pop")
                    navController().popBackStackWithResult(
                        resultKey, arrayListOf(
                            vm.pickImage0LiveData.value, vm.pickImage1LiveData.value
                        )
                    )
                }
            } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.vm = vm
        // Without arguments no image is preloaded and no loading dialog is shown.
        arguments?.let {
            modelVersion = it.getString("CropArgs_uris_model_version")
            // Slot to show after loading; defaults to 0.
            val position = it.getInt("CropArgs_uris_position", 0)
            val pickImage0 = BundleCompat.getParcelable(it, "CropImageArgs_uris0", PickImage::class.java)
            val pickImage1 = BundleCompat.getParcelable(it, "CropImageArgs_uris1", PickImage::class.java)
            // Dismissed only at the end of the posted coroutine below.
            LoadingDialogHelper.showLoadingOnCurrentActivity()
            // Deferred until the overlay is laid out, since its width and height size every load,
            // pad and crop.
            binding.cropOverlayView.post {
                VLog.d(
                    TAG, "cropOverlayView: ${binding.cropOverlayView.width} x ${binding.cropOverlayView.height}"
                )
                // Once per view: a restart on each return to STARTED (e.g. from the photo picker)
                // would load the arguments' images again over a new pick.
                flowCollect(Lifecycle.State.CREATED) { withContext(Dispatchers.IO) {
                    val parentFile = requireContext().getModelImgDir(modelVersion)
                    pickImage0?.run {
                        // Only non-file URIs are copied into local files; file URIs are kept, and
                        // a null URI or scheme makes this comparison false and is skipped too.
                        if (originUri?.scheme?.equals("file", true) == false) {
                            val bitmap = Glide.with(this@ImgCropFragment)
                                .asBitmap()
                                .load(originUri)
                                .override(
                                    binding.cropOverlayView.width,
                                    binding.cropOverlayView.height
                                )
                                .fitCenter()
                                .submit()
                                .runCatching { get() }.getOrNull()
                            bitmap?.let {
                                VLog.d(TAG, "bitmap: ${it.width} x ${it.height}")
                                val paddedBitmap = padBitmapToCanvas(it, binding.cropOverlayView.width, binding.cropOverlayView.height)
                                val md5 = originUri.toString().md5()
                                val destFile = saveWebpFile(md5, paddedBitmap, parentFile)
                                // The slot now points at the local padded file, which the confirm
                                // handler later loads and crops.
                                this.originUri = Uri.fromFile(destFile)
                                VLog.d(TAG, "handle img0: ${destFile.absolutePath}")
                            }
                        }
                    }
                    pickImage1?.run {
                        if (originUri?.scheme?.equals("file", true) == false) {
                            val bitmap = Glide.with(this@ImgCropFragment)
                                .asBitmap()
                                .load(originUri)
                                .override(
                                    binding.cropOverlayView.width,
                                    binding.cropOverlayView.height
                                )
                                .fitCenter()
                                .submit()
                                .runCatching { get() }.getOrNull()
                            bitmap?.let {
                                VLog.d(TAG, "bitmap1: ${it.width} x ${it.height}")
                                val paddedBitmap = padBitmapToCanvas(it, binding.cropOverlayView.width, binding.cropOverlayView.height)
                                val md5 = originUri.toString().md5()
                                val destFile = saveWebpFile(md5, paddedBitmap, parentFile)
                                this.originUri = Uri.fromFile(destFile)
                                VLog.d(TAG, "handle img1: ${destFile.absolutePath}")
                            }
                        }
                    }
                    // Posted even when null, so a missing argument leaves that slot empty.
                    vm.pickImage0LiveData.postValue(pickImage0)
                    vm.pickImage1LiveData.postValue(pickImage1)
                    withContextMain {
                        // The first slot with a saved rectangle restores the overlay, slot 0
                        // taking precedence.
                        val cropRect = listOf(pickImage0, pickImage1).firstOrNull {
                            it?.cropRect != null
                        }
                        if (cropRect != null) {
                            VLog.d(TAG, "cropRect: ${cropRect.cropRect}")
                            binding.cropOverlayView.setCropRect(cropRect.cropRect)
                        }
                        vm.currentImage.postValue(position)
                        LoadingDialogHelper.dismissLoading()
                    }
                } }
            }
        }
        // Listeners are set whether or not arguments exist, and before preloading finishes.
        setupClickListener()
    }
}
