/*
 * Tests the template tool screen, opened from home, with a freshly signed-in user. openTool signs
 * in, launches the home shell, navigates to the tool for a scene and binds its view. Photo picking
 * goes through Robolectric's shadow activity, which hands back a generated PNG as the picker's
 * result. Whether a video was created is judged from the server's task history, fetched directly
 * with the saved token. Uncaught errors on any thread are recorded by a handler and rethrown in
 * tearDown, so a crash fails the test that caused it.
 */
package com.brivetia.templatetool

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.view.isVisible
import com.brivetia.home.HomeRootFragment
import com.brivetia.home.MainShell
import com.brivetia.navigation.AppNavigator
import com.brivetia.navigation.NavIds
import com.brivetia.templatetool.databinding.FragmentTemplateToolBinding
import com.brivetia.templatetool.databinding.LayoutTabWithTitleBinding
import com.brivetia.templatetool.databinding.ViewTemplateSinglePhotoBinding
import com.brivetia.templatetool.view.TemplateSinglePhotoView
import com.brivetia.R
import com.brivetia.testing.awaitMain
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import android.widget.TextView
import app.resources.ViewIds
import com.brivetia.testing.signIn
import com.brivetia.testing.startStubServer
import com.brivetia.utils.AppPreferences
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The template tool reached from home against the stand-in ("Smile": one photo, 6 credits a
 * video; a new user holds 80 credits and no subscription).
 */
@RunWith(RobolectricTestRunner::class)
class TemplateToolTest {
    private lateinit var server: StubServer
    private var shell: MainShell? = null

    @Before
    fun setUp() {
        server = startStubServer()
        AppPreferences.initSecureStorage(RuntimeEnvironment.getApplication())
        AppPreferences.clearUserLogin()
        // The shadow MimeTypeMap knows no extensions until they are added, and the picked file is
        // a .png.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // The crash reporter installed by App would end the test JVM on an uncaught error.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught = e; e.printStackTrace(System.out) }
    }

    /**
     * Set by the handler in setUp from whichever thread failed, and checked once the shell is
     * closed and the server stopped.
     */
    private var uncaught: Throwable? = null

    @After
    fun tearDown() {
        shell?.close()
        server.stop()
        // Rethrown after the cleanup steps, so the shell and server are closed before the recorded
        // error fails the test.
        uncaught?.let { throw AssertionError("uncaught", it) }
    }

    /**
     * Each scene signs in its own email, so tests get separate users and credit balances on the
     * server; the shell is idled so navigation has finished before the destination is checked.
     */
    private fun openTool(scene: String = "smile"): FragmentTemplateToolBinding {
        signIn(server, "tool-$scene@example.com")
        val shell = MainShell { HomeRootFragment() }.launch().also { shell = it }
        AppNavigator(shell.navController).navigateToTemplateTool("tpl-$scene", scene, scene)
        shell.idle()
        assertEquals(NavIds.templateToolFragment, shell.navController.currentDestination?.id)
        return FragmentTemplateToolBinding.bind((shell.current as TemplateToolFragment).requireView())
    }

