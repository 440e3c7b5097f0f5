package com.tortevik.module_message.ui

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.ktx.orDefault
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.module_message.R
import com.tortevik.module_message.adapter.MessageAdapter
import com.tortevik.module_message.data.entity.MessageEntity
import com.tortevik.module_message.data.entity.MessageMainNum
import com.tortevik.module_message.data.entity.MessageMainNumList
import com.tortevik.module_message.databinding.FragmentMessageBinding
import com.tortevik.module_message.vmodel.MessageViewModel
import com.tortevik.module_message.vmodel.factory.MessageModelFactory
import app.call.CallState as Events
import message.MessageApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.message.MessageRepository
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.ActionThrottle
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil

/**
 * 描述：消息界面
 */
class MessageFragment : BaseFragment<FragmentMessageBinding>() {
    private val adapter by lazy {
        val list = ArrayList<MessageEntity>()

        list.add(todoRemindEntity())
        list.add(customerFollowUpEntity())

        list.add(stationMessageEntity())
        list.add(platformNoticeEntity())
        list.add(systemUpdateEntity())
        MessageAdapter(list)
    }

    fun customerFollowUpEntity() = MessageEntity(
        R.drawable.message_ic_follow_up, "客户跟进", "暂无消息",  0,  4
    )

    fun platformNoticeEntity() = MessageEntity(
        R.drawable.message_ic_platform, "平台公告", "暂无消息",  0,  2
    )

    fun stationMessageEntity() = MessageEntity(
        R.drawable.message_ic_station, "站内消息", "暂无消息",  0,  1
    )

    fun systemUpdateEntity() = MessageEntity(
        R.drawable.message_ic_system, "系统更新", "暂无消息", 0,  3
    )

    fun todoRemindEntity() = MessageEntity(
        R.drawable.message_ic_un_do, "待办提醒", "暂无消息", 0,  5
    )

    private val viewModel by lazy {
        ViewModelProvider(
            this, MessageModelFactory(MessageRepository.getInstance(MessageApi.getInstance()))
        )[MessageViewModel::class.java]
    }


    override fun initData() {

        viewModel.fetchMainNum()
            .bindLifecycle(this)
            .subscribe(object : BaseObserver<MessageMainNum>() {
                override fun onSuccess(data: MessageMainNum) {
                    val list = ArrayList<MessageEntity>()

                    list.add(todoRemindEntity())
                    list.add(customerFollowUpEntity())
                    list.add(stationMessageEntity())
                    list.add(platformNoticeEntity())
                    list.add(systemUpdateEntity())

                    if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                        data.list.forEachIndexed { i: Int, listItem: MessageMainNumList ->
                            val entity = list[i]
                            entity.content = listItem.title.orDefault("暂无消息")
                            entity.noReadNum = listItem.num
                        }
                    }
                    adapter.setDiffNewData(list)
                }

                override fun disLoadingDialog() {
                    mViewBinding.refreshLayout.finishRefresh()
                }
            })


    }

    override fun initView() {
        mViewBinding.run {
            refreshLayout.apply {
                setClipToOutline(true)
                setEnableLoadMore(false)
            }

            recyclerView.run {
                layoutManager = LinearLayoutManager(activity)
                addItemDecoration(
                    LinearSpaceItemDecoration(0F, ScreenUtil.dpToPx(context, 1F), 0F)
                )
                adapter = this@MessageFragment.adapter
                
                this@MessageFragment.adapter.setEmptyView(
                    layoutInflater.inflate(R.layout.common_data_empty_view, root, false).apply {
                        setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
                    }
                )
            }
        }
        EventBusHelper.register(this)
    }

    override fun initListener() {
        mViewBinding.refreshLayout.setOnRefreshListener {
            EventBusHelper.postDefaultEvent()
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (!CollectionUtil.isCollectionEmpty(adapter.data) && position >= 0 && position < adapter.data.size && ActionThrottle.isIntervalElapsed(300L)) {
                if (adapter.getItem(position).msgType == 5) {
                    val postcard = ARouter.getInstance().build("/activity/remind")
                    val bundle = Bundle()
                    bundle.putInt("type", 0)
                    postcard.with(bundle).navigation()
                } else {
                    val intent = Intent(context, MessageListActivity::class.java)
                    intent.putExtra("message_list_type", adapter.data[position].msgType)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroyView() {
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        mViewBinding.refreshLayout.finishRefresh()
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestFailed(event: Events.Tally) {
        mViewBinding.refreshLayout.finishRefresh(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoRequestSuccess(event: Events.Latch) {
        if (isDetached) return
        initData()
    }

    override fun createViewBinding() = FragmentMessageBinding.inflate(layoutInflater)
}
