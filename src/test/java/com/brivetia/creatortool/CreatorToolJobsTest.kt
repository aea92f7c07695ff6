/*
 * Drives the creator tool through MainActivity, with a fresh stub server for each test. The tool
 * is opened from a Home card, and its pages are fetched by index from its pager. Taps, typed
 * prompts and picked images go through the app's own views and view models, while the server's
 * state records what was sent. Waits use awaitMain, or awaitClock where debounced or delayed work
 * must fall due. A sleep of 650 ms before repeat taps clears the views' click throttle.
 * PickedImages provides the content URIs and PNG bytes that the photo picker answer carries.
 */
package com.brivetia.creatortool

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brivetia.MainActivity
import com.brivetia.R
import com.brivetia.model.UserLogin
import com.brivetia.navigation.NavIds
import com.brivetia.network.RetrofitClient
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import com.brivetia.testing.finishedTask
import com.brivetia.utils.AppPreferences
import org.junit.After
import com.brivetia.model.TaskType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.creatortool.databinding.CreationItemBinding
import com.brivetia.creatortool.databinding.TaskItemBinding
import com.chad.library.adapter4.viewholder.DataBindingHolder
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import stubserver.StubServer
import java.util.concurrent.TimeUnit
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.ScheduleMode
import com.brivetia.model.Task
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskState
import com.brivetia.testing.freshProcess
import com.brivetia.testing.signIn
import com.brivetia.utils.extension.viewLifecycleOwnerIO
import com.brivetia.utils.extension.withContextMain

