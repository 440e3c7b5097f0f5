/*
 * Shows a paged, filterable list of call records and lets the user copy numbers and play each
 * record's audio inside its row. Pages come from the view model using the filter fields and
 * pageNo: a refresh replaces the adapter list and a load-more appends to it. Playback shares one
 * MediaPlayer. A play tap first checks that the record URL exists (from resourceExistsMap or the
 * server), then prepares the player asynchronously. The prepared listener seeks to the saved
 * progress, starts playback and queues a task that polls the position into the item through
 * progressHandler. playingPosition, preparing and isSeeking link the row, the player and the seek
 * bar, and stopPlay runs before the list is replaced or the player is released.
 */
package com.tortevik.wcy.company.ui.new_

import android.content.ClipData
import common.ktx.composeWithLifecycle
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.text.TextUtils
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.data.network.init.ResponseThrowable
import com.tortevik.module_common.ktx.initHeaderWithRightArrow
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.CallHistoryListAdapter
import com.tortevik.wcy.company.data.entity.CallHistoryItem1
import com.tortevik.wcy.company.data.entity.CallHistoryListEntity
import com.tortevik.wcy.company.data.entity.IsSetResourceEntity
import com.tortevik.wcy.databinding.ActivityCallHistoryListBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import app.util.AppUtils
import app.util.CollectionUtil
import app.util.LogUtils
import app.util.ThreadPoolManager
import app.util.ToastHelper
import handler.ProgressHandler
import admin.repository.AdministrationRepository
import common.ktx.RxHelper
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CallHistoryListActivity :BaseActivity<ActivityCallHistoryListBinding>(){
    /**
     * True from the start of a prepare until the prepared or error listener fires, or until
     * playback is torn down. While it is true, play taps are ignored, so a second prepareAsync
     * cannot start on the same player.
     */
    var preparing: Boolean=false
    /**
     * Created on the first filter tap and kept afterwards, so its selections survive. Later taps
     * only show its dialog again.
     */
    var filterFragment: CallHistoryFilterDialogFragment?=null
    /**
     * Built around updateProgress. updateProgressTask sends each polled playback position through
     * it as the message code, and updateProgress writes that position into the playing item.
     */
    private val progressHandler:ProgressHandler= ProgressHandler(this::updateProgress)

    //最新数据的页码
    var pageNo= AtomicInteger(1)
    /**
     * Rows asked for per page. A load-more reply with fewer rows than this marks the list as
     * finished; for example, 15 asked and 9 returned means no more pages.
     */
    val pageSize=15
    /**
     * Maps a record URL to the server's answer. Only true entries skip the check, so a URL
     * reported missing is asked about again on the next tap.
     */
    val resourceExistsMap: MutableMap<String, Boolean> = mutableMapOf<String,Boolean>()

    /**
     * Starts empty. setList fills it on refresh and addData grows it on load more.
     */
    val adapter: CallHistoryListAdapter by lazy { CallHistoryListAdapter(arrayListOf()) }

    //播放音频
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * Adapter index of the row the player belongs to, or -1 for none. It is reset to -1 on refresh
     * because an old index no longer matches the new list.
     */
    var playingPosition: Int=-1

    /**
     * 当前正在拖动音频条
     */
    var isSeeking=AtomicBoolean(false)
    //关键字
    var keyword: String=""
    //角色id
    var roleId: String=""
    //时间类型
    var timeType: String="4"
    //用户id
    var userList: ArrayList<String> = arrayListOf()

    /**
     * Fetches the first page as a refresh.
     */
    override fun hideLoading() {

          loadData(true)

    }

    //判断是否有效的播放item
    fun hasValidPlayingItem():Boolean{
            // Guards every adapter.data[playingPosition] access. With 15 rows, positions 0 to 14
            // pass, while -1 and 15 fail.
            return CollectionUtil.isCollectionNotEmpty(adapter.data) && playingPosition>=0 && playingPosition <adapter.data.size

    }

    /**
     * Runs playWhenPrepared only once the record URL is known to exist. An empty URL stops here
     * with a toast, and a URL cached as present runs at once. Otherwise the server is asked and
     * its answer is cached, so playWhenPrepared may run later, when the reply arrives.
     */
    fun prepareAndPlay(itemData:CallHistoryItem1,playWhenPrepared:()->Unit){
        if (TextUtils.isEmpty(itemData.record_url)){
            LogUtils.logDebug(logTag + "音频地址不存在：itemData.record_url = ${itemData.record_url}")
            ToastHelper.showToast("录音暂未下载，请稍后播放")
            return
        }
        //判断当前的音频地址是否已验证过存在，否则向服务端查询
        if (resourceExistsMap[itemData.record_url]!=null && resourceExistsMap[itemData.record_url]==true){
            LogUtils.logInfo(logTag + "音频地址有效性已验证过存在")
            playWhenPrepared()
        }else{
                // The request is bound to this activity through RxHelper. A status_code of 1 means
                // the file is present, and any other value is cached as false.
                RxHelper.bind(viewModel.isSetResource(mapOf("url" to itemData.record_url)),this)
                    .subscribe(object :BaseObserver<IsSetResourceEntity>(){
                        override fun onSuccess(data: IsSetResourceEntity) {
                            resourceExistsMap[itemData.record_url]=data.status_code == 1
                            LogUtils.logInfo(logTag + "checkResourceExists() 音频资源是否存在 = ${data.status_code == 1}, data.status_code = ${data.status_code}")
                                if (data.status_code == 1){
                                    //音频存在，直接播放
                                    playWhenPrepared()
                                }else{
                                     ToastHelper.showToast("录音暂未下载，请稍后播放")
                                }

                        }

                        // Nothing is cached on a network failure, so the next tap asks the server
                        // again.
                        override fun onRxFailure(e: Throwable) {
                            super.onRxFailure(e)
                            ToastHelper.showToastResId(R.string.base_network_error)
                        }

                        override fun onServerFailure(data: BaseResponse<IsSetResourceEntity>) {
                            super.onServerFailure(data)
                            ToastHelper.showToast(data.msg)
                        }
                    })
        }
    }

    /**
     * Created on first use through the factory, which is given the repository singleton.
     */
    private val viewModel: AdministrationViewModel by lazy {
        ViewModelProvider(
            this, AdministrationModelFactory(
                AdministrationRepository
                    .getInstance()
            )
        ).get(AdministrationViewModel::class.java)
    }
    override fun createViewBinding(): ActivityCallHistoryListBinding {
        return  ActivityCallHistoryListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The left arrow closes the screen and the right arrow opens the filter.
        mViewBinding.topBar.initHeaderWithRightArrow("通话记录", R.mipmap.home_header_filter,{
            finish()
        },{
            // Reuses the existing fragment's dialog instead of stacking another fragment.
            if (filterFragment!=null){
                filterFragment!!.dialog?.show()
            }else{
                filterFragment= CallHistoryFilterDialogFragment()
                // Starts the filter at time type 4, matching the initial "4" in timeType.
                filterFragment!!.timeType = 4
                filterFragment!!.showNow(supportFragmentManager, CallHistoryFilterDialogFragment::class.java.simpleName)
                // The callback is set after showNow. Each time it fires, it overwrites all four
                // filter fields and reloads from page 1.
                filterFragment!!.callback = {  roleId, timeType, selectUsers, keywords ->
                    this@CallHistoryListActivity.userList=selectUsers
                    this@CallHistoryListActivity.roleId=roleId
                    this@CallHistoryListActivity.timeType=timeType
                    this@CallHistoryListActivity.keyword=keywords
                    loadData(true)
                }
            }
        })
        mViewBinding.recyclerView.apply {
            layoutManager= LinearLayoutManager(context)
            this.adapter=this@CallHistoryListActivity.adapter
        }
        adapter.setEmptyView(R.layout.layout_empty_network2)
    }

    /**
     * Wires pull-to-refresh and load-more to loadData, adds the row and seek listeners, and sets
     * listeners on the initial player. Players created later get their listeners where they are
     * created.
     */
    override fun showErrorView() {
        mViewBinding.smartRefreshLayout.setOnRefreshListener {
            loadData(true)
        }
        mViewBinding.smartRefreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        setAdapterListener()

        mediaPlayer?.let { setPlayerListeners(it) }
    }

    /**
     * Must be applied to every new MediaPlayer, because playback only begins from the prepared
     * listener set here.
     */
    private fun setPlayerListeners(player: MediaPlayer) {
        player.apply {
            setOnCompletionListener {
                LogUtils.logInfo(logTag + "播放音频完成")
                // With isRefresh true and the default currentProgress of 0, the row's progress
                // goes back to 0 and isPlay is cleared, so the next play starts from the
                // beginning.
                stopPlay(true)
                isSeeking.set(false)
            }
            // Returning false makes MediaPlayer call the completion listener next, which runs
            // stopPlay(true).
            setOnErrorListener { mp, what, extra ->
                LogUtils.logInfo(logTag + "播放音频异常 what = $what, extra = $extra")
                preparing = false
                false
            }
            setOnPreparedListener{
                LogUtils.logInfo(logTag + "开始播放音频")
                preparing = false
                mediaPlayer?.let {mPlayer ->
                    val totalTime: Int = mPlayer.duration
                    LogUtils.logInfo(logTag + "音频总时常 = $totalTime")
                    // A refresh during preparation may have left the index pointing at nothing. In
                    // that case the player is stopped without touching any row.
                    if (!hasValidPlayingItem()) {
                        stopPlay(false)
                        return@setOnPreparedListener
                    }
                    val itemData: CallHistoryItem1 = adapter.data[playingPosition] as CallHistoryItem1
                    // Stores the duration in milliseconds on the row so the row knows its range.
                    itemData.maxProgeress=totalTime
                    // Resumes from a saved position. For example, progress 42000, left when the
                    // user switched to another row, seeks to 42 seconds before start.
                    if (itemData.progress>0){
                        mPlayer.seekTo(itemData.progress)
                    }
                   adapter.notifyItemChanged(playingPosition)
                    // Drops any pending progress task before a new one is queued.
                    ThreadPoolManager.remove2(progressTask)
                    mPlayer.start()

                    isSeeking.set(false)
                    // Queued after start() because the task only loops while isPlaying is true.
                    ThreadPoolManager.execute2(progressTask)
                }

            }
        }

    }

    /**
     * A refresh sets the page to 1 and clears the no-more flag. A load-more increments the page
     * before the request, so with 2 pages loaded, page 3 is asked for.
     */
    fun loadData(isRefresh:Boolean){
           if (isRefresh){
               pageNo.set(1)
               mViewBinding.smartRefreshLayout.resetNoMoreData()
           }else{
               pageNo.incrementAndGet()
           }
           val params= mapOf(
                   "keywords" to keyword,
                   "role_id" to roleId,
                   "time_type" to timeType,
                   "user_arr" to userList,
                   "limit" to pageSize.toString(),
                   "page" to pageNo.get().toString()
           )
        // The subscription is tied to this activity's lifecycle.
        viewModel.getCallHistory(params).composeWithLifecycle(this)
            .subscribe(object : ObserverImpl<CallHistoryListEntity>(){
                override fun onSuccess(data: CallHistoryListEntity) {
                    // Shows the total call duration from the reply on every page, including
                    // load-more pages.
                    mViewBinding.tv.text=data.call_duration_all
                    LogUtils.logInfo(logTag + "loadData() pageNo = ${pageNo.get()}, isRefresh = $isRefresh")
                    LogUtils.logInfo(logTag + "loadData() data.list.size = ${data.list.size}")
                    LogUtils.logInfo(logTag + "loadData() adapter.data.size = ${adapter.data.size}")
                    if(isRefresh){
                        // Stops playback without touching any row and forgets the index before the
                        // old list is replaced.
                        stopPlay(false)
                        playingPosition = -1
                        mViewBinding.smartRefreshLayout.finishRefresh(true)
                        //重置标志位
                        preparing=false
                        adapter.setList(data.list)
                    }else{
                        // An empty page skips finishLoadMore(true). The size check below then ends
                        // loading with no more data.
                        if (CollectionUtil.isCollectionNotEmpty(data.list)){
                            mViewBinding.smartRefreshLayout.finishLoadMore(true)
                            adapter.addData(data.list)
                        }
                        //数据不够，上拉显示没有
                        if(data.list.size<pageSize) mViewBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onFailure(e: ResponseThrowable) {
                    super.onFailure(e)
                    // Only a load-more advanced pageNo, so only then is it rolled back; a retry
                    // asks for the same page.
                    if (!isRefresh) pageNo.decrementAndGet()
                    // Both finishers are called because the failed request may have been either
                    // kind.
                    mViewBinding.smartRefreshLayout.finishRefresh(false)
                    mViewBinding.smartRefreshLayout.finishLoadMore(false)
                }
            })

    }

    /**
     * Tears down the player after setDataSource or prepareAsync fails. stopPlay(true) resets the
     * row, and the player is released and set to null, so the next play tap builds a fresh one
     * with listeners.
     */
    fun stopPlaybackWithMessage(logMessage: String, toastMessage: String) {
        LogUtils.logDebug(logMessage)
        ToastHelper.showToast(toastMessage)
        stopPlay(true)
        mediaPlayer?.release()
        mediaPlayer = null
        preparing = false
    }

    fun setAdapterListener(){
        adapter.addChildClickViewIds(
            R.id.expend_tv,
            R.id.play_view_tv,
            R.id.calling_rl,
            R.id.copy_tv)
        // Every row action reads adapter.data[position] as a CallHistoryItem1.
        adapter.setOnItemChildClickListener { _, view, position ->
                LogUtils.logInfo(logTag + "mAdapter.setOnItemChildClickListener()： position = $position")
                when(view.id){
                    R.id.expend_tv ->{
                        //防止过快点击
                        if (!AppUtils.isIntervalPassed(800L)) return@setOnItemChildClickListener
                        // Ends any refresh or load-more in progress before leaving for the details
                        // screen.
                        mViewBinding.smartRefreshLayout.finishRefresh(false)
                        mViewBinding.smartRefreshLayout.finishLoadMore(false)
                        var intent:Intent=Intent(this@CallHistoryListActivity, CallHistoryDetailsActivity::class.java)
                            .apply {
                                // Passes the row's id to the details screen.
                                putExtra("call_log_details_id", (adapter.data[position] as CallHistoryItem1).id)
                            }
                        startActivity(intent)
                    }
                    R.id.play_view_tv ->{

                            //当按钮状态为点击中则禁用播放功能，防止过快点击导致崩溃
                            if (!AppUtils.isIntervalPassed(800L)) return@setOnItemChildClickListener
                            // Ignores taps while a prepare is in progress.
                            if (preparing){
                                return@setOnItemChildClickListener
                            }
                        val itemData= adapter.data[position] as CallHistoryItem1
                            LogUtils.logInfo(logTag + "adapter.setOnItemChildClickListener()：itemData.isPlay = ${itemData.isPlay}")
                            // Another row is playing, so its position is saved. currentPosition is
                            // read before stopPlay calls stop(), so returning to that row later
                            // resumes where it left off.
                            if (hasValidPlayingItem() && playingPosition != position && (adapter.data[playingPosition] as CallHistoryItem1).isPlay) {
                                LogUtils.logInfo(logTag + "切换音频")
                                stopPlay(true,
                                    if (mediaPlayer == null) 0 else mediaPlayer!!.currentPosition
                                )
                            }

                            //当前item正在播放，则需要停止
                            if (itemData.isPlay) {
                                // Pausing uses stopPlay(false), which leaves the row's progress at
                                // the last polled value, so the next play resumes near that point.
                                LogUtils.logInfo(logTag + "暂停音频")
                                stopPlay(false)
                                itemData.isPlay = false
                                adapter.notifyItemChanged(position)
                                return@setOnItemChildClickListener

                            }
                            //准备开始播放音频
                            playingPosition = position
                            // This block may run only after the server reply, once the URL is
                            // confirmed.
                            prepareAndPlay(itemData){
                                LogUtils.logInfo(logTag + "准备音频 itemData.record_url = ${itemData.record_url}")
                                preparing=true
                                // Rebuilds the player if stopPlaybackWithMessage released it.
                                if (mediaPlayer==null) mediaPlayer= MediaPlayer().also { setPlayerListeners(it) }
                                mediaPlayer?.apply {
                                    isLooping=false
                                    setAudioAttributes(
                                        AudioAttributes.Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                            .build()
                                    )
                                    // Any failure here releases the player through
                                    // stopPlaybackWithMessage.
                                    try {
                                        setDataSource(itemData.record_url)
                                        prepareAsync() //异步准备，回调在setOnPreparedListener中
                                    } catch (e: IOException) {
                                        stopPlaybackWithMessage(logTag + "录音文件发生 IOException record_url = ${itemData.record_url}, e = $e", "录音文件尚未生成，请稍后再试")
                                    } catch (e: IllegalStateException) {
                                        stopPlaybackWithMessage(logTag + "录音文件发生 IllegalStateException record_url = ${itemData.record_url}, e = $e", "录音文件尚未生成，请稍后再试")
                                    } catch (e: Exception) {
                                        stopPlaybackWithMessage(logTag + "录音文件发生未知异常 record_url = ${itemData.record_url}, e = $e", "录音文件异常,请联系客服")
                                    }

                                }
                                // Marks the row as playing as soon as preparation is requested,
                                // before the prepared callback arrives.
                                itemData.isPlay = true
                                adapter.notifyItemChanged(playingPosition)
                            }
                    }
                    // copy_tv copies mobile and calling_rl copies caller, both under the label
                    // "phone".
                    R.id.copy_tv,R.id.calling_rl ->{
                        var cManager: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                        if (cManager == null) return@setOnItemChildClickListener
                        val itemData= adapter.data[position] as CallHistoryItem1
                        cManager?.setPrimaryClip(ClipData.newPlainText("phone", if(view.id == R.id.copy_tv) itemData.mobile else itemData.caller))
                        ToastHelper.showToast("号码复制成功")
                    }
                }
            }
            // While the bar is being dragged, isSeeking stops the poller from sending positions.
            // When the bar is released, the player seeks to the bar's value.
            adapter.seekListener = object :CallHistoryListAdapter.SeekProgressListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    LogUtils.logInfo(logTag + "onProgressChanged() progress====$progress, fromUser===$fromUser")
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeeking.set(true)
                    LogUtils.logInfo(logTag + "onStartTrackingTouch()")
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeeking.set(false)
                    // Seeks to 0 if no bar is given.
                    mediaPlayer?.seekTo(seekBar?.progress?:0)
                    LogUtils.logInfo(logTag + "onStopTrackingTouch() seekBar?.progress = ${seekBar?.progress?:0}")
                }
            }

    }



    /**
     * Stops playback first, which removes the progress task, then releases the player and
     * dismisses the filter if it is still added.
     */
    override fun onDestroy() {
        //停止播放音频
        stopPlay(false)

        // 释放 MediaPlayer 资源
        mediaPlayer?.release()
        mediaPlayer = null
        filterFragment.takeIf { it?.isAdded==true }?.also {
            it.dismissAllowingStateLoss()    // 确保 Fragment 被销毁
            it.dialog
        }

        super.onDestroy()
    }

    /**
     * Stops playback and clears isPlay but keeps playingPosition and the row's progress, so a
     * later tap on the row resumes from there.
     */
    override fun onPause() {
            // 停止播放音频
            if (hasValidPlayingItem()) {
                val itemData: CallHistoryItem1 = adapter.data[playingPosition] as CallHistoryItem1
                LogUtils.logInfo(logTag + "onPause() playingPosition = $playingPosition, isPlay = ${itemData.isPlay}")
                stopPlay(false)
                preparing = false
                if (itemData.isPlay) {
                    itemData.isPlay = false
                    adapter.notifyItemChanged(playingPosition)
                }
            }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Hides the filter dialog whenever the screen starts again, for example after returning
        // from the details screen. The fragment stays attached, and the filter arrow shows the
        // dialog again.
        filterFragment?.dialog?.hide()
    }

    /**
     * Removes the polling task, then stops and resets the player so a new data source can be set.
     * With isRefresh true, it also writes currentProgress (default 0) into the playing row and
     * clears isPlay; with false, no row is changed.
     */
    fun stopPlay(isRefresh:Boolean,currentProgress:Int=0){
        LogUtils.logInfo(logTag + "stopPlay 1")
        //移除进度更新任务
        ThreadPoolManager.remove2(progressTask)
        LogUtils.logInfo(logTag + "stopPlay 2")
        mediaPlayer?.apply {
            stop()
            LogUtils.logInfo(logTag + "stopPlay 3")
            reset()
            LogUtils.logInfo(logTag + "stopPlay 4")
        }

        if (isRefresh) {
            if (hasValidPlayingItem()) {
                LogUtils.logInfo(logTag + "stopPlay 5")
                val itemData: CallHistoryItem1 = adapter.data[playingPosition] as CallHistoryItem1
                itemData.progress=currentProgress
                itemData.isPlay = false
                adapter.notifyItemChanged(playingPosition)
                LogUtils.logInfo(logTag + "stopPlay 6")
            }
        }
    }

    /**
     * Writes the position into the playing row and redraws that row. It does nothing while the
     * index is invalid.
     */
    fun updateProgress(progress:Int){
        if (hasValidPlayingItem()) {
            val itemData: CallHistoryItem1 = adapter.data[playingPosition] as CallHistoryItem1
            itemData.progress=progress
            adapter.notifyItemChanged(playingPosition)
        }
    }

    /**
     * Queued from the prepared listener and removed in stopPlay.
     */
    private val progressTask= Runnable {
        updateProgressTask()
    }

    /**
     * Polls every 100 ms while the player reports playing, so a 30-second record gives about 300
     * samples. Positions are dropped while the bar is dragged. Once the player is stopped
     * elsewhere, isPlaying turns false and the loop ends. A released player throws
     * IllegalStateException, which is caught below.
     */
    private fun updateProgressTask(){
        try {
            val mPlayer = mediaPlayer ?: return
            LogUtils.logInfo(logTag + "updateProgressTask mediaPlayer.isPlaying = ${mPlayer.isPlaying}")
            /**
             * 只要音频真的在播放，就持续更新进度条
             */
            while (mPlayer.isPlaying){
                var currPosition:Int =mPlayer.currentPosition
                LogUtils.logInfo(logTag + "updateProgressTask mediaPlayer.currPosition = $currPosition")
                if (!isSeeking.get()){
                    progressHandler.sendEmptyMessage(currPosition)
                }
                try {
                    Thread.sleep(100)
                } catch (e:Exception) {
                    LogUtils.logInfo(logTag + "updateProgressTask Thread.sleep error = $e")
                }

            }
        } catch (e: IllegalStateException) {
            LogUtils.logDebug(logTag + "updateProgressTask 中发生了 IllegalStateException, mediaPlayer  = ${mediaPlayer==null}, e = $e")
        }
    }

}
