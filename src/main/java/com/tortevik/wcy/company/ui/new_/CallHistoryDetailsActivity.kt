/*
 * Shows one call record, loaded by the id passed in the intent, as a list of label/value rows, and
 * plays its recording through a single MediaPlayer with a seek bar and a play/pause button. The
 * BaseActivity overrides split the setup: showEmptyView wires the header and list, showErrorView
 * binds the player and seek bar listeners, and hideLoading starts the request whose result goes to
 * renderDetails. Play state lives on mCurrentEntity (isPlay, progress) together with mIsPreparing,
 * mResourceExists and seeking, and the click listener, the player callbacks, onPause and
 * showPlayError all read and reset these same fields. A pool thread polls the playback position
 * and hands it to mProgressHandler, which is built around updateProgress.
 */
package com.tortevik.wcy.company.ui.new_

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortevik.module_common.base.BaseActivity
import com.tortevik.module_common.data.network.BaseObserver
import com.tortevik.module_common.data.network.BaseResponse
import com.tortevik.module_common.data.network.handler.error.ObserverImpl
import com.tortevik.module_common.ktx.getClickTime
import com.tortevik.module_common.ktx.initHeader
import com.tortevik.module_common.ktx.isNotEmptyString
import com.tortevik.module_common.ktx.orDefault as nullIfEmpty
import com.tortevik.module_common.ktx.setClickTime
import com.tortevik.wcy.R
import com.tortevik.wcy.company.adapter.CallHistoryDetailsAdapter
import com.tortevik.wcy.company.data.entity.CallHistoryDetailsEntity
import com.tortevik.wcy.company.data.entity.IsSetResourceEntity
import com.tortevik.wcy.databinding.ActivityCallHistoryDetailsBinding
import com.tortevik.wcy.employee.administration.vmodel.AdministrationViewModel
import com.tortevik.wcy.employee.clue.vmodel.factory.AdministrationModelFactory
import handler.ProgressHandler
import admin.repository.AdministrationRepository
import common.ktx.composeWithLifecycle as attachLifecycle
import common.ktx.ioToMainWithLifecycle as bindLifecycle
import app.util.LogUtils
import app.util.ThreadPoolManager
import app.util.ToastHelper
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

