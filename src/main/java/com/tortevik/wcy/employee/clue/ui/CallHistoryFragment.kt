/*
 * Shows a paged list of call records for one customer and plays each record's audio through one
 * shared MediaPlayer. loadData posts a JSON page request through ClueViewModel, then either
 * replaces the adapter list, carrying over saved play progress, or appends a page to it. A play
 * tap sets recordUrl and calls startPlay, which confirms through AdministrationViewModel that the
 * URL exists, then prepares the player asynchronously. Once prepared, a polling Runnable on
 * ThreadPoolManager reads the position every 100 ms and passes it through progressHandler to
 * updatePlayDuration, which updates the matching rows unless the seeking flag is set.
 */
package com.tortevik.wcy.employee.clue.ui

import com.tortevik.module_common.base.BaseFragment
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.CallState
import clue.ClueContactsView
import com.google.gson.Gson
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.ktx.isEmptyString
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.logDebug
import com.tortevik.module_common.ktx.logError
import com.tortevik.module_common.widget.LinearSpaceItemDecoration
import com.tortevik.wcy.R
import com.tortevik.wcy.company.data.entity.IsSetResourceEntity
import com.tortevik.wcy.databinding.FragmentCallHistoryBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.adapter.ClientClueCallHistoryAdapter
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailConnectLog
import com.tortevik.wcy.employee.clue.data.entity.ClientClueDetailEntity
import com.tortevik.wcy.employee.clue.vmodel.ClueViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import handler.ProgressHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import admin.repository.AdministrationRepository
import common.ktx.applyLifecycle
import app.util.CollectionUtil
import app.util.EventBusHelper
import app.util.ResourceUtil as ResUtils
import app.util.ScreenUtil
import app.util.ThreadPoolManager
import app.util.ToastHelper
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements ClueContactsView so the host can push a new customer id or ask for a reload through
 * refreshData, onClueIdUpdate and reloadData.
 */
class CallHistoryFragment : Hilt_CallHistoryFragment<FragmentCallHistoryBinding>(), ClueContactsView {

    /**
     * Built with updatePlayDuration as its callback; updateProgress hands it the current position
     * as the message's what value.
     */
    private val progressHandler = ProgressHandler(this::updatePlayDuration)

    /**
     * Rows are tied to playback only by comparing their record_url with this value, so every
     * listener and the poll loop act on whichever rows match it.
     */
    private var recordUrl: String? = null

    // 是否需要刷新数据
    private var pendingRefresh = false

    // 页码
    private var page = 1

    // 每页条目数
    private val pageSize = 15

    // 客户的id
    private var clientClueCustomerId = -1

    // 正在拖动中
    private var seeking = AtomicBoolean(false)

    // 资源是否存在的缓存
    private val resourceExistsCache = mutableMapOf<String, Boolean>()

