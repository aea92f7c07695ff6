/*
 * ViewModel that stores the playback position both in SavedStateHandle, so it survives process
 * recreation, and in LiveData so observers see updates.
 */
package com.brivetia.videoplayer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SharedViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    private val _playbackPosition = MutableLiveData<Long>()
    val playbackPosition: LiveData<Long> get() = _playbackPosition

    fun setPlaybackPosition(position: Long) {
        savedStateHandle["playbackPosition"] = position
        _playbackPosition.value = position
    }

    /**
     * Reads the saved state rather than the LiveData, so it returns null until a position has been
     * set or restored.
     */
    fun getPlaybackPosition(): Long? {
        return savedStateHandle["playbackPosition"]
    }
}
