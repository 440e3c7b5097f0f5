/*
 * Shows a paged list of voice packets and turns row buttons into purchase screens.
 * loadVoicePackets picks the page in pageIndex and asks CompanyViewModel for it. ListLoadObserver
 * then writes the result into voicePackets, the list the adapter was built with, and ends the
 * refresh or load-more animation. onResume reloads from page 1 every time, and pull-to-refresh and
 * load-more reach the same method through the listeners set in showErrorView. Row buttons build a
 * VoiceEntity from the tapped item and start ConfirmBuyIxmeLinActivity or
 * ShareBuyFuelPacksActivity with it under the extra "type"; a FinishVoicePacketList event closes
 * the screen.
 */
package com.tortevik.wcy.company.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DateFormatter
import app.util.EventBusHelper
import app.util.LogUtils
import app.util.ToastHelper
import app.ixmelin.IxmeLinRepository
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.module_data.eventbus.FinishVoicePacketList
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.VoicePacketDetailsListAdapter
import com.tortevik.wcy.company.data.entity.VoiceEntity
import com.tortevik.wcy.company.data.entity.VoicePacketItem
import com.tortevik.wcy.company.data.entity.VoicePacketListData
import com.tortevik.wcy.company.vmodel.CompanyViewModel
import com.tortevik.wcy.company.vmodel.factory.CompanyModelFactory
import com.tortevik.wcy.databinding.ActivityVoicePacketDetailsListBinding
import data.api.company.CompanyVoiceRepository
import dialog.ConfirmDialog
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class VoicePacketListActivity : BaseActivity<ActivityVoicePacketDetailsListBinding>() {

    /**
     * Built lazily, so the factory and the repository singletons are wired on first use, after the
     * activity exists; ViewModelProvider returns the same CompanyViewModel for this activity on
     * later lookups.
     */
    private val companyViewModel: CompanyViewModel by lazy {
        ViewModelProvider(
            this,
            CompanyModelFactory(
                CompanyVoiceRepository.getInstance(
                    IxmeLinRepository.getInstance()
                )
            )
        ).get(CompanyViewModel::class.java)
    }
    /**
     * ListLoadObserver clears and fills this list; the adapter receives it at construction, and
     * the click handlers read rows back through the adapter's data[position].
     */
    private var voicePackets: MutableList<VoicePacketItem> = ArrayList()
    private var voicePacketAdapter =
        VoicePacketDetailsListAdapter(R.layout.item_company_voice_packet_details, voicePackets)

    /**
     * Page number last requested, starting at 1. Refresh sets it back to 1, load-more raises it
     * before the request, and a failed load-more lowers it again.
     */
    private var pageIndex = AtomicInteger(1) //第几页

    override fun createViewBinding(): ActivityVoicePacketDetailsListBinding {
        return ActivityVoicePacketDetailsListBinding.inflate(layoutInflater)
    }

    override fun showErrorView() {
        // Both gestures feed loadVoicePackets; only the flag differs, and it decides whether the
        // page resets to 1 or moves on by one.
        viewBinding.refreshLayout.setOnRefreshListener {
            loadVoicePackets(true)
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            loadVoicePackets(false)
        }
        voicePacketAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@VoicePacketListActivity, VoicePacketDetailsActivity::class.java)
            // The id of the tapped row is the only data the details screen gets, under
            // "voice_packet_item_id".
            intent.putExtra("voice_packet_item_id", voicePacketAdapter.data[position].id)
            startActivity(intent)
        }
    }

    override fun showEmptyView() {
        viewBinding.header.apply {
            leftArrowLayout.visibility = View.VISIBLE
            // 300 毫秒内的重复点击被忽略
            leftArrowLayout.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap passes only when more than 300 ms have gone by since the stored time: with
                // 1000 stored, a tap at 1250 is dropped and one at 1301 finishes the screen. The
                // time is stored only for a tap that passes, and a Checkable view always passes.
                if (currentTimeMillis - leftArrowLayout.getClickTime() > 300L || leftArrowLayout is Checkable) {
                    leftArrowLayout.setClickTime(currentTimeMillis)
                    finish()
                }
            }
            titleText.visibility = View.VISIBLE
            titleText.text = "语音包明细"
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@VoicePacketListActivity)
            this.adapter = voicePacketAdapter
        }
        voicePacketAdapter.setEmptyView(R.layout.layout_common_empty_view)
        voicePacketAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this@VoicePacketListActivity, VoicePacketDetailsActivity::class.java)
            intent.putExtra("voice_packet_item_id", voicePacketAdapter.data[position].id)
            startActivity(intent)
        }
        // Only these three child view ids reach the child click listener below, and each branch
        // reads the tapped item through data[position].
        voicePacketAdapter.addChildClickViewIds(
            R.id.renewCard,R.id.buyFuelPack,R.id.rebuy
        )
        voicePacketAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {

                R.id.renewCard -> {
                    //加购
                    if (voicePacketAdapter.data[position].voice_pack.type == 1) {
                        ToastHelper.showToast("体验包暂时不支持加购")
                        return@setOnItemChildClickListener
                    }
                    val intent =
                        Intent(this@VoicePacketListActivity, ConfirmBuyIxmeLinActivity::class.java)
                    // Add-on purchase: type 2, voice_buy_num fixed at 2 and a quantity range of 1
                    // to 99999, tied to this row through share_id (the item id) and voice_pack_id
                    // (voice_id).
                    val voiceEntity = VoiceEntity()
                    voiceEntity.voice_pack_name = voicePacketAdapter.data[position].valid_name
                    voiceEntity.voice_pack_id =
                        voicePacketAdapter.data[position].voice_id.toInt()
                    voiceEntity.type = 2
                    voiceEntity.charge_model = voicePacketAdapter.data[position].charge_model
                    voiceEntity.voice_buy_num = 2
                    voiceEntity.share_id = voicePacketAdapter.data[position].id.toInt()
                    voiceEntity.min = 1
                    voiceEntity.max = 99999
                    voiceEntity.cycle_num = voicePacketAdapter.data[position].voice_pack.cycle_num
                    intent.putExtra("type", voiceEntity)
                    startActivity(intent)
                }
                R.id.rebuy -> {
                    if (voicePacketAdapter.data[position].voice_pack.type == 1) {
                        ToastHelper.showToast("体验包暂时不支持续购")
                        return@setOnItemChildClickListener
                    }
                    val intent =
                        Intent(this@VoicePacketListActivity, ConfirmBuyIxmeLinActivity::class.java)
                    // Renewal differs from the add-on in three fields: type 0, the row's own
                    // voice_buy_num, and a minimum of the pack's buy_num instead of 1.
                    val voiceEntity = VoiceEntity()
                    voiceEntity.voice_pack_name = voicePacketAdapter.data[position].valid_name
                    voiceEntity.voice_pack_id =
                        voicePacketAdapter.data[position].voice_id.toInt()
                    voiceEntity.type = 0
                    voiceEntity.charge_model = voicePacketAdapter.data[position].charge_model
                    voiceEntity.voice_buy_num = voicePacketAdapter.data[position].voice_buy_num
                    voiceEntity.share_id = voicePacketAdapter.data[position].id.toInt()
                    voiceEntity.min = voicePacketAdapter.data[position].voice_pack.buy_num
                    voiceEntity.max = 99999
                    voiceEntity.cycle_num = voicePacketAdapter.data[position].voice_pack.cycle_num
                    intent.putExtra("type", voiceEntity)
                    startActivity(intent)

                }
                // The fuel pack purchase sends type 1 with no pack name or cycle_num and goes to
                // ShareBuyFuelPacksActivity instead of ConfirmBuyIxmeLinActivity.
                R.id.buyFuelPack -> {
                    if (voicePacketAdapter.data[position].voice_pack.type == 1) {
                        ToastHelper.showToast("体验包暂时不支持购买加油包")
                        return@setOnItemChildClickListener
                    }
                    // line_status 4 is refused as well; the toast names it call-forwarding mode.
                    if (voicePacketAdapter.data[position].voice_pack.line_status == 4) {
                        ToastHelper.showToast("呼转模式不支持购买加油包")
                        return@setOnItemChildClickListener
                    }
                    // valid_time is in seconds, so it is scaled to milliseconds for formatting.
                    // The date string appears only in the dialog text, but when it comes back
                    // empty neither path below opens a purchase.
                    val validTime = DateFormatter.formatMillis(
                        voicePacketAdapter.data[position].valid_time * 1000L,
                        "yyyy-MM-dd"
                    )
                    if (!TextUtils.isEmpty(validTime)) {
                        //3天内或者3天以内
                        if (voicePacketAdapter.data[position].valid_time - System.currentTimeMillis() / 1000 <= 86400 * 3 && voicePacketAdapter.data[position].valid_time - System.currentTimeMillis() / 1000 > 0) {
                            val dialog = ConfirmDialog(
                                this@VoicePacketListActivity,
                                "当前的语音包于$validTime" + "过期，本次购买的加油包将同时过期清零。确定是要购买加油包吗？",
                                "继续购买"
                            )
                            //对话框不可取消
                            dialog.setCancelable(false)
                            // 获取当前焦点
                            val window = dialog.currentFocus

                            //点击对话框外部不可以取消
                            dialog.setCanceledOnTouchOutside(false)
                            //对话框监听
                            dialog.setListener(object : ConfirmDialog.OnDialogClickListener {
                                // The purchase starts only on confirm; cancel has an empty body
                                // and leaves the list as it is.
                                override fun onConfirm() {
                                    val intent =
                                        Intent(
                                            this@VoicePacketListActivity,
                                            ShareBuyFuelPacksActivity::class.java
                                        )
                                    // This entity matches the one built in the no-warning branch
                                    // below, so a change to one has to be made in both.
                                    val voiceEntity = VoiceEntity()
                                    voiceEntity.voice_pack_id =
                                        voicePacketAdapter.data[position].voice_id.toInt()

                                    voiceEntity.share_id = voicePacketAdapter.data[position].id.toInt()
                                    voiceEntity.type = 1
                                    voiceEntity.charge_model =
                                        voicePacketAdapter.data[position].charge_model

                                    voiceEntity.min = 1
                                    voiceEntity.max = 99999
                                    intent.putExtra("type", voiceEntity)
                                    startActivity(intent)
                                }

                                override fun onCancel() {

                                }

                            })
                            dialog.show()
                        } else {
                            val intent =
                                Intent(
                                    this@VoicePacketListActivity,
                                    ShareBuyFuelPacksActivity::class.java
                                )
                            val voiceEntity = VoiceEntity()
                            voiceEntity.voice_pack_id =
                                voicePacketAdapter.data[position].voice_id.toInt()

                            voiceEntity.share_id = voicePacketAdapter.data[position].id.toInt()
                            voiceEntity.type = 1
                            voiceEntity.charge_model = voicePacketAdapter.data[position].charge_model

                            voiceEntity.min = 1
                            voiceEntity.max = 99999
                            intent.putExtra("type", voiceEntity)
                            startActivity(intent)
                        }
                    }

                }
            }
        }
    }

    /**
     * 加载语音包
     */
    private fun loadVoicePackets(refresh: Boolean) {

        // The page is chosen before the request: refresh forces 1, and load-more advances, so
        // after pages 1 and 2 the next request asks for 3.
        if (refresh) {
            pageIndex.set(1)
        } else {
            pageIndex.incrementAndGet()
        }
        val params = mutableMapOf("page" to pageIndex.get().toString())
        // Each call subscribes a new ListLoadObserver that carries this call's refresh flag, so
        // the result is handled to match the gesture that started it; the stream is passed this
        // activity through bindLifecycle.
        companyViewModel.getVoicePacketList(params).bindLifecycle(this).subscribe(ListLoadObserver(refresh, this))
    }

    /**
     * A nested class rather than an inner one, so it reaches the refresh layout, the shared list
     * and pageIndex only through the activity it is given.
     */
    private class ListLoadObserver(private val refresh: Boolean,private val activity: VoicePacketListActivity) : BaseObserver<VoicePacketListData>() {
        override fun onSuccess(data: VoicePacketListData) {
            if (refresh) {
                activity.viewBinding.refreshLayout.finishRefresh()
                // Rows are cleared only on refresh, so a load-more appends after the rows already
                // shown.
                activity.voicePackets.clear()
            } else {
                activity.viewBinding.refreshLayout.finishLoadMore()
            }
            val list = data.list
            if (list.isNotEmpty()) {
                activity.voicePackets.addAll(list)
                // A page with fewer than 15 rows is taken as the last: 15 rows keep load-more on,
                // while 9 rows turn it off. An empty page turns it off too, just below.
                if (list.size < 15) {
                    activity.viewBinding.refreshLayout.setNoMoreData(true)
                }
            }
            LogUtils.logInfo("yanshi - :" + activity.voicePackets.size)
            if (list.isEmpty()) activity.viewBinding.refreshLayout.setNoMoreData(true)
            // The whole list is redrawn after every success, whether refresh or append.
            activity.voicePacketAdapter.notifyDataSetChanged()
        }

        override fun onServerFailure(data: BaseResponse<VoicePacketListData>) {
            super.onServerFailure(data)
            // A failed load-more gives its page back so the next load-more asks for it again.
            if (!refresh) activity.pageIndex.decrementAndGet()
            // Both finish calls run whichever gesture failed, with false marking the attempt as
            // unsuccessful.
            activity.viewBinding.refreshLayout.finishRefresh(false)
            activity.viewBinding.refreshLayout.finishLoadMore(false)
        }

        override fun onRxFailure(e: Throwable) {
            // Same handling as a server failure, but without the base class step first.
            if (!refresh) activity.pageIndex.decrementAndGet()
            activity.viewBinding.refreshLayout.finishRefresh(false)
            activity.viewBinding.refreshLayout.finishLoadMore(false)
        }



        override fun disLoadingDialog() {
            super.disLoadingDialog()
            // The base behaviour runs first, then the activity's own loading indicator is
            // dismissed.
            activity.dismissLoading()
        }
    }

    override fun hideLoading() {
        // In this class EventBus registration happens only here, so the subscriber below gets
        // events once hideLoading has run; onDestroy undoes it.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread, as the annotation requests, and simply closes this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventBus: FinishVoicePacketList) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen, such as coming back from a purchase or details screen,
        // reloads page 1 and replaces the rows.
        loadVoicePackets(true)
    }
}
