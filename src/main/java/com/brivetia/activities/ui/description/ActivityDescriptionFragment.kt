/*
 * Shows HTML passed in through arguments. newInstance stores it in a Bundle, the lazy content
 * reads it back, and onViewCreated loads it into the web view.
 */
package com.brivetia.activities.ui.description

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.brivetia.activities.LayoutResIds
import com.brivetia.activities.ViewIdRes

/**
 * The first tab of an activity page: the activity's description (HTML text from the activity
 * detail) shown in a web view.
 */
class ActivityDescriptionFragment : Fragment() {

    /**
     * Arguments survive fragment recreation, so the text is read from them. A missing value gives
     * an empty page.
     */
    private val content: String by lazy { arguments?.getString(ARG_CONTENT).orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResIds.fragment_activity_description, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No base URL is given, so relative links and resources in the HTML have nothing to
        // resolve against.
        view.requireViewById<WebView>(ViewIdRes.webView)
            .loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }

    companion object {
        private const val ARG_CONTENT = "content"

        fun newInstance(content: String?): ActivityDescriptionFragment = ActivityDescriptionFragment().apply {
            arguments = Bundle().apply { putString(ARG_CONTENT, content) }
        }
    }
}
