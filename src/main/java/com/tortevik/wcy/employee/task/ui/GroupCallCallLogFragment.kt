/*
 * Shows a paged list of call records for one group calling task and plays each record's audio in
 * place through one shared MediaPlayer. Pull-to-refresh and load-more both go through
 * loadGroupCallLogs, which requests pages of 15 and then either replaces or appends the adapter
 * data. A play tap reaches startPlay through onPlayStateChanged. startPlay first confirms the URL
 * in checkResourceExists, then prepares the player asynchronously. onPrepared restores the saved
 * position, starts playback and launches updateProgressTask on a pool thread. That task sends the
 * position every 100 ms through progressHandler to updatePlayDuration, and currentRecordUrl is the
 * key every callback uses to find the playing row.
 */
package com.tortevik.wcy.employee.task.ui

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_call.data.entity.GroupCallCallLogBean
import com.tortevik.module_common.base.BaseFragment
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.ServiceCreator
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.IsSetResourceEntity
import com.tortevik.wcy.databinding.FragmentGroupCallCallLogBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import com.tortevik.wcy.employee.task.adapter.GroupCallCallLogAdapter
import dagger.hilt.android.AndroidEntryPoint
import handler.ProgressHandler
import admin.repository.AdministrationRepository
import common.ktx.RxHelper
import app.call.api.GroupCallApi
import app.util.CollectionUtil
import app.util.JsonBodyFactory
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ThreadPoolManager
import app.util.ToastHelper
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

@AndroidEntryPoint
class GroupCallCallLogFragment : BaseFragment<FragmentGroupCallCallLogBinding>() {

    /**
     * 外部传递过来的分组电话营销任务 Id
     */
    private val groupCallTaskId: Int by lazy {
        // Falls back to -1 when the fragment has no arguments, and that value is then sent as
        // task_id.
        arguments?.getInt("id", -1) ?: -1
    }

    /** 当前正在播放的录音地址 */
    private var currentRecordUrl: String? = null

    /**
     * Created up front so initListener can attach its listeners. handlePlayError and onDestroyView
     * release it and set it to null, and startPlay builds a new one when it finds null.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    /**
     * Caches the server's answer per URL. Only a true entry skips the request, so a URL that once
     * failed is checked again on the next play.
     */
    private val urlValidityMap = mutableMapOf<String, Boolean>()

    /**
     * Atomic because the seek callbacks write it on the main thread while updateProgress reads it
     * on a pool thread.
     */
    private var isSeeking = AtomicBoolean(false)

    /**
     * Built around updatePlayDuration. updateProgress hands it each position as the message code
     * through sendEmptyMessage.
     */
    private val progressHandler = ProgressHandler(this::updatePlayDuration)

    /**
     * Last page that loaded successfully. It changes only in onSuccess, so a failed load-more asks
     * for the same page again.
     */
    private var currPage = 1

    private val adapter by lazy {
        //呼叫记录 adapter
        GroupCallCallLogAdapter(mutableListOf()).apply {
            // Pausing keeps the row's playDuration. The next play of that row resumes there
            // because onPrepared seeks to it.
            onPlayStateChanged = { isPlaying, url ->
                if (isPlaying) {
                    //播放网络录音之前，先暂停并重置上一次的播放状态
                    if (isNotEmptyString(currentRecordUrl)) {
                        // stopPlay resets the player to idle. Without this, setDataSource would be
                        // called on a player that already has a source, which throws
                        // IllegalStateException.
                        stopPlay()
                    }
                    currentRecordUrl = url
                    startPlay()
                } else {
                    stopPlay()
                    currentRecordUrl = url
                }
            }
            onSeekStartCallback = {
                isSeeking.set(true)
            }

            // The seek reaches the live player only when this row is the one actually playing.
            // Otherwise the position is just stored, and onPrepared seeks to it when this row is
            // played later.
            onSeekStopCallback = { position, progress ->
                isSeeking.set(false)
                if (CollectionUtil.isCollectionNotEmpty(data) && position >= 0 && position < data.size) {
                    if (data[position].record_url == currentRecordUrl && mediaPlayer?.isPlaying == true) {
                        mediaPlayer?.seekTo(progress)
                    }
                    data[position].playDuration = progress
                    notifyItemChanged(position)
                }
            }
        }
    }

