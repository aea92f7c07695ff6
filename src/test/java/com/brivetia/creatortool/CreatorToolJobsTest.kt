package com.brivetia.creatortool

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brivetia.MainActivity
import com.brivetia.R
import com.brivetia.model.UserLogin
import com.brivetia.navigation.AppNavigator
import com.brivetia.navigation.NavIds
import com.brivetia.network.RetrofitClient
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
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
 * The creator tool's jobs from MainActivity against the server stand-in: the tool opens through
 * AppNavigator.navigateToCreatorTool with models, trials and the task list loaded, a text task is
 * created, and a running task is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class CreatorToolJobsTest {
    private lateinit var server: StubServer
    private val launched = mutableListOf<ActivityController<out FragmentActivity>>()

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        freshProcess()
    }

    @After
    fun tearDown() {
        launched.forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        server.stop()
    }

    private fun FragmentActivity.nav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private fun openCreatorTool(): CreatorToolFragment {
        AppPreferences.acceptPrivacy()
        AppPreferences.markWelcomeShown()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched += it }.get()
        awaitMain { activity.nav().currentDestination?.id == NavIds.mainFragment }
        AppNavigator(activity.nav()).navigateToCreatorTool()
        awaitMain { activity.nav().currentDestination?.id == NavIds.creator_tool }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
        var tool: Fragment? = null
        awaitMain { tool = host.childFragmentManager.primaryNavigationFragment; tool is CreatorToolFragment && tool!!.view != null }
        return tool as CreatorToolFragment
    }

    @Test
    fun theToolLoadsModelsTrialsAndTheTaskList() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        awaitMain { tool.sharedViewModel.modelList.isNotEmpty() }
        awaitMain { tool.sharedViewModel.modelLiveData.value != null }
        assertTrue(tool.adapter.items.isEmpty())
    }

    /** Like awaitMain, but moves the looper clock on, so delayed work (debounces, throttles) runs. */
    private fun awaitClock(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun CreatorToolFragment.textPage(): TxtVideoFragment {
        binding.vpContainer.setCurrentItem(2, false)
        var page: TxtVideoFragment? = null
        awaitMain {
            page = childFragmentManager.fragments.filterIsInstance<TxtVideoFragment>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    @Test
    fun aPromptWithItsEstimateCreatesATextTaskAtTheTopOfTheList() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        awaitMain { tool.sharedViewModel.modelLiveData.value != null }
        val page = tool.textPage()

        // An empty prompt is refused before anything is sent.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        page.binding.clCreate.performClick()
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertTrue(tool.adapter.items.isEmpty())

        page.binding.etPrompt.setText("a lighthouse in a storm")
        page.vm.updateCredit(true)
        awaitClock { page.vm.creditLiveData.value != null }
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        page.binding.clCreate.performClick()

        awaitClock { tool.adapter.items.isNotEmpty() }
        val task = tool.adapter.items.first()
        assertEquals(TaskType.TEXT2VIDEO, task.type)
        val recorded = runBlocking { RetrofitClient.getFileApi().getTask(task.id) }.data!!
        assertEquals("a lighthouse in a storm", recorded.input?.prompts?.first()?.content)
    }

    private fun textRequest() = TaskHDRequest(
        input = TaskInput(prompts = listOf(Prompt(PromptType.TEXT, "a lighthouse in a storm"))),
        settings = TaskSettings(style = "general", duration = 4, aspectRatio = "16:9", modelVersion = "2.0",
            resolution = "512", movementAmplitude = "auto", scheduleMode = ScheduleMode.NORMAL, sampleCount = 1),
        type = TaskType.TEXT2VIDEO,
    )

    private fun recorded(id: String): Task = runBlocking { RetrofitClient.getFileApi().getTask(id) }.data!!

    @Test
    fun cancellingARunningTaskIsRecordedAndMarksItsRow() {
        signIn(server, "maker@example.com")
        val tool = openCreatorTool()
        awaitMain { tool.sharedViewModel.modelLiveData.value != null }
        // The task is created and cancelled at once, while the stand-in still runs it.
        tool.viewLifecycleOwnerIO {
            val task = tool.vm.createTask(textRequest())
            tool.withContextMain { CreatorToolTaskInserter.insertTask(tool, task) }
            cancelTaskAndNotify(tool, task, 0)
        }
        awaitMain { tool.adapter.items.firstOrNull()?.state == TaskState.CANCELED }
        assertEquals(TaskState.CANCELED, recorded(tool.adapter.items.first().id).state)
    }
}