    /** The tasks the stand-in holds for the logged-in user, as its history answers them. */
    private fun history(): String {
        // Calls the history endpoint directly, outside the app's client, with the saved login's
        // token; callers search the raw JSON body for the quoted scene name.
        val request = Request.Builder().url(server.baseUrl + "/vidu/vpp/v1/tasks/history/me")
            .header("Authorization", "Bearer ${AppPreferences.loadUserLogin()!!.token}").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    private fun pickPhoto(b: FragmentTemplateToolBinding) {
        // The single-photo template puts one TemplateSinglePhotoView as the container's first
        // child, and tapping its empty slot starts the picker for a result.
        val single = b.templateContainer.getChildAt(0) as TemplateSinglePhotoView
        ViewTemplateSinglePhotoBinding.bind(single).tvEmpty.performClick()
        val activity = shell!!.activity
        // The intent that the tap started, taken from the shadow so the result can be delivered to
        // that same request.
        val started = shadowOf(activity).nextStartedActivityForResult
        val file = File(activity.cacheDir, "photo.png")
        // A 64×64 PNG is written to the cache so the returned Uri points at a real image file.
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers RESULT_OK with the file Uri as the picker's answer, which the fragment then
        // uploads.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun configAndCreditCostLoad() {
        val b = openTool()
        // The title and the per-video cost come from the server's template config.
        awaitMain { b.tvTempTitle.text.toString() == "Smile" && b.tvPoints.text.toString() == "6" }
        assertTrue(b.templateContainer.getChildAt(0) is TemplateSinglePhotoView)
        assertTrue(b.tabNum.isVisible)
        assertFalse(b.flStateView.isVisible)
    }

    @Test
    fun pickedPhotoIsUploadedAndCreateIsRecordedByTheServer() {
        val b = openTool()
        awaitMain { b.tvPoints.text.toString() == "6" }
        pickPhoto(b)
        // Create becomes enabled only once a photo has been picked.
        awaitMain { b.clCreate.isEnabled }

        b.clCreate.performClick()
        // The server's history naming the scene shows the create request reached it; the progress
        // bar is then expected to hide.
        awaitMain { history().contains("\"smile\"") }
        awaitMain { !b.pbCreate.isVisible }
    }

    @Test
    fun createWithoutAPhotoSendsNothing() {
        val b = openTool()
        awaitMain { b.tvPoints.text.toString() == "6" }
        assertFalse(b.clCreate.isEnabled)
        // The disabled button is clicked anyway; after idling and a short wait for any background
        // request, the history must still lack the scene.
        b.clCreate.performClick()
        shell!!.idle()
        Thread.sleep(300)
        assertFalse(history().contains("\"smile\""))
    }

    @Test
    fun tooFewCreditsShowTheOutOfCreditDialogAndSendNothing() {
        val b = openTool()
        awaitMain { b.tvPoints.text.toString() == "6" }
        // Drops the user's permanent credits on the server to 5, one below the cost of 6, after
        // the cost has loaded.
        server.state.findUser("tool-smile@example.com")!!.creditsPermanent = 5
        pickPhoto(b)
        awaitMain { b.clCreate.isEnabled }

        b.clCreate.performClick()
        // Reads the message view of the newest custom dialog, or null while none is open.
        val message = { BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().lastOrNull()?.customView?.findViewById<TextView>(ViewIds.tv_dialog_message) }
        awaitMain { message() != null }
        // A user without a subscription gets the free-user version of the out-of-credit message.
        assertEquals(shell!!.activity.getString(R.string.out_of_credit_msg_free), message()!!.text.toString())
        assertFalse(history().contains("\"smile\""))
        // Dismissed so that no dialog stays in DialogX's running list afterwards.
        BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().forEach { it.dismiss() }
    }

    @Test
    fun twoToFourVideosWithoutASubscriptionOpenTheProducts() {
        val b = openTool()
        awaitMain { b.tabNum.isVisible && b.tvPoints.text.toString() == "6" }
        // The second entry of the count tab asks for more than one video; without a subscription,
        // that navigates to the products screen instead.
        LayoutTabWithTitleBinding.bind(b.tabNum).llItemTab.getChildAt(1).performClick()
        shell!!.idle()
        assertEquals(NavIds.productFragment, shell!!.navController.currentDestination?.id)
    }

    @Test
    fun unknownTemplateShowsTheLoadError() {
        // A scene the server doesn't know leaves the container empty and the state view holding
        // one child.
        val b = openTool("nope")
        awaitMain { b.flStateView.isVisible && b.flStateView.childCount == 1 }
        assertEquals(0, b.templateContainer.childCount)
        // Back from another screen, the new view shows the same error view again.
        shell!!.navController.navigate(NavIds.productFragment)
        shell!!.idle()
        shell!!.navController.popBackStack()
        shell!!.idle()
        // A fresh binding is taken after popping back, since the old one belongs to the view that
        // was left.
        val again = FragmentTemplateToolBinding.bind((shell!!.current as TemplateToolFragment).requireView())
        awaitMain { again.flStateView.isVisible && again.flStateView.childCount == 1 }
    }
}
