/*
 * Picks the first screen on every launch from two stored flags, checking privacy consent before
 * the welcome guide. Routing waits for a posted runnable after the view exists. The binding is
 * held only between onCreateView and onDestroyView.
 */
package com.brivetia.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivetia.navigation.navController
import com.brivetia.onboarding.databinding.FragmentLauncherBinding
import com.brivetia.utils.AppPreferences

/**
 * The start destination of the graph. Until the privacy terms are accepted it shows the consent
 * popup (which goes on to the welcome guide itself); afterwards it goes straight to the welcome
 * guide, or to the main screen once the guide has been seen.
 */
class LauncherFragment : Fragment() {

    private var binding: FragmentLauncherBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentLauncherBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the navigation runs after this destination is fully created.
        view.post { route() }
    }

    private fun route() {
        // The posted runnable can run after the fragment has been removed; in that case it does
        // nothing.
        if (!isAdded) return
        // Consent is checked first, so a user who never accepted sees the popup even when the
        // guide flag is already set.
        when {
            !AppPreferences.getPrivacyAccepted() -> PrivacyDialogFragment.show5(this)
            !AppPreferences.isWelcomeShown() -> navController().navigateToOnboarding()
            else -> navController().navigateToMainFromLauncher()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which outlives its view, holds no destroyed view.
        binding = null
    }
}
