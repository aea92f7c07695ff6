/*
 * Headless fragment that starts an Activity through the result API, delivers the ActivityResult to
 * an optional callback, then removes itself from its parent manager. As in the media fragment, the
 * launcher is registered in onCreate, so the fragment must be created before any launch call. The
 * analytics hooks mirror the lifecycle.
 */
package com.brivetia.utils.extension.jump

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ActivityResultFragment : Fragment() {

    private var mCallback: ActivityResultCallback<ActivityResult>? = null
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            mCallback?.onActivityResult(result)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    fun launchActivityResult(intent: Intent) {
        launchActivityResult(intent, null)
    }

    @Synchronized
    fun launchActivityResult(intent: Intent, callback: ActivityResultCallback<ActivityResult>? = null) {
        resultLauncher.launch(intent)
        // Each launch replaces the callback. A null callback still lets the fragment remove itself
        // once the result returns.
        this.mCallback = callback
    }

    @Synchronized
    fun launchActivity(intent: Intent) {
        // This leaves any earlier callback in place, so the result of this launch goes to
        // whichever callback was stored last.
        resultLauncher.launch(intent)
    }

    override fun onDestroy() {
        // Clearing the callback drops the reference to the caller's lambda once the fragment is
        // destroyed.
        mCallback = null
        resultLauncher.unregister()
        super.onDestroy()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
