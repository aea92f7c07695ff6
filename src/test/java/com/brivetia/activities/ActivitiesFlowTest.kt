/*
 * Tests the activity page end to end through MainActivity with ExploreAppHarness. Works are seeded
 * into the stub server's state, and the page is opened through AppNavigator with an activity id.
 * The test then switches the page's pager to the submissions tab, where it likes and unlikes a
 * work. Each time it checks both the server's likers and the count the grid shows. A logged-out
 * like and a missing id are covered as well.
 */
package com.brivetia.activities

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.activities.ui.submissions.ActivitySubmissionsFragment
import com.brivetia.model.Creation
import com.brivetia.navigation.NavIds
import com.brivetia.testing.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubWork
import java.time.Instant

/**
 * From MainActivity: an activity page opened through the app's navigator shows the activity the
 * stand-in serves, its submissions grid lists the activity's works, a like on a work and its undo
 * are recorded by the stand-in, a logged-out like goes to login instead, and a page opened without
 * an activity id says so and leaves.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesFlowTest {
    private lateinit var app: ExploreAppHarness

    @Before
    fun setUp() {
        app = ExploreAppHarness()
    }

    @After
    fun tearDown() = app.stop()

    private fun seedWorks(vararg ids: String) {
        for (id in ids) {
            // Each work belongs to act-summer and carries its own creation c-<id>; Instant.now()
            // is read per work, so a later id never gets an earlier time.
            app.server.state.works[id] = StubWork(
                id, "act-summer", "someone", Creation(id = "c-$id", uri = "/files/placeholder.mp4", coverUri = "/files/placeholder.png"),
                "c-$id", null, "Work $id", "About $id", null, "media_asset", Instant.now()
            )
        }
    }

    private fun openSubmissions(): ActivitySubmissionsFragment {
        // The title and subtitle come from the act-summer activity the server serves.
        val page = app.open(NavIds.activitiesFragment, bundleOf("activityId" to "act-summer"), ActivitiesFragment::class.java)
        awaitMain { page.mBinding.tvTitle.text.toString() == "Summer" }
        assertEquals("Summer challenge", page.mBinding.tvSubtitle.text.toString())
        // The pager holds two pages; index 1 is the submissions list.
        awaitMain { (page.mBinding.viewPager.adapter?.itemCount ?: 0) == 2 }
        // false turns off smooth scrolling, so the switch happens without an animation to wait
        // for.
        page.mBinding.viewPager.setCurrentItem(1, false)
        // Waits until a submissions fragment exists with a view, because the pager adds it only
        // around the switch.
        awaitMain { page.childFragmentManager.fragments.any { it is ActivitySubmissionsFragment && it.view != null } }
        return page.childFragmentManager.fragments.first { it is ActivitySubmissionsFragment } as ActivitySubmissionsFragment
    }

    private fun likeFirstWork(list: ActivitySubmissionsFragment) {
        val rv = list.mBinding.rvSubmissions
        // Position 0 must be laid out before its likes view can be tapped.
        awaitMain { rv.findViewHolderForAdapterPosition(0) != null }
        val holder: RecyclerView.ViewHolder = rv.findViewHolderForAdapterPosition(0)!!
        holder.itemView.findViewById<TextView>(ViewIdRes.tvLikes)!!.performClick()
    }

    @Test
    fun activityDetailAndSubmissionsLoad_andALikeAndItsUndoAreRecorded() {
        val userId = app.logIn()
        seedWorks("w1", "w2")
        app.launch()

        val list = openSubmissions()
        awaitMain { list.mBinding.rvSubmissions.adapter?.itemCount == 2 }

        likeFirstWork(list)
        // Waits for any work to gain the like; the next line then pins which one.
        awaitMain { app.server.state.works.values.any { userId in it.likers } }
        // The newest work comes first, so the like went to w2; the grid shows the new count.
        assertTrue(userId in app.server.state.works["w2"]!!.likers)
        val rv = list.mBinding.rvSubmissions
        // The count is read from the row's likes text: "1" after the like, "0" after the undo.
        awaitMain { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(ViewIdRes.tvLikes)?.text.toString() == "1" }

        // A second tap takes the like back: the stand-in drops it and the grid counts 0 again.
        Thread.sleep(650) // the grid ignores taps on one view within 600 ms of the last
        likeFirstWork(list)
        awaitMain { userId !in app.server.state.works["w2"]!!.likers }
        awaitMain { rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(ViewIdRes.tvLikes)?.text.toString() == "0" }
    }

    @Test
    fun aLoggedOutLikeGoesToLoginAndRecordsNothing() {
        seedWorks("w1")
        app.launch()

        // The list is opened and must hold its one work before the like is tapped.
        likeFirstWork(openSubmissions().also { list -> awaitMain { list.mBinding.rvSubmissions.adapter?.itemCount == 1 } })

        awaitMain { app.currentDestination() == NavIds.login }
        // A logged-out tap navigates to login and records no liker on the server.
        assertTrue(app.server.state.works["w1"]!!.likers.isEmpty())
    }

    @Test
    fun withoutAnActivityIdThePageSaysSoAndLeaves() {
        app.launch()
        // Null arguments mean the page gets no activityId at all.
        app.navigator().navigateToDestination(NavIds.activitiesFragment, null)

        // Matches the page's toast for a missing id, as the string literal gives it.
        awaitMain { app.latestToastText() == "未传入活动 id " }
        awaitMain { app.currentDestination() != NavIds.activitiesFragment }
        // Waits until the page has left, then checks that the current destination is some other
        // screen.
        assertNotEquals(NavIds.activitiesFragment, app.currentDestination())
    }
}