    private val api by lazy {
        ServiceCreator().create(GroupCallApi::class.java)
    }

    private val viewModel by lazy {
        // Used here only for the isSetResource check in checkResourceExists.
        val factory = AdministrationModelFactory(AdministrationRepository.getInstance())
        val provider = ViewModelProvider(this, factory)
        provider.get(AdministrationViewModel::class.java)
    }

    override fun createViewBinding(): FragmentGroupCallCallLogBinding {
        return FragmentGroupCallCallLogBinding.inflate(layoutInflater)
    }

    /**
     * 加载网络数据
     */
    override fun hideLoading() {
        // Overridden to start the first load as a refresh of page 1.
        loadGroupCallLogs(true)
    }

    override fun initListener() {
        //通话记录列表
        mViewBinding.refreshLayout.apply {
            //下拉刷新
            setOnRefreshListener { loadGroupCallLogs(true) }
            //加载更多
            setOnLoadMoreListener { loadGroupCallLogs(false) }
        }

        // Attaches listeners to the initial player. startPlay attaches the same three whenever it
        // has to build a replacement.
        mediaPlayer?.apply {
            setOnCompletionListener { mp -> onCompletion(mp) }
            setOnErrorListener { mp, what, extra -> onPlaybackError(mp, what, extra) }
            setOnPreparedListener { mp -> onPrepared(mp) }
        }
    }

