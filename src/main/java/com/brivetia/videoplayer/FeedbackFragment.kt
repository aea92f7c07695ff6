package com.brivetia.videoplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.tracking.SensorsAnalytics
import com.brivetia.R
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.ExploreViewModel
import org.json.JSONObject
import recaptcha.RecaptchaClient
import java.time.Instant
import java.util.UUID

/**
 * The feedback/report screen the player's More menus open (AppNavigator.navigateToFeedback): the
 * user picks a reason and/or writes a text, which goes out through ExploreViewModel.createFeedback
 * for the "obj_type"/"obj_id" arguments. "tag_type" 2 is feedback on one's own creation, which has
 * no "inappropriate" reason; "event_data" is the interaction event sent once the feedback is in.
 */
class FeedbackFragment : Fragment() {

    private val model: ExploreViewModel by lazy {
        ViewModelProvider(requireActivity())[ExploreViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val types = view.requireViewById<RadioGroup>(R.id.feedback_types)
        val content = view.requireViewById<EditText>(R.id.feedback_content)
        view.requireViewById<View>(R.id.feedback_type_inappropriate).isGone = args.getInt("tag_type") == 2
        view.requireViewById<View>(R.id.feedback_submit).setOnClickListener {
            val type = types.findViewById<RadioButton>(types.checkedRadioButtonId)?.tag as String? ?: ""
            val text = content.text.toString().trim()
            if (type.isEmpty() && text.isEmpty()) {
                Toast.makeText(requireContext(), R.string.feedback_empty, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            it.isEnabled = false
            model.createFeedback(
                RecaptchaClient.execute("feedback"), UUID.randomUUID().toString(),
                args.getString("obj_type") ?: "", args.getString("obj_id") ?: "",
                type, text, Instant.now().toString()
            )
        }
        model.feedbackLiveData.observe(viewLifecycleOwner, onSuccess = {
            args.getString("event_data")?.let { SensorsAnalytics.trackEventWithProperties("interaction", JSONObject(it)) }
            Toast.makeText(requireContext(), R.string.feedback_sent, Toast.LENGTH_SHORT).show()
            navController().goBack()
        }, onError = { err ->
            view.requireViewById<View>(R.id.feedback_submit).isEnabled = true
            Toast.makeText(requireContext(), err.msg?.takeIf { it.isNotEmpty() } ?: getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
        })
    }
}
