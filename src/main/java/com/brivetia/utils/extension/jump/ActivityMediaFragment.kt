/*
 * Headless fragment that opens the system photo picker, hands the chosen Uri to a callback, then
 * removes itself. The launcher is registered in onCreate, so the fragment must be added and
 * created before launchMedia is called. The callback is stored after launching and cleared in
 * onDestroy. The lifecycle overrides forward events to the Sensors fragment tracking helper.
 */
package com.brivetia.utils.extension.jump

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ActivityMediaFragment : Fragment() {
    private var mCallback: ((Uri) -> Unit)? = null
    private lateinit var resultLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This keeps the instance across configuration changes, so the registered launcher and the
        // stored callback survive while the picker is open.
        retainInstance = true
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri == null) return@registerForActivityResult
                mCallback?.invoke(uri)
                // commitAllowingStateLoss lets the removal run even if the host's state was
                // already saved when the result arrives.
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
    }

    fun launchMedia(type: ActivityResultContracts.PickVisualMedia.VisualMediaType) {
        launchMedia(type, null)
    }

    @Synchronized
    fun launchMedia(type: ActivityResultContracts.PickVisualMedia.VisualMediaType, callback: ((Uri) -> Unit)? = null) {
        resultLauncher.launch(PickVisualMediaRequest(type))
        this.mCallback = callback
    }

    override fun onDestroy() {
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
