/*
 * Shows one tab as a paged list. requestData asks the view model for one page of "short_film"
 * content, starting from nextPageToken. The observer set in setupObservers turns each response
 * into ShortFileItem rows and passes them, with the next token, to handleResponse. The inherited
 * nextPageToken, pageSize and isLoading tie the request and the observer together.
 */
package com.brivetia.inspiration

import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.inspiration.base.BaseInspirationListFragment
import com.brivetia.inspiration.model.ShortFileItem
import com.brivetia.model.ObjectType

/**
 * @description 短片
 */
@SensorsDataFragmentTitle(title = "explore_tab_shorfilm")
class ShortFilmFragment : BaseInspirationListFragment<ShortFileItem>() {

    override val objectType: ObjectType get() {
        return ObjectType.SHORT_FILM
    }

    override val sourceType: String get() {
        return "SHORT_FILM_FRAGMENT"
    }

    override fun requestData() {
        mInspViewModel.getShortFilmFeed(
            cursor = nextPageToken,
            pageSize = pageSize,
            contentType = "short_film"
        )
    }

    override fun setupObservers() {
        super.setupObservers()
        // The spinner shows only while nextPageToken is null, so only on the first page. The error
        // path clears isLoading itself because handleResponse is not reached there.
        mInspViewModel.shortFilmFeedLiveData.observe(
            owner = viewLifecycleOwner,
            onLoading = {
                if (nextPageToken == null) {
                    showLoading()
                }
            },
            onSuccess = { response ->
                val data = response?.shortFilms?.map {
                    // Missing fields become "", 0 or false. A null response gives an empty list
                    // and a null token.
                    ShortFileItem(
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
        private const val TAG = "ShortFilmFragment_TAG"

        /**
         * The Bundle is empty, so arguments is non-null although nothing here reads it.
         */
        fun newInstance(): ShortFilmFragment {
            val fragment = ShortFilmFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
