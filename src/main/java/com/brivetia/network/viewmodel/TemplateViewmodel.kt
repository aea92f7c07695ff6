/*
 * Loads template categories and pages of a template list from TemplatesRepository in coroutines
 * started by launch, and posts loading, then error or success, on one SingleLiveData per request.
 * The list keeps its position in templatesListPage, which getTemplatesList moves before each
 * request and moves back on failure. Call it with isRefresh true first, then with false for each
 * further page.
 */
package com.brivetia.network.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.brivetia.model.TemplateCategories
import com.brivetia.model.TemplateList
import com.brivetia.network.collectSafely
import com.brivetia.network.failure
import com.brivetia.network.repository.TemplatesRepository
import com.brivetia.utils.mvvm.livedata.SingleLiveData
import com.brivetia.utils.mvvm.vm.BaseFrameViewModel
import kotlinx.coroutines.Job

class TemplateViewmodel(state: SavedStateHandle) : BaseFrameViewModel(state) {

    /**
     * Page of the most recent list request, starting at 0.
     */
    var templatesListPage = 0
    val templateCategoriesLiveData by lazy { SingleLiveData<TemplateCategories>() }
    val templatesListLiveData by lazy { SingleLiveData<TemplateList>() }



    fun getTemplateCategories() {
        launch {
            templateCategoriesLiveData.postLoading()
            TemplatesRepository.getTemplateCategories().failure {
                templateCategoriesLiveData.postError(code, msg)
            }.collectSafely {
                templateCategoriesLiveData.postSuccess(it)
            }
        }
    }




    fun getTemplatesList(categoryId:String?, isRefresh: Boolean): Job = launch {
        // A refresh starts over at the first page, otherwise the next page is loaded
        templatesListPage = if (isRefresh) 0 else templatesListPage.inc()
        templatesListLiveData.postLoading()
        TemplatesRepository.getTemplatesList(categoryId, templatesListPage).failure {
            // Step back so the failed page is requested again next time
            templatesListPage=templatesListPage.dec()
            templatesListLiveData.postError()
        }.collectSafely {
            templatesListLiveData.postSuccess(it)
        }
    }
}
