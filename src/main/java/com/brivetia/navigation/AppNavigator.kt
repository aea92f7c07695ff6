/*
 * Wraps a NavController so screens move through the graph by action id. Most entry methods first
 * return early when the current destination already is the target, then pack their arguments into
 * a Bundle and pass them to navigateToDestination, which logs and swallows any navigation
 * exception. Results travel through SavedStateHandle: popBackStackWithResult writes into the
 * previous entry before going up, and the receiving screen reads that value with getResultLiveData
 * and clears it with removeResult. Back-stack pops and the web deep link log failures the same
 * way, so callers get no return value or exception to tell them that a move failed.
 */
package com.brivetia.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.brivetia.log.VLog
import com.brivetia.model.Prompt
import navresult.ValueCallback
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Holds no state besides the controller; every flag, argument and result lives in the controller's
 * back stack and its entries' saved-state handles.
 */
class AppNavigator(private val navController: NavController) {

    /**
     * An exception from navigateUp is logged under the tag "Navi" and dropped, so the caller
     * cannot tell whether the pop happened.
     */
    fun goBack() {
        try {
            navController.navigateUp()
        } catch (e: Exception) {
            VLog.e("Navi", "navigate popUp error: $e")
        }
    }

    /**
     * The value must be written before navigateUp, because after the pop the previous entry would
     * be a different screen. When there is no previous entry, the ?. chain skips the write but
     * navigateUp still runs. The screen that is returned to reads the value under the same key
     * through getResultLiveData.
     */
    fun popBackStackWithResult(key: String, result: Any?) {
        try {
            navController.previousBackStackEntry?.savedStateHandle?.set(key, result)
            navController.navigateUp()
        } catch (e: Exception) {
            VLog.e("Navi", "navigate popUp with result error: $e")
        }
    }

    /**
     * inclusive = false keeps mainFragment on top and removes everything above it; if mainFragment
     * is not on the stack, popBackStack returns false and the stack is left unchanged.
     */
    fun popBackStackToMain() {
        try {
            navController.popBackStack(NavIds.mainFragment, false)
        } catch (e: Exception) {
            VLog.e("Navi", "navigate popBackStack error: $e")
        }
    }

    /**
     * args stays null when no config id is given, so the destination receives no bundle at all
     * rather than one with a null entry. The destination check stops a second creator_tool from
     * being pushed, for example by a double tap.
     */
    fun navigateToCreatorTool(creationConfigId: Int? = null) {
        var args: Bundle? = null
        if (creationConfigId != null) {
            args = bundleOf("CreateToolArgs_type" to creationConfigId)
        }
        if (navController.currentDestination?.id == NavIds.creator_tool) {
            return
        }
        navigateToDestination(NavIds.action_main_to_creator_tool, args)
    }

    /**
     * Unlike navigateToCreatorTool, the bundle is always built, so a null id or task is stored as
     * a null entry under its key instead of being left out.
     */
    fun navigateToCreatorToolWithTask(creationConfigId: Int? = null, task: Parcelable? = null) {
        var args: Bundle = bundleOf("CreateToolArgs_type" to creationConfigId, "CreateToolArgs_task" to task)
        if (navController.currentDestination?.id == NavIds.creator_tool) {
            return
        }
        navigateToDestination(NavIds.action_videoPlayerFragment_to_creatorToolFragment, args)
    }

    /**
     * The receiving screen must read these exact keys; two of them use the CropImageArgs_ prefix
     * and two use CropArgs_.
     */
    fun navigateToImageCrop(path0: PickImage?, path1: PickImage?, position: Int, modelVersion: String?) {
        if (navController.currentDestination?.id == NavIds.img_crop_image) {
            return
        }
        var args: Bundle? = bundleOf(
            "CropImageArgs_uris0" to path0,
            "CropImageArgs_uris1" to path1,
            "CropArgs_uris_position" to position,
            "CropArgs_uris_model_version" to modelVersion
        )
        navigateToDestination(NavIds.action_creator_tool_to_img_crop, args)
    }

    /**
     * A null invite is stored as a null "inviteCode" entry, so the key is always present.
     */
    fun navigateToLoginVerification(receiver: String, invite: String?) {
        if (navController.currentDestination?.id == NavIds.loginVerificationCode) {
            return
        }
        val args = bundleOf("receiver" to receiver, "inviteCode" to invite)
        navigateToDestination(NavIds.action_login_to_loginVerificationCode, args)
    }

