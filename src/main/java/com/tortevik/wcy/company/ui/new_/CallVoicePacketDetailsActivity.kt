/*
 * Shows one user's voice-package consumption details for the record and filter passed in by
 * CallVoicePacketActivity. initData reads those intent extras, fills the header fields, and
 * requests getPackPayOne with the user's id, the filter and a page number. Each response appends
 * its items to detailItems, which childAdapter shares and draws.
 */
package com.tortevik.wcy.company.ui.new_

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.initHeader
import com.tortevik.module_common.ktx.maskSensitive as maskValue
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.CallVoicePacketDetailsChildAdapter
import com.tortevik.wcy.company.data.entity.GetPackPay
import com.tortevik.wcy.company.data.entity.GetPackPayOneEntity
import com.tortevik.wcy.company.data.entity.PackPayOneItem
import com.tortevik.wcy.databinding.ActivityVoicePacketConsumptionStatisticsDetailsBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import admin.repository.AdministrationRepository
import common.ktx.composeWithLifecycle as bindLifecycle
import java.util.concurrent.atomic.AtomicInteger

class CallVoicePacketDetailsActivity :
    BaseActivity<ActivityVoicePacketConsumptionStatisticsDetailsBinding>() {

    lateinit var mFilterFragment: CallStatisticsFilterDialogFragment
    /**
     * Set from the intent in initData; it is nullable, so every read uses a safe call.
     */
    private var pay: GetPackPay? = null
    /**
     * Sent as "page"; nothing in this class changes it, so requests use page 1.
     */
    private var pageIndex = AtomicInteger(1)
    private var pageSize = 15
    private val detailItems: MutableList<PackPayOneItem> = mutableListOf()
    private val childAdapter =
        CallVoicePacketDetailsChildAdapter(R.layout.item_voice_packet_consumption_statistics_details_child_list, detailItems)
    private val administrationViewModel: AdministrationViewModel by lazy {
        ViewModelProvider(
            this, AdministrationModelFactory(
                AdministrationRepository.getInstance()
            )
        ).get(AdministrationViewModel::class.java)
    }

    private var roleId = ""
    /**
     * initData replaces this default, with an empty string if the extra is absent.
     */
    private var timeType = "6"
    private var userArr = arrayListOf<String>()

    override fun createViewBinding(): ActivityVoicePacketConsumptionStatisticsDetailsBinding {
        return ActivityVoicePacketConsumptionStatisticsDetailsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // pay and the filter fields are read before loadDetails because its request map is built
        // from them.
        pay = intent.getSerializableExtra("voice_packet_details_entity") as GetPackPay
        roleId = intent.getStringExtra("voice_packet_details_role_id") ?: ""
        timeType = intent.getStringExtra("voice_packet_details_time_type") ?: ""
        // The !! throws if the extra is absent; the list screen always puts this extra.
        userArr = intent.getStringArrayListExtra("voice_packet_details_user_arr")!!
        loadDetails(true)
        // This is the overall total the list screen copied onto the record, not a per-user figure.
        viewBinding.tvDuration.text = pay?.call_duration_all.toString()
        // Shows the nickname's first character, or nothing for an empty nickname.
        viewBinding.tvRounding.text = pay?.user_nickname?.take(1)
        // Nickname and mobile are shown through maskValue, an alias for maskSensitive.
        viewBinding.tvTurnover.text = pay?.user_nickname?.maskValue()
        viewBinding.tvPrepaidCallPlans.text = pay?.mobile?.maskValue()
    }

    override fun initView() {
        viewBinding.header.initHeader(
            titleStr = "语音包消耗统计",
            leftArrowBlock = { finish() }
        )
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@CallVoicePacketDetailsActivity.childAdapter
        }
        // The adapter shows this layout while detailItems is empty.
        childAdapter.setEmptyView(R.layout.layout_common_empty)
    }

    override fun onStart() {
        super.onStart()
        if (::mFilterFragment.isInitialized) {
            mFilterFragment.dialog?.hide()
        }
    }

    override fun initListener() {
    }

    private fun loadDetails(isRefresh: Boolean) {
        val map = mapOf(
            "page" to pageIndex.get().toString(),
            "limit" to pageSize.toString(),
            "role_id" to roleId,
            "time_type" to timeType,
            "user_id" to pay?.user_id.toString(),
            "user_arr" to userArr
        )
        administrationViewModel.getPackPayOne(map).bindLifecycle(this)
            .subscribe(object : ObserverImpl<GetPackPayOneEntity>() {
                override fun onSuccess(data: GetPackPayOneEntity) {
                    // Items are appended to the shared list, and nothing in this class clears it.
                    detailItems.addAll(data.list)
                    childAdapter.notifyDataSetChanged()
                }
            })
    }
}
