/*
 * Loads the home screen's templates and activities from HomeRepository in coroutines started by
 * launch. Each request posts loading on its own SingleLiveData, then an error from the failure
 * block or the collected result as success. The two requests share no state and can run in any
 * order.
 */
package com.brivetia.network.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.brivetia.model.HomeActivities
import com.brivetia.model.HomeTemplates
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.HomeRepository
import com.brivetia.utils.mvvm.livedata.SingleLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel
import kotlinx.coroutines.Job

class HomeViewmodel(state: SavedStateHandle) : BaseFrameViewModel(state) {

    val homeTemplatesLiveData by lazy { SingleLiveData<HomeTemplates>() }
    val homeActivitiesLiveData by lazy { SingleLiveData<HomeActivities>() }


    /**
     * Returns the launched Job so the caller can wait for it or cancel it, and posts the error
     * without a code or message.
     */
    fun homeActivities(): Job {
        return launch {
            homeActivitiesLiveData.postLoading()
            HomeRepository.homeActivities().failure {
                homeActivitiesLiveData.postError()
            }.collectSafely {
                homeActivitiesLiveData.postSuccess(it)
            }
        }
    }



    fun homeTemplates() {
        launch {
            homeTemplatesLiveData.postLoading()
            HomeRepository.homeTemplates().failure {
                homeTemplatesLiveData.postError(code, msg)
            }.collectSafely {
                homeTemplatesLiveData.postSuccess(it)
            }
        }
    }
}
