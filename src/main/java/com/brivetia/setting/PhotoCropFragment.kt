/*
 * Crops the image passed in the "uri" argument to a fixed square with a circular dimmed overlay,
 * using an embedded uCrop fragment, and returns the saved file path to the previous screen.
 * initView builds the UCropFragment with the settings from buildOptions, keeps it in the fragment
 * field and attaches it into the container. The save control then calls cropAndSaveImage on that
 * stored reference. uCrop reports back through onCropFinish, which navigates with the output path.
 * Until initView has run, the field is null and save taps do nothing.
 */
package com.brivetia.setting

import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureMimeType
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.navigation.navController
import com.brivetia.setting.databinding.FragmentUcropPhotoBoxBinding
import com.brivetia.utils.CacheDirProvider
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.extension.setIntervalClickListener
import com.brivetia.utils.extension.setTrackedClickListener
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback
import fragmentutil.attachUCropFragment
import com.brivetia.R.string as StringRes
import java.io.File

class PhotoCropFragment : BaseFrameFragment2<FragmentUcropPhotoBoxBinding>(), UCropFragmentCallback {
    /**
     * Shared between initView, which creates it, and the save listener, which triggers cropping on
     * it.
     */
    private var fragment: UCropFragment? = null

    /**
     * Read once on first access; if the argument is missing, an empty Uri is used instead.
     */
    private val uri by lazy {
        arguments?.getParcelable<Uri>("uri") ?: Uri.parse("")
    }

    override fun initListener() {
        mBinding.run {
            ivBack.setTrackedClickListener {
                navController().goBack()
            }
            
            tvCancel.setTrackedClickListener {
                navController().goBack()
            }
            
            slSave.setIntervalClickListener(block = {
                fragment?.cropAndSaveImage()
            })
        }
    }

    override fun initView() {
        setScreenPadding(paddingTop = true)

        // Every crop writes to this same file name in the cache directory, so each new result
        // overwrites the previous one.
        val path = File(CacheDirProvider.cacheDirPath(),  "cropped_image" + ".jpg")
        fragment = UCrop.of(uri, path.toUri())
            .withOptions(buildOptions())
            .fragment
        fragment?.let {
            attachUCropFragment(this, it, ViewIds.flContainer)
        }
    }

    /**
     * uCrop's loader callback is ignored, so no progress indicator appears while cropping.
     */
    override fun loadingProgress(showLoader: Boolean) {

    }

    override fun onCropFinish(result: UCropFragment.UCropResult?) {
        // Hands the cropped file path (or null) back to the previous screen
        val resultUri = result?.mResultData?.getParcelableExtra<Uri?>("com.yalantis.ucrop.OutputUri")
        navController().navigateToTarget(resultUri?.path)
    }

    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options().apply {
            setHideBottomControls(true)
            // Turning off free-style crop together with the 1:1 ratio below keeps the crop box
            // square.
            setFreeStyleCropEnabled(false)
            setShowCropFrame(false)
            setShowCropGrid(false)
            setCircleDimmedLayer(true)
            withAspectRatio(1f, 1f)
            isCropDragSmoothToCenter(false)
            setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
            isForbidCropGifWebp(false)
            isForbidSkipMultipleCrop(true)
            setMaxScaleMultiplier(100F)
            // These colours come from the picture library's resources and are resolved through the
            // application context.
            setStatusBarColor(ContextCompat.getColor(PackageUtils.application, R.color.ps_color_grey))
            setToolbarColor(ContextCompat.getColor(PackageUtils.application, R.color.ps_color_grey))
            setToolbarWidgetColor(ContextCompat.getColor(PackageUtils.application, R.color.ps_color_white))
            setToolbarTitle(getString(StringRes.setting_edit_image))
        }

        return options
    }
}
