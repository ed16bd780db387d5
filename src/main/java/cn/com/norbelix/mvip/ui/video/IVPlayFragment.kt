/*
 * Plays one video in the IVPlayer view and posts each watched span through the view model.
 * initData reads the ids and the video pid from the arguments that newInstance builds. loadData
 * then hands the pid to the player with a PlayerListener, whose state changes hide the loading
 * indicator, start playback and open or close spans. A span opens on "playing" and closes on
 * "paused", "ended" or onPause, and is sent as a UnitVideoRecordBody. Leaving the page pauses a
 * playing video, coming back resumes it, and the player is released with the view.
 */
package cn.com.norbelix.mvip.ui.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.com.norbelix.mvip.base.fragment.BaseFragment
import cn.com.norbelix.mvip.entity.request.UnitVideoRecordBody
import cn.com.norbelix.mvip.ui.video.viewmodel.IVPlayViewModel
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.whitepiano.databinding.FragmentIvplayBinding

import com.valrolor.librarybase.utils.ViewUtil
import com.renvatro.comment.model.EventCallback
import com.renvatro.comment.model.PlayerCtrlAction
import com.renvatro.ivplayer.IVPlayerListener

/**
 * @description IVPlayer播放器Fragment基类
 */
open class IVPlayFragment<T, U> :
    BaseFragment<IVPlayViewModel, FragmentIvplayBinding>() {
    /**
     * Read from the arguments by initDataSource. The ids are copied as text into every record that
     * sendUnitVideoRecord posts.
     */
    private var business_type: Int? = null
    var unit_id: Int? = null
    var unit_content_id: Int? = null
    var unit_content_link_id: Int? = null
    var video_pid: String? = null
    /**
     * Unix seconds as text, taken when the player reports "playing". Null means no span is open.
     */
    private var start_time: String? = null

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIvplayBinding {
        return FragmentIvplayBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        super.initData()
        initDataSource()
    }

    private fun initDataSource() {
        // Bundle.getInt gives 0 for a key that is absent, so a missing id becomes 0 here rather
        // than staying null.
        arguments?.let {
            business_type = it.getInt("business_type")
            unit_id = it.getInt("unit_id")
            unit_content_id = it.getInt("unit_content_id")
            unit_content_link_id = it.getInt("unit_content_link_id")
            video_pid = it.getString("video_pid")
        }
    }

    override fun loadData() {
        super.loadData()
        loadDataVideoInfo()
    }

    override fun initOnClick() {
        ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            backView()
        }
    }

    /**
     * Open so that a subclass can change the back action. The default plays the click sound and
     * then pops the page.
     */
    open fun backView() {
        SoundPoolOper.SoundEventType.sound_btn_click.playSound()
        pop()
    }

    fun loadDataVideoInfo() {
        // With a null pid nothing is loaded and no loading indicator is shown. An empty pid loads
        // the fixed pid below instead.
        video_pid?.let {
            showLoading()
            binding.ivPlayer.enablePlayerCtrl(true)

            //回调，方法里写对应的逻辑代码
            if (it.length == 0) {
                binding.ivPlayer.loadIVideoPid(
                    "54Xtgomf0DL70195",
                    PlayerListener()
                )
            } else {
                binding.ivPlayer.loadIVideoPid(
                    it,
                    PlayerListener()
                )
            }
        }
    }

    //标记是否需要在onResume方法中恢复播放
    private var isLifeToPause = false

    override fun onResume() {
        super.onResume()
        // Resumes only when onPause itself paused a playing video, so a video the user had paused
        // stays paused on return.
        if (isLifeToPause) {
            isLifeToPause = false
            binding.ivPlayer.play();
        }
    }

    override fun onPause() {
        // Closes the span opened by the last "playing" state, if any; the "paused" state that the
        // pause below brings then finds no open span and sends nothing.
        sendUnitVideoRecord()
        super.onPause()
        if (binding.ivPlayer.isPlaying()) {
            binding.ivPlayer.pause()
            isLifeToPause = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.ivPlayer.release()
    }

    override fun createObserver() {
        binding.vm = viewModel
    }

    /**
     * Open hook, called after an "ended" state has been recorded. It is empty here.
     */
    open fun nextPlayVideo() {
    }

    inner class PlayerListener : IVPlayerListener {

        /* @param state 状态
         *		idle : 空闲
         *		readied : 就绪
         *		buffering : 缓冲
         *		playing : 播放中
         *		paused : 暂停
         *		ended	结束
         *		error	出错
         */
        override fun onStateChanged(state: String?) {
            Log.i("123456789", "onStateChanged  $state")
            // Example: "playing" at second 1700000000 and then "paused" at 1700000030 posts start
            // "1700000000" and end "1700000030". A later "paused" or "ended" without a new
            // "playing" posts nothing.
            when (state) {
                "playing" -> {
                    //开始播放，播放，记录时间，方便后面上传记录
                    start_time = (System.currentTimeMillis() / 1000).toString()
                }

                "paused" -> {
                    sendUnitVideoRecord()
                }

                "idle", "buffering" -> {}

                "ended" -> {
                    sendUnitVideoRecord()
                    nextPlayVideo()
                }

                //播放加载页面
                "readied" -> {
                    hideLoading()
                    // Playback starts on its own once the pid is ready. The loading indicator
                    // shown by loadDataVideoInfo is hidden here, or on "error".
                    binding.ivPlayer.play()
                }

                "error" -> {
                    hideLoading()
                }
            }
        }

        /**
         * The remaining callbacks only log. Loading and recording depend on onStateChanged alone.
         */
        override fun onViewClick(name: String?) {
            Log.i("123456789", "onViewClick  $name")
        }

        override fun onEventCallback(callback: EventCallback?) {
            Log.i("123456789", "onEventCallback  ${callback?.status}")
        }

        override fun onError(error: String?) {
            Log.i("123456789", "onError  $error")
        }

        override fun onPlayerCtrlActionCallback(action: PlayerCtrlAction?) {
            super.onPlayerCtrlActionCallback(action)
            Log.i("123456789", "onPlayerCtrlActionCallback  ${action?.act_type}")
            Log.i("123456789", "onPlayerCtrlActionCallback  ${action?.start_point}")
            Log.i("123456789", "onPlayerCtrlActionCallback  ${action?.end_point}")
        }
    }

    private fun sendUnitVideoRecord() {
        val bodyUnitBody = UnitVideoRecordBody()
        // business_type and the ids go out in their text form; for example, unit_id 12 becomes
        // "12".
        bodyUnitBody.business_type = business_type.toString()
        bodyUnitBody.level1_id = unit_id.toString()
        bodyUnitBody.level2_id = unit_content_id.toString()
        bodyUnitBody.level3_id = unit_content_link_id.toString()
        // Times are Unix seconds, e.g. 1700000000123 ms becomes "1700000000". Only a span opened
        // by a "playing" state is sent, and sending closes it, so no span is counted twice.
        bodyUnitBody.start_time = start_time ?: return
        bodyUnitBody.end_time = (System.currentTimeMillis() / 1000).toString()
        start_time = null

        // The request itself is made by the view model's postUnitVideoRecord. This method builds
        // the body and closes the span.
        viewModel.postUnitVideoRecord(bodyUnitBody)
    }

    companion object {

        fun newInstance(
            business_type: Int,
            unit_id: Int,
            unit_content_id: Int,
            unit_content_link_id: Int,
            video_pid: String?
        ) =
            IVPlayFragment<IVPlayViewModel, FragmentIvplayBinding>()
                .apply {
                    // These keys must match the ones read in initDataSource. video_pid may be
                    // null, which leaves the page without a video to load.
                    arguments = Bundle().apply {
                        putInt("business_type", business_type)
                        putInt("unit_id", unit_id)
                        putInt("unit_content_id", unit_content_id)
                        putInt("unit_content_link_id", unit_content_link_id)
                        putString("video_pid", video_pid)
                    }
                }
    }
}