class CallHistoryDetailsActivity :
    BaseActivity<ActivityCallHistoryDetailsBinding>() {

    private val mAdapter: CallHistoryDetailsAdapter by lazy { CallHistoryDetailsAdapter(mutableListOf()) }
    /**
     * Created eagerly so showErrorView can bind listeners to it. releasePlayer sets it to null,
     * and recreatePlayer builds a fresh one before the next prepare.
     */
    private var mPlayer: MediaPlayer? = MediaPlayer()
    /**
     * The "type" extra chooses which field set renderDetails shows. When it is absent the value is
     * false, which gives the fourteen-row layout.
     */
    private val groupCallFlag: Boolean by lazy { intent.getBooleanExtra("type", false) }
    private var mCurrentEntity: CallHistoryDetailsEntity? = null
    /**
     * True from prepareAsync until the prepared callback, the error callback or showPlayError
     * clears it. While it is set, clicks on the play button are ignored, so a second prepare is
     * not started.
     */
    private var mIsPreparing = false
    /**
     * Cached result of the isSetResource check. Once true, verifyResourceThen skips the request
     * for the rest of the activity's life, whatever URL is passed.
     */
    private var mResourceExists = false

    /**
     * Set while the user drags the seek bar, so the progress task stops posting positions that
     * would overwrite the drag. It is atomic because the pool thread reads it.
     */
    private val seeking = AtomicBoolean(false)
    private val mProgressHandler = ProgressHandler(this::updateProgress)

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            AdministrationModelFactory(AdministrationRepository.getInstance())
        ).get(AdministrationViewModel::class.java)
    }

    override fun createViewBinding(): ActivityCallHistoryDetailsBinding =
        ActivityCallHistoryDetailsBinding.inflate(layoutInflater)

    /**
     * Despite its name, this sets up the header, whose back action finishes the activity, and the
     * details list.
     */
    override fun showEmptyView() {
        with(viewBinding) {
            // 初始化头部
            topBar.initHeader("通话详情"){
                finish()
            }

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = mAdapter
        }
    }


    /**
     * Despite its name, this binds the player and seek bar callbacks to the current mPlayer.
     * recreatePlayer calls it again because a new MediaPlayer starts with no listeners.
     */
    override fun showErrorView() {
        with(viewBinding) {
            val playButton = imageView
            // Clicks closer together than 800 ms are dropped by the listener.
            playButton.setOnClickListener(ThrottledClickListener(playButton, 800, this@CallHistoryDetailsActivity))

            mPlayer?.apply {
                // stop and reset return the player to its idle state. Setting progress to 0 makes
                // the next click take the setDataSource and prepareAsync path rather than start().
                setOnCompletionListener {
                    LogUtils.logInfo("${logTag}播放音频完成")
                    mCurrentEntity?.let { entity ->
                        entity.progress = 0
                        entity.isPlay = false
                    }
                    mPlayer?.stop()
                    mPlayer?.reset()

                    seeking.set(false)
                    seekBar.progress = 0
                    playButton.setImageResource(R.drawable.ic_record_play)
                }
                // Returning false means the framework also calls the completion listener, which
                // resets the button and seek bar. Here only mIsPreparing is cleared, so clicks are
                // accepted again.
                setOnErrorListener { _, what, extra ->
                    LogUtils.logInfo("${logTag}播放音频异常 what = $what, extra = $extra")
                    mIsPreparing = false
                    false
                }
                // The seek bar max is the duration in milliseconds, so bar progress and player
                // position share one unit, and onStopTrackingTouch relies on that when it calls
                // seekTo.
                setOnPreparedListener {
                    LogUtils.logInfo("${logTag}开始播放音频")
                    mIsPreparing = false
                    mPlayer?.let { player ->
                        LogUtils.logInfo("${logTag}音频总时常 = ${player.duration}")
                        seekBar.max = player.duration
                        ThreadPoolManager.remove2(mUpdateProgressTask)

                        // The progress task loops only while isPlaying is true, so it is submitted
                        // after start(). If it were submitted earlier, it would find the player
                        // not playing and exit at once.
                        player.start()
                        seeking.set(false)
                        ThreadPoolManager.execute2(mUpdateProgressTask)
                    }
                }
            }

            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    LogUtils.logInfo("${logTag}onProgressChanged() progress====${progress}, fromUser===${fromUser}")
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    seeking.set(true)
                    LogUtils.logInfo("${logTag}onStartTrackingTouch()")
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seeking.set(false)
                    // The bar progress is a millisecond position because max was set to the
                    // duration. A null bar seeks to 0.
                    mPlayer?.seekTo(seekBar?.progress ?: 0)
                    LogUtils.logInfo("${logTag}onStopTrackingTouch() seekBar?.progress = ${seekBar?.progress ?: 0}")
                }
            })
        }
    }

    override fun hideLoading() {
        // A missing extra sends an empty id to the request.
        val detailsId = intent.getStringExtra("call_log_details_id") ?: ""
        LogUtils.logInfo("${logTag}detailsId = ${detailsId}")
        // Only the success case is handled here, by rendering the result.
        viewModel.getCallHistoryDetails(mapOf("id" to detailsId)).attachLifecycle(this)
            .subscribe(object : ObserverImpl<CallHistoryDetailsEntity>(this) {
                override fun onSuccess(data: CallHistoryDetailsEntity) {
                    renderDetails(data)
                }
            })
    }

    /**
     * 渲染通话详情数据并切换对应字段展示
     */
    private fun renderDetails(data: CallHistoryDetailsEntity) {
        // Keeps the entity as the shared play-state holder. It starts stopped at 0, so the first
        // click goes to the prepare path.
        mCurrentEntity = data
        data.isPlay = false
        data.progress = 0

        // Each row pairs a label with a value, and a value that nullIfEmpty returns as null shows
        // as ---. The group-call layout has 11 rows and the other has 14.
        val detailFields = mutableListOf<Pair<String, String>>().apply {
            if (isFromGroupCall()) {
                add("主叫号码" to (data.caller.nullIfEmpty() ?: "---"))
                add("拨打员工" to (data.user_nickname.nullIfEmpty() ?: "---"))
                add("被叫号码" to (data.mobile.nullIfEmpty() ?: "---"))
                add("号码归属地" to (data.mobile_city.nullIfEmpty() ?: "---"))
                add("客户名称" to (data.customer_name.nullIfEmpty() ?: "---"))
                add("拨打时间" to (data.create_time.nullIfEmpty() ?: "---"))
                // call_status 2 maps to connected and 1 to not connected. Any other value, such as
                // 0, maps to not dialed.
                add("接通状态" to when (data.call_status) {
                    2 -> "已接通"
                    1 -> "未接通"
                    else -> "未拨打"
                })
                add("通话状态" to (data.result_desc.nullIfEmpty() ?: "---"))
                add("通话时长" to (data.minute.nullIfEmpty() ?: "---"))
                add("客户接通时长" to (data.callee_duration.nullIfEmpty() ?: "---"))
                add("坐席接通时长" to (data.caller_duration.nullIfEmpty() ?: "---"))
            }else {
                add("主叫号码" to (data.caller.nullIfEmpty() ?: "---"))
                add("拨打员工" to (data.user_nickname.nullIfEmpty() ?: "---"))
                add("被叫号码" to (data.mobile.nullIfEmpty() ?: "---"))
                add("通话分钟数" to (data.call_duration.nullIfEmpty() ?: "---"))
                add("号码归属地" to (data.mobile_city.nullIfEmpty() ?: "---"))
                add("客户名称" to (data.customer_name.nullIfEmpty() ?: "---"))
                add("联系人" to (data.contacts_name.nullIfEmpty() ?: "---"))
                add("所属任务" to (data.task_name.nullIfEmpty() ?: "---"))
                add("跟进进度" to (data.custom_status_name.nullIfEmpty() ?: "---"))
                add("客户等级" to (data.custom_grade_name.nullIfEmpty() ?: "---"))
                add("来源" to (data.number_source.nullIfEmpty() ?: "---"))
                add("部门" to (data.department_name.nullIfEmpty() ?: "---"))
                add("拨打时间" to (data.create_time.nullIfEmpty() ?: "---"))
                add("通话时长" to (data.minute.nullIfEmpty() ?: "---"))
            }
        }

        mAdapter.setDiffNewData(detailFields)
        // The player controls are shown only when the record has a recording URL.
        viewBinding.linearLayout.visibility =
            if (data.record_url.isNotEmptyString()) View.VISIBLE else View.GONE
    }

    private fun isFromGroupCall(): Boolean = groupCallFlag

    /**
     * 基于点击节流的播放/暂停切换逻辑
     */
    private class ThrottledClickListener(
        private val targetView: View,
        private val intervalMillis: Long,
        private val hostActivity: CallHistoryDetailsActivity
    ) : View.OnClickListener {

        override fun onClick(clickView: View) {
            val currentTime = System.currentTimeMillis()
            val isCheckable = targetView is Checkable

            // A click passes when more than intervalMillis have elapsed since the stored click
            // time. For example, with 800 ms, a click 500 ms after the last one is dropped and a
            // click 900 ms after it passes. A Checkable view always passes.
            val canExecute = (currentTime - targetView.getClickTime()) > intervalMillis || isCheckable
            if (!canExecute) return

            // The time is stored before the preparing and entity checks, so a click that those
            // checks stop still starts a new throttle window.
            targetView.setClickTime(currentTime)
            val imageView = targetView as ImageView
            if (hostActivity.mIsPreparing) return

            val entity = hostActivity.mCurrentEntity ?: return

            // Saves the bar position into progress, so the next click resumes with start() instead
            // of preparing again. The progress loop ends by itself once pause makes isPlaying
            // false.
            if (entity.isPlay) {
                hostActivity.apply {
                    LogUtils.logInfo("${logTag}暂停播放")
                    imageView.setImageResource(R.drawable.ic_record_play)
                    entity.progress = viewBinding.seekBar.progress
                    entity.isPlay = false
                    ThreadPoolManager.remove2(mUpdateProgressTask)
                    mPlayer?.pause()
                }
                return
            }

            // Playback begins only after the URL is non-empty and the resource check passes.
            // Otherwise a toast is shown and isPlay stays false.
            hostActivity.verifyResourceThen(entity) {
                entity.isPlay = true
                imageView.setImageResource(R.drawable.ic_record_pause)

                hostActivity.apply {
                    // A nonzero progress means the player was paused after preparing, so start()
                    // resumes from the paused position.
                    if (entity.progress != 0) {
                        LogUtils.logInfo("${logTag}恢复播放")
                        ThreadPoolManager.remove2(mUpdateProgressTask)
                        mPlayer?.start()
                        ThreadPoolManager.execute2(mUpdateProgressTask)
                        return@verifyResourceThen
                    }

                    LogUtils.logInfo("${logTag}准备音频 data.record_url = ${entity.record_url}")
                    // Blocks further clicks until onPrepared, onError or showPlayError clears it.
                    mIsPreparing = true

                    // releasePlayer() sets mPlayer to null after an error, so a new instance is
                    // created here, with its listeners bound again.
                    if (mPlayer == null) recreatePlayer()
                    mPlayer?.apply {
                        isLooping = false
                        setAudioAttributes(
                            AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build()
                        )
                        // setDataSource can throw IOException for an unreadable source and
                        // IllegalStateException when the player is not idle. Each failure goes to
                        // showPlayError, which releases the player and clears the preparing flag.
                        try {
                            setDataSource(entity.record_url)
                            prepareAsync()
                        } catch (e: IOException) {
                            showPlayError(
                                "${hostActivity.tag}录音文件发生 IOException record_url = ${entity.record_url}, e = ${e}",
                                "录音文件尚未生成，请稍后再试"
                            )
                        } catch (e: IllegalStateException) {
                            showPlayError(
                                "${hostActivity.tag}录音文件发生 IllegalStateException record_url = ${entity.record_url}, e = ${e}",
                                "录音文件尚未生成，请稍后再试"
                            )
                        } catch (e: Exception) {
                            showPlayError(
                                "${hostActivity.tag}录音文件发生未知异常 record_url = ${entity.record_url}, e = ${e}",
                                "录音文件异常,请联系客服"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 校验音频资源是否可用，缓存结果避免重复请求
     */
    private fun verifyResourceThen(entity: CallHistoryDetailsEntity, onResourceReady: () -> Unit) {
        // An empty URL stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(entity.record_url)) {
            LogUtils.logDebug("${logTag}音频地址不存在：itemData.record_url = ${entity.record_url}")
            ToastHelper.showToast("录音暂未下载，请稍后播放")
            return
        }

        // A previous success skips the network check.
        if (mResourceExists) {
            LogUtils.logInfo("${logTag}音频地址有效性已验证过存在")
            onResourceReady()
            return
        }

        viewModel.isSetResource(mapOf("url" to entity.record_url)).bindLifecycle(this)
            .subscribe(object : BaseObserver<IsSetResourceEntity>() {
                override fun onSuccess(data: IsSetResourceEntity) {
                    // Only status_code 1 counts as present. Any other value shows a toast and
                    // leaves the cache false, so the next click asks again.
                    mResourceExists = (data.status_code == 1)
                    LogUtils.logInfo("${logTag}checkResourceExists() 音频资源是否存在 = ${(data.status_code == 1)}, data.status_code = ${data.status_code}")
                    if (data.status_code == 1) {
                        onResourceReady()
                    } else {
                        ToastHelper.showToast("录音暂未下载，请稍后播放")
                    }
                }

                // A network failure leaves the cache untouched, so a retry sends the request
                // again.
                override fun onRxFailure(e: Throwable) {
                    super.onRxFailure(e)
                    ToastHelper.showToastResId(R.string.str_try_again_later)
                }

                override fun onServerFailure(response: BaseResponse<IsSetResourceEntity>) {
                    super.onServerFailure(response)
                    ToastHelper.showToast(response.msg)
                }
            })
    }

    /**
     * 播放异常统一处理
     */
    private fun showPlayError(log: String, toast: String) {
        // Releases the player, so the next play goes through recreatePlayer. It also resets the
        // button, the bar and the entity to stopped at 0, so that play restarts with a fresh
        // prepare.
        LogUtils.logDebug(log)
        ToastHelper.showToast(toast)
        releasePlayer()
        mIsPreparing = false

        with(viewBinding) {
            imageView.setImageResource(R.drawable.ic_record_play)
            seekBar.progress = 0
        }

        mCurrentEntity?.apply {
            progress = 0
            isPlay = false
        }
    }

    /**
     * 释放 MediaPlayer 资源
     */
    private fun releasePlayer() {
        // The polling task is removed before the player it reads is stopped and released.
        ThreadPoolManager.remove2(mUpdateProgressTask)
        mPlayer?.apply {
            stop()
            reset()
            release()
        }
        // After this, every mPlayer?. call does nothing until recreatePlayer assigns a new
        // instance.
        mPlayer = null
    }

    /**
     * 重新创建 MediaPlayer 并绑定监听
     */
    private fun recreatePlayer() {
        // A new instance needs its listeners again, so they are rebound through showErrorView.
        mPlayer = MediaPlayer()
        showErrorView()
    }

    /**
     * 定时上报播放进度，由子线程调用
     */
    private val mUpdateProgressTask = Runnable {
        // Runs on a pool thread and polls every 100 ms while the captured player is playing. It
        // posts currentPosition unless the user is dragging, and the loop ends by itself on pause,
        // stop or completion.
        mPlayer?.let { player ->
            LogUtils.logInfo("${logTag}updateProgressTask mediaPlayer.isPlaying = ${player.isPlaying}")
            while (player.isPlaying) {
                val progress = player.currentPosition
                LogUtils.logInfo("${logTag}updateProgressTask mediaPlayer.currPosition = $progress")
                if (!seeking.get()) {
                    // The millisecond position travels as the message's what code.
                    mProgressHandler.sendEmptyMessage(progress)
                }
                try {
                    Thread.sleep(100)
                } catch (e: Exception) {
                    LogUtils.logInfo("${logTag}updateProgressTask Thread.sleep error = $e")
                }
            }
        }
    }

    /**
     * 更新进度条及当前播放缓存进度
     */
    fun updateProgress(progress: Int) {
        // Keeps entity.progress equal to the bar, so the nonzero check in the click listener can
        // see that playback has advanced.
        mCurrentEntity?.progress = progress
        viewBinding.seekBar.progress = progress
    }

    override fun onDestroy() {
        // Cancels polling and frees the player before the base teardown.
        releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        // Mirrors the pause branch of the click listener: it saves the bar position and pauses, so
        // returning and clicking resumes with start().
        mCurrentEntity?.let { entity ->
            LogUtils.logInfo("${logTag}onPause() data.isPlay = ${entity.isPlay}")
            if (entity.isPlay) {
                viewBinding.imageView.setImageResource(R.drawable.ic_record_play)
                entity.progress = viewBinding.seekBar.progress
                entity.isPlay = false
                ThreadPoolManager.remove2(mUpdateProgressTask)
                mPlayer?.pause()
            }
        }
        super.onPause()
    }
}
