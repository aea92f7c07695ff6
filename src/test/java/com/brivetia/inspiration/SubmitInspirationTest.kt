/*
 * Runs the Explore submit flows end to end in MainActivity against the stub server. A local
 * ContentProvider plus Robolectric's content-resolver, MIME and media-metadata shadows decide what
 * type, size and duration a picked video reports, and image files get their MIME type from their
 * extension. Each test logs in, opens Explore, picks through the submit dialog, answers the picker
 * intent the app started, and reads the outcome from the server's recorded inspirations and
 * uploads, the current destination and the latest toast. tearDown dismisses leftover dialogs
 * before stopping the harness.
 */
package com.brivetia.inspiration

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.provider.OpenableColumns
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.brivetia.R
import com.brivetia.activities.ExploreAppHarness
import com.brivetia.inspiration.submit.MyCreationsListFragment
import com.brivetia.inspiration.submit.SubmitInspirationFragment
import com.brivetia.inspiration.databinding.FragmentInspirationSubmitBinding
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.Task
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskState
import com.brivetia.model.TaskType
import com.brivetia.navcomponent.MainFragment
import com.brivetia.network.RetrofitClient
import com.brivetia.testing.awaitMain
import com.brivetia.testing.finishedTask
import com.brivetia.testing.freshProcess
import com.brivetia.testing.latestToastText
import com.brivetia.utils.AppPreferences
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayInputStream
import java.io.File

/**
 * Submitting to Explore from MainActivity against the stand-in: a picked video goes up as a
 * short film with its title and cover (both files uploaded), one of my creations goes up as an
 * inspiration, and the checks on the video, the cover and the title refuse what the code refuses.
 */
@RunWith(RobolectricTestRunner::class)
class SubmitInspirationTest {
    /** Stands for the media store behind the picker's answers: each video's type and size. */
    private class Videos : ContentProvider() {
        /**
         * Maps a content Uri to its MIME type and byte size; a Uri missing from the map reports a
         * null type and a null size.
         */
        val known = HashMap<Uri, Pair<String, Long>>()
        override fun onCreate() = true
        override fun getType(uri: Uri) = known[uri]?.first
        /**
         * Ignores projection and selection and always returns a single row holding only
         * OpenableColumns.SIZE.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.SIZE)).apply { addRow(arrayOf(known[uri]?.second)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val videos = Videos()

    private lateinit var app: ExploreAppHarness

    @Before
    fun setUp() {
        app = ExploreAppHarness()
        freshProcess()
        // These preference flags are written before launch, so the app's start reads them.
        AppPreferences.acceptPrivacy()
        AppPreferences.markWelcomeShown()
        // Keeps the daily credit popup away.
        AppPreferences.markDailyWelcome()
        ShadowContentResolver.registerProviderInternal("media.test", videos)
        // Only png and gif get mapped here; image() files are typed by these extensions.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif")
    }

    @After
    fun tearDown() {
        // getRunningDialogList is static, so open CustomDialogs would otherwise outlive the test;
        // they are dismissed before the harness stops.
        BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().forEach { it.dismiss() }
        app.stop()
    }

    private fun current() = app.navHost().childFragmentManager.primaryNavigationFragment

    /** Logs in, starts the app and switches to the Explore tab. */
    private fun openExplore(): InspirationRootFragment {
        app.logIn()
        app.launch()
        awaitMain { (current() as? MainFragment)?.view != null }
        val main = current() as MainFragment
        main.mBinding.navi.selectedItemId = com.brivetia.navcomponent.R.id.inspirationFragment
        var root: InspirationRootFragment? = null
        awaitMain {
            root = main.childFragmentManager.fragments.filterIsInstance<InspirationRootFragment>().firstOrNull()
            root?.view != null
        }
        return root!!
    }

    /** Explore's submit button, then the choice [choice] of its dialog. */
    private fun submitChoice(root: InspirationRootFragment, choice: Int) {
        root.mBinding.slSubmit.performClick()
        val view = { BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().lastOrNull()?.customView?.findViewById<View>(choice) }
        awaitMain { view() != null }
        view()!!.performClick()
    }

