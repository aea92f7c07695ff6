package com.brivetia.testing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.brivetia.R

/**
 * The app's navigation graph (res/xml/nav_main) in a NavHostFragment like MainActivity's, opened at
 * the destination the intent's "start" extra names (the graph's own start, the launcher, is not in
 * the build yet).
 */
class NavHostTestActivity : AppCompatActivity() {
    lateinit var navController: NavController
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Brivetia_Start)
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        // A recreated activity keeps the host that the system restored, as MainActivity's layout does.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.nav_host, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        val graph = host.navController.navInflater.inflate(R.xml.nav_main)
        graph.setStartDestination(intent.getIntExtra(START, 0))
        host.navController.setGraph(graph, intent.getBundleExtra(ARGS))
        navController = host.navController
    }

    /** The fragment the graph shows now. */
    val current: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

    companion object {
        const val START = "start"
        const val ARGS = "args"
    }
}