/**
 * The creator tool's jobs from MainActivity against the server stand-in: the tool opens from a Home
 * card on that card's page with models, trials and the task list loaded; text, image and reference
 * tasks are created by taps and their rows follow the task's states; a running task is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreatorToolJobsTest {
    private lateinit var server: StubServer
    /**
     * Every MainActivity built here, finished in tearDown.
     */
    private val launched = mutableListOf<ActivityController<out FragmentActivity>>()

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        // Runs after the server address is published, so the fresh app state points at this test's
        // server.
        freshProcess()
    }

    @After
    fun tearDown() {
        // Each lifecycle step runs in its own runCatching, so one failing step does not stop the
        // rest; the server stops after the activities.
        launched.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        server.stop()
    }

    private fun FragmentActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * Opens the tool as a user does: from Home, a tap on the card of [page] (0 reference, 1 image,
     * 2 text). The tool lands on that page with its creation panel showing, once the models and the
     * task list have loaded.
     */
    private fun openCreatorTool(page: Int = 2): CreatorToolFragment {
        // Both flags are set so the launch lands on the main shell rather than the privacy popup
        // or the guide.
        AppPreferences.acceptPrivacy()
        AppPreferences.markWelcomeShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()
        awaitMain { activity.nav().currentDestination?.id == NavIds.mainFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        var home: com.brivetia.home.HomeRootFragment? = null
        awaitMain {
            // Home is a child of the main shell, which is the nav host's primary fragment; it
            // counts only once its view exists.
            home = host.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<com.brivetia.home.HomeRootFragment>()?.firstOrNull { it.view != null }
            home != null
        }
        val cards = com.brivetia.main.databinding.FragmentHomeRootBinding.bind(home!!.requireView())
        // Moves the looper clock 600 ms forward before the card is tapped, so the card's click
        // throttle no longer blocks the tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // The list's order fixes the page index: 0 taps the reference card, 1 the image card and 2
        // the text card.
        listOf(cards.slReferenceVideoGenerate, cards.slReferenceImageGenerate, cards.slReferenceTextGenerate)[page].performClick()
        awaitMain { activity.nav().currentDestination?.id == NavIds.creator_tool }
        var tool: Fragment? = null
        awaitMain { tool = host.childFragmentManager.primaryNavigationFragment; tool is CreatorToolFragment && tool!!.view != null }
        val creator = tool as CreatorToolFragment
        // Up to 20 s, because the models and the first task list load both come from the server.
        awaitMain(20_000) { creator.sharedViewModel.modelLiveData.value != null && !creator.isFirstLoadData }
        // The tool must sit on the tapped card's page, with its bottom creation panel shown.
        awaitMain { creator.binding.vpContainer.currentItem == page && creator.binding.clBottomSheet.isShown }
        return creator
    }

    @Test
    fun theToolLoadsModelsTrialsAndTheTaskList() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        awaitMain { tool.sharedViewModel.modelList.isNotEmpty() }
        awaitMain { tool.sharedViewModel.modelLiveData.value != null }
        // A fresh server holds no tasks for a newly signed-in user, so the list is empty.
        assertTrue(tool.adapter.items.isEmpty())
    }

    /** Like awaitMain, but moves the looper clock on, so delayed work (debounces, throttles) runs. */
    private fun awaitClock(done: () -> Boolean) {
        // The deadline is wall-clock time, while the looper clock moves 50 ms per round; 20 s of
        // waiting thus covers far more looper time.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // On timeout the failure names the last toast, which usually tells why the awaited
            // state never came.
            check(System.currentTimeMillis() < end) { "timed out; last toast: ${com.brivetia.testing.latestToastText()}" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // Gives background threads time to progress between looper steps.
            Thread.sleep(10)
        }
    }

    /** The tool's page at [index] (0 reference, 1 image, 2 text), the one on screen, once its view is there. */
    private inline fun <reified T : Fragment> CreatorToolFragment.page(index: Int): T {
        // The pager must be on the index first, because the child fragments of other pages may
        // also exist.
        awaitMain { binding.vpContainer.currentItem == index }
        var page: T? = null
        awaitMain {
            // The first child fragment of type T with a view; the reified type picks which page
            // class to look for.
            page = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            page != null
        }
        return page!!
    }

    @Test
    fun aPromptWithItsEstimateCreatesATextTaskAtTheTopOfTheList() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        val page = tool.page<TxtVideoFragment>(2)

        // An empty prompt is refused before anything is sent.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // A tap with an empty prompt must add no row.
        page.binding.clCreate.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(tool.adapter.items.isEmpty())

        // Typing the prompt asks for the estimate, which the create button shows.
        page.binding.etPrompt.setText("a lighthouse in a storm")
        // The estimate follows typing after a delay, so the looper clock must move; both the view
        // model value and the button text must be set.
        awaitClock { page.vm.creditLiveData.value != null && page.binding.tvPoints.text.isNotEmpty() }
        // The row follows the stand-in's states as they come: before the task succeeds it is
        // given a middle state (queueing or processing) that only the live state stream reports.
        val given = mutableListOf<TaskState>()
        // Records the first row's state on every change notice, so states that come and go before
        // SUCCESS are still captured.
        tool.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                tool.adapter.items.firstOrNull()?.let { given += it.state }
            }
        })
        // Clears the click throttle before the real create tap.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        page.binding.clCreate.performClick()

        awaitClock { tool.adapter.items.isNotEmpty() }
        val task = tool.adapter.items.first()
        assertEquals(TaskType.TEXT2VIDEO, task.type)
        // The task is read back through the app's own API, so the prompt the server stored is
        // checked, not the row's copy.
        val recorded = runBlocking { RetrofitClient.getFileApi().getTask(task.id) }.data!!
        assertEquals("a lighthouse in a storm", recorded.input?.prompts?.first()?.content)
        awaitMain(20_000) { tool.adapter.items.first().state == TaskState.SUCCESS }
        // The message prints all recorded states if no middle state was seen.
        assertTrue(given.toString(), given.any { it == TaskState.QUEUEING || it == TaskState.PROCESSING })
    }

    /**
     * A text-to-video request with fixed settings and a 4 s duration, used to create tasks without
     * going through a page.
     */
    private fun textRequest() = TaskHDRequest(
        input = TaskInput(prompts = listOf(Prompt(PromptType.TEXT, "a lighthouse in a storm"))),
        settings = TaskSettings(style = "general", duration = 4, aspectRatio = "16:9", modelVersion = "2.0",
            resolution = "512", movementAmplitude = "auto", scheduleMode = ScheduleMode.NORMAL, sampleCount = 1),
        type = TaskType.TEXT2VIDEO,
    )

    /**
     * Reads a task's stored form from the server by id; data!! fails if the server has none.
     */
    private fun recorded(id: String): Task = runBlocking { RetrofitClient.getFileApi().getTask(id) }.data!!

    @Test
    fun cancellingARunningTaskIsRecordedAndMarksItsRow() {
        signIn(server, "maker@example.com")
        // The image card keeps the first model, so the list loads once before the task is added.
        val tool = openCreatorTool(1)
        var running = false
        // running latches true the first time the top row is seen QUEUEING and stays true after
        // later changes.
        tool.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                running = running || tool.adapter.items.firstOrNull()?.state == TaskState.QUEUEING
            }
        })
        // Creates the task through the tool's view model off the main thread, then inserts its row
        // on the main thread, bypassing the create page.
        tool.viewLifecycleOwnerIO {
            val task = tool.vm.createTask(textRequest())
            tool.withContextMain { CreatorToolTaskInserter.insertTask(tool, task) }
        }
        // Once its row reports the stand-in queueing it, the task is cancelled from the row.
        awaitMain { running }
        // Cancel is tapped on the row's first creation only after the queueing state was seen.
        creationItem(tool, 0).btnStatusCancel.performClick()
        awaitMain { tool.adapter.items.firstOrNull()?.state == TaskState.CANCELED }
        // The cancel is stored on the server, not only shown in the row.
        assertEquals(TaskState.CANCELED, recorded(tool.adapter.items.first().id).state)
    }

    @Test
    fun aRefusedCancelShowsItsToastAndKeepsTheRow() {
        signIn(server, "maker@example.com")
        // Made before the tool opens, so the task list loads it already finished.
        val finished = finishedTask(textRequest())
        val tool = openCreatorTool()
        awaitMain(20_000) { tool.adapter.items.any { it.id == finished.id } }
        // The stand-in refuses to cancel a task that has already finished.
        tool.viewLifecycleOwnerIO { cancelTaskAndNotify(tool, tool.adapter.items.first(), 0) }
        toasted(StringRes.c_task_cancel_failed)
        // The row and the server both keep SUCCESS after the refusal.
        assertEquals(TaskState.SUCCESS, tool.adapter.items.first().state)
        assertEquals(TaskState.SUCCESS, recorded(finished.id).state)
    }

    private fun activityOf(tool: Fragment): Activity = tool.requireActivity()

    /** Answers the photo picker the page has just launched, as the system would, with [uris]. */
    private fun answerPicker(activity: Activity, vararg uris: Uri) {
        val shadow = shadowOf(activity)
        var started: Intent? = null
        // Waits for the picker launch to be recorded, then takes its intent to answer.
        awaitMain { started = shadow.nextStartedActivityForResult?.intent; started != null }
        val result = Intent().setData(uris.first())
        if (uris.size > 1) {
            // For several images, ClipData carries every URI in the order given, the first one
            // also standing as the data.
            result.clipData = android.content.ClipData.newRawUri(null, uris.first()).apply {
                uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) }
            }
        }
        // Delivers the result to the launch that started it, as the system would on RESULT_OK.
        shadow.receiveResult(started!!, Activity.RESULT_OK, result)
    }

    /** The screen on top of the nav host once it has a view. */
    private inline fun <reified T : Fragment> FragmentActivity.screen(): T {
        var top: Fragment? = null
        awaitMain(20_000) {
            top = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment
            // T is reified, so the check matches the screen class the caller asked for.
            top is T && top!!.view != null
        }
        return top as T
    }

    /**
     * first() throws when no user has this identity.
     */
    private fun user(email: String) = server.state.users.values.first { it.identity == email }

    @Test
    fun anImagePickedAndCroppedIsUploadedAndCreatesAnImageTask() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool(1)
        var page = tool.page<ImgVideoFragment>(1)

        // No image in slot 0: the create button does nothing.
        page.binding.clCreate.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // Neither a task nor an upload exists yet.
        assertTrue(server.state.tasks.isEmpty() && server.state.uploads.isEmpty())

        page.binding.ivImg0.performClick()
        answerPicker(activityOf(tool), PickedImages.uri("a.png"))
        val crop = (activityOf(tool) as FragmentActivity).screen<ImgCropFragment>()
        // Confirm is tapped only once the crop view model's origin URI has the file scheme.
        awaitMain(20_000) { crop.vm.pickImage0LiveData.value?.originUri?.scheme == "file" }
        crop.binding.btnConfirm.performClick()

        (activityOf(tool) as FragmentActivity).screen<CreatorToolFragment>()
        // Looked up again after returning from the crop screen instead of reusing the earlier
        // reference.
        page = tool.page<ImgVideoFragment>(1)
        // A crop path in slot 0 shows the crop result reached the page.
        awaitMain(20_000) { page.vm.pickImage0LiveData.value?.cropFilePath != null }
        page.binding.etPrompt.setText("waves on the rocks")
        awaitClock { page.vm.creditLiveData.value != null && page.binding.tvPoints.text.isNotEmpty() }
        // Clears the click throttle before the create tap.
        Thread.sleep(650)
        page.binding.clCreate.performClick()

        awaitClock { tool.adapter.items.any { it.type == TaskType.IMG2VIDEO } }
        val task = recorded(tool.adapter.items.first { it.type == TaskType.IMG2VIDEO }.id)
        assertEquals("waves on the rocks", task.input!!.prompts!!.single { it.type == PromptType.TEXT }.content)
        // The origin and its crop each went through create-upload, PUT and finish.
        val uploads = server.state.uploads.values
        // The origin and its crop are two uploads, each finished with bytes.
        assertEquals(2, uploads.count { it.finished && it.bytes?.isNotEmpty() == true })
        val image = task.input!!.prompts!!.single { it.type == PromptType.IMAGE }
        // With uploads u1 and u2, the prompt content plus its source images must be exactly
        // {base/files/u1, base/files/u2}, in any order.
        assertEquals(uploads.map { "${server.baseUrl}/files/${it.id}" }.toSet(), (listOf(image.content) + image.srcImgs.orEmpty()).toSet())
    }

    @Test
    fun referenceImagesCroppedWithAPromptCreateACharacterTask() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool(0)
        var page = tool.page<RefVideoFragment>(0)

        // A prompt without images: nothing is sent.
        page.binding.etPrompt.setText("two friends on a bridge")
        page.binding.clCreate.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(server.state.tasks.isEmpty())

        page.binding.btnAddImg.performClick()
        answerPicker(activityOf(tool), PickedImages.uri("a.png"), PickedImages.uri("b.png"))
        val crop = (activityOf(tool) as FragmentActivity).screen<RefCropFragment>()
        // The crop screen is ready once it has a current image.
        awaitMain(20_000) { crop.vm.currentImage.value != null }
        crop.binding.btnConfirm.performClick()

        (activityOf(tool) as FragmentActivity).screen<CreatorToolFragment>()
        page = tool.page<RefVideoFragment>(0)
        awaitMain(20_000) { page.vm.pickImageListLiveData.value?.size == 2 }
        // Each picked image came back with both a crop path and a ratio rectangle.
        assertTrue(page.vm.pickImageListLiveData.value!!.all { it.cropFilePath != null && it.ratioRect != null })

        // Images without a prompt: nothing is sent.
        page.binding.etPrompt.setText("")
        page.binding.clCreate.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(server.state.tasks.isEmpty() && server.state.uploads.isEmpty())

        // Typing the prompt after the images asks for the estimate.
        page.binding.etPrompt.setText("two friends on a bridge")
        awaitClock { page.vm.creditLiveData.value != null && page.binding.tvPoints.text.isNotEmpty() }
        Thread.sleep(650)
        page.binding.clCreate.performClick()

        awaitClock { tool.adapter.items.any { it.type == TaskType.CHARACTER2VIDEO } }
        // The newest task is the only one, so it is the first row.
        val task = recorded(tool.adapter.items.first().id)
        assertEquals(TaskType.CHARACTER2VIDEO, task.type)
        val prompts = task.input!!.prompts!!
        assertEquals("two friends on a bridge", prompts.first { it.type == PromptType.TEXT }.content)
        // Both cropped images are sent as image prompts next to the text prompt.
        assertEquals(2, prompts.count { it.type == PromptType.IMAGE })
    }

    /** The first creation of the task row at [position], once laid out. */
    private fun creationItem(tool: CreatorToolFragment, position: Int): CreationItemBinding {
        var item: CreationItemBinding? = null
        awaitMain {
            @Suppress("UNCHECKED_CAST")
            val row = tool.binding.rvTasks.findViewHolderForAdapterPosition(position) as? DataBindingHolder<TaskItemBinding>
            @Suppress("UNCHECKED_CAST")
            item = (row?.binding?.rvCreations?.findViewHolderForAdapterPosition(0) as? DataBindingHolder<CreationItemBinding>)?.binding
            item != null
        }
        return item!!
    }

    /**
     * The HD button of the row's first creation.
     */
    private fun hdButton(tool: CreatorToolFragment, position: Int): View = creationItem(tool, position).btnHd

    @Test
    fun aFinishedTasksCoverOpensItsVideoInThePlayer() {
        signIn(server, "maker@example.com")
        val finished = finishedTask(textRequest())
        val tool = openCreatorTool()
        awaitMain(20_000) { tool.adapter.items.any { it.id == finished.id } }
        val activity = tool.requireActivity()

        creationItem(tool, 0).ivCover.performClick()
        awaitMain(20_000) { activity.nav().currentDestination?.id == NavIds.videoPlayerFragment }
        // The player receives the finished task's first creation id as its id argument.
        assertEquals(finished.creations.first().id, activity.nav().currentBackStackEntry?.arguments?.getString("id"))
    }

    private fun dialogText(id: Int): TextView? =
        BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().lastOrNull()?.customView?.findViewById(id)

    @Test
    fun aFinishedTaskInTheListIsUpscaledAfterItsCostIsConfirmed() {
        signIn(server, "maker@example.com")
        val finished = finishedTask(textRequest())
        val tool = openCreatorTool()
        // The list loads the user's tasks through the refresh layout's autoRefresh.
        awaitMain(20_000) { tool.adapter.items.any { it.id == finished.id } }

        // Tapping HD opens a cost dialog before anything is sent.
        hdButton(tool, 0).performClick()
        awaitMain(20_000) { dialogText(app.resources.ViewIds.tv_dialog_right)?.isShown == true }
        // The stand-in's upscale cost for 4 s is 5 credits.
        assertTrue(dialogText(app.resources.ViewIds.tv_dialog_right)!!.text.endsWith("5"))
        // Confirming the cost sends the upscale request.
        dialogText(app.resources.ViewIds.tv_dialog_right)!!.performClick()

        awaitMain(20_000) { tool.adapter.items.firstOrNull()?.type == TaskType.UPSCALE }
        val upscale = recorded(tool.adapter.items.first().id)
        // The new upscale task refers to the finished task's first creation.
        assertEquals(finished.creations.first().id, upscale.input?.creationId)
    }

    @Test
    fun tooFewCreditsForHdOpensTheOutOfCreditsDialog() {
        val email = "maker@example.com"
        signIn(server, email)
        val finished = finishedTask(textRequest())
        // Credits are removed after the finished task exists, so only the HD request meets the
        // empty balance.
        noCredits(email)
        val tool = openCreatorTool()
        awaitMain(20_000) { tool.adapter.items.any { it.id == finished.id } }

        hdButton(tool, 0).performClick()
        awaitMain(20_000) { dialogText(app.resources.ViewIds.tv_dialog_title)?.isShown == true }
        assertEquals(tool.getString(StringRes.c_out_of_credits), dialogText(app.resources.ViewIds.tv_dialog_title)!!.text.toString())
        // The finished task is still the only one on the server, so no upscale was created.
        assertEquals(1, server.state.tasks.size)
    }

    private fun toasted(res: Int) {
        // Waits for a toast with the resource's text.
        awaitMain { com.brivetia.testing.latestToastText() == RuntimeEnvironment.getApplication().getString(res) }
        // Resets the recorded toasts, so a later toasted() call cannot match this one.
        org.robolectric.shadows.ShadowToast.reset()
    }

    /** Gives the user no credits left for today, so any estimate refuses. */
    private fun noCredits(email: String) = synchronized(server.state) {
        // Runs under the server state's lock; both balances become 0, and lastDailyGrant is set to
        // today's UTC date.
        user(email).apply { creditsFree = 0; creditsPermanent = 0; lastDailyGrant = java.time.LocalDate.now(java.time.ZoneOffset.UTC) }
    }

    /** The text page with a prompt and its estimate loaded, ready to create. */
    private fun promptedTextPage(tool: CreatorToolFragment): TxtVideoFragment {
        val page = tool.page<TxtVideoFragment>(2)
        page.binding.etPrompt.setText("a lighthouse in a storm")
        // Waits until the estimate exists, then sleeps past the click throttle, so the caller can
        // tap create at once.
        awaitClock { page.vm.creditLiveData.value != null }
        Thread.sleep(650)
        return page
    }

    @Test
    fun aTextTaskBeyondTheCreditsOpensTheOutOfCreditsDialogAndProducts() {
        signIn(server, "maker@example.com")
        noCredits("maker@example.com")
        val tool = openCreatorTool()
        val page = promptedTextPage(tool)
        // The estimate itself already says the task cannot be submitted, before any tap.
        assertEquals(false, page.vm.creditLiveData.value!!.canSubmit)

        page.binding.clCreate.performClick()
        awaitClock { dialogText(app.resources.ViewIds.tv_dialog_title)?.isShown == true }
        assertEquals(tool.getString(StringRes.c_out_of_credits), dialogText(app.resources.ViewIds.tv_dialog_title)!!.text.toString())
        // The refusal happens before a request: the server and the list stay empty.
        assertTrue(server.state.tasks.isEmpty() && tool.adapter.items.isEmpty())
        dialogText(app.resources.ViewIds.tv_dialog_right)!!.performClick()
        // The dialog's right button leads to the products screen.
        awaitMain(20_000) { tool.requireActivity().nav().currentDestination?.id == NavIds.productFragment }
    }

    @Test
    fun model3OnTheFreePlanWithoutTrialsAsksForAnUpgrade() {
        // Inserting this model at index 0 makes it the tool's current model, which the assertion
        // below confirms.
        synchronized(server.state) { server.state.models.add(0, com.brivetia.model.ModelBean("vidu-3.0", com.brivetia.model.ModelVersion.V3_0)) }
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        val page = promptedTextPage(tool)
        assertEquals(com.brivetia.model.ModelVersion.V3_0, tool.sharedViewModel.currentModel()!!.modelVersion)

        page.binding.clCreate.performClick()
        awaitClock { dialogText(app.resources.ViewIds.tv_dialog_title)?.isShown == true }
        assertEquals(tool.getString(StringRes.c_need_upgrade), dialogText(app.resources.ViewIds.tv_dialog_title)!!.text.toString())
        // "Upgrade" leaves the tool back to the main screen.
        val activity = tool.requireActivity()
        dialogText(app.resources.ViewIds.tv_dialog_right)!!.performClick()
        awaitMain(20_000) { activity.nav().currentDestination?.id == NavIds.mainFragment }
        assertTrue(server.state.tasks.isEmpty())
    }

    @Test
    fun offPeakIsTurnedBackOffBelowTheUltimatePlan() {
        // The plan is set on the server before sign-in, so the tool reads STANDARD.
        server.setSubscription("maker@example.com", com.brivetia.model.PlanType.STANDARD)
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        awaitMain { tool.sharedViewModel.planTypeLiveData.value == com.brivetia.model.PlanType.STANDARD }
        val page = tool.page<TxtVideoFragment>(2)

        page.binding.switchOffPeak.performClick()
        toasted(StringRes.c_option_off_peak_toast)
        // Below the ultimate plan, the switch flips back off after its toast, and the view model
        // follows.
        assertTrue(!page.binding.switchOffPeak.isChecked)
        awaitMain { page.vm.offPeakLiveData.value == false }
    }

    @Test
    fun eightSecondsKeep720PAndSpeedOr1080PKeepFourSeconds() {
        server.setSubscription("maker@example.com", com.brivetia.model.PlanType.STANDARD)
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        val page = tool.page<TxtVideoFragment>(2)
        val vm = page.vm
        // The defaults on this plan are 4 s at SPEED.
        awaitMain { vm.durationLiveData.value == 4 && vm.resolutionLiveData.value == com.brivetia.creatortool.bean.Resolution.SPEED }

        // 8 s moves the resolution to 720P.
        page.binding.rg8s.performClick()
        toasted(StringRes.c_only_support_720)
        awaitMain { vm.durationLiveData.value == 8 && vm.resolutionLiveData.value == com.brivetia.creatortool.bean.Resolution.R720P }
        // 1080P, then speed, each move 8 s back to 4 s.
        page.binding.rg1080.performClick()
        toasted(StringRes.c_only_support_4s)
        awaitMain { vm.durationLiveData.value == 4 && vm.resolutionLiveData.value == com.brivetia.creatortool.bean.Resolution.R1080P }
        page.binding.rg8s.performClick()
        // 8 s from 1080P moves the resolution back to 720P.
        awaitMain { vm.resolutionLiveData.value == com.brivetia.creatortool.bean.Resolution.R720P }
        page.binding.rgSpeed.performClick()
        toasted(StringRes.c_only_support_4s)
        awaitMain { vm.durationLiveData.value == 4 && vm.resolutionLiveData.value == com.brivetia.creatortool.bean.Resolution.SPEED }
        // The 4 s radio button is checked again, matching the view model.
        assertTrue(page.binding.rg4s.isChecked)
    }

    @Test
    fun anUnsupportedImageTypeIsRefusedWithAToast() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool(1)
        val page = tool.page<ImgVideoFragment>(1)

        page.binding.ivImg0.performClick()
        answerPicker(activityOf(tool), PickedImages.uri("c.gif"))
        // The provider types c.gif as image/gif, which the page refuses with this toast.
        toasted(StringRes.c_not_support_image_type)
        // No crop screen, no image in the slot, nothing uploaded.
        assertEquals(NavIds.creator_tool, tool.requireActivity().nav().currentDestination?.id)
        assertNull(page.vm.pickImage0LiveData.value)
        // Nothing went to the server.
        assertTrue(server.state.uploads.isEmpty() && server.state.tasks.isEmpty())
    }

    @Test
    fun referenceImagesStopAtTheModelsCap() {
        // Model 1.5 first: its cap is 3 images.
        synchronized(server.state) { server.state.models.sortBy { it.modelVersion != com.brivetia.model.ModelVersion.V1_5 } }
        signIn(server, "maker@example.com")
        val tool = openCreatorTool(0)
        var page = tool.page<RefVideoFragment>(0)

        // More picked than free places: only the first 3 go on to be cropped.
        page.binding.btnAddImg.performClick()
        // Four images are picked against a cap of 3.
        answerPicker(activityOf(tool), *listOf("a.png", "b.png", "c.png", "d.png").map { PickedImages.uri(it) }.toTypedArray())
        val crop = (activityOf(tool) as FragmentActivity).screen<RefCropFragment>()
        awaitMain(20_000) { crop.vm.currentImage.value != null }
        crop.binding.btnConfirm.performClick()
        (activityOf(tool) as FragmentActivity).screen<CreatorToolFragment>()
        page = tool.page<RefVideoFragment>(0)
        // The page holds exactly the cap, 3 images.
        awaitMain(20_000) { page.vm.pickImageListLiveData.value?.size == 3 }

        // Full: adding opens no picker.
        Thread.sleep(650)
        page.binding.btnAddImg.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        // The tap records no picker launch.
        assertNull(shadowOf(activityOf(tool)).nextStartedActivityForResult)
    }

    @Test
    fun aPickedImageThatCannotBeReadIsLeftOutOfTheReferenceCrop() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool(0)
        tool.page<RefVideoFragment>(0).binding.btnAddImg.performClick()
        // No file stands behind missing.png, so its stream can't be opened.
        answerPicker(activityOf(tool), PickedImages.uri("a.png"), PickedImages.uri("missing.png"))
        val crop = (activityOf(tool) as FragmentActivity).screen<RefCropFragment>()
        awaitMain(20_000) { crop.vm.currentImage.value != null }
        // Only a.png reaches the crop list.
        assertEquals(1, crop.binding.rvImg.adapter!!.itemCount)
        crop.binding.btnConfirm.performClick()
        (activityOf(tool) as FragmentActivity).screen<CreatorToolFragment>()
        // The page ends with the one readable image.
        awaitMain(20_000) { tool.page<RefVideoFragment>(0).vm.pickImageListLiveData.value?.size == 1 }
    }
}

