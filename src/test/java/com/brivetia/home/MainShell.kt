/*
 * Starts MainActivity under Robolectric with a fragment factory that puts the tab from the
 * constructor's lambda at the main destination and an empty NotInBuildFragment wherever a fragment
 * can't be built. launch must run first, because controller is lateinit and activity,
 * navController and current all read through it. launch replaces the activity's nav graph with
 * nav_main started at mainFragment, runs the main looper until idle and moves the clock forward.
 * close runs the rest of the lifecycle so no activity carries into the next test.
 */
package com.brivetia.home

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brivetia.MainActivity
import com.brivetia.R
import com.brivetia.model.UserLogin
import com.brivetia.navigation.NavIds
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import com.brivetia.utils.AppPreferences
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * The start of the app for these tests: MainActivity with its nav graph, started at the main
 * destination. The main shell (navcomponent.MainFragment) is not in the build yet, so the tab under
 * test stands at its destination; destinations whose fragment is not in the build yet (products,
 * creator tool) open as an empty fragment, so the route taken can still be checked.
 */
class MainShell(private val tab: () -> Fragment) {
    /**
     * Set only by launch; reading activity or anything built on it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /**
     * Looks up the NavHostFragment in R.id.nav_host on every read, so it always reflects the live
     * activity; the cast throws if that container holds any other fragment.
     */
    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The nav host's primary navigation fragment is the destination on show, or null before any
     * destination has been committed.
     */
    val current: Fragment?
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun launch(): MainShell {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        // Set before controller.setup(), because setup creates the activity's fragments and only a
        // factory already in place is used for them.
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // tab() runs on each instantiation, so a recreated MainFragment gets a new tab
            // instance; LauncherFragment always becomes NotInBuildFragment, and any other class
            // goes through the default factory.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                "com.brivetia.navcomponent.MainFragment" -> tab()
                "com.brivetia.onboarding.LauncherFragment" -> NotInBuildFragment()
                else -> try {
                    super.instantiate(classLoader, className)
                } catch (e: Fragment.InstantiationException) {
                    // A class the default factory can't build becomes an empty fragment, so
                    // navigation still reaches and records that destination.
                    NotInBuildFragment()
                }
            }
        }
        controller.setup()
        // Inflated and given a new start destination before setGraph, so the activity opens at
        // mainFragment whatever start nav_main declares.
        val graph = navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(NavIds.mainFragment)
        navController.setGraph(graph, null)
        // Runs the queued main-looper work so the navigation to the start destination has
        // committed before launch returns.
        idle()
        // The throttled click listeners drop a click within 500 ms of the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return this
    }

    /**
     * Runs everything due on the main looper without moving the clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Ends the activity, so the next test's MainActivity starts as the first one does. */
    fun close() {
        // pause, stop and destroy in lifecycle order; the idle afterwards lets the queued teardown
        // work finish.
        controller.pause().stop().destroy()
        idle()
    }
}

/** Stands at a destination whose fragment is not in the build yet. */
class NotInBuildFragment : Fragment()
