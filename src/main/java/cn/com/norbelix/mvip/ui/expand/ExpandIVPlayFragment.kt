/*
 * Plays expand videos on top of IVPlayFragment. backView signals the expand screens before
 * leaving. nextPlayVideo walks the part video list cached in SharedPreferences, marks the finished
 * video as learned and loads the next one.
 */
package cn.com.norbelix.mvip.ui.expand

import android.os.Bundle
import cn.com.norbelix.mvip.entity.request.ExpandLearningTraceBody
import cn.com.norbelix.mvip.event.ExpandEvent
import cn.com.norbelix.mvip.event.ExpandEventType
import cn.com.norbelix.mvip.ui.video.IVPlayFragment
import cn.com.norbelix.mvip.ui.video.viewmodel.IVPlayViewModel
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.databinding.FragmentIvplayBinding
import com.valrolor.libraryeventbus.util.EventBusUtil

class ExpandIVPlayFragment : IVPlayFragment<IVPlayViewModel, FragmentIvplayBinding>() {

    companion object {
        fun newInstance(
            business_type: Int,
            unit_id: Int,
            unit_content_id: Int,
            unit_content_link_id: Int,
            video_pid: String?
        ): ExpandIVPlayFragment {
            val args = Bundle()
            args.putInt("business_type", business_type)
            args.putInt("unit_id", unit_id)
            args.putInt("unit_content_id", unit_content_id)
            args.putInt("unit_content_link_id", unit_content_link_id)
            args.putString("video_pid", video_pid)
            val fragment = ExpandIVPlayFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * _5411 lets a registered ExpandHomeFragment restart its music. Both events are posted before
     * the parent's backView runs.
     */
    override fun backView() {
        EventBusUtil.post(_mActivity, ExpandEvent(ExpandEventType._5411.code))
        EventBusUtil.post(_mActivity, ExpandEvent(ExpandEventType._5401.code))
        super.backView()
    }

    override fun nextPlayVideo() {
        // 当前播放项的 id，循环中切换视频前先记下
        val currentLinkId = unit_content_link_id
        // Nothing happens if no list is cached. The loop compares against currentLinkId because it
        // reassigns unit_content_link_id to the next item. Comparing against the field would match
        // that next item too and cascade through the list.
        SharedPreferencesManage.getExpandPartVideoListInfo()?.let { expandPartVideosInfo ->
            expandPartVideosInfo.list?.forEachIndexed { index, videoInfo ->
                if (videoInfo.id == currentLinkId) {
                    // A null is_learn is not treated as unlearned, so such an entry is neither
                    // saved nor reported.
                    if (videoInfo.is_learn == false) {
                        videoInfo.is_learn = true
                        //保存数据
                        SharedPreferencesManage.saveExpandPartVideoListInfo(expandPartVideosInfo)

                        //上传学习轨迹
                        val expandLearningTraceBody = ExpandLearningTraceBody()
                        expandLearningTraceBody.expand_id = videoInfo.expand_id.toString()
                        expandLearningTraceBody.expand_part_id = videoInfo.id.toString()
                        viewModel.postExpandLearningTrace(expandLearningTraceBody)
                    }
                    // With ids 10, 20 and 30, finishing 20 at index 1 loads 30. Finishing 30 at
                    // index 2 fails this check, so nothing further loads.
                    if (index < expandPartVideosInfo.list?.size!! - 1) {
                        expandPartVideosInfo.list?.get(index + 1)?.let {
                            unit_content_link_id = it.id
                            video_pid = it.video_info?.video_pid
                            loadDataVideoInfo()
                        }
                    }
                }
            }
        }
    }
}
