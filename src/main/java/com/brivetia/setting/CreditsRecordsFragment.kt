/*
 * Shows the user's credit balance split by source above a paged list of credit transactions.
 * initData asks the view model for the balance and the first page of records, and pull-to-refresh
 * reruns it. Load-more asks for the next page. Two observers fill the summary text views and feed
 * the adapter. The adapter formats each record's timestamp, maps its code type to a label and
 * signs its amount.
 */
package com.brivetia.setting

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.brivetia.R.string as StringRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brivetia.base.ui.BaseFrameFragment2
import com.brivetia.model.UserCredits
import com.brivetia.model.UserCreditsRecords
import com.brivetia.navigation.navController
import com.brivetia.network.viewmodel.UserViewmodel
import com.brivetia.setting.databinding.FragmentCreditsRecordsBinding
import com.brivetia.setting.databinding.ItemCreditsRecordsBinding
import com.brivetia.utils.ToastUtils
import com.brivetia.utils.extension.setIntervalClickListener as clickWithDelay
import com.brivetia.utils.mvvm.livedata.StateLiveData
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime

@SensorsDataFragmentTitle(title = "credits_detail")
class CreditsRecordsFragment : BaseFrameFragment2<FragmentCreditsRecordsBinding>() {

    /**
     * Lazy, so one adapter is built per fragment instance and reused whenever the view is
     * recreated. It is an inner class so that it can call the fragment's getString.
     */
    private val mCreditRecordsAdapter: CreditRecordsAdapter by lazy { CreditRecordsAdapter() }

    /**
     * viewModels() scopes the view model to this fragment, so its paging state outlives view
     * recreation but not the fragment itself.
     */
    private val mUserViewModel: UserViewmodel by viewModels()

    override fun initData() {
        mUserViewModel.queryCredits()
        // The first-page request passes true, while the load-more listener passes false.
        mUserViewModel.userCreditsRecords(true)
    }

    override fun initListener() {
        mBinding.ivBack.clickWithDelay { navController().goBack() }
        // Refreshing reruns initData, so the balance and the first page of records reload
        // together.
        mBinding.refreshLayout.setOnRefreshListener {
            initData()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // Appended results are handled by the else branch in the records observer, which runs
            // when creditsRecordsPage is not 0.
            mUserViewModel.userCreditsRecords(false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initObserver() {
        // The three lambdas are passed in order: an empty first handler, then the success handler
        // and then the error handler.
        mUserViewModel.userCreditsRecordsLiveData.observe(viewLifecycleOwner, { },
            { userCreditsRecords ->
                // The first page replaces the list, later pages are appended
                if (mUserViewModel.creditsRecordsPage == 0
                ) {
                    mCreditRecordsAdapter.submitList(userCreditsRecords!!.records)
                } else {
                    mCreditRecordsAdapter.addAll(userCreditsRecords!!.records)
                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                // Paging ends once the adapter holds as many rows as the server total. For
                // example, with a total of 25, three pages of 10, 10 and 5 reach 25 and disable
                // load-more.
                if (userCreditsRecords.total == mCreditRecordsAdapter.itemCount) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }

            },
            { error ->
                ToastUtils.showToast(error.msg)
                // Both indicators are stopped because the same observer serves refresh and
                // load-more, and the code does not track which one is running.
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            })
        mUserViewModel.queryCreditsLiveData.observe(viewLifecycleOwner, { },
            { creditsFrequexy ->
                mBinding.tvCredit.text = creditsFrequexy!!.credits.toString()
                // Each credit source gets its own view, while tvCredit shows the overall credits
                // value.
                mBinding.tvCreditGiveNum.text = creditsFrequexy.credits_free.toString()
                mBinding.tvCreditSubscribeNum.text = creditsFrequexy.credits_subscribed.toString()
                mBinding.tvCreditPurchaseNum.text = creditsFrequexy.credits_purchased.toString()
                mBinding.tvCreditPurchaseDesc.text =
                    getString(StringRes.setting_credit_subscribe_desc, "22222222222")
            },
            {})
    }


    override fun initView() {
        setScreenPadding()
        // The list stays empty until the first records page arrives through the observer.
        mBinding.rvCreditRecordsList.adapter = mCreditRecordsAdapter
    }


    inner class CreditRecordsAdapter :
        BaseQuickAdapter<UserCreditsRecords.Record, CreditRecordsAdapter.VH>() {
        override fun onBindViewHolder(
            holder: VH,
            position: Int,
            item: UserCreditsRecords.Record?,
        ) {

            holder.binding.apply {
                // Converts the instant to the device's current time zone and renders it as
                // day/month/year hour:minute with a 24-hour hour. When createdAt is null, the safe
                // calls produce null and the text is set to null.
                tvCreditDate.text =
                    item?.createdAt?.toLocalDateTime(TimeZone.currentSystemDefault())
                        ?.format(LocalDateTime.Format {
                            dayOfMonth()
                            char('/')
                            monthNumber()
                            char('/')
                            year()
                            char(' ')
                            hour()
                            char(':')
                            minute()
                        })

                // A null item, a null code or any unlisted code type falls through to the else
                // branch and shows "--".
                when (item?.code?.codeType) {
                    "every_day_credit" -> {
                        tvCreditType.setText(getString(StringRes.credit_dialy))
                    }

                    "invite_code" -> {
                        tvCreditType.setText(getString(StringRes.credit_invite_code))
                    }

                    "expire" -> {
                        tvCreditType.setText(getString(StringRes.credit_expire))
                    }

                    "refund" -> {
                        tvCreditType.setText(getString(StringRes.credit_refund))
                    }

                    "upgrade" -> {
                        tvCreditType.setText(getString(StringRes.credit_upgrade))
                    }

                    "upscale" -> {
                        tvCreditType.setText(getString(StringRes.credit_upscale))
                    }

                    "questionaire" -> {
                        tvCreditType.setText(getString(StringRes.credit_questionaire))
                    }

                    "consume" -> {
                        tvCreditType.setText(getString(StringRes.credit_consume))
                    }

                    "monthly" -> {
                        tvCreditType.setText(getString(StringRes.credit_monthly))
                    }

                    "default_grant" -> {
                        tvCreditType.setText(getString(StringRes.credit_defaultGrant))
                    }

                    "new_user_credit" -> {
                        tvCreditType.setText(getString(StringRes.credit_welcome))
                    }

                    "referral_program" -> {
                        tvCreditType.setText(getString(StringRes.credit_referralProgram))
                    }

                    "purchase" -> {
                        tvCreditType.setText(getString(StringRes.credit_purchase))
                    }

                    "generate" -> {
                        tvCreditType.setText(getString(StringRes.credit_generate))
                    }

                    else -> {
                        tvCreditType.setText("--")
                    }
                }
                // Zero and positive amounts get an explicit plus sign, for example 10 becomes
                // "+10" and 0 becomes "+0". Negative values use toString, which already carries
                // the minus, so -5 stays "-5".
                tvCreditNum.setText(if ((item?.amount ?: 0) >= 0) "+" + (item?.amount) else item?.amount.toString())
            }

        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int,
        ): VH {
            // The parent is passed only so the binding can inflate against it. Inflation uses
            // attachToRoot false, because RecyclerView attaches the row itself.
            return VH(parent)
        }

        /**
         * The binding is a default constructor argument, so it is inflated before the superclass
         * receives binding.root as the item view.
         */
        inner class VH(
            parent: ViewGroup, val binding: ItemCreditsRecordsBinding = ItemCreditsRecordsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
        ) : RecyclerView.ViewHolder(binding.root) {

        }

    }
}
