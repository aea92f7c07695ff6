/*
 * Inflates the single layout, then registers a 401 observer. Its callback finds the NavController
 * through the nav host fragment and navigates to the login destination unless that destination is
 * already current.
 */
package com.brivetia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brivetia.databinding.ActivityMainBinding
import com.brivetia.navigation.NavIds
import com.brivetia.network.AuthNavigationHandler

/**
 * The one activity: it hosts the navigation graph (res/xml/nav_main.xml) in nav_host, and sends the
 * user to login when the server answers 401 (AuthNavigationHandler).
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered only after binding is set, because the callback reaches binding.navHost
        // through navController().
        AuthNavigationHandler.observeAuth(this) { navigateToLogin() }
    }

    private fun navController(): NavController? {
        // Null when the fragment is absent or is not a NavHostFragment; the caller then does
        // nothing.
        val host = supportFragmentManager.findFragmentById(binding.navHost.id) as? NavHostFragment
        return host?.navController
    }

    /**
     * A 401 can come while any screen is showing, so login is reached by its destination id, which
     * works from every destination of the graph. Nothing happens when login is already on top.
     */
    private fun navigateToLogin() {
        val navController = navController() ?: return
        // Keeps several 401 answers in a row from stacking more than one login screen.
        if (navController.currentDestination?.id == NavIds.login) {
            return
        }
        try {
            navController.navigate(NavIds.login)
        } catch (e: IllegalArgumentException) {
            // No graph is set yet (the activity is being recreated); the next 401 routes again.
        }
    }
}
