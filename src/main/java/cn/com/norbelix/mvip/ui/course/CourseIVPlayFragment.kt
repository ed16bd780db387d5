/*
 * Course video player built on IVPlayFragment that plays a unit's parts in list order. When the
 * view model delivers a unit's part list, the list is cached in SharedPreferences and the first
 * part starts playing. nextPlayVideo finds the current part in that cached list, records learning
 * progress, and loads the following part. Going back posts two course events before the base back
 * handling runs.
 */
package cn.com.norbelix.mvip.ui.course

import android.os.Bundle
import androidx.lifecycle.Observer

import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.request.UnitLearningTraceBody
import cn.com.norbelix.mvip.entity.request.UnitLearningTraceCourseBody
import cn.com.norbelix.mvip.entity.response.UnitCoursePartListInfo
import cn.com.norbelix.mvip.event.CourseEvent
import cn.com.norbelix.mvip.event.CourseEventType
import cn.com.norbelix.mvip.ui.video.IVPlayFragment
import cn.com.norbelix.mvip.ui.video.viewmodel.IVPlayViewModel
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.databinding.FragmentIvplayBinding

import com.valrolor.libraryeventbus.util.EventBusUtil

class CourseIVPlayFragment : IVPlayFragment<IVPlayViewModel, FragmentIvplayBinding>() {

    override fun backView() {
        EventBusUtil.post(_mActivity, CourseEvent(CourseEventType._5311.code))
        EventBusUtil.post(_mActivity, CourseEvent(CourseEventType._5301.code))
        super.backView()
    }

    override fun createObserver() {
        super.createObserver()

        viewModel.unitCoursePartListInfo.observe(viewLifecycleOwner, Observer {
            parseState(it, { getUnitCoursePartListCallback(it) })
        })
    }

    /**
     * Only the item at index 0 is played; a null or empty list leaves playback untouched, though a
     * non-null entity is still cached.
     */
    private fun getUnitCoursePartListCallback(entity: UnitCoursePartListInfo?) {
        entity?.let {
            SharedPreferencesManage.saveUnitPartVideoListInfo(it)
            it.list?.let { list ->
                list.getOrNull(0)?.let { item ->

                    unit_content_link_id = item.id
                    video_pid = item.content_info?.video_pid
                    loadDataVideoInfo()
                }
            }
        }
    }

    override fun nextPlayVideo() {
        // Copied before the loop because advancing reassigns unit_content_link_id, so the next
        // item would also match and playback would cascade through every remaining part.
        val content_link_id = unit_content_link_id
        SharedPreferencesManage.getUnitPartVideoListInfo()?.let { entity ->
            entity.list?.forEachIndexed { pos, item ->
                if (item.id == content_link_id) {
                    // The last part of the unit has been reached
                    if (pos == entity.list?.size!! - 1) {
                        val body = UnitLearningTraceBody()
                        body.unit_id = unit_id.toString()
                        body.unit_part_id = unit_content_id.toString()
                        viewModel.postUnitLearningTrace(body)
                    }

                    // The flag is written back to the cache so the course trace is posted once per
                    // part; a null is_learn is not treated as false and skips this.
                    if (item.is_learn == false) {
                        item.is_learn = true
                        SharedPreferencesManage.saveUnitPartVideoListInfo(entity)
                        val body = UnitLearningTraceCourseBody()
                        body.unit_id = unit_id.toString()
                        body.unit_part_id = unit_content_id.toString()
                        // Still the current part's id here because advancing happens only
                        // afterwards.
                        body.course_part_id = unit_content_link_id.toString()
                        viewModel.postUnitLearningTraceCourse(body)
                    }
                    // With three parts, finishing index 1 loads index 2, while finishing index 2
                    // only posts the unit trace above.
                    if (pos < entity.list?.size!! - 1) {
                        entity.list?.get(pos + 1)?.let {
                            unit_content_link_id = it.id
                            video_pid = it.content_info?.video_pid
                            loadDataVideoInfo()
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * All values go into the arguments Bundle under their parameter names; video_pid may be
         * null.
         */
        fun newInstance(
            business_type: Int,
            unit_id: Int,
            unit_content_id: Int,
            unit_content_link_id: Int,
            video_pid: String?
        ): CourseIVPlayFragment {
            val args = Bundle()
            args.putInt("business_type", business_type)
            args.putInt("unit_id", unit_id)
            args.putInt("unit_content_id", unit_content_id)
            args.putInt("unit_content_link_id", unit_content_link_id)
            args.putString("video_pid", video_pid)
            val fragment = CourseIVPlayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
