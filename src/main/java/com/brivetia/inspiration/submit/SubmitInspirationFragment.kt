/*
 * Drives a screen that submits either a short film or an inspiration video, with or without an
 * activity. The fragment arguments pick the mode: a non-null "submitShortUri" means short film
 * mode, and a non-null "activityId" adds the activity context. initView chooses the video source
 * and which form sections are shown. initListener wires the text counters, cover picking, player
 * fullscreen handling and the submit button, which sends the form to one of four ExploreViewModel
 * calls. initObserver watches creationLiveData: it shows a loading popup, then pops back with a
 * "SUBMIT_RESULT" value of "success" or shows the error message.
 */
package com.brivetia.inspiration.submit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import app.ids.ColorIds
import app.ids.DrawableIds
import com.brivetia.R.string as StringRes
import app.media.picker.pickMedia
import tracking.trackEvent
import com.lxj.xpopup.core.BasePopupView
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.base.ui.view.CustomVideoPlayer
import com.brivetia.inspiration.databinding.FragmentInspirationSubmitBinding
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import com.brivetia.utils.ColorResolver
import com.brivetia.utils.KeyboardScroller
import com.brivetia.utils.PackageUtils
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.addSpaceAndNewlineFilter
import com.brivetia.utils.extension.applyTextColor
import com.brivetia.utils.extension.getMimeType
import app.image.loadDrawableRes as loadDrawable
import app.image.loadImageFull
import com.brivetia.utils.extension.setIntervalClickListener

/**
 * Form state lives in the binding views and in shortFilmCoverUri; everything else comes from
 * lazily read fragment arguments.
 */
class SubmitInspirationFragment : BaseFrameFragment2<FragmentInspirationSubmitBinding>() {


    /**
     * ID of the activity the work is submitted to; null when not submitting to an activity.
     */
    private val activityId: String? by lazy {
        arguments?.getString("activityId")
    }

    /**
     * ViewModel that performs the submissions
     */
    private val mExploreViewModel: ExploreViewModel by viewModels()

    /**
     * Video uri of the short film to submit
     */
    private val shortFilmPath: Uri? by lazy {
        // Whether this is non-null selects short film mode everywhere: which sections are visible,
        // which submit call runs, and whether isSubmit gates the button.
        arguments?.getParcelable("submitShortUri")
    }
    /**
     * Needed when no short film uri is given, because initView and both inspiration submits unwrap
     * it with !!.
     */
    private val inspirationVideoUri: String? by lazy {
        arguments?.getString("inspirationVideoUri")
    }
    /**
     * Used only by the two inspiration submissions, which unwrap it with !!.
     */
    private val inspirationCoverUri: String? by lazy {
        arguments?.getString("inspirationCoverUri")
    }
    /**
     * The activity submission passes it through as nullable, while the plain inspiration
     * submission unwraps it with !!.
     */
    private val inspirationCreationId: String? by lazy {
        arguments?.getString("inspirationCreationId")
    }
    /**
     * Sent only by activityInspirationSubmit.
     */
    private val inspirationTaskIdId: String? by lazy {
        arguments?.getString("inspirationTaskIdId")
    }
    /**
     * Set by the image picker and cleared by the close button; together with the title, it decides
     * whether a short film may be submitted.
     */
    private var shortFilmCoverUri: Uri? = null
    /**
     * Built at the end of initView so the description field stays visible above the keyboard.
     */
    private var keyboardAdjustHelper: KeyboardScroller? = null
    /**
     * Popup shown while a submission is loading and dismissed on both success and error.
     */
    private var dialog: BasePopupView? = null