    override fun showEmptyView() {
        mViewBinding.callLogList.run {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(context, 8f),
                    ScreenUtil.dpToPx(context, 8f),
                    ScreenUtil.dpToPx(context, 12f)
                )
            )
            adapter = this@GroupCallCallLogFragment.adapter
        }

        // Shown by the adapter whenever its list is empty.
        adapter.setEmptyView(
            layoutInflater
                .inflate(R.layout.common_data_empty_view, mViewBinding.root, false)
                .apply { setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8)) })
    }

    /**
     * Playback stops before release, and the field is set to null so later code builds a fresh
     * player instead of touching the released one.
     */
    override fun onDestroyView() {
        stopPlay()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    /**
     * Clears every playing flag so no row still shows a pause button. playDuration is left intact,
     * so playback can continue from that point later.
     */
    override fun onPause() {
        super.onPause()
        //页面暂停时，停止播放
        stopPlay()
        if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
            adapter.data.forEachIndexed { index, item ->
                if (item.isPlaying) {
                    item.isPlaying = false
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The auto calls run the refresh and load-more listeners, so the list is fetched again each
     * time the page resumes.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.refreshLayout.apply {
            autoRefresh()
            autoLoadMore()
            setEnableLoadMore(true)
        }
    }

    /**
     * 加载分组电话营销任务呼叫记录(上拉/下拉)
     *
     * @param isRefresh 下拉刷新/上拉加载更多
     */
    private fun loadGroupCallLogs(isRefresh: Boolean) {
        // For example, with currPage = 3 a refresh asks for page 1 and a load-more asks for page
        // 4.
        val requestPage = if (isRefresh) {
            1
        } else currPage + 1

        val queryParams = mutableMapOf<String, String>().apply {
            put("page", requestPage.toString())
            put("limit", "15")
            put("task_id", groupCallTaskId.toString())
        }

        // The query map is sent as a JSON body, with the page size fixed at 15.
        RxHelper.bindLifecycle(api.fetchCallLogList(JsonBodyFactory.toJsonBody(queryParams)), this)
            .subscribe(object : BaseObserver<GroupCallCallLogBean>() {

                override fun onSuccess(data: GroupCallCallLogBean) {
                    currPage = requestPage
                    if (isRefresh) {
                        mViewBinding.refreshLayout.finishRefresh(true)
                        mViewBinding.refreshLayout.resetNoMoreData()

                        // The list is about to be replaced, so playback, the current key and the
                        // seek flag are all cleared first.
                        stopPlay()
                        currentRecordUrl = null
                        isSeeking.set(false)

                        // Carries progress across a refresh. A new row whose id and record_url
                        // both match an old row takes that row's allDuration and playDuration, so
                        // its bar keeps its position.
                        if (CollectionUtil.isCollectionNotEmpty(adapter.data) && CollectionUtil.isCollectionNotEmpty(data.data)) {
                            //将已设置的播放时长赋值进新的数据模型中
                            data.data?.forEach { group ->
                                adapter.data.find { old ->
                                    old.id == group.id && old.record_url == group.record_url
                                }?.run {
                                    group.allDuration = this.allDuration
                                    group.playDuration = this.playDuration
                                }
                            }
                        }

                        // A null page becomes an empty list, which clears the adapter and shows
                        // the empty view.
                        adapter.setDiffNewData(data.data?.toMutableList() ?: mutableListOf())
                    } else {
                        // An empty page appends nothing and does not call finishLoadMore(true).
                        // The size check below then ends paging.
                        if (CollectionUtil.isCollectionNotEmpty(data.data)) {
                            mViewBinding.refreshLayout.finishLoadMore(true)
                            adapter.addData(data.data ?: mutableListOf())
                        }
                        // A full page of 15 leaves load-more open. For example, 7 items, or none,
                        // marks the list as finished.
                        if ((data.data?.size ?: 0) < 15) {
                            mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                // Both indicators are finished because this observer cannot tell whether it served
                // a refresh or a load-more.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.error_network)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onServerFailure(data: BaseResponse<GroupCallCallLogBean>) {
                    super.onServerFailure(data)
                    mViewBinding.refreshLayout.finishRefresh(false)
                    mViewBinding.refreshLayout.finishLoadMore(false)
                }
            })
    }

    /**
     * 资源回调之前，需先判断：
     * 1、url 是否为空？若为空，提示并重置该条目的播放状态。
     * 2、url 有效性是否已被缓存？若已被缓存，则从缓存中返回。
     * 3、请求接口，验证 url 有效性。
     */
    private fun checkResourceExists(callback: (String) -> Unit) {
        // A null key is treated as an empty URL.
        val recordUrl = currentRecordUrl ?: ""

        if (isEmptyString(recordUrl)) {
            logDebug("GroupCallCallLogFragment - checkResourceExists() 音频地址不存在：recordUrl = $recordUrl")
            ToastHelper.showToast("录音暂未下载，请稍后播放")
            // Clears the flag only on a row whose record_url is the empty string, not on a row
            // whose record_url is null.
            resetItemPlaying(recordUrl)
            return
        }

        // A cached hit calls back synchronously, so startPlay's stale-URL check always passes on
        // this path.
        if (urlValidityMap[recordUrl] == true) {
            logError("GroupCallCallLogFragment - checkResourceExists() 音频地址有效性已验证过存在")
            callback(recordUrl)
            return
        }

        RxHelper.bindLifecycle(viewModel.isSetResource(mapOf("url" to recordUrl)), this)
            .subscribe(object : BaseObserver<IsSetResourceEntity>() {
                override fun onSuccess(data: IsSetResourceEntity) {
                    // Stores true only when status_code is 1. Any other code is stored as false,
                    // which the cache check above ignores.
                    urlValidityMap[recordUrl] = data.status_code == 1
                    logError("GroupCallCallLogFragment - checkResourceExists() 音频资源是否存在 = ${data.status_code == 1}, data.status_code = ${data.status_code}")
                    if (data.status_code == 1) {
                        callback(recordUrl)
                    } else {
                        ToastHelper.showToast("录音暂未下载，请稍后播放")
                        resetItemPlaying(recordUrl)
                    }
                }

                // Network failures are not cached, so the next play asks the server again.
                override fun onRxFailure(e: Throwable) {
                    ToastHelper.showToastResId(R.string.error_network)
                    resetItemPlaying(recordUrl)
                }
            })
    }

    /**
     * Stops at the first row with this URL. Other rows sharing the URL keep their flag.
     */
    fun resetItemPlaying(recordUrl: String) {
        if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
            for ((index, item) in adapter.data.withIndex()) {
                if (item.record_url == recordUrl) {
                    item.isPlaying = false
                    adapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    private fun startPlay() {
        checkResourceExists {
            val recordUrl = it
            // The check may finish after the user has switched to another record. A callback for a
            // URL that is no longer current is dropped, so it cannot start the wrong audio.
            if (recordUrl != currentRecordUrl) {
                return@checkResourceExists
            }
            logError("GroupCallCallLogFragment - startPlay() 准备音频 recordUrl = $recordUrl")
            // The player is null after handlePlayError or onDestroyView, so a new one is built
            // here with the listeners re-attached.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer().apply {
                    setOnCompletionListener { mp -> onCompletion(mp) }
                    setOnErrorListener { mp, what, extra -> onPlaybackError(mp, what, extra) }
                    setOnPreparedListener { mp -> onPrepared(mp) }
                }
            }
            mediaPlayer?.apply {
                isLooping = false
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )

                // Success leads to onPrepared once prepareAsync finishes. Each failure path below
                // releases the player, and the next play then builds a new one.
                try {
                    setDataSource(recordUrl)
                    prepareAsync()
                } catch (e: IOException) {
                    handlePlayError(
                        "GroupCallCallLogFragment - startPlay() 录音文件发生 IOException recordUrl = $recordUrl, e = $e",
                        "录音文件尚未生成，请稍后再试"
                    )
                } catch (e: IllegalStateException) {
                    handlePlayError(
                        "GroupCallCallLogFragment - startPlay() 录音文件发生 IllegalStateException recordUrl = $recordUrl, e = $e",
                        "录音文件尚未生成，请稍后再试"
                    )
                } catch (e: Exception) {
                    handlePlayError(
                        "GroupCallCallLogFragment - startPlay() 录音文件发生未知异常 recordUrl = $recordUrl, e = $e",
                        "录音文件异常,请联系客服"
                    )
                }
            }
        }
    }

    /**
     * Safe to call in any state. Removing the queued progress task and resetting the player
     * returns everything to idle, and the polling loop ends once isPlaying turns false.
     */
    private fun stopPlay() {
        logError("GroupCallCallLogFragment - stopPlay 1")
        ThreadPoolManager.remove(updateProgressTask)
        logError("GroupCallCallLogFragment - stopPlay 2")
        mediaPlayer?.apply {
            // stop() is called only while playing. reset() alone is enough for a prepared or
            // paused player.
            if (isPlaying) {
                stop()
            }
            logError("GroupCallCallLogFragment - stopPlay 3")
            reset()
            logError("GroupCallCallLogFragment - stopPlay 4")
        }
        logError("GroupCallCallLogFragment - stopPlay 5")
    }

    /**
     * Kept as one instance so ThreadPoolManager.remove can match the same Runnable that execute
     * queued.
     */
    private val updateProgressTask = Runnable {
        updateProgress()
    }

    /**
     * 播放期间每 100ms 把当前播放位置发送给 progressHandler
     */
    private fun updateProgress() {
        // Holds a local reference to the player. If the fragment releases it mid-loop, isPlaying
        // throws IllegalStateException, which the outer catch turns into the end of polling.
        try {
            val mediaPlayer = mediaPlayer ?: return
            logError("GroupCallCallLogFragment - updateProgressTask mediaPlayer.isPlaying = ${mediaPlayer.isPlaying}")
            while (mediaPlayer.isPlaying) {
                val currentPosition = mediaPlayer.currentPosition
                logError("GroupCallCallLogFragment - updateProgressTask mediaPlayer.currPosition = ${currentPosition}")
                // Skipped while the user drags, so a polled position cannot pull the handle back
                // under their finger.
                if (!isSeeking.get()) {
                    progressHandler.sendEmptyMessage(currentPosition)
                }
                try {
                    Thread.sleep(100)
                } catch (e: Exception) {
                    logDebug("GroupCallCallLogFragment - updateProgressTask Thread.sleep error = $e")
                }
            }
        } catch (e: IllegalStateException) {
            logDebug("GroupCallCallLogFragment - updateProgressTask 中发生了 IllegalStateException, mediaPlayer  = ${mediaPlayer == null}, e = $e")
        }
    }

    /**
     * 更新显示进度条
     */
    fun updatePlayDuration(msg: Int) {
        // Writes the position into every row sharing currentRecordUrl. During a drag the value is
        // still stored, but the row is not redrawn.
        if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
            for ((index, item) in adapter.data.withIndex()) {
                if (item.record_url == currentRecordUrl) {
                    item.playDuration = msg
                    if (!isSeeking.get()) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Uses the field rather than mp, which is always the same player that these listeners were
     * attached to.
     */
    private fun onPrepared(mp: MediaPlayer?) {
        logError("GroupCallCallLogFragment - initListener() 开始播放音频")
        mediaPlayer?.apply {
            logError("GroupCallCallLogFragment - initListener() 音频总时常 = ${duration}")
            if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
                adapter.data.forEachIndexed { index, item ->
                    if (item.record_url == currentRecordUrl) {
                        // Fills in the total length in milliseconds only when the row does not
                        // already have it, for example after a refresh carried it over.
                        if (item.allDuration <= 0) {
                            item.allDuration = duration
                            adapter.notifyItemChanged(index)
                        }

                        // Resumes from the saved point. For example, a row paused at 42000 ms
                        // seeks there before start().
                        if (item.playDuration > 0) {
                            seekTo(item.playDuration)
                        }
                    }
                }
            }
            // Removed first so a repeated prepare cannot leave two polling loops running.
            ThreadPoolManager.remove(updateProgressTask)
            this.start()
            ThreadPoolManager.execute(updateProgressTask)
        }
    }

    /**
     * Releases the player after a failed setDataSource so startPlay builds a clean one next time.
     */
    private fun handlePlayError(message: String, toastTip: String) {
        logDebug(message)
        ToastHelper.showToast(toastTip)
        stopPlay()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Resets the finished row to not playing at position 0, so its next play starts from the
     * beginning.
     */
    private fun onCompletion(mp: MediaPlayer?) {
        logError("GroupCallCallLogFragment - initListener() 播放音频完成")
        if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
            adapter.data.forEachIndexed { index, item ->
                if (item.record_url == currentRecordUrl) {
                    item.isPlaying = false
                    item.playDuration = 0
                    adapter.notifyItemChanged(index)
                }
            }
        }
        // Resetting after completion is what lets the next setDataSource succeed.
        stopPlay()
        isSeeking.set(false)
    }

    private fun onPlaybackError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        logError("GroupCallCallLogFragment - initListener() 播放音频异常 what = $what, extra = $extra")
        // Returning false makes MediaPlayer call the completion listener as well, so a playback
        // error also resets the row through onCompletion.
        return false
    }

    companion object {
        /**
         * Stores the task id under "id", where groupCallTaskId reads it.
         */
        fun newInstance(taskId: Int): GroupCallCallLogFragment {
            val fragment = GroupCallCallLogFragment()
            val bundle = Bundle()
            bundle.putSerializable("id", taskId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
