/*
 * Shows voice packs fetched from the view model, grouped into tabs by line type and, within a tab,
 * split into packs already bought and packs on offer, and sends buy-button taps to purchase
 * screens. showEmptyView builds the header and both adapters, showErrorView then attaches the
 * back, tab and child-click listeners to them, and every onResume reloads the data. A reload
 * stores the response, rebuilds the tabs from the line_status values present and refills both
 * lists for the selected tab; a tab switch refills from the stored response without fetching. Each
 * buy tap copies the chosen row into a VoiceEntity whose type field tells the next screen which
 * purchase it is.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DateFormatter
import app.util.ToastHelper
import app.ixmelin.IxmeLinRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.OwnedPackVoiceAdapter
import com.tortevik.wcy.company.data.entity.NewPackVoiceBean
import com.tortevik.wcy.company.data.entity.PackVoiceEntity
import com.tortevik.wcy.company.data.entity.VoiceEntity
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivitySharedIxmeLinListBinding
import data.api.company.CompanyVoiceRepository
import dialog.ConfirmDialog
import common.ktx.RxHelper
import java.util.ArrayList

class SharedIxmeLinListActivity :
    BaseActivity<ActivitySharedIxmeLinListBinding>() {

    /**
     * Backs packList with ownedPacks and receives the three buy-button clicks of owned rows; being
     * lateinit, it exists only after showEmptyView has run.
     */
    private lateinit var ownedPackVoiceAdapter: OwnedPackVoiceAdapter
    /**
     * Backs sharedPackList with sharedPacks; only its btn_buy click is registered.
     */
    private lateinit var adapter: OwnedPackVoiceAdapter

    /**
     * Last loaded response, which tab switches filter. It is set to null when the response has no
     * packs, so filterByTab then leaves both lists empty.
     */
    private var newPackVoice: NewPackVoiceBean? = null
    /**
     * Index into tabTitles, not a line_status code; it survives reloads and setupTabs resets it to
     * 0 when the rebuilt tabs are fewer.
     */
    private var selectedTab = 0
    /**
     * Resolved on first access through getViewModel; the factory wires the repository singletons
     * into CompanyViewModel.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this, CompanyModelFactory(
                CompanyVoiceRepository.getInstance(
                    IxmeLinRepository.getInstance()
                )
            )
        )[CompanyViewModel::class.java]
    }
    /**
     * Rows of the current tab with is_buy == 1; they are cleared and refilled in place, then the
     * adapter is notified.
     */
    private var ownedPacks: MutableList<PackVoiceEntity> = ArrayList()
    /**
     * Rows of the current tab with any other is_buy value.
     */
    private var sharedPacks: MutableList<PackVoiceEntity> = ArrayList()

    override fun createViewBinding(): ActivitySharedIxmeLinListBinding =
        ActivitySharedIxmeLinListBinding.inflate(layoutInflater)

    /**
     * Builds the header and both lists; it must run before showErrorView, which attaches listeners
     * to the adapters created here.
     */
    override fun showEmptyView() {
        viewBinding.headerBinding.leftArrowLayout.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.visibility = View.VISIBLE
        viewBinding.headerBinding.titleText.text = "购买语音包"
        ownedPackVoiceAdapter = OwnedPackVoiceAdapter(R.layout.item_voice_pack_price, ownedPacks)
        viewBinding.packList.layoutManager = LinearLayoutManager(this)
        viewBinding.packList.adapter = ownedPackVoiceAdapter
        // Only these ids reach onOwnedPackItemClick, and each maps to one branch there.
        ownedPackVoiceAdapter.addChildClickViewIds(
            R.id.btn_buy_first,
            R.id.btn_buy_packs,
            R.id.btn_member_buy,
        )

        adapter = OwnedPackVoiceAdapter(R.layout.item_voice_pack_price, sharedPacks)
        viewBinding.sharedPackList.layoutManager = LinearLayoutManager(this)
        viewBinding.sharedPackList.adapter = adapter
        adapter.addChildClickViewIds(R.id.btn_buy)
    }

    /**
     * Uses adapters that showEmptyView created; the lateinit fields throw if that has not run
     * first.
     */
    override fun showErrorView() {
        // The back arrow finishes the activity, and repeat taps within 300 ms are ignored.
        viewBinding.headerBinding.leftArrowLayout.setOnClickListener(
            ThrottleClickListener(
                viewBinding.headerBinding.leftArrowLayout,
                300,
                this
            )
        )

        viewBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            @RequiresApi(24)
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // position indexes tabTitles because setupTabs adds tabs in that same order.
                filterByTab(tab!!.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        ownedPackVoiceAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onOwnedPackItemClick(
                adapter,
                view,
                position
            )
        }
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onSharedPackItemClick(
                adapter,
                view,
                position
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen returns to the foreground, including on return from a
        // purchase screen started here.
        loadPackVoices()
    }

    private fun loadPackVoices() {
        // The request goes through showRxLoading with a loading text, and the matching
        // dismissLoading runs in disLoadingDialog below.
        RxHelper.bindLifecycle(showRxLoading(getViewModel().getNewPackVoice(), "正在加载..."), this)
            .subscribe(object : BaseObserver<NewPackVoiceBean>() {
                override fun onSuccess(data: NewPackVoiceBean) {
                    ownedPacks.clear()
                    sharedPacks.clear()
                    // Stored before setupTabs, which reads it to build the tabs and fill
                    // discount_money.
                    newPackVoice = data
                    if (data.list != null && data.list.size > 0) {
                        // Tabs must be rebuilt before filtering, because the title at selectedTab
                        // picks the line type and setupTabs sets the discount_money used for
                        // sorting.
                        setupTabs()
                        ownedPacks.clear()
                        sharedPacks.clear()

                        // Maps the tab title back to its line_status code, matching the index
                        // order in setupTabs. Example: packs with line_status 1 and 3 give tabs 回拨
                        // and 点拨, so selectedTab 1 picks 点拨 and type is 3.
                        val type = when ((tabTitleList()[selectedTab])) {
                            "点拨" -> 3
                            "卡拨" -> 5
                            "直拨" -> 2
                            "回拨" -> 1
                            "呼转" -> 4
                            "通用" -> 0
                            else -> 0
                        }

                        // A pack goes to exactly one list: is_buy == 1 goes to owned, any other
                        // value goes to shared.
                        ownedPacks.addAll(data.list.filter { it.line_status == type && it.is_buy == 1 })
                        // Checks only ownedPacks, so it can run before sharedPacks is filled.
                        updateListVisibility(1)
                        sharedPacks.addAll(data.list.filter { it.line_status == type && it.is_buy != 1 })
                        updateListVisibility(2)
                        ownedPacks.sortBy { it.discount_money.toDouble() }
                        sharedPacks.sortBy { it.discount_money.toDouble() }
                    } else {
                        // With no packs, both lists stay empty and the tabs are left as they were.
                        newPackVoice = null
                    }
                    // Runs on both branches, so the cleared lists are redrawn even when the
                    // response is empty.
                    ownedPackVoiceAdapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                }

                // Closes the loading dialog once the request ends.
                override fun disLoadingDialog() {
                    super.disLoadingDialog()
                    dismissLoading()
                }
            })
    }

    /**
     * Tab titles in display order, rebuilt by setupTabs; tabTitleList exposes this same list.
     */
    private val tabTitles = mutableListOf<String>()
    fun getViewModel(): CompanyViewModel {
        return viewModelLazy.value
    }
    /**
     * Does nothing while newPackVoice is null.
     */
    private fun setupTabs() {
        newPackVoice?.let { packVoiceBean ->
            tabTitles.clear()
            viewBinding.tabLayout.removeAllTabs()

            // Index i marks that some pack has line_status i, and this index order sets the tab
            // order below.
            val availableLineTypes = BooleanArray(6) { false } // 6种线路类型：通用、回拨、直拨、点拨、呼转、卡拨
            packVoiceBean.list.forEach { packVoice ->
                if (packVoice.discount != null && !TextUtils.isEmpty(packVoice.discount.money)) {
                    packVoice.discount_money = packVoice.discount.money
                    packVoice.isShow = 1
                } else {
                    packVoice.discount_money = packVoice.money
                }
                // Codes outside 0..5 get no tab, so such packs are never listed.
                when (packVoice.line_status) {
                    0 -> availableLineTypes[0] = true  // 通用
                    1 -> availableLineTypes[1] = true  // 回拨
                    2 -> availableLineTypes[2] = true  // 直拨
                    3 -> availableLineTypes[3] = true  // 点拨
                    4 -> availableLineTypes[4] = true  // 呼转
                    5 -> availableLineTypes[5] = true  // 卡拨
                }
            }

            // Uses the same index order as the flags, so the types present always appear in the
            // order 通用, 回拨, 直拨, 点拨, 呼转, 卡拨.
            val lineTypes = arrayOf("通用", "回拨", "直拨", "点拨", "呼转", "卡拨")
            for (i in availableLineTypes.indices) {
                if (availableLineTypes[i]) {
                    tabTitles.add(lineTypes[i])
                }
            }

            // Keeps the previous tab by index while it still exists. Example: selectedTab 3 with
            // only two tabs falls back to 0. An index that stays in range may now point to a
            // different type.
            if (selectedTab >= tabTitles.size) {
                selectedTab = 0
            }
            // A transparent ripple hides the press highlight on tabs.
            viewBinding.tabLayout.setTabRippleColor(
                ColorStateList.valueOf(
                    resources.getColor(
                        android.R.color.transparent
                    )
                )
            )
            tabTitles.forEachIndexed { index, title ->
                val tab = viewBinding.tabLayout.newTab()
                tab.text = title
                // Passing true for the selected index selects that tab, which notifies the
                // listener from showErrorView and runs filterByTab.
                viewBinding.tabLayout.addTab(tab, index, selectedTab == index)
            }
        }
    }

    @RequiresApi(24)
    fun filterByTab(position: Int) {
        // Stored so that the next reload keeps this tab.
        selectedTab = position
        // Cleared before the null check, so the lists end up empty when no data is stored.
        sharedPacks.clear()
        ownedPacks.clear()
        newPackVoice?.let { packVoiceBean ->
            if (packVoiceBean.list != null && packVoiceBean.list.size > 0) {
                // Same title-to-code mapping as in loadPackVoices.
                val type = when ((tabTitleList()[selectedTab])) {
                    "点拨" -> 3
                    "卡拨" -> 5
                    "直拨" -> 2
                    "回拨" -> 1
                    "呼转" -> 4
                    "通用" -> 0
                    else -> 0
                }

                ownedPacks.addAll(packVoiceBean.list.filter { it.line_status == type && it.is_buy == 1 })
                updateListVisibility(1)
                sharedPacks.addAll(packVoiceBean.list.filter { it.line_status == type && it.is_buy != 1 })
                updateListVisibility(2)
                ownedPacks.sortBy { it.discount_money.toDouble() }
                sharedPacks.sortBy { it.discount_money.toDouble() }
            }
        }
        ownedPackVoiceAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    /**
     * A type of 1 updates the owned heading from ownedPacks, and any other value updates the
     * shared heading from sharedPacks; each heading is hidden while its list is empty.
     */
    private fun updateListVisibility(type: Int) {
        if (type == 1) {
            if (ownedPacks.isEmpty()) {
                viewBinding.titleText.visibility = View.GONE
            } else {
                viewBinding.titleText.visibility = View.VISIBLE
            }
            return
        }
        if (sharedPacks.isEmpty()) {
            viewBinding.subtitleText.visibility = View.GONE
        } else {
            viewBinding.subtitleText.visibility = View.VISIBLE
        }
    }

    /**
     * position indexes ownedPacks, matching the adapter rows, and the view id picks one of three
     * purchase flows.
     */
    private fun onOwnedPackItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (view.id == R.id.btn_buy_first) {
            // Rows with type 1 cannot be renewed; a toast is shown and nothing opens.
            if (ownedPacks[position].type == 1) {
                ToastHelper.showToast("体验包暂时不支持续购")
                return
            }
            val intent = Intent(this@SharedIxmeLinListActivity, ConfirmBuyIxmeLinActivity::class.java)
            val buyEntity = VoiceEntity()
            buyEntity.voice_pack_name = ownedPacks[position].voice_name
            buyEntity.voice_pack_id = ownedPacks[position].id
            // Marks type 0 for the first button; min and max below copy the pack's own buy_num and
            // purchase_limit.
            buyEntity.type = 0
            buyEntity.charge_model = ownedPacks[position].charge_model
            buyEntity.voice_buy_num = ownedPacks[position].voice_buy_num
            // share_id is set only when a cycle exists; otherwise VoiceEntity keeps its default.
            if (ownedPacks[position].cycle_list != null && ownedPacks[position].cycle_list.size > 0) {
                buyEntity.share_id = ownedPacks[position].cycle_list[0].id
            }
            buyEntity.min = ownedPacks[position].buy_num
            buyEntity.max = ownedPacks[position].purchase_limit
            buyEntity.cycle_num = ownedPacks[position].cycle_num
            intent.putExtra("type", buyEntity)
            startActivity(intent)
        } else if (view.id == R.id.btn_buy_packs) {
            if (ownedPacks[position].type == 1) {
                ToastHelper.showToast("体验包暂时不支持加油包购买")
                return
            }
            // line_status 4 is the 呼转 type, which refuses fuel packs.
            if (ownedPacks[position].line_status == 4) {
                ToastHelper.showToast("呼转模式不支持购买加油包")
                return
            }
            var formattedDate = ""
            // valid_time is in seconds, so it is multiplied by 1000 for the millisecond formatter.
            if (ownedPacks[position].cycle_list != null && ownedPacks[position].cycle_list.size > 0) {
                formattedDate = DateFormatter.formatMillis(
                    ownedPacks[position].cycle_list[0].valid_time * 1000,
                    "yyyy-MM-dd"
                )
            }
            // With no cycle entry the date stays empty, and this tap opens nothing.
            if (!TextUtils.isEmpty(formattedDate)) {
                val next3d =
                    ownedPacks[position].cycle_list[0].valid_time - System.currentTimeMillis() / 1000
                // The window is 3 * 24 * 60 * 60 = 259200 seconds. Example: an expiry 100000 s
                // away shows the dialog, while one 300000 s away or already past (<= 0) goes
                // straight to the fuel pack screen.
                if (next3d <= 3 * 24 * 60 * 60 && ownedPacks[position].cycle_list[0].valid_time - System.currentTimeMillis() / 1000 > 0) {
                    ConfirmDialog(
                        this@SharedIxmeLinListActivity,
                        "当前的语音包于${formattedDate}过期，本次购买的加油包将同时过期清零。确定是要购买加油包吗？",
                        "继续购买"
                    ).apply {
                        // Only the two buttons close the dialog, and onCancel does nothing.
                        setCancelable(false)
                        getCurrentFocus()
                        setCanceledOnTouchOutside(false)
                        setListener(object : ConfirmDialog.OnDialogClickListener {
                            override fun onConfirm() {
                                kotlin.run {
                                    val intent = Intent(
                                        this@SharedIxmeLinListActivity,
                                        ShareBuyFuelPacksActivity::class.java
                                    )
                                    // Builds the same entity as the direct path below.
                                    val shareId =
                                        if (ownedPacks[position].cycle_list != null && ownedPacks[position].cycle_list.size > 0)
                                            ownedPacks[position].cycle_list[0].id else 0
                                    val buyEntity = VoiceEntity()
                                    buyEntity.voice_pack_id = ownedPacks[position].id
                                    buyEntity.share_id = shareId
                                    // Type 1 passes a fixed quantity range of 1 to 99999 to
                                    // ShareBuyFuelPacksActivity.
                                    buyEntity.type = 1
                                    buyEntity.charge_model = ownedPacks[position].charge_model
                                    buyEntity.min = 1
                                    buyEntity.max = 99999
                                    intent.putExtra("type", buyEntity)
                                    startActivity(intent)
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                    }.show()
                } else {
                    // The same intent as in onConfirm, used when expiry is more than three days
                    // away or already past.
                    val intent = Intent(
                        this@SharedIxmeLinListActivity,
                        ShareBuyFuelPacksActivity::class.java
                    )
                    val shareId =
                        if (ownedPacks[position].cycle_list != null && ownedPacks[position].cycle_list.size > 0)
                            ownedPacks[position].cycle_list[0].id else 0
                    val buyEntity = VoiceEntity()
                    buyEntity.voice_pack_id = ownedPacks[position].id
                    buyEntity.share_id = shareId
                    buyEntity.type = 1
                    buyEntity.charge_model = ownedPacks[position].charge_model
                    buyEntity.min = 1
                    buyEntity.max = 99999
                    intent.putExtra("type", buyEntity)
                    startActivity(intent)
                }
            }
        } else if (view.id == R.id.btn_member_buy) {
            if (ownedPacks[position].type == 1) {
                ToastHelper.showToast("体验包暂时不支持加购")
                return
            }
            val intent = Intent(this@SharedIxmeLinListActivity, ConfirmBuyIxmeLinActivity::class.java)
            val buyEntity = VoiceEntity()
            buyEntity.voice_pack_name = ownedPacks[position].voice_name
            buyEntity.voice_pack_id = ownedPacks[position].id
            // Type 2 fixes voice_buy_num at 2 and the range at 1 to 99999, unlike the first-buy
            // branch, which copies the pack's own limits.
            buyEntity.type = 2
            buyEntity.charge_model = ownedPacks[position].charge_model
            buyEntity.cycle_num = ownedPacks[position].cycle_num
            if (ownedPacks[position].cycle_list != null && ownedPacks[position].cycle_list.size > 0) {
                buyEntity.share_id = ownedPacks[position].cycle_list[0].id
            }
            buyEntity.voice_buy_num = 2
            buyEntity.min = 1
            buyEntity.max = 99999
            intent.putExtra("type", buyEntity)
            startActivity(intent)
        }
    }

    /**
     * position indexes sharedPacks, and only btn_buy is registered for this adapter.
     */
    private fun onSharedPackItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (view.id == R.id.btn_buy) {
            val intent = Intent(this@SharedIxmeLinListActivity, ConfirmBuyIxmeLinActivity::class.java)
            val buyEntity = VoiceEntity()
            buyEntity.voice_pack_name = sharedPacks[position].voice_name
            buyEntity.voice_pack_id = sharedPacks[position].id
            // Type 3 marks a purchase from the offer list; voice_type carries the pack's own type,
            // which the owned branches check instead to block type 1 rows.
            buyEntity.type = 3
            buyEntity.charge_model = sharedPacks[position].charge_model
            buyEntity.voice_type = sharedPacks[position].type
            buyEntity.voice_buy_num = sharedPacks[position].voice_buy_num
            if (sharedPacks[position].cycle_list != null && sharedPacks[position].cycle_list.size > 0) {
                buyEntity.share_id = sharedPacks[position].cycle_list[0].id
            }
            buyEntity.min = sharedPacks[position].buy_num
            buyEntity.max = sharedPacks[position].purchase_limit
            buyEntity.cycle_num = sharedPacks[position].cycle_num
            intent.putExtra("type", buyEntity)
            startActivity(intent)
        }
    }

    /**
     * Returns the live tabTitles list rather than a copy, so callers see later rebuilds.
     */
    fun tabTitleList(): MutableList<String> {
        return tabTitles
    }

    /**
     * Left empty; the loading dialog is closed through disLoadingDialog instead.
     */
    override fun hideLoading() {
    }
}
