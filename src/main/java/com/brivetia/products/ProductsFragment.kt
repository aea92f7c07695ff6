/*
 * Hosts a child container that shows either the payment result page or the product list, depending
 * on the subscription status fetched from the server. When the view is created, it requests the
 * subscription through a coroutine launched with requestIO. It then switches back with
 * withContextMain and commits one child fragment into the ViewIds.fm container.
 */
package com.brivetia.products

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import com.brivetia.base.ui.BaseFragment
import com.brivetia.log.VLog
import com.brivetia.model.SubscribeStatus
import com.brivetia.model.SubscriptionWrapper
import com.brivetia.network.RetrofitClient
import com.brivetia.products.databinding.FragmentProductsBinding
import com.brivetia.utils.extension.requestIO as launchCoroutine
import com.brivetia.utils.extension.withContextMain as withcontext

class ProductsFragment : BaseFragment<FragmentProductsBinding>(LayoutIds.fragment_products) {

    companion object {
        private const val TAG = "ProductsFragment"
    }

    /**
     * Returns true only when the reported status is ACTIVE, FROZEN or CANCELED. An unsuccessful
     * response, null data, a null subscription or any thrown exception (including a failed cast)
     * gives false, so errors fall through to the product list.
     */
    private suspend fun getMySubscription(): Boolean {
        return try {
            val response =
                RetrofitClient.instance.getFileApi().getSubscriptions()
            if (response.isSuccess) {
                val data = response.data as SubscriptionWrapper?
                return (data?.subscription?.status == SubscribeStatus.ACTIVE ||
                        data?.subscription?.status == SubscribeStatus.FROZEN ||
                        data?.subscription?.status == SubscribeStatus.CANCELED)
            }
            false
        } catch (e: Exception) {
            VLog.w(TAG, "getMySubscription: $e")
            false
        }
    }

    fun goSuccess() {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            replace<PayResultFragment>(ViewIds.fm, args = null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribed users see the result page, everyone else the product list
        launchCoroutine {
            val result = getMySubscription()
            // Fragment transactions are committed on the main thread, after the network call has
            // finished.
            withcontext {
                if (result) {
                    goSuccess()
                } else {
                    childFragmentManager.commit {
                        setReorderingAllowed(true)
                        replace<ProductsListFragment>(ViewIds.fm, args = null)
                    }
                }
            }
        }

    }
}
