/*
 * Lets the user set a crop frame on each reference image and saves the crops. On start, the
 * argument lists are padded to the overlay's size on the IO dispatcher and shown in a horizontal
 * strip. vm.currentImage is the selected index; its observer loads that image behind the overlay
 * and restores its frame. Switching images or confirming first stores the overlay's frame on the
 * image being left. Confirm then crops every image that has an origin, saves WebP files and pops
 * back with the whole list.
 */
package com.brivetia.creatortool

import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.brivetia.base.ui.BaseFragment
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.creatortool.adapter.CropImgAdapter
import com.brivetia.creatortool.databinding.FragmentRefCropBinding
import com.brivetia.creatortool.util.cropBitmap
import com.brivetia.creatortool.util.getModelRefDir
import com.brivetia.creatortool.util.isSupportedImage
import com.brivetia.creatortool.util.padBitmapToCanvas
import com.brivetia.creatortool.util.saveWebpFile
import com.brivetia.creatortool.vm.RefCropVM
import com.brivetia.log.VLog
import com.brivetia.navigation.PickImage
import com.brivetia.navigation.navController
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.viewLifecycleOwnerMain
import com.brivetia.utils.extension.md5
import com.brivetia.utils.extension.setThrottledClickListener
import com.brivetia.utils.extension.withContextMain
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Crops the reference images of the reference-to-video page. RefVideoFragment opens it through
 * AppNavigator.navigateToRefCrop with the images it already holds ("CropImageArgs_uris": crop file
 * paths or origin URIs), the newly picked URIs ("CropArgs_uris"), the image to show first and the
 * model version; the confirmed list goes back under [resultKey]. As in ImgCropFragment, every
 * origin is padded to the overlay's size, so a crop rectangle in overlay pixels applies to it.
 */