    /**
     * Uses the ref_crop_image destination and action, with list keys that differ from the ones
     * navigateToImageCrop uses.
     */
    fun navigateToRefCrop(paths0: ArrayList<String>, paths1: ArrayList<String>, position: Int, modelVersion: String?) {
        if (navController.currentDestination?.id == NavIds.ref_crop_image) {
            return
        }
        var args: Bundle? = bundleOf(
            "CropImageArgs_uris" to paths0,
            "CropArgs_uris" to paths1,
            "CropArgs_uris_position" to position,
            "CropArgs_uris_model_version" to modelVersion
        )
        navigateToDestination(NavIds.action_creator_tool_to_ref_crop, args)
    }

    fun navigateToTemplateTool(tempId: String, scene: String, tempName: String) {
        if (navController.currentDestination?.id == NavIds.templateToolFragment) {
            return
        }
        val args = bundleOf("scene" to scene, "tempId" to tempId, "tempName" to tempName)
        navigateToDestination(NavIds.action_mainFragment_to_template_tool, args)
    }

    /**
     * The bundle is built before the destination check; the result is the same either way, because
     * nothing is kept when the check returns.
     */
    fun navigateToTemplateToolFromVideo(scene: String, prompts: List<Prompt>?, aspectRatio: String?, cid: String?, sampleCount: Int) {
        val args = bundleOf(
            "scene" to scene,
            "creation_id" to cid,
            "prompts" to prompts,
            "aspectRatio" to aspectRatio,
            "sampleCount" to sampleCount
        )
        if (navController.currentDestination?.id == NavIds.templateToolFragment) {
            return
        }
        navigateToDestination(NavIds.action_videoPlayerFragment_to_template_tool, args)
    }

    fun navigateToLoginFromVideoPlayer() {
        if (navController.currentDestination?.id == NavIds.login) {
            return
        }
        navigateToDestination(NavIds.action_videoPlayerFragment_to_login)
    }

    /**
     * There is no destination check and no try here, so an exception from the call reaches the
     * caller. The value handed back is cast with as?, so anything that is not a String reaches the
     * callback as null.
     */
    fun navigateToPhotoCrop(uri: Uri, result: ValueCallback) {
        val args = bundleOf("uri" to uri)
        navController.navigateWithResult(NavIds.photoCropFragment, args) { result(it as? String) }
    }

    /**
     * JSONObject cannot go into a Bundle directly, so it is passed as its string form under
     * "event_data" and must be parsed again by the feedback screen.
     */
    fun navigateToFeedback(objType: String, objId: String, tagType: Int, eventData: JSONObject) {
        if (navController.currentDestination?.id == NavIds.feedback) {
            return
        }
        val args = bundleOf("obj_type" to objType, "obj_id" to objId, "tag_type" to tagType, "event_data" to eventData.toString())
        navigateToDestination(NavIds.action_videoPlayerFragment_to_Feedback, args)
    }

    fun navigateToLogin() {
        if (navController.currentDestination?.id == NavIds.login) {
            return
        }
        navigateToDestination(NavIds.action_activity_to_Login)
    }

    /**
     * inclusive = true removes the login destination and everything above it, so control returns
     * to whatever lay beneath login.
     */
    fun finishLogin() {
        try {
            navController.popBackStack(NavIds.login, true)
        } catch (e: Exception) {
            VLog.e("Navi", "finishLogin error: $e")
        }
    }

    /**
     * The same destination can be reached from the main screen here and from settings in the next
     * method; each call must use the action that belongs to the current screen, or navigate throws
     * and the error is only logged.
     */
    fun navigateToCreditsRecords() {
        if (navController.currentDestination?.id == NavIds.CreditsRecordsFragment) {
            return
        }
        navigateToDestination(NavIds.action_mainFragment_to_CreditsRecordsFragment)
    }

    fun navigateToCreditsRecordsFromSettings() {
        if (navController.currentDestination?.id == NavIds.CreditsRecordsFragment) {
            return
        }
        navigateToDestination(NavIds.action_SettingFragment_to_CreditsRecordsFragment)
    }

    /**
     * The product screen has one entry method per source screen; all of them share the same
     * productFragment guard.
     */
    fun navigateToProductsFromTemplateTool() {
        if (navController.currentDestination?.id == NavIds.productFragment) {
            return
        }
        navigateToDestination(NavIds.action_templatetool_to_products)
    }

    fun navigateToProductsFromMineRoot() {
        if (navController.currentDestination?.id == NavIds.productFragment) {
            return
        }
        navigateToDestination(NavIds.action_mineRootFragment_to_productFragment)
    }