    /**
     * All adapter callbacks close over this fragment's recordUrl, seeking flag and mediaPlayer, so
     * they act on the one player and not on a per-row player.
     */
    private val adapter by lazy {
        ClientClueCallHistoryAdapter(arrayListOf()).apply {
            // When isStart is true and a URL is already selected, the player is reset first so
            // startPlay can give it a new data source. When isStart is false, the player is
            // stopped and only the URL is stored.
            playCallback = { isStart, recordUrl ->
                if (isStart) {
                    if (isNotEmptyString(this@CallHistoryFragment.recordUrl)) {
                        stopPlay()
                    }
                    this@CallHistoryFragment.recordUrl = recordUrl
                    startPlay()
                } else {
                    stopPlay()
                    this@CallHistoryFragment.recordUrl = recordUrl
                }
            }
            // While the user drags, the poll stops posting positions and updatePlayDuration stops
            // redrawing rows, so the thumb does not jump back under the finger.
            startTrackingCallback = {
                seeking.set(true)
            }
            // The dragged position is stored in the row. The player seeks only if that row is the
            // one playing; otherwise the stored value is used by the prepared listener on the next
            // start. Example: dragging row 3 to 30000 ms while idle stores 30000, and the next
            // play of row 3 seeks there.
            stopTrackingCallback = { position, playDuration ->
                seeking.set(false)
                if (CollectionUtil.isCollectionNotEmpty(data)) {
                    // Guards against a stale position reported after the list was replaced by a
                    // refresh.
                    if (position >= 0 && position < data.size) {
                        data[position].playDuration = playDuration
                        if (data[position].record_url == this@CallHistoryFragment.recordUrl &&
                            this@CallHistoryFragment.mediaPlayer?.isPlaying == true
                        ) {
                            this@CallHistoryFragment.mediaPlayer?.seekTo(playDuration)
                        }
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Created up front so initListener can attach listeners in the first pass; releasePlayer and
     * onDestroyView set it to null, and startPlay builds a new one.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer()

    private val clueViewModel by viewModels<ClueViewModel>()

    /**
     * Built with a factory over the repository singleton and used only to check whether a
     * recording URL exists.
     */
    private val administrationViewModel by lazy {
        ViewModelProvider(this, AdministrationModelFactory(
            AdministrationRepository.getInstance()
        )).get(AdministrationViewModel::class.java)
    }

    override fun createViewBinding() = FragmentCallHistoryBinding.inflate(layoutInflater)

    /**
     * isRefresh chooses between resetting to page 1 and advancing a page; notifyRefresh only
     * controls whether an event is posted after a successful refresh.
     */
    private fun loadData(isRefresh: Boolean, notifyRefresh: Boolean) {
        // Example: a refresh sets page to 1; a load-more from page 2 requests page 3, and on
        // failure the page is decremented back to 2 so a retry asks for page 3 again.
        page = if (isRefresh) {
            1
        } else {
            page + 1
        }

        if (isRefresh) {
            mViewBinding.refreshLayout.autoRefreshAnimationOnly()
        }

        // customer_id is sent only when an id was supplied; -1 marks that none was given.
        val map = mutableMapOf<String, Any?>().also {
            it["page"] = page
            it["limit"] = pageSize
            it["type"] = 1
            if (clientClueCustomerId != -1) {
                it["customer_id"] = clientClueCustomerId
            }
        }

        val json = Gson().toJson(map)
        clueViewModel.getConnectLog(
            json.toRequestBody("application/json".toMediaType())
        ).applyLifecycle(this).subscribe(object : BaseObserver<ClientClueDetailConnectLog>() {

            override fun onSuccess(data: ClientClueDetailConnectLog) {
                logError(
                    "CallHistoryFragment - loadData() page = $page, isRefresh = $isRefresh"
                )
                logError(
                    "CallHistoryFragment - loadData() data.list.size = ${data.list.size}"
                )
                logError(
                    "CallHistoryFragment - loadData() adapter.data.size = ${adapter.data.size}"
                )
                if (isRefresh) {
                    // Only the pull-to-refresh listener passes true, so refreshes triggered by
                    // refreshData, onClueIdUpdate, onResume or reloadData post no event.
                    if (notifyRefresh) {
                        // 发送刷新事件
                        EventBusHelper.post(CallState.Cursor2())
                    }

                    mViewBinding.refreshLayout.finishRefresh(true)

                    // 停止播放
                    stopPlay()
                    // The list is about to be replaced, so the selection is cleared and no row
                    // matches the listeners or the poll until play is pressed again.
                    this@CallHistoryFragment.recordUrl = null
                    seeking.set(false)

                    if (CollectionUtil.isCollectionNotEmpty(adapter.data) &&
                        CollectionUtil.isCollectionNotEmpty(data.list)
                    ) {
                        // 保存原有的播放进度
                        data.list.forEach { newData ->
                            adapter.data.firstOrNull {
                                // Progress carries over only when both id and record_url match.
                                // Example: an old row with id 7 at 12000 ms passes 12000 to the
                                // new id 7 row with the same URL; if its URL changed, it starts at
                                // zero.
                                it.id == newData.id &&
                                        it.record_url == newData.record_url
                            }?.apply {
                                newData.allDuration = this.allDuration
                                newData.playDuration = this.playDuration
                            }
                        }
                    }

                    adapter.setList(data.list)
                } else {
                    // finishLoadMore runs only for a non-empty page, but any page shorter than
                    // pageSize, including an empty one, ends paging. With pageSize 15, a page of
                    // 15 rows keeps load-more on, and a page of 9 turns it off.
                    if (CollectionUtil.isCollectionNotEmpty(data.list)) {
                        mViewBinding.refreshLayout.finishLoadMore(true)
                        adapter.addData(data.list)
                    }

                    if (data.list.size < pageSize) {
                        mViewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            }

            // Both refresh and load-more animations are ended because the observer does not know
            // which one started. Decrementing page on load-more failure undoes the increment made
            // before the request.
            override fun onRxFailure(e: Throwable) {
                super.onRxFailure(e)
                ToastHelper.showToastResId(2131755110)
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
                if (!isRefresh) page--
            }

            // Same cleanup as a network failure, but the toast shows the server's message.
            override fun onServerFailure(data: BaseResponse<ClientClueDetailConnectLog>) {
                super.onServerFailure(data)
                ToastHelper.showToast(data.msg)
                mViewBinding.refreshLayout.finishRefresh(false)
                mViewBinding.refreshLayout.finishLoadMore(false)
                if (!isRefresh) page--
            }
        })
    }

    /**
     * The customer id comes from the arguments written by newInstance; with no arguments it falls
     * back to -1, and the request then omits customer_id.
     */
    override fun initView() {
        clientClueCustomerId = arguments?.getInt("id") ?: -1
        logError("CallHistoryFragment - initView() clientClueCustomerId = $clientClueCustomerId")

        mViewBinding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(activity)
            // Three spacing values, each 8 dp converted to pixels for this screen.
            recyclerView.addItemDecoration(
                LinearSpaceItemDecoration(
                    ScreenUtil.dpToPx(recyclerView.context, 8f),
                    ScreenUtil.dpToPx(recyclerView.context, 8f),
                    ScreenUtil.dpToPx(recyclerView.context, 8f),
                )
            )
            recyclerView.adapter = adapter
        }

        // The empty view is inflated against the root only for layout params; the adapter owns it
        // and shows it when the list is empty.
        adapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.common_data_empty_view,
                mViewBinding.root,
                false
            ).apply {
                setBackgroundColor(ResUtils.getColor(R.color.common_bgcolor_f8f8f8))
            })
    }

    /**
     * Also called from startPlay after a new player is built, so the player listeners are attached
     * to that new instance; the refresh listeners are simply set again.
     */
    override fun initListener() {
        mViewBinding.refreshLayout.setOnRefreshListener {
            loadData(true, true)
        }
        mViewBinding.refreshLayout.setOnLoadMoreListener {
            loadData(false, false)
        }

        mediaPlayer?.apply {
            // Matching rows go back to not playing at position 0, so the next play starts from the
            // beginning instead of seeking to the end.
            setOnCompletionListener {

                logError("CallHistoryFragment - initListener() 播放音频完成")

                if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
                    adapter.data.forEachIndexed { index, item ->
                        if (item.record_url == recordUrl) {
                            item.isPlaying = false
                            item.playDuration = 0
                            adapter.notifyItemChanged(index)
                        }
                    }
                }

                stopPlay()

                // 重置拖动
                seeking.set(false)
            }
            // Returning false lets MediaPlayer go on to call the completion listener, which clears
            // the row state and resets the player.
            setOnErrorListener { _, what, extra ->
                logError("CallHistoryFragment - initListener() 播放音频异常 what = $what, extra = $extra")
                false
            }
            setOnPreparedListener {

                logError("CallHistoryFragment - initListener() 开始播放音频")

                // Reads the field rather than the listener argument, so nothing is done if the
                // player was released while preparing.
                val player = mediaPlayer ?: return@setOnPreparedListener
                val duration = player.duration
                logError("CallHistoryFragment - initListener() 音频总时常 = $duration")

                if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
                    adapter.data.forEachIndexed { index, item ->
                        if (item.record_url == recordUrl) {
                            // 第一次才保存音频总时常
                            if (item.allDuration <= 0) {
                                // Example: a row with allDuration 0 gets the player's duration,
                                // such as 65000 ms, and is redrawn once; later plays keep that
                                // value.
                                item.allDuration = player.duration
                                adapter.notifyItemChanged(index)
                            }

                            // 设置之前的播放进度
                            if (item.playDuration > 0) {
                                // Resumes from a position kept by onPause, by a drag, or by
                                // progress carried over on refresh.
                                player.seekTo(item.playDuration)
                            }
                        }
                    }
                }

                // Removing any queued task first keeps a single poll loop. start() runs before
                // execute2 because the loop exits at once if the player is not yet playing.
                ThreadPoolManager.remove2(progressTask)
                player.start()
                ThreadPoolManager.execute2(progressTask)
            }
        }
    }

    /**
     * A refresh requested while the fragment is not resumed is deferred until onResume instead of
     * being run in the background.
     */
    override fun refreshData() {
        logError(
            "CallHistoryFragment - refreshData() 被调用 clientClueCustomerId = $clientClueCustomerId, isResumed = ${isResumed()}"
        )
        if (isResumed()) {
            loadData(true, false)
        } else {
            pendingRefresh = true
        }
    }

    override fun onClueDetailLoaded(data: ClientClueDetailEntity) {}

    /**
     * Only the new id is used; it replaces the current one so the next request filters by it, and
     * the reload is deferred the same way as in refreshData.
     */
    override fun onClueIdUpdate(oldId: Int, newId: Int) {
        logError(
            "CallHistoryFragment - onClientClueIdUpdate() 被调用 clientClueCustomerId = $newId, this.clientClueCustomerId = $clientClueCustomerId，" +
                    " isResumed = ${isResumed()}"
        )
        clientClueCustomerId = newId
        if (isResumed()) {
            loadData(true, false)
        } else {
            pendingRefresh = true
        }
    }

    override fun onPageSelected(position: Int) {}

    /**
     * stopPlay runs first so the poll task is removed before the player is released and the field
     * is cleared.
     */
    override fun onDestroyView() {
        stopPlay()
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    /**
     * Rows lose their playing flag but keep playDuration, so pressing play again resumes near the
     * last polled position; recordUrl is left as it was.
     */
    override fun onPause() {
        super.onPause()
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
     * resetNoMoreData turns load-more back on in case an earlier short page turned it off; a
     * refresh deferred while paused runs here, and the flag is cleared.
     */
    override fun onResume() {
        super.onResume()
        mViewBinding.refreshLayout.resetNoMoreData()
        mViewBinding.refreshLayout.finishLoadMore()
        if (pendingRefresh) {
            loadData(true, false)
            pendingRefresh = false
        }
    }

    companion object {
        /**
         * The id is stored under "id", the key initView reads.
         */
        fun newInstance(id: Int) = CallHistoryFragment().apply {
            arguments = Bundle().apply {
                putInt("id", id)
            }
        }
    }

    /**
     * Uses recordUrl as it is at call time. Only a cached true skips the server: a URL that was
     * reported missing is cached as false but checked again on the next tap, so a recording that
     * becomes available later can still play. block runs only when the check succeeds.
     */
    private fun checkResourceExists(block: ((String) -> Unit)) {
        val tempRecordUrl = recordUrl ?: ""
        if (isEmptyString(tempRecordUrl)) {
            logDebug("CallHistoryFragment - checkResourceExists() 音频地址不存在：recordUrl = $tempRecordUrl")
            ToastHelper.showToast("录音暂未下载，请稍后播放")
            return
        }

        val result = resourceExistsCache[tempRecordUrl]
        if (result == true) {
            logError("CallHistoryFragment - checkResourceExists() 音频地址有效性已验证过存在")
            block.invoke(tempRecordUrl)
            return
        }

        val map = mapOf(
            "url" to tempRecordUrl
        )

        administrationViewModel.isSetResource(map).applyLifecycle(this).subscribe(
            object : BaseObserver<IsSetResourceEntity>() {
                override fun onSuccess(data: IsSetResourceEntity) {
                    // Caches status_code 1 as present and any other code as absent.
                    resourceExistsCache[tempRecordUrl] = data.status_code == 1
                    logError("CallHistoryFragment - checkResourceExists() 音频资源是否存在 = ${data.status_code == 1}, data.status_code = ${data.status_code}")
                    if (data.status_code == 1) {
                        block.invoke(tempRecordUrl)
                    } else {
                        ToastHelper.showToast("录音暂未下载，请稍后播放")
                    }
                }

                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    ToastHelper.showToastResId(2131755110)
                }

                override fun onServerFailure(data: BaseResponse<IsSetResourceEntity>) {
                    super.onServerFailure(data)
                    ToastHelper.showToast(data.msg)
                }
            }
        )
    }

    // 播放进度轮询任务
    private val progressTask = Runnable {
        updateProgress()
    }

    /**
     * The existence check may finish after the user has chosen another record, so a result for a
     * URL that is no longer selected is dropped.
     */
    private fun startPlay() {
        checkResourceExists {
            if (it != recordUrl) return@checkResourceExists

            logError("CallHistoryFragment - startPlay() 准备音频 recordUrl = $it")

            // Rebuilt here after releasePlayer or onDestroyView set the field to null, and the
            // listeners are attached again.
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                initListener()
            }

            mediaPlayer?.apply {
                isLooping = false
                setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                // prepareAsync returns at once, and playback begins in the prepared listener. A
                // failure in setDataSource or prepareAsync releases the player through
                // releasePlayer, so the next attempt gets a fresh instance.
                try {
                    setDataSource(it)
                    prepareAsync()
                } catch (e: IOException) {
                    releasePlayer("CallHistoryFragment - startPlay() 录音文件发生 IOException recordUrl = $it, e = $e",
                        "录音文件尚未生成，请稍后再试")
                } catch (e: IllegalStateException) {
                    releasePlayer("CallHistoryFragment - startPlay() 录音文件发生 IllegalStateException recordUrl = $it, e = $e",
                        "录音文件尚未生成，请稍后再试")
                } catch (e: Exception) {
                    releasePlayer("CallHistoryFragment - startPlay() 录音文件发生未知异常 recordUrl = $it, e = $e",
                        "录音文件异常,请联系客服")
                }
            }
        }
    }

    /**
     * Called before a new source is set and on refresh, completion, pause and destruction. It
     * leaves recordUrl and the row flags to the caller.
     */
    private fun stopPlay() {
        logError("CallHistoryFragment - stopPlay 1")
        ThreadPoolManager.remove2(progressTask)
        logError("CallHistoryFragment - stopPlay 2")
        mediaPlayer?.apply {
            // stop() while playing, then reset() returns the player to the idle state, so
            // setDataSource can be called on it again. The poll task is removed first so it stops
            // reading the player.
            if (isPlaying) {
                stop()
            }
            logError("CallHistoryFragment - stopPlay 3")
            reset()
            logError("CallHistoryFragment - stopPlay 4")
        }
        logError("CallHistoryFragment - stopPlay 5")
    }

    /**
     * Receives the position sent by updateProgress through progressHandler and writes it into
     * every row whose URL matches recordUrl, redrawing each one unless a drag is in progress.
     */
    fun updatePlayDuration(playDuration: Int) {
        if (CollectionUtil.isCollectionNotEmpty(adapter.data)) {
            adapter.data.forEachIndexed { index, item ->
                if (item.record_url == recordUrl) {
                    item.playDuration = playDuration
                    // 拖动进度条时不刷新条目
                    if (!seeking.get()) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Runs as a blocking loop on a ThreadPoolManager thread, polling every 100 ms until the player
     * stops playing. Example: 5 seconds of undisturbed playback posts about 50 positions. An
     * IllegalStateException from a player reset or released on another thread ends the loop.
     */
    private fun updateProgress() {
        try {
            // A local copy keeps one instance for the whole loop, even if the field is later set
            // to null.
            val mediaPlayer = this@CallHistoryFragment.mediaPlayer ?: return
            val isPlaying = mediaPlayer.isPlaying
            logError("CallHistoryFragment - updateProgressTask mediaPlayer.isPlaying = $isPlaying")
            while (mediaPlayer.isPlaying) {
                val currPosition = mediaPlayer.currentPosition
                logError("CallHistoryFragment - updateProgressTask mediaPlayer.currPosition = $currPosition")
                if (!seeking.get()) {
                    progressHandler.sendEmptyMessage(currPosition)
                }
                try {
                    Thread.sleep(100)
                } catch (e: Exception) {
                    logDebug("CallHistoryFragment - updateProgressTask Thread.sleep error = $e")
                }
            }

        } catch (e: IllegalStateException) {
            logDebug(
                "CallHistoryFragment - updateProgressTask 中发生了 IllegalStateException, mediaPlayer  = ${mediaPlayer == null}, e = $e"
            )
        }
    }

    /**
     * Used when setting the source or preparing fails. The player is released, and the next
     * startPlay builds a new one.
     */
    private fun releasePlayer(logMessage: String, toastMessage: String) {
        logDebug(logMessage)
        ToastHelper.showToast(toastMessage)
        stopPlay()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Forces a refresh at page 1 without posting the refresh event.
     */
    override fun reloadData() {
        loadData(true, false)
    }
}
