/*
 * Drives the Explore tab's lists against the stub server, with InspirationRootFragment added
 * straight onto the activity's content view. Test data goes in as StubInspiration rows in
 * app.server.state before launch, and the tests read the list fragment's items, isLoading and
 * hasMoreData as each load completes. The like check taps the first row and then waits both for
 * the vote in the server's state and for the updated item in the list.
 */
package com.brivetia.inspiration

import androidx.fragment.app.Fragment
import com.brivetia.activities.ExploreAppHarness
import com.brivetia.inspiration.base.BaseInspirationListFragment
import com.brivetia.model.Creation
import com.brivetia.model.Size
import com.brivetia.testing.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubInspiration
import org.robolectric.shadows.ShadowLooper
import java.time.Instant
import java.util.concurrent.TimeUnit

/**
 * The Explore tab (InspirationRootFragment, as the main shell holds it) in MainActivity
 * against the stand-in: the short-film tab loads its first page, a load-more appends the last one
 * and locks further loading, a like is recorded by the stand-in and shows on the row, and the
 * tutorials tab asks only for tutorials.
 */
@RunWith(RobolectricTestRunner::class)
class InspirationFeedTest {
    /**
     * Built fresh for every test in setUp and stopped in tearDown.
     */
    private lateinit var app: ExploreAppHarness

    @Before
    fun setUp() {
        app = ExploreAppHarness()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Ids are "$kind-$i" and i runs from 0, so each seeded row is i seconds newer than the one
     * before: with count 25, "Film 24" is 1 s old and "Film 0" 25 s old. A second call with the
     * same kind writes over the same ids.
     */
    private fun seedShortFilms(count: Int, kind: String = "short_film", creatorId: String = "someone") {
        repeat(count) { i ->
            val id = "$kind-$i"
            app.server.state.inspirations[id] = StubInspiration(
                id, kind, creatorId,
                Creation(id = "c-$id", uri = "/files/placeholder.mp4", coverUri = "/files/placeholder.png", size = Size(1280, 720)),
                null, "Film $i", "", "Detail $i", "", Instant.now().minusSeconds(count - i.toLong())
            )
        }
    }

    /**
     * Adds the root directly to android.R.id.content instead of going through navigation, turns
     * the ViewPager2 to index without animation and returns the first child list fragment that has
     * a view; callers check its type.
     */
    private fun openTab(index: Int): BaseInspirationListFragment<*> {
        val root = InspirationRootFragment()
        app.activity.supportFragmentManager.beginTransaction().add(android.R.id.content, root).commitNow()
        awaitMain { root.view != null }
        root.mBinding.vp2Inspiration.setCurrentItem(index, false)
        var tab: Fragment? = null
        awaitMain {
            tab = root.childFragmentManager.fragments.firstOrNull { it is BaseInspirationListFragment<*> && it.view != null }
            tab != null
        }
        return tab as BaseInspirationListFragment<*>
    }

    @Test
    fun shortFilmsLoadAndPage_andALikeIsRecorded() {
        val userId = app.logIn()
        seedShortFilms(25)
        app.launch()

        val tab = openTab(1)
        assertTrue(tab is ShortFilmFragment)
        // The first page holds 20 of the 25 rows, newest first, so "Film 24" leads.
        awaitMain { tab.items.size == 20 && !tab.isLoading }
        assertEquals("Film 24", tab.items.first().title)
        assertTrue(tab.hasMoreData)

        // The assertion needs autoLoadMore to report true, since more data is still expected.
        assertTrue(tab.mBinding.swipeRefresh.autoLoadMore())
        awaitMain { tab.items.size == 25 && !tab.isLoading }
        assertEquals("Film 0", tab.items.last().title)
        assertTrue(!tab.hasMoreData)
        // Lets the clock-driven work left over from the finished load run, so the next
        // autoLoadMore sees the settled state.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertFalse("the last page locks load-more", tab.mBinding.swipeRefresh.autoLoadMore())

        val rv = tab.mBinding.rvInspirationList
        // The row has to be laid out before its ViewHolder exists; scrolling to 0 and stepping the
        // clock in 16 ms frames gets it there.
        rv.scrollToPosition(0)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        awaitMain {
            // Frames come with the clock: let it run so the list lays out its rows.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            rv.findViewHolderForAdapterPosition(0) != null
        }
        val holder = rv.findViewHolderForAdapterPosition(0) as BaseInspirationListFragment.BaseInspirationAdapter.ViewHolder
        holder.binding.ivInspirationLike.performClick()

        // Votes are keyed "kind/id", so the newest film at row 0 is "short_film/short_film-24".
        awaitMain { app.server.state.voteCount("short_film/short_film-24") == 1 }
        // The list shows the vote as voted with a like count of 1.
        awaitMain { tab.items.first().voted && tab.items.first().likeNum == 1 }
        assertTrue(app.server.state.votes["short_film/short_film-24"]!!.containsKey(userId))
    }

    @Test
    fun theTutorialsTabShowsOnlyTutorials() {
        // Three short films and two tutorials; the tutorial rows have ids tutorial-0 and
        // tutorial-1, so they don't overwrite the films.
        seedShortFilms(3)
        seedShortFilms(2, kind = "tutorial")
        app.launch()

        val tab = openTab(2)
        assertTrue(tab is TutorialsFragment)
        awaitMain { tab.items.size == 2 && !tab.isLoading }
        // Tutorial 1 is 1 s old and tutorial 0 is 2 s old, so newest first gives "Film 1" and then
        // "Film 0".
        assertEquals(listOf("Film 1", "Film 0"), tab.items.map { it.title })
    }
}