    fun navigateToProductsFromCreatorTool() {
        if (navController.currentDestination?.id == NavIds.productFragment) {
            return
        }
        navigateToDestination(NavIds.action_creator_tool_to_products)
    }

    /**
     * Like the other methods, the action id only resolves from its source destination (here
     * AccountSettingsFragment).
     */
    fun navigateToPersonalProfile() {
        if (navController.currentDestination?.id == NavIds.PersonalProfileFragment) {
            return
        }
        navigateToDestination(NavIds.action_AccountSettingsFragment_to_PersonalProfileFragment)
    }

    fun navigateToAccountSettings() {
        if (navController.currentDestination?.id == NavIds.AccountSettingsFragment) {
            return
        }
        navigateToDestination(NavIds.action_SettingFragment_to_AccountSettingsFragment)
    }

    fun navigateToInvitationCode() {
        if (navController.currentDestination?.id == NavIds.InvitationCodeFragment) {
            return
        }
        navigateToDestination(NavIds.action_login_to_invitationCodeFragment)
    }

    fun navigateToOnboarding() {
        if (navController.currentDestination?.id == NavIds.welcomeGuideFragment) {
            return
        }
        navigateToDestination(NavIds.action_launcher_to_onboarding)
    }

    fun navigateToMainFromLauncher() {
        if (navController.currentDestination?.id == NavIds.mainFragment) {
            return
        }
        navigateToDestination(NavIds.action_launcherFragment_to_mainFragment)
    }

    fun navigateToMainFromOnboarding() {
        if (navController.currentDestination?.id == NavIds.mainFragment) {
            return
        }
        navigateToDestination(NavIds.action_onboarding_to_main)
    }

    fun navigateToSettings() {
        if (navController.currentDestination?.id == NavIds.SettingFragment) {
            return
        }
        navigateToDestination(NavIds.action_mainFragment_to_settingFragment)
    }

    fun navigateToLoginFromMain() {
        if (navController.currentDestination?.id == NavIds.login) {
            return
        }
        navigateToDestination(NavIds.action_main_to_login)
    }

    fun navigateToMyCreations() {
        if (navController.currentDestination?.id == NavIds.MyCreationsFragment) {
            return
        }
        navigateToDestination(NavIds.action_mainFragment_to_MyCreationsFragment)
    }

    fun navigateToRelatedAgreement() {
        if (navController.currentDestination?.id == NavIds.RelatedAgreementFragment) {
            return
        }
        navigateToDestination(NavIds.action_SettingFragment_to_RelatedAgreementFragment)
    }

    /**
     * The Uri is stored as a Parcelable under "submitShortUri"; the activity variant below adds
     * "activityId" to the same key set.
     */
    fun navigateToSubmitInspirationUri(submitShortUri: Uri) {
        if (navController.currentDestination?.id == NavIds.SubmitInspirationFragment) {
            return
        }
        navigateToDestination(NavIds.action_mainFragment_to_SubmitInspirationFragment, bundleOf("submitShortUri" to submitShortUri))
    }

    /**
     * Every argument may be null and is stored as a null entry. The submit screen must use these
     * key strings exactly as written, including "inspirationTaskIdId".
     */
    fun navigateToSubmitInspirationFromMyCreations(activityId: String?, inspirationTaskId: String?, inspirationCreationId: String?, coverUri: String?, videoUri: String?) {
        if (navController.currentDestination?.id == NavIds.SubmitInspirationFragment) {
            return
        }
        navigateToDestination(
            NavIds.action_MyCreationsFragment_to_SubmitInspirationFragment,
            bundleOf(
                "activityId" to activityId,
                "inspirationTaskIdId" to inspirationTaskId,
                "inspirationCreationId" to inspirationCreationId,
                "inspirationCoverUri" to coverUri,
                "inspirationVideoUri" to videoUri
            )
        )
    }

    fun navigateToSubmitInspirationFromActivity(activityId: String, submitShortUri: Uri) {
        if (navController.currentDestination?.id == NavIds.SubmitInspirationFragment) {
            return
        }
        navigateToDestination(
            NavIds.action_activity_to_SubmitInspirationFragment,
            bundleOf("submitShortUri" to submitShortUri, "activityId" to activityId)
        )
    }

    fun navigateToSubmitInspirationVideo(creationId: String, coverUri: String, videoUri: String) {
        if (navController.currentDestination?.id == NavIds.SubmitInspirationFragment) {
            return
        }
        navigateToDestination(
            NavIds.action_videoPlayerFragment_to_SubmitInspirationFragment,
            bundleOf(
                "inspirationCreationId" to creationId,
                "inspirationCoverUri" to coverUri,
                "inspirationVideoUri" to videoUri
            )
        )
    }

