/*
 * Shows the user's avatar, nickname and biography and lets each be edited. initView fills the
 * views from the user info cached in AppPreferences. Each edit goes through a dialog to a
 * UserViewmodel update call. A successful update triggers getUserinfo, and that result fills the
 * views again. The isHead flag is set by each edit entry point before its dialog opens and decides
 * whether the avatar image is reloaded when new user info arrives.
 */
package com.brivetia.setting

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureMimeType
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.dialog.LoadingDialogHelper
import com.brivetia.base.ui.weiget.media.MediaSelector
import com.brivetia.base.ui.weiget.media.uri
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.setting.databinding.FragmentPersonalProfileBinding
import com.brivetia.setting.dialog.EditUserBriefPopupDialog
import com.brivetia.setting.dialog.EditUserNamePopupDialog
import com.brivetia.setting.dialog.HeadPopupDialog
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.getMimeType
import com.brivetia.utils.extension.loadUrl
import com.brivetia.utils.extension.setIntervalClickListener
import com.yalantis.ucrop.UCrop
import app.permission.PermissionHelper
import app.media.picker.MediaPickerLauncher
import app.ids.DrawableIds
import com.brivetia.R.string as StringRes

class PersonalProfileFragment : BaseFrameFragment2<FragmentPersonalProfileBinding>() {

    private val mUserViewModel: UserViewmodel by viewModels()
    /**
     * Shared between the edit methods and the userinfo observer: only editHead sets it to true,
     * and it stays true until a nickname or biography edit clears it, even if the avatar dialog is
     * cancelled.
     */
    private var isHead = false

    override fun initData() {
    }

    override fun initListener() {
        mBinding.ivSettingBack.setIntervalClickListener {
            navController().goBack()
        }
        mBinding.tvUserName.setIntervalClickListener {
            editUsername()
        }
        mBinding.tvUserIntroduction.setIntervalClickListener {
            editProfile()
        }
        mBinding.ivSelectCamera.setIntervalClickListener {
            editHead()
        }
    }

    override fun initObserver() {
        // A successful update is not applied to the views here; it requests fresh user info, so
        // the views show what the server returns. The loading dialog opened on loading is
        // dismissed on both success and error.
        mUserViewModel.updateLiveData.run {
            observe(viewLifecycleOwner, onLoading = {
                LoadingDialogHelper.showLoadingIn(mContext)
            }, onSuccess = {
                mUserViewModel.getUserinfo()
                ToastUtils.show(getString(StringRes.save_success))
                LoadingDialogHelper.dismissLoading()
            }, onError = {
                ToastUtils.show(it.msg)
                LoadingDialogHelper.dismissLoading()
            })
        }
        // Also receives the refresh started by a successful update. The nickname and biography are
        // set on every success, but the avatar follows the flag below.
        mUserViewModel.userinfoLiveData.run {
            observe(viewLifecycleOwner, onLoading = {
            }, onSuccess = {
                // The avatar is only reloaded when it was the field being edited
                if (isHead) {
                    mBinding.ivUserHead.loadUrl(it!!.avatar, useCache = false)
                }
                mBinding.tvUserName.text = it!!.nickname
                mBinding.tvUserIntroduction.text = it.biography
            }, onError = {
                ToastUtils.show(it.msg)
                LoadingDialogHelper.dismissLoading()
            })
        }
    }

    override fun initView() {
        setScreenPadding()
        // When nothing is cached the views keep their layout defaults. The avatar falls back to
        // the default head drawable, the nickname is trimmed, and the biography may be null and is
        // trimmed only when present.
        AppPreferences.getUserInfo()?.run {
            mBinding.ivUserHead.loadUrl(this.avatar, DrawableIds.ic_default_head)
            mBinding.tvUserName.text = this.nickname.trim()
            mBinding.tvUserIntroduction.text = biography?.trim()
        }
    }

    private fun editUsername() {
        // Cleared before the dialog so the refresh after this update leaves the avatar image as it
        // is.
        isHead = false
        EditUserNamePopupDialog.show3(mContext) { nickName ->
            mUserViewModel.updateNickname(nickName)
        }
    }

    private fun editProfile() {
        // Cleared for the same reason as in editUsername, so a biography save does not reload the
        // avatar.
        isHead = false
        EditUserBriefPopupDialog.show2(mContext) { brief ->
            mUserViewModel.updateBiography(brief)
        }
    }

    private fun editHead() {
        // Set before the dialog opens, so the refresh after an avatar upload reloads the image
        // while skipping the cache.
        isHead = true
        HeadPopupDialog.show4(
            context = requireContext(),
            onCamera = {
                PermissionHelper.requestCameraPermission {
                    // Camera path: the permission is granted, a photo is taken, and it is cropped.
                    // The upload runs only when the crop screen returns a non-null path.
                    MediaSelector.openCameraImage(
                        this,
                        onSucceed = {
                            navController().navigateToPhotoCrop(uri) { path ->
                                path?.let { mUserViewModel.updateAvatar(path) }
                            }
                        }
                    )
                }
            },
            onAlbum = {
                MediaPickerLauncher.pickMedia(
                    fragment = this,
                    mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly,
                    onResult = { uri ->
                    val mineType = uri.getMimeType()
                    if (mineType != null && !arrayOf("image/png", "image/jpeg", "image/webp").contains(mineType)) {
                        // Reached only when the mime type is known and is not PNG, JPEG or WebP. A
                        // null mime type skips this check and goes on to cropping.
                        ToastUtils.show(getString(StringRes.inspiration_submitted_failed_image_format))
                        // Leaves the onResult lambda, so no crop screen opens and nothing is
                        // uploaded for a rejected format.
                        return@pickMedia
                    }
                    navController().navigateToPhotoCrop(uri) { path ->
                        path?.let { mUserViewModel.updateAvatar(path) }
                    }
                }
                )
            }
        )
    }

    private fun buildOptions(): UCrop.Options {
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        options.setFreeStyleCropEnabled(false)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setCircleDimmedLayer(true)
        options.withAspectRatio(1f, 1f)
        options.isCropDragSmoothToCenter(false)
        options.setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP())
        options.isForbidCropGifWebp(false)
        options.isForbidSkipMultipleCrop(true)
        options.setMaxScaleMultiplier(100f)
        options.setStatusBarColor(ContextCompat.getColor(PackageUtils.application, R.color.ps_color_grey))
        options.setToolbarColor(ContextCompat.getColor(PackageUtils.application, R.color.ps_color_grey))
        options.setToolbarWidgetColor(
            ContextCompat.getColor(
                PackageUtils.application,
                R.color.ps_color_white
            )
        )
        options.setToolbarTitle(getString(StringRes.setting_edit_image))
        return options
    }
}
