/*
 * Shows the welcome picture on a scrolling view and runs the scrolling only between onResume and
 * onPause. The bitmap is decoded once per view creation from the drawable resource. All view work
 * goes through the nullable binding, so calls after onDestroyView do nothing.
 */
package com.brivetia.onboarding

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ids.DrawableIds
import com.brivetia.onboarding.databinding.FragmentWelcomeImageBinding

/**
 * The second page of the welcome guide: the welcome picture scrolling endlessly while the page is
 * shown.
 */
class WelcomeImageFragment : Fragment() {

    private var binding: FragmentWelcomeImageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentWelcomeImageBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing resource throws NotFoundException, and an undecodable one gives null. Either
        // way the view is left without an image.
        val bitmap = try {
            BitmapFactory.decodeResource(resources, DrawableIds.welcome_image)
        } catch (e: Resources.NotFoundException) {
            null
        }
        bitmap?.let { binding?.scrollingBackground?.setImageBitmap(it) }
    }

    override fun onResume() {
        super.onResume()
        // Paired with stop() in onPause, so the scrolling runs only while the page is resumed.
        binding?.scrollingBackground?.start()
    }

    override fun onPause() {
        super.onPause()
        binding?.scrollingBackground?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