    /**
     * inclusive = true pops both the submit screen and MyCreationsFragment, so the flow ends on
     * whatever lay below MyCreations.
     */
    fun finishSubmitInspiration() {
        try {
            navController.popBackStack(NavIds.MyCreationsFragment, true)
        } catch (e: Exception) {
            VLog.e("Navi", "finishSubmitInspiration error: $e")
        }
    }

    fun navigateToMyCreationsWithActivity(activityId: String) {
        if (navController.currentDestination?.id == NavIds.MyCreationsFragment) {
            return
        }
        navigateToDestination(NavIds.action_activity_to_MyCreations, bundleOf("activityId" to activityId))
    }

    fun navigateToActivities(activityId: String) {
        if (navController.currentDestination?.id == NavIds.activitiesFragment) {
            return
        }
        navigateToDestination(NavIds.action_mainFragment_to_activities, bundleOf("activityId" to activityId))
    }

    /**
     * The player receives "activityId" and "workId" here, whereas navigateToVideoPlayer passes
     * "id" plus optional parcelables instead.
     */
    fun navigateToVideoPlayerActivity(videoUri: String, activityId: String, workId: String, source: String) {
        if (navController.currentDestination?.id == NavIds.videoPlayerFragment) {
            return
        }
        val args = bundleOf(
            "videoUrl" to videoUri,
            "activityId" to activityId,
            "workId" to workId,
            "source" to source
        )
        navigateToDestination(NavIds.action_activity_to_videoPlayerFragment, args)
    }

    /**
     * The optional values are put only when they are non-null, so a missing one shows up as an
     * absent key, not a null entry. A caller that never passes creation will see
     * containsKey("creation") return false. extra is a Bundle and is stored through putParcelable.
     */
    fun navigateToVideoPlayer(videoUrl: String, id: String, source: String, creation: Parcelable? = null, task: Parcelable? = null, extra: Bundle? = null) {
        if (navController.currentDestination?.id == NavIds.videoPlayerFragment) {
            return
        }
        val args = Bundle()
        args.run {
            putString("videoUrl", videoUrl)
            putString("id", id)
            putString("source", source)
            creation?.let { putParcelable("creation", it) }
            task?.let { putParcelable("task", it) }
            extra?.let { putParcelable("extra", it) }
        }
        navigateToDestination(NavIds.action_inspirationFragment_to_videoPlayerFragment, args)
    }

    /**
     * Uses the action whose source is the video player screen, unlike the settings variant below.
     */
    fun navigateToProducts() {
        if (navController.currentDestination?.id == NavIds.productFragment) {
            return
        }
        navigateToDestination(NavIds.action_videoplayerFragment_to_productFragment)
    }

    fun navigateToProductsFromSettings() {
        if (navController.currentDestination?.id == NavIds.productFragment) {
            return
        }
        navigateToDestination(NavIds.action_SettingFragment_to_productFragment)
    }

    /**
     * Reads from the current entry's handle and returns null when there is no current entry. The
     * LiveData keeps the value until removeResult, so an observer that attaches again, for example
     * after a configuration change, receives the same result again.
     */
    fun <T> getResultLiveData(key: String): MutableLiveData<T>? {
        return navController.currentBackStackEntry?.savedStateHandle?.getLiveData(key)
    }

    /**
     * Clearing the key stops an earlier result from being delivered again to later observers of
     * getResultLiveData.
     */
    fun removeResult(key: String) {
        navController.currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
    }

    fun navigateToTarget(path: Any?) {
        navController.popWithResult(path)
    }

    /**
     * Every exception is caught, including the IllegalArgumentException that NavController throws
     * when the action id cannot be reached from the current destination. The error is printed and
     * logged, and the stack is left unchanged.
     */
    fun navigateToDestination(@IdRes destId: Int, args: Bundle? = null) {
        try {
            navController.navigate(destId, args)
        } catch (error: Exception) {
            error.printStackTrace()
            VLog.e("Navi", "navigate error: $error")
        }
    }

    fun navigateToWeb(url: String) {
        try {
            val path = URLEncoder.encode(url, "UTF-8")
            val uri = "vidu-navi://com.brivetia/web_fragment/$path".toUri()
            val navOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build()
            navController.navigate(uri, navOptions)
        } catch (error: Exception) {
            VLog.e("Navi", "toWeb: $error")
        }
    }

    companion object {
    }

}
