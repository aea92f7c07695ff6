/*
 * Each test gets its own StubServer, the in-memory keystore and AppPreferences' encrypted storage,
 * since signIn saves the login there. submittedWork prepares something to vote on. It creates a
 * text-to-video task, polls it until it succeeds, submits the task's first creation to the
 * activity and finds the resulting work id in the activity's list. The tests then call
 * ActivitiesViewModel and read each outcome with result, which returns the posted value or the
 * server's error.
 */
package com.brivetia.videoplayer

import androidx.lifecycle.SavedStateHandle
import com.brivetia.model.ActivitiesWorksVO
import com.brivetia.model.Prompt
import com.brivetia.model.PromptType
import com.brivetia.model.Task
import com.brivetia.model.TaskHDRequest
import com.brivetia.model.TaskInput
import com.brivetia.model.TaskSettings
import com.brivetia.model.TaskState
import com.brivetia.model.TaskType
import com.brivetia.model.UserLogin
import com.brivetia.model.WorkDetailResponse
import com.brivetia.network.ApiResponse
import com.brivetia.network.RetrofitClient
import com.brivetia.network.collectSafely
import com.brivetia.network.repository.TaskRepository
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.FakeAndroidKeyStore
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import com.brivetia.testing.result
import com.brivetia.testing.signIn
import com.brivetia.utils.AppPreferences
import com.brivetia.utils.mvvm.livedata.StateLiveData
import com.brivetia.videoplayer.viewModel.ActivitiesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * The player's like on an activity work (ActivitiesViewModel) against the server stand-in:
 * a like and its undo change what the work's detail reports, and a like of a missing work comes
 * back as the server's error.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityWorkVoteTest {
    companion object {
        private const val ACTIVITY = "act-summer"
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private lateinit var server: StubServer

    /**
     * Every test stops its server, so no server outlives the test that started it.
     */
    @After
    fun tearDown() = server.stop()

    @Before
    fun setUp() {
        server = StubServer.start()
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        // The provider must exist before initSecureStorage opens the encrypted storage. On later
        // tests install() finds it and does nothing.
        FakeAndroidKeyStore.install()
        AppPreferences.initSecureStorage(app)
    }

    /** A finished creation of the logged-in user, submitted to the activity; returns the work id. */
    private fun submittedWork(): String = runBlocking {
        val request = TaskHDRequest(
            TaskInput(prompts = listOf(Prompt(PromptType.TEXT, "waves on a pier"))),
            TaskSettings(duration = 4, sampleCount = 1), TaskType.TEXT2VIDEO
        )
        val taskId = (RetrofitClient.getFileApi().createTask(request).data as Task).id
        var done: Task? = null
        // Polls for up to 10 seconds, 100 ms apart. If the task never succeeds, done stays null
        // and the !! below fails the test.
        val end = System.currentTimeMillis() + 10_000
        while (done == null && System.currentTimeMillis() < end) {
            TaskRepository.getTaskInfo(taskId).collectSafely { r ->
                val t = (r as ApiResponse<*>).data as Task?
                if (t?.state == TaskState.SUCCESS) done = t
            }
            Thread.sleep(100)
        }
        // A task without creations, or a creation without an id, fails here.
        val creationId = done!!.creations.first().id!!
        RetrofitClient.getFileApi().submitActivityWork(
            ActivitiesWorksVO(activityId = ACTIVITY, relatedCreationId = creationId, relatedTaskId = taskId, title = "pier")
        )
        // The submission's reply is not read, so the new work is found in the activity's list by
        // its creation id. first throws if the work is not in the list.
        val works = RetrofitClient.getApiService().getActivityWorks(ACTIVITY, null, "", 0, null, 20).data!!.works
        works.first { it.work.relatedCreationId == creationId }.work.id
    }

    @Test
    fun likeAndUndoChangeTheWorkDetail() {
        // The login is saved before submittedWork sends its requests.
        signIn(server, "voter@example.com")
        val workId = submittedWork()
        val vm = ActivitiesViewModel()

        val (liked, _) = result(vm.workDetailVoteLiveData) { vm.voteWork(workId, ACTIVITY) }
        assertEquals(workId, liked)
        val (detail, _) = result(vm.workDetailLiveData) { vm.getWorkDetail(workId) }
        val work = (detail!!.data as WorkDetailResponse).work
        // One like from this user on a new work gives liked true and a count of exactly 1.
        assertEquals(true to 1, work.liked to work.likeNum)

        val (undone, _) = result(vm.workDetailCancelVoteLiveData) { vm.cancelVoteWork(workId, ACTIVITY) }
        assertEquals(workId, undone)
        // A fresh view model: the detail LiveData would hand a new observer its last value first.
        val fresh = ActivitiesViewModel()
        val (after, _) = result(fresh.workDetailLiveData) { fresh.getWorkDetail(workId) }
        val again = (after!!.data as WorkDetailResponse).work
        assertEquals(false to 0, again.liked to again.likeNum)
    }

    @Test
    fun likingAMissingWorkReportsTheServersError() {
        signIn(server, "stray@example.com")
        val vm = ActivitiesViewModel()
        // A failed vote posts no value. The server's 404 reaches the test as the error's code.
        val (value, error) = result(vm.workDetailVoteLiveData) { vm.voteWork("no-such-work", ACTIVITY) }
        assertEquals(null, value)
        assertEquals(404, error!!.code)
    }
}
