/*
 * Shows the tutorial tab as a paged list. It uses the same feed call and the same
 * shortFilmFeedLiveData as the short film tab, with contentType "tutorial", and maps each entry of
 * the response's shortFilms into a TutorialItem. nextPageToken, pageSize and isLoading come from
 * BaseInspirationListFragment, and setupObservers calls super before adding its own observer.
 */
package com.brivetia.inspiration

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.inspiration.base.BaseInspirationListFragment
import com.brivetia.inspiration.model.TutorialItem
import com.brivetia.model.ObjectType

/**
 * @description 教程
 */
@SensorsDataFragmentTitle(title = "explore_tab_tutorial")
class TutorialsFragment : BaseInspirationListFragment<TutorialItem>() {

    override val objectType: ObjectType get() {
        return ObjectType.TUTORIAL
    }

    override val sourceType: String get() {
        return "TUTORIAL_FRAGMENT"
    }

    override fun requestData() {
        // The short film tab's feed call, on this tab's own view model; contentType "tutorial"
        // selects this tab's feed.
        mInspViewModel.getShortFilmFeed(
            cursor = nextPageToken,
            pageSize = pageSize,
            contentType = "tutorial"
        )
    }

    override fun setupObservers() {
        super.setupObservers()
        // The loading view appears only for the first page, when nextPageToken is still null;
        // later pages load without it. On error, handleResponse never runs, so this callback hides
        // the loading view, shows the error and resets isLoading itself.
        mInspViewModel.shortFilmFeedLiveData.observe(
            owner = viewLifecycleOwner,
            onLoading = {
                if (nextPageToken == null) {
                    showLoading()
                }
            },
            onSuccess = { response ->
                val data = response?.shortFilms?.map {
                    // Null fields fall back to "", 0 or false, and rawData keeps the whole source
                    // entry. A null response or list yields emptyList(), and a null response also
                    // passes a null token.
                    TutorialItem(
                        id = it.id ?: "",
                        imageUrl = it.creation?.coverUri ?: "",
                        imageWidth = it.creation?.size?.width ?: 0,
                        imageHeight = it.creation?.size?.height ?: 0,
                        userName = it.creator?.nickName ?: "",
                        avatar = it.creator?.avatar ?: "",
                        likeNum = it.reactInfo?.voteCount ?: 0,
                        title = it.title ?: "",
                        voted = it.reactInfo?.voted ?: false,
                        detail = it.detail ?: "",
                        rawData = it
                    )
                } ?: emptyList()

                handleResponse(data, response?.nextPageToken)
            },
            onError = {
                hideLoading()
                showError()
                isLoading = false
            }
        )
    }

    companion object {
        private const val TAG = "TutorialsFragment_TAG"

        /**
         * Sets an empty argument Bundle; this class reads no arguments.
         */
        fun newInstance(): TutorialsFragment {
            val fragment = TutorialsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
