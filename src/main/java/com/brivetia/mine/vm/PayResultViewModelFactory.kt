/*
 * Builds PayResultViewModel for a ViewModelProvider when the requested class is that class or a
 * supertype of it. Any other class throws an exception naming it.
 */
package com.brivetia.mine.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PayResultViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PayResultViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PayResultViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