    /** Answers the system picker the app opened last with [uri]. */
    private fun pick(uri: Uri) {
        awaitMain { shadowOf(app.activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    /** A picked video of [type] and [bytes] bytes that the media reader says lasts [durationMs]. */
    private fun video(name: String, type: String = "video/mp4", bytes: Long = 4096, durationMs: Long = 5_000): Uri {
        val uri = Uri.parse("content://media.test/$name")
        videos.known[uri] = type to bytes
        shadowOf(app.activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(ByteArray(4096) { 7 }) }
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(app.activity, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs"
        )
        return uri
    }

    /**
     * Always writes a 32×32 PNG; the file name's extension alone decides the MIME type, so
     * "cover.gif" holds PNG bytes yet maps to image/gif.
     */
    private fun image(name: String): Uri {
        val file = File(app.activity.cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun awaitSubmitScreen(): FragmentInspirationSubmitBinding {
        awaitMain { (current() as? SubmitInspirationFragment)?.view != null }
        return (current() as SubmitInspirationFragment).mBinding
    }

    @Test
    fun aPickedVideoWithTitleAndCoverIsUploadedAndRecordedAsAShortFilm() {
        val root = openExplore()
        submitChoice(root, R.id.tvSubmitShortFilm)
        val film = video("film.mp4")
        pick(film)
        val b = awaitSubmitScreen()
        // The picked Uri arrives as the submit screen's "submitShortUri" argument.
        assertEquals(film, current()!!.requireArguments().getParcelable<Uri>("submitShortUri"))

        b.tvShortFilmTitle.setText("Harbour lights")
        b.tvShortFilmDesc.setText("Boats at night")
        b.ivUploadCoverAdd.performClick()
        pick(image("cover.png"))
        // Submit turns on only once both the title and a cover are set.
        awaitMain { b.flSubmit.isEnabled }
        b.flSubmit.performClick()

        // Uploading two files and creating the record takes several round trips, hence the 20 s
        // limit.
        awaitMain(20_000) { app.server.state.inspirations.values.any { it.kind == "short_film" } }
        val recorded = app.server.state.inspirations.values.single { it.kind == "short_film" }
        assertEquals("Harbour lights", recorded.title)
        assertEquals("Boats at night", recorded.detail)
        // Cover and video both went through create, PUT and finish; the film points at them.
        val uploads = app.server.state.uploads.values.filter { it.finished }
        // Exactly two finished uploads are expected: the video and the cover.
        assertEquals(2, uploads.size)
        // The video upload matches by its 4096 bytes from the stream, whatever size the provider
        // reported.
        assertTrue(uploads.any { recorded.creation.uri!!.endsWith("/files/${it.id}") && it.bytes!!.size == 4096 })
        assertTrue(uploads.any { recorded.creation.coverUri!!.endsWith("/files/${it.id}") && it.contentType == "image/png" })
        // After a successful submit the app returns to MainFragment and shows the success toast.
        awaitMain { current() is MainFragment }
        assertEquals(app.activity.getString(R.string.inspiration_submitted_success), latestToastText())
    }

    @Test
    fun oneOfMyCreationsIsSubmittedAsAnInspiration() {
        val root = openExplore()
        // Created before the dialog opens, so that its first creation's id is the one the list is
        // expected to hand on.
        val task = finishedTask(TaskHDRequest(
            TaskInput(prompts = listOf(Prompt(PromptType.TEXT, "a kite over dunes"))),
            TaskSettings(duration = 4, sampleCount = 1),
            TaskType.TEXT2VIDEO
        ))
        submitChoice(root, R.id.tvSubmitInspiration)
        var list: MyCreationsListFragment? = null
        awaitMain {
            // The creations list is a child of the current destination, not of MainFragment.
            list = current()?.childFragmentManager?.fragments?.filterIsInstance<MyCreationsListFragment>()?.firstOrNull { it.view != null }
            list != null
        }
        val rv = list!!.mBinding.rvList
        awaitMain {
            // Measured and laid out by hand at 1080×1920 on every poll so the RecyclerView builds
            // its first row.
            rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
            rv.findViewHolderForAdapterPosition(0) != null
        }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val b = awaitSubmitScreen()
        // The chosen creation reaches the submit screen as the "inspirationCreationId" argument.
        assertEquals(task.creations.first().id, current()!!.requireArguments().getString("inspirationCreationId"))

        b.tvShortFilmDesc.setText("Try a kite at golden hour")
        b.flSubmit.performClick()
        // A creation goes up as kind "media_asset", with the description stored as brief and the
        // task's id as taskId.
        awaitMain(20_000) { app.server.state.inspirations.values.any { it.kind == "media_asset" } }
        val recorded = app.server.state.inspirations.values.single { it.kind == "media_asset" }
        assertEquals("Try a kite at golden hour", recorded.brief)
        assertEquals(task.id, recorded.taskId)
    }

    @Test
    fun aVideoThatIsNotMp4OrOver50MbOrOver10MinutesIsRefused() {
        val root = openExplore()
        // Each video breaks exactly one rule: a QuickTime type; 51 MiB (53,477,376 bytes), which
        // is over 50 MiB (52,428,800); and 600,001 ms, 1 ms over ten minutes.
        val refusals = listOf(
            video("clip.mov", type = "video/quicktime") to R.string.inspiration_submitted_failed_video_format,
            video("big.mp4", bytes = 51L * 1024 * 1024) to R.string.inspiration_submitted_failed_video_size,
            video("long.mp4", durationMs = 600_001) to R.string.inspiration_submitted_failed_video_duration,
        )
        for ((uri, message) in refusals) {
            // Leaves more than 500 ms of real time between rounds that click the same controls
            // again.
            Thread.sleep(650)
            submitChoice(root, R.id.tvSubmitShortFilm)
            pick(uri)
            awaitMain { latestToastText() == app.activity.getString(message) }
            // Every refusal leaves the app on MainFragment and never opens the submit screen.
            assertTrue(current() is MainFragment)
        }
    }

    @Test
    fun submitNeedsATitleAndAPngJpegOrWebpCover() {
        openExplore()
        // Opens the submit screen with the video directly, skipping the dialog and the picker.
        app.navigator().navigateToSubmitInspirationUri(video("film.mp4"))
        val b = awaitSubmitScreen()
        // A title without a cover leaves submit off.
        b.tvShortFilmTitle.setText("Harbour lights")
        awaitMain { !b.flSubmit.isEnabled }

        b.ivUploadCoverAdd.performClick()
        pick(image("cover.gif"))
        // The gif cover is refused on its type and submit stays off.
        awaitMain { latestToastText() == app.activity.getString(R.string.inspiration_submitted_failed_image_format) }
        assertFalse(b.flSubmit.isEnabled)

        // Another wait of over 500 ms before the cover control is clicked again.
        Thread.sleep(650)
        b.ivUploadCoverAdd.performClick()
        pick(image("cover.png"))
        awaitMain { b.flSubmit.isEnabled }
        // Clearing the title turns submit off again, and nothing is ever recorded.
        b.tvShortFilmTitle.setText("")
        awaitMain { !b.flSubmit.isEnabled }
        assertTrue(app.server.state.inspirations.isEmpty())
    }
}
