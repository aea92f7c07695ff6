/*
 * Tests ActivitiesViewModel's paging directly against the stub server, with no screen involved.
 * Works are seeded with creation times that rise with their index. The view model fetches a page
 * and then pages further. shown() drains the main looper before reading the submissions LiveData.
 */
package com.brivetia.activities

import com.brivetia.activities.vm.ActivitiesViewModel
import com.brivetia.model.Creation
import com.brivetia.model.Work
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubWork
import java.time.Instant

/**
 * The paging and like rules of the activity submissions (ActivitiesViewModel) against the
 * stand-in: pages append until the server gives no further token, after which load-more asks
 * nothing, and a tab already loaded is shown again from its cache.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesViewModelRulesTest {
    private lateinit var app: ExploreAppHarness

    @Before
    fun setUp() {
        app = ExploreAppHarness()
    }

    @After
    fun tearDown() = app.stop()

    private fun seedWorks(count: Int, awarded: Set<Int> = emptySet()) {
        repeat(count) { i ->
            app.server.state.works["w$i"] = StubWork(
                "w$i", "act-summer", "someone", Creation(id = "c$i", uri = "/files/placeholder.mp4"),
                "c$i", null, "Work $i", null, null, "media_asset", Instant.now().minusSeconds(count - i.toLong())
            ).apply { if (i in awarded) award = "1" }
        }
    }

    private fun shown(vm: ActivitiesViewModel): List<Work> {
        // Results arrive through the main looper, so it is idled before the LiveData value is
        // read.
        ShadowLooper.idleMainLooper()
        return vm.submissions.value.orEmpty()
    }

    @Test
    fun pagesAppendUntilTheServerHasNoMore_thenLoadMoreAsksNothing() = runBlocking {
        seedWorks(25)
        val vm = ActivitiesViewModel()
        // An always-resumed owner keeps hasMore active, so its value is current when the test
        // reads it.
        vm.hasMore.observe(ResumedOwner()) {}

        vm.fetchSubmissions("act-summer", isAwarded = false)
        awaitMain { shown(vm).size == 20 }
        // 25 works give a first page of 20, and hasMore true because a token remains.
        assertEquals(true, vm.hasMore.value)

        vm.loadMoreSubmissions("act-summer", isAwarded = false)
        // The next page adds the remaining 5, after which no token remains.
        awaitMain { shown(vm).size == 25 }
        awaitMain { vm.hasMore.value == false }

        // The stand-in loses its works: a further load-more must not ask it (the list stays).
        app.server.state.works.clear()
        vm.loadMoreSubmissions("act-summer", isAwarded = false)
        // Still 25 shown after the server lost its works, so no request replaced or extended the
        // list.
        assertEquals(25, shown(vm).size)

        // A tab already loaded is shown again from its cache, without a request.
        vm.fetchSubmissions("act-summer", isAwarded = false)
        assertEquals(25, shown(vm).size)
    }
}