/** Stands in for the photo picker's media provider: small PNGs under content URIs. */
class PickedImages : ContentProvider() {
    companion object {
        /**
         * The content authority under which the provider is registered and URIs are built.
         */
        const val AUTHORITY = "com.brivetia.test.picked"
        /**
         * Written on first use into a folder under the JVM temp dir; only a.png to d.png exist
         * there, so c.gif and missing.png have no file.
         */
        private val dir: File by lazy {
            File(System.getProperty("java.io.tmpdir"), "picked-images").apply {
                mkdirs()
                for (name in listOf("a.png", "b.png", "c.png", "d.png")) {
                    val img = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
                    for (x in 0 until 64) for (y in 0 until 48) img.setRGB(x, y, (x * 4 shl 16) or (y * 5 shl 8) or name.hashCode() and 0xff)
                    ImageIO.write(img, "png", File(this, name))
                }
            }
        }

        /** A picked image: its type comes from this provider, its bytes from the resolver's stream. */
        fun uri(name: String): Uri {
            // Registered only when no provider answers this authority yet, so repeated calls reuse
            // it.
            if (org.robolectric.shadows.ShadowContentResolver.getProvider(Uri.parse("content://$AUTHORITY")) == null) {
                org.robolectric.Robolectric.setupContentProvider(PickedImages::class.java, AUTHORITY)
            }
            // The image's name is the URI path, which getType reads.
            val uri = Uri.parse("content://$AUTHORITY/$name")
            // Robolectric's file-descriptor path needs java.io opened to reflection; a stream does not.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().contentResolver)
                .registerInputStreamSupplier(uri) { java.io.FileInputStream(File(dir, name)) }
            return uri
        }
    }

    override fun onCreate() = true
    /**
     * The type comes only from the name's ending: .gif gives image/gif, anything else image/png.
     */
    override fun getType(uri: Uri) = if (uri.path!!.endsWith(".gif")) "image/gif" else "image/png"
    /**
     * No query, insert, update or delete is served; only types and the registered streams are
     * used.
     */
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}
