/*
 * Test harness for the explore and activity tests. Constructing it starts a stub server and
 * publishes its address. It also installs the in-memory keystore and opens the encrypted
 * preferences with no stored login. logIn() signs in against the server; launch() builds
 * MainActivity and waits for its first screen. open() navigates through AppNavigator and returns
 * the fragment that appears, and stop() destroys the activity before stopping the server.
 */
package com.brivetia.activities

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import com.brivetia.MainActivity
import com.brivetia.R
import com.brivetia.model.UserLogin
import com.brivetia.navigation.AppNavigator
import com.brivetia.network.RetrofitClient
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.testing.FakeAndroidKeyStore
import com.brivetia.testing.ResumedOwner
import com.brivetia.testing.awaitMain
import com.brivetia.testing.signIn
import com.brivetia.utils.AppPreferences
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer

/**
 * The app as the explore and activity tests drive it: the server stand-in, an optional logged-in
 * user (logged in against the stand-in and saved through AppPreferences like the login screen
 * does), MainActivity with its navigation graph, and the app's AppNavigator on that graph.
 */
class ExploreAppHarness {
    /** A fresh stand-in for every test (StubServer.start() keeps the port the app's client uses). */
    val server: StubServer = StubServer.start()
    /**
     * Set only by launch(); stop() checks isInitialized because some tests never launch.
     */
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        System.setProperty(RetrofitClient.BASE_URL_PROPERTY, server.baseUrl)
        // The keystore must be installed before initSecureStorage opens the encrypted store.
        FakeAndroidKeyStore.install()
        AppPreferences.initSecureStorage(RuntimeEnvironment.getApplication())
        // Every harness starts logged out; a test is logged in only by calling logIn().
        AppPreferences.clearUserLogin()
    }

    /** Logs in with an e-mail code through the app's UserViewmodel and stores the login. */
    fun logIn(receiver: String = "maker@example.com"): String {
        signIn(server, receiver)
        // Returns the server-side id of the user whose identity is the receiver; first() throws if
        // the sign-in created no such user.
        return server.state.users.values.first { it.identity == receiver }.id
    }

    fun launch(): ExploreAppHarness {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Returns only once the nav host shows a primary fragment, so open() and navigator() have
        // a screen to start from.
        awaitMain { navHost().childFragmentManager.primaryNavigationFragment != null }
        return this
    }

    fun navHost(): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

    /**
     * Built anew on each call on the current nav controller, so it always follows the launched
     * activity.
     */
    fun navigator(): AppNavigator = AppNavigator(navHost().navController)

    /** Opens a destination of the graph through AppNavigator and waits for its fragment. */
    fun <F : Fragment> open(destinationId: Int, args: Bundle?, type: Class<F>): F {
        navigator().navigateToDestination(destinationId, args)
        // Both the type and a view are required, so callers can use the fragment's binding at
        // once.
        awaitMain { type.isInstance(navHost().childFragmentManager.primaryNavigationFragment) && navHost().childFragmentManager.primaryNavigationFragment!!.view != null }
        return type.cast(navHost().childFragmentManager.primaryNavigationFragment)!!
    }

    /** The text of the toast shown last (the app's toasts carry their text in a custom view). */
    fun latestToastText(): String? {
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
        fun find(v: android.view.View?): String? = when (v) {
            is android.widget.TextView -> v.text?.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Searches the toast's custom view depth-first for the first TextView; when none is found,
        // it falls back to the text Robolectric recorded.
        return find(toast.view) ?: org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
    }

    fun currentDestination(): Int? = navHost().navController.currentDestination?.id

    fun stop() {
        // Skips the lifecycle steps when no activity was launched, but always stops the server.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.stop()
    }
}
