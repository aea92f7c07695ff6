/*
 * Sets up the player view in onViewCreated: no controls, repeat all, and a URI to the raw resource
 * found by name at runtime. Because the lookup is by name, no compile-time reference to the video
 * file exists.
 */
package com.brivetia.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import com.brivetia.onboarding.databinding.FragmentWelcomeVideoBinding

/**
 * The first page of the welcome guide: the intro video, looped without controls. The video is the
 * app's raw resource welcome_video; without one the page stays on its background.
 */
class WelcomeVideoFragment : Fragment() {

    private var binding: FragmentWelcomeVideoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentWelcomeVideoBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is no view, so setup is skipped.
        val player = binding?.pvWelcomePlayerView ?: return
        player.disabledUseController()
        player.setRepeatMode(Player.REPEAT_MODE_ALL)
        val context = requireContext()
        // getIdentifier returns 0 when the app has no raw resource of that name, and the check
        // below then skips playback.
        val videoId = context.resources.getIdentifier(VIDEO_NAME, "raw", context.packageName)
        if (videoId != 0) {
            // The URI names the resource by its numeric id under the app's package.
            player.play(Uri.parse("android.resource://${context.packageName}/$videoId"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        const val VIDEO_NAME = "welcome_video"
    }
}