    override fun initView() {
        setScreenPadding(paddingTop = true, paddingBottom = true)
        // Sets the initial state of the button: in short film mode the title starts empty and
        // there is no cover, so the button starts disabled.
        isSubmit()
        // Registered with this fragment as the lifecycle owner, so the callback is removed when
        // the fragment is destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, callback)
        mBinding.tvShortFilmTitle.addSpaceAndNewlineFilter()
        mBinding.video.disableAspectRatio()
        // The short film uri wins over the inspiration video uri when both are present.
        if (shortFilmPath != null) {
            mBinding.video.setMediaSource(shortFilmPath!!)
        } else {
            mBinding.video.setMediaSource(inspirationVideoUri!!)
        }
        if (shortFilmPath != null) {
            mBinding.slUploadCover.visibility = View.VISIBLE
            mBinding.slShortFilmTitle.visibility = View.VISIBLE
            mBinding.tvShortFilmDesc.hint = getString(StringRes.inspiration_short_film_desc)
            // The link field only appears for activity short films, matching
            // activitySubmitShortSubmit as the only method that reads tvShortFilmLink.
            mBinding.slShortFilmLink.visibility = if (activityId == null) View.GONE else View.VISIBLE
        } else {
            mBinding.tvShortFilmDesc.hint = getString(StringRes.inspiration_desc)
            mBinding.slUploadCover.visibility = View.GONE
            mBinding.slShortFilmTitle.visibility = View.GONE
            mBinding.slShortFilmLink.visibility = View.GONE
        }
        // Converts 32dp to pixels, rounding half up; for example, density 2.75 gives 32 × 2.75 +
        // 0.5 = 88.5, which becomes 88.
        keyboardAdjustHelper = KeyboardScroller.newBuilder(requireActivity(), mBinding.nsvSubmit)
            .withOffset(
                mBinding.tvShortFilmDesc,
                (32 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
            )
            .build()
    }

    override fun onDestroyView() {
        keyboardAdjustHelper?.listenKeyboard()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun initListener() {
        // Re-checks the button state on every title edit, so adding or deleting the last character
        // toggles it at once.
        mBinding.tvShortFilmTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isSubmit()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.video.setCallback(object : CustomVideoPlayer.PlayerCallback {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                super.onVideoSizeChanged(width, height)
            }

            // Asks for no specific state: screenOrientation flips based on the current
            // orientation, not on the fullscreen flag.
            override fun onFullscreenRequested(fullscreen: Boolean) {
                screenOrientation()
            }

            // A back request from the player leaves fullscreen if it is on; otherwise it leaves
            // the screen through the navigation controller.
            override fun onBackRequested() {
                if (mBinding.video.isFullscreen()) {
                    screenOrientation()
                } else {
                    navController().goBack()
                }
            }

            override fun onErrorOccurred(message: String) {

            }
        })
        // Removing the cover restores the upload placeholder, hides the close icon and disables
        // submitting again, because the cover is now null.
        mBinding.ivUploadCoverClose.setIntervalClickListener {
            shortFilmCoverUri = null
            mBinding.ivUploadCoverAdd.loadDrawable(DrawableIds.inspiration_ic_upload)
            mBinding.ivUploadCoverClose.visibility = View.GONE
            isSubmit()
        }
        mBinding.tvShortFilmTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the title length against 30, for example "12/30"; this watcher only
                // displays the count and does not cap the input.
                mBinding.tvShortFilmContent.text = "${s.toString().length}/30"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        mBinding.tvShortFilmDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same counter for the description against 100, for example "47/100".
                mBinding.tvShortFilmDescNumber.text = "${s.toString().length}/100"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Both mode flags give four routes: activity with short film, activity with inspiration,
        // plain short film and plain inspiration. Each route logs its type before submitting.
        mBinding.flSubmit.setIntervalClickListener {
            if (this.activityId != null) {
                if (shortFilmPath != null) {
                    trackSubmitEvent("submit_shortfilm")
                    activitySubmitShortSubmit()
                } else {
                    trackSubmitEvent("submit_inspiration")
                    activityInspirationSubmit()
                }
            } else {
                if (shortFilmPath != null) {
                    trackSubmitEvent("submit_shortfilm")
                    submitShortSubmit()
                } else {
                    trackSubmitEvent("submit_inspiration")
                    inspirationSubmit()
                }
            }
        }
        // Pick an image to use as the short film cover
        mBinding.ivUploadCoverAdd.setIntervalClickListener {
            // Images with a known MIME type outside PNG, JPEG and WebP are rejected with a toast,
            // and the earlier cover stays. A null MIME type is accepted, because rejecting needs a
            // non-null type. For example, "image/gif" is rejected, while an unknown type is kept.
            pickMedia(ActivityResultContracts.PickVisualMedia.ImageOnly) { uri ->
                val validFormats = arrayOf("image/png", "image/jpeg", "image/webp")
                val mimeType = uri.getMimeType()
                if (mimeType != null && !validFormats.contains(mimeType)) {
                    ToastUtils.showText(getString(StringRes.inspiration_submitted_failed_image_format))
                } else {
                    shortFilmCoverUri = uri
                    mBinding.ivUploadCoverAdd.loadImageFull(uri, cornerRadius = 20)
                    mBinding.ivUploadCoverClose.visibility = View.VISIBLE
                    isSubmit()
                }
            }
        }
    }

    override fun initObserver() {
        // All four submit calls report through this one LiveData, so every mode shares the same
        // loading, success and error handling.
        mExploreViewModel.creationLiveData.observe(viewLifecycleOwner, onLoading = {
            dialog = SubmitLoading.showLoading(mContext)
        }, onSuccess = {
            dialog?.dismiss()
            navController().popBackStackWithResult("SUBMIT_RESULT", "success")
            ToastUtils.showText(getString(StringRes.inspiration_submitted_success))

        }, onError = {
            dialog?.dismiss()
            ToastUtils.showText(it.msg)
        })
    }

    /**
     * The system back action first leaves fullscreen: fullscreen is landscape, so
     * screenOrientation returns to portrait before the flag is cleared. Otherwise it pops the
     * activity's fragment back stack.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mBinding.video.isFullscreen()) {
                screenOrientation()
                mBinding.video.setFullscreen(false)
            } else {
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Switch between portrait and landscape orientations
     */
    fun screenOrientation() {
        // Assumes the video player sits in a FrameLayout; its height is changed directly for each
        // mode.
        val layoutParams = mBinding.video.layoutParams as FrameLayout.LayoutParams
        // Portrait becomes landscape fullscreen with hidden system bars; any other orientation
        // returns to portrait with a fixed-height player.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
            // Top padding is dropped in landscape so the video can fill the screen, and bottom
            // padding is kept.
            setScreenPadding(false, true)
            // Hides the status and navigation bars; with this behaviour, a swipe shows them
            // briefly without leaving fullscreen.
            val windowInsetsController = WindowCompat.getInsetsController(mActivity?.window!!, mActivity?.window?.decorView!!)
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            mBinding.video.setFullscreen(true)
        } else {
            (context as Activity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Sets the portrait player height to 210dp in pixels; for example, density 3 gives 210
            // × 3 + 0.5 = 630.5, which becomes 630.
            layoutParams.height = (210 * PackageUtils.application.resources.displayMetrics.density + 0.5f).toInt()
            setScreenPadding(paddingTop = true, paddingBottom = true)
            val windowInsetsController = WindowCompat.getInsetsController(mActivity?.window!!, mActivity?.window?.decorView!!)
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            mBinding.video.setFullscreen(false)
        }
    }

    /**
     * Submit new inspiration works in activity
     */
    private fun activityInspirationSubmit() {
        // Only the description is read from the form; the video, cover, creation and task ids all
        // come from the arguments.
        val description: String = mBinding.tvShortFilmDesc.text.toString()
        mExploreViewModel.activityMediaAssets(
            activityId,
            inspirationTaskIdId,
            inspirationCreationId,
            inspirationCoverUri!!,
            inspirationVideoUri!!,
            description
        )
    }

    /**
     * Activity-submitting short film video works
     */
    private fun activitySubmitShortSubmit() {
        // This is the only submission that sends the link field, which is visible only in this
        // mode.
        val title: String = mBinding.tvShortFilmTitle.text.toString()
        val description: String = mBinding.tvShortFilmDesc.text.toString()
        val urlLink: String = mBinding.tvShortFilmLink.text.toString()

        // The cover and film uris are unwrapped with !!; isSubmit keeps the button disabled until
        // a cover is picked.
        mExploreViewModel.activityShortFilmsCreation(
            activityId,
            title,
            description,
            urlLink,
            shortFilmCoverUri!!,
            shortFilmPath!!,
        )
    }

    /**
     * Submit new inspiration works
     */
    private fun inspirationSubmit() {
        // Same as the activity inspiration submission, but without the activity and task ids.
        val description: String = mBinding.tvShortFilmDesc.text.toString()
        mExploreViewModel.mediaAssets(
            inspirationCreationId!!,
            inspirationCoverUri!!,
            inspirationVideoUri!!,
            description
        )
    }

    /**
     * Submit short film video works
     */
    private fun submitShortSubmit() {
        // Sends the title, the description and both uris, but no link, since the link field is
        // hidden without an activity.
        val title: String = mBinding.tvShortFilmTitle.text.toString()
        val description: String = mBinding.tvShortFilmDesc.text.toString()
        mExploreViewModel.shortFilmsCreation(
            title,
            description,
            shortFilmCoverUri!!,
            shortFilmPath!!
        )
    }

    /**
     * Reports a click on the submit button with the given submission type
     */
    private fun trackSubmitEvent(type: String) {
        // Adds "activity_id" only when submitting to an activity; "submit_confirm_type" carries
        // "submit_shortfilm" or "submit_inspiration".
        trackEvent("submit_confirm_click") {
            if (activityId != null) {
                put("activity_id", activityId)
            }
            put("submit_confirm_type", type)
        }
    }

    /**
     * Whether to allow submissions
     */
    private fun isSubmit() {
        // In inspiration mode this returns at once, so the button's enabled state and look are
        // never changed here.
        if (shortFilmPath == null) return
        // Runs on the view's message queue after the current callback returns, so the check reads
        // the latest title and cover.
        mBinding.flSubmit.post {
            // The title counts as present if it has any length; both a title and a cover are
            // needed to enable submitting.
            if (mBinding.tvShortFilmTitle.text.toString().isEmpty() || shortFilmCoverUri == null) {
                mBinding.flSubmit.isEnabled = false
                mBinding.flSubmit.setBackgroundResource(DrawableIds.btn_trans)
                // Applies the colour through both setTextColor and applyTextColor so the label
                // matches the disabled background.
                mBinding.tvSubmit.setTextColor(ColorResolver.getColor(ColorIds.trans20))
                mBinding.tvSubmit.applyTextColor(ColorResolver.getColor(ColorIds.trans20))
            } else {
                // The gradient background and black text mark the button as ready to submit.
                mBinding.flSubmit.isEnabled = true
                mBinding.flSubmit.setBackgroundResource(DrawableIds.btn_lineargradient)
                mBinding.tvSubmit.setTextColor(ColorResolver.getColor(ColorIds.black))
                mBinding.tvSubmit.applyTextColor(ColorResolver.getColor(ColorIds.black))
            }
        }
    }
}