class RefCropFragment : BaseFragment<FragmentRefCropBinding>(
    LayoutIds.fragment_ref_crop, true, true, true, true
) {
    companion object {
        const val TAG = "RefCropFragment"
    }

    /**
     * Holds the selected image index. Posting it, even unchanged, makes the observer redraw the
     * background and the frame.
     */
    val vm: RefCropVM by viewModels()
    var modelVersion: String? = null
    val resultKey = "CropArgs_ref_result_uris"
    /**
     * Holds the PickImage items; each carries its own originUri, cropRect, ratioRect and
     * cropFilePath, which confirm fills in.
     */
    private val adapter = CropImgAdapter()

    /** Replaces the current image with a newly picked one. */
    private val pickImage = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri == null) {
            VLog.d(TAG, "no media picked")
            return@registerForActivityResult
        }
        if (!requireContext().isSupportedImage(uri)) {
            ToastUtils.showResId(R.string.c_not_support_image_type)
            return@registerForActivityResult
        }
        // Without a selected index, the pick is dropped.
        val index = vm.currentImage.value ?: return@registerForActivityResult
        viewLifecycleOwnerMain {
            // A decode failure leaves the list as it was.
            val image = withContext(Dispatchers.IO) { padToOverlay(uri) } ?: return@viewLifecycleOwnerMain
            adapter.set(index, image)
            // Reposting the same index refreshes the background and overlay for the replaced
            // image.
            vm.currentImage.postValue(index)
        }
    }

    /**
     * Decodes [source] at the overlay's size, pads it onto the overlay canvas and saves it in the
     * model's ref folder, named from the source, so picking the same image again overwrites it.
     * Glide's get() blocks, so this must not run on the main thread.
     */
    private fun padToOverlay(source: Uri): PickImage? {
        val width = binding.cropOverlayView.width
        val height = binding.cropOverlayView.height
        // Any failure of the Glide load, including an interrupted wait, is caught and returns
        // null.
        val bitmap = Glide.with(this@RefCropFragment).asBitmap().load(source)
            .override(width, height).fitCenter().submit().runCatching { get() }.getOrNull() ?: return null
        val destFile = saveWebpFile(
            source.toString().md5(),
            padBitmapToCanvas(bitmap, width, height),
            requireContext().getModelRefDir(modelVersion)
        )
        VLog.d(TAG, "handle img: $source --> ${destFile.absolutePath}")
        return PickImage(Uri.fromFile(destFile))
    }

    /** A crop file is a plain path; an origin is a URI string. */
    private fun toUri(path: String): Uri =
        if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path)

    /** Keeps the frame of the image being left, so each image has its own. */
    private fun keepCurrentRect() {
        val index = vm.currentImage.value ?: return
        // A copy is stored, so later changes to the overlay's rectangle do not reach the saved
        // one.
        adapter.getItem(index)?.cropRect = RectF(binding.cropOverlayView.cropRect)
    }

    private fun setupClickListener() {
        // Only a different position saves the current frame and switches.
        adapter.setOnItemClickListener { _, _, position ->
            if (position != vm.currentImage.value) {
                keepCurrentRect()
                vm.currentImage.postValue(position)
            }
        }
        binding.ivPickImage.setThrottledClickListener {
            pickImage.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.btnCancel.setThrottledClickListener {
            VLog.i(TAG, "<======navi popUp")
            navController().goBack()
        }
        binding.btnConfirm.setThrottledClickListener {
            // The frame of the image on screen is saved before the list is copied, so its latest
            // adjustment is included.
            keepCurrentRect()
            LoadingDialogHelper.showLoadingOnCurrentActivity()
            val width = binding.cropOverlayView.width
            val height = binding.cropOverlayView.height
            // Copies the list itself, not its items, so the frames and paths set below also change
            // the adapter's items.
            val images = ArrayList(adapter.items)
            viewLifecycleOwnerMain {
                withContext(Dispatchers.IO) {
                    // Only items with an origin are cropped; the rest are returned unchanged.
                    images.filter { it.originUri != null }.forEach { image ->
                        val cropRect = image.cropRect ?: RectF(binding.cropOverlayView.cropRect)
                        image.cropRect = cropRect
                        val bitmap = Glide.with(this@RefCropFragment).asBitmap().load(image.originUri)
                            .override(width, height).fitCenter().submit().runCatching { get() }.getOrNull()
                        // If the reload fails, the image keeps the frame just assigned but gets no
                        // new ratioRect or crop file.
                        bitmap?.let {
                            // Fractions of the overlay, which is also the padded origin's size.
                            image.ratioRect = RectF(
                                cropRect.left / width, cropRect.top / height,
                                cropRect.right / width, cropRect.bottom / height
                            )
                            // Worked example: with an overlay of 1000 by 800 and a frame of 100,
                            // 80, 600, 480, ratioRect becomes 0.1, 0.1, 0.6, 0.6, and cropBitmap
                            // cuts that frame out of the padded bitmap.
                            val croppedBitmap = cropBitmap(it, width, height, cropRect)
                            // The crop file is named from the MD5 of the origin's path, so
                            // cropping the same origin again overwrites it. A null path falls back
                            // to the string 1.
                            image.cropFilePath = saveWebpFile(
                                (image.originUri?.path ?: "1").md5(),
                                croppedBitmap,
                                requireContext().getModelRefDir(modelVersion)
                            ).absolutePath
                        }
                    }
                }
                // The loading dialog closes and the list is sent back on the main thread, after
                // all crops have been written.
                withContextMain {
                    LoadingDialogHelper.dismissLoading()
                    VLog.i(TAG, "<======navi pop")
                    navController().popBackStackWithResult(resultKey, images)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvImg.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvImg.adapter = adapter
        // An index with no item is ignored. Otherwise the strip selection, the background and the
        // overlay frame all follow it.
        vm.currentImage.observe(viewLifecycleOwner) { index ->
            val image = index?.let { adapter.getItem(it) } ?: return@observe
            adapter.setSelected(index)
            Glide.with(this).load(image.originUri).into(binding.ivBackground)
            binding.cropOverlayView.setCropRect(image.cropRect)
        }
        arguments?.let {
            modelVersion = it.getString("CropArgs_uris_model_version")
            val position = it.getInt("CropArgs_uris_position", 0)
            // Images already held come first and new picks after them, so the position argument
            // indexes this combined order.
            val sources = (it.getStringArrayList("CropImageArgs_uris").orEmpty() +
                it.getStringArrayList("CropArgs_uris").orEmpty()).map { path -> toUri(path) }
            LoadingDialogHelper.showLoadingOnCurrentActivity()
            // post waits for the overlay's layout, so the sizes used for decoding are not zero.
            binding.cropOverlayView.post {
                viewLifecycleOwnerMain {
                    // Images that fail to decode are dropped, so later ones move up one place.
                    val images = withContext(Dispatchers.IO) { sources.mapNotNull { uri -> padToOverlay(uri) } }
                    adapter.submitList(images)
                    // A position beyond the list (an image that failed to load) shows the first.
                    vm.currentImage.postValue(position.takeIf { p -> p in images.indices } ?: 0)
                    LoadingDialogHelper.dismissLoading()
                }
            }
        }
        setupClickListener()
    }
}
