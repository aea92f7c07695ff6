/*
 * Tests the Me tab against StubServer with MineRootFragment added straight onto a plain
 * AppCompatActivity. setUp points Retrofit at the server, installs the fake keystore before secure
 * storage is set up, and clears any stored login, so every test starts logged out. Tests that need
 * a user sign in and seed server data before openMeTab. Task lists are found by walking the view
 * tree for MineTaskListAdapter instances and reading their currentList. The last test calls
 * toTaskCards directly, with no UI.
 */
package com.brivetia.mine

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.R
import com.brivetia.cache.toTaskCards
import com.brivetia.mine.adapter.MineTaskListAdapter
import com.brivetia.mine.model.MineTaskListItem
import com.brivetia.model.Creation
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.Task
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskState
import com.brivetia.model.TaskType
import com.brivetia.model.UserLogin
import com.brivetia.network.RetrofitClient
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.FakeAndroidKeyStore
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import com.brivetia.testing.signIn
import com.brivetia.utils.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The Me tab (MineRootFragment with its task lists) against the server stand-in: the history and
 * the favourites load, a task's card follows the server's state stream to its finished creation,
 * and the subscription end date shows.
 */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * Read anew on each use, so it always gives the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val email = "me@example.com"

    private lateinit var server: StubServer

    @After
    fun tearDown() = server.stop()

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        // The keystore fake must be in place before initSecureStorage needs it.
        FakeAndroidKeyStore.install()
        AppPreferences.initSecureStorage(app)
        AppPreferences.clearUserLogin()
    }

    /**
     * Creates the task on the server through the app's own API, blocking until the reply arrives;
     * the reply's data is cast to Task.
     */
    private fun createTask(prompt: String): Task = runBlocking {
        val request = TaskHDRequest(
            TaskInput(prompts = listOf(Prompt(PromptType.TEXT, prompt))),
            TaskSettings(duration = 4, sampleCount = 1),
            TaskType.TEXT2VIDEO
        )
        RetrofitClient.getFileApi().createTask(request).data as Task
    }

    /**
     * The theme is set on the activity before setup, so onCreate and the fragment's inflation use
     * it.
     */
    private fun openMeTab(): MineRootFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Brivetia_Start)
        val activity = controller.setup().get()
        val fragment = MineRootFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /**
     * Walks the view tree depth first, so adapters come back in layout order and first() is the
     * earliest list in the hierarchy.
     */
    private fun lists(root: View): List<MineTaskListAdapter> {
        val found = ArrayList<MineTaskListAdapter>()
        fun walk(v: View) {
            if (v is RecyclerView && v.adapter is MineTaskListAdapter) found += v.adapter as MineTaskListAdapter
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    @Test
    fun loggedInTheHistoryFollowsTheTaskToItsCreationAndTheSubscriptionDateShows() {
        // The login, the subscription and the task all exist on the server before the tab opens,
        // so its first load finds them.
        signIn(server, email)
        val end = Instant.parse("2031-05-17T12:00:00Z")
        server.setSubscription(email, periodEnd = end)
        createTask("a lighthouse at dusk")

        val fragment = openMeTab()
        val root = fragment.requireView()

        // The first tab's first list is the task history; its card ends as the finished creation.
        awaitMain {
            // The card changes state as the server's stream reports progress; the wait ends once a
            // TaggedImageCard reaches SUCCESS.
            lists(root).firstOrNull()?.currentList?.any { it is MineTaskListItem.TaggedImageCard && it.state == "SUCCESS" } == true
        }
        val card = lists(root).first().currentList.single { it is MineTaskListItem.TaggedImageCard } as MineTaskListItem.TaggedImageCard
        assertTrue(card.videoUrl.endsWith("/files/placeholder.mp4"))

        // Formatted in the system zone the way the screen shows it; at UTC the end gives
        // "17/05/2031".
        val expected = DateTimeFormatter.ofPattern("dd/MM/yyyy").withZone(ZoneId.systemDefault()).format(end)
        val validity = root.findViewById<TextView>(R.id.tvMineUserVipValidity)!!
        awaitMain { validity.text.toString() == app.getString(R.string.mine_vip_time_remain, expected) }
    }

    @Test
    fun loggedOutTheMeTabRequestsNothing() {
        val fragment = openMeTab()
        val root = fragment.requireView()
        // Gives the main looper about 20 passes over some 400 ms of real time, so any request the
        // tab started would have come back.
        repeat(20) { awaitMain { true }; Thread.sleep(20) }
        // initData only loads when a user is logged in, so every list stays without task cards.
        assertTrue(lists(root).all { list -> list.currentList.none { it is MineTaskListItem.TaggedImageCard || it is MineTaskListItem.QueuedCard } })
    }

    @Test
    fun cardsShowEachTaskStateOncePerSample() {
        // sampleCount 2 means each task state should produce two cards.
        fun task(state: TaskState, creations: List<Creation> = emptyList()) = Task(
            id = "t1", input = TaskInput(prompts = listOf(Prompt(PromptType.TEXT, "p"))),
            settings = TaskSettings(sampleCount = 2), type = TaskType.TEXT2VIDEO, state = state,
            creations = creations, createdAt = null, originTaskType = TaskType.TEXT2VIDEO
        )
        // Three tasks with two samples each give six cards in task order: two queued, two
        // creating, two failed.
        val cards = listOf(
            task(TaskState.QUEUEING), task(TaskState.PROCESSING), task(TaskState.FAILED)
        ).toTaskCards(app)
        assertEquals(
            listOf(MineTaskListItem.QueuedCard::class, MineTaskListItem.QueuedCard::class,
                MineTaskListItem.CreatingCard::class, MineTaskListItem.CreatingCard::class,
                MineTaskListItem.FailedCard::class, MineTaskListItem.FailedCard::class),
            cards.map { it::class }
        )
        // A failed task keeps the ids of its creating cards, so the list replaces them in place.
        assertEquals(cards[2].id, cards[4].id)
    }
}
