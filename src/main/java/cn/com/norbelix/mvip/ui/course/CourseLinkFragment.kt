/*
 * Shows one course unit's teaching parts as a horizontal list, lets the user open unlocked parts
 * in a video player, and keeps each part's lock state current. newInstance writes the arguments,
 * and initDataSource copies them into fields. loadDataUitPartInfo then asks CourseViewModel for
 * the part list, and the LiveData result reaches getUnitCoursePartListCallback, which fills the
 * adapter and saves the list. CourseEvent posts trigger further requests: code _5301 fetches the
 * latest learned part, which getUnitCoursePartLatestLearn applies to unlock earlier items, and
 * _5303 reloads the list for a new unit content id. Item clicks check is_run to either start
 * playback or show the locked hint.
 */
package cn.com.norbelix.mvip.ui.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.norbelix.mvip.base.fragment.BaseFragment
import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.response.UnitCoursePartInfo
import cn.com.norbelix.mvip.entity.response.UnitCoursePartListInfo
import cn.com.norbelix.mvip.event.CourseEvent
import cn.com.norbelix.mvip.event.CourseEventType
import cn.com.norbelix.mvip.ui.course.adapter.CourseLinkAdapter
import cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.databinding.FragmentCourseLinkBinding
import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil
import com.valrolor.libraryeventbus.util.EventBusUtil
import org.greenrobot.eventbus.Subscribe

/**
 * Description 用于教学的课程选择列表
 */
class CourseLinkFragment : BaseFragment<CourseViewModel, FragmentCourseLinkBinding>() {
    /**
     * The fields from name to sort mirror the argument keys written by newInstance and read back
     * in initDataSource.
     */
    private var name: String? = null
    private var course_id:Int? = null
    private var is_learn:Boolean? = null
    private var unit_id:Int? = null
    private var unit_content_id:Int? = null
    private var sort:Int? = null
    private var is_learn_unit_content_id:Int? = null
    private var is_learn_click: Boolean? = null
    private var is_learn_sort: Int? = null
    /**
     * Holds the last list received from the server; every list response replaces it, even with
     * null.
     */
    private var dataList: ArrayList<UnitCoursePartInfo>? = null
    private var adapterCourseLink: CourseLinkAdapter? = null

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): FragmentCourseLinkBinding = FragmentCourseLinkBinding.inflate(inflater, container, false)

    /**
     * Arguments are read before the adapter is built because the click handler reads unit_id and
     * unit_content_id from these fields when a click happens.
     */
    override fun initData() {
        super.initData()
        initDataSource()
        setAdapterCourseLink(CourseLinkAdapter(requireContext()))
        adapterCourseLink?.run {
            // 课程列表 item 点击后跳转到播放界面
            this@run.setOnItemClickListener(object : CourseLinkAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, item: UnitCoursePartInfo) {
                    // 防止快速双击
                    if (ValidateUtil.isFastDoubleClick()) return
                    // An is_run of 1 marks an unlocked part; any other value, including null,
                    // takes the locked branch.
                    if (item.is_run == 1){
                        // 课程已解锁，打开课程
                        if (item.content_info?.video_pid == null) return
                        // The null check above is what makes the !! on video_pid below hold; the
                        // _5312 event is posted before the player fragment is started.
                        EventBusUtil.post(_mActivity, CourseEvent(CourseEventType._5312.code))
                        SoundPoolOper.SoundEventType.sound_btn_click.playSound()
                        // 播放教学视频
                        start(
                            CourseIVPlayFragment.newInstance(1,unit_id ?: 0,
                                unit_content_id ?: 0,item.id ?: 0,item.content_info?.video_pid!!))
                    } else {
                        // 课程锁的效果和提示
                        SoundPoolOper.SoundEventType.sound_unlock_need.playSound()
                        ToastUtil.showToastCustomShort(this@CourseLinkFragment.context,"请先学完上一个教学")
                    }
                }
            })
        }
    }

    /**
     * Bundle.getInt and getBoolean return 0 or false for missing keys, so these fields stay null
     * only when the fragment has no arguments at all; in that case the later toString calls send
     * the text "null" to the view model.
     */
    private fun initDataSource() {
        arguments?.run {
            unit_id = this.getInt("unit_id")
            unit_content_id = this.getInt("unit_content_id")
            name = this.getString("name")
            course_id = this.getInt("course_id")
            is_learn = this.getBoolean("is_learn")
            sort = this.getInt("sort")
        }
    }

    private fun setAdapterCourseLink(value: CourseLinkAdapter) {
        adapterCourseLink = value
        // 课程列表 adapter 设置
        val layoutManager = LinearLayoutManager(context)
        // Horizontal orientation lays the parts out in a single scrolling row.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rvCourseLink.layoutManager = layoutManager
        binding.rvCourseLink.adapter = adapterCourseLink
    }

    override fun initView() {
        super.initView()
        // 显示名称
        name?.run {
            binding.tvMapName.text = this
        }
        initViewCourseList()
    }

    /**
     * Both observers are bound to viewLifecycleOwner, and parseState passes only the success
     * payload to the callbacks below.
     */
    override fun createObserver() {
        // 获取 VM 对象并绑定
        binding.vm = viewModel
        // 构建 UI 状态数据请求并显示
        viewModel.apply {
            // 请求课程教学列表
            unitCoursePartListInfo.observe(viewLifecycleOwner, { resultState ->
                parseState(resultState, {
                    getUnitCoursePartListCallback(it)
                })
            })
            // 获取当前用户最近学习的教学
            unitCoursePartLatestLearnInfo.observe(viewLifecycleOwner, { resultState ->
                parseState(resultState, {
                    getUnitCoursePartLatestLearn(it)
                })
            })
        }
    }

    override fun loadData() {
        super.loadData()
        loadDataUitPartInfo()
    }

    override fun initOnClick() {
        // 返回
        ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            EventBusUtil.post(_mActivity, CourseEvent(CourseEventType._5302.code))
            this.pop()
        }
        // 商城
        ViewUtil.addClickScale(binding.ivShop)
        binding.ivShop.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            // The shop and welfare buttons only play the click sound and show a no-permission
            // toast.
            ToastUtil.showToastCustomShort(_mActivity,"暂无权限")
        }
        // 福利
        ViewUtil.addClickScale(binding.ivWelfare)
        binding.ivWelfare.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity,"暂无权限")
        }
    }

    /**
     * The three ids are sent as strings; the response arrives through the unitCoursePartListInfo
     * observer, not as a return value.
     */
    private fun loadDataUitPartInfo() {
        viewModel.getUnitCoursePartList(course_id.toString(),
                unit_id.toString(),unit_content_id.toString())
    }

    // ———————————————————————— 请求结果处理 ————————————————————————

    private fun getUnitCoursePartListCallback(entity: UnitCoursePartListInfo?) {
        // 课程列表获取到数据后显示
        dataList = entity?.list
        dataList?.let {
            // An empty list returns early, so the adapter keeps showing its previous items; the
            // list is still saved below, even when entity is null.
            if (!ValidateUtil.isNotEmptyCollection(it)) {
                return@let
            }
            adapterCourseLink?.refreshData(it)
        }
        // 存储教学视频列表，方便后面点击 item 使用
        SharedPreferencesManage.saveUnitPartVideoListInfo(entity)
    }

    // 获取到最近学习教学的回调
    private fun getUnitCoursePartLatestLearn(entity: UnitCoursePartInfo?) {
        // 时刻刷新当前课程的状态，防止学习完了上一节后下一节还是没解锁
        entity?.run {
            // For a latest learned part with sort 3, items with sort 1 and 2 become learned with
            // is_run 1, the item with sort 3 copies that part's is_learn and is_run, and items
            // with sort 4 or more keep their state; each changed item is refreshed by its index.
            adapterCourseLink?.getData()?.forEachIndexed { index, unitCoursePartInfo ->
                when {
                    (unitCoursePartInfo.sort ?: 0) < (this.sort ?: 0) -> {
                        unitCoursePartInfo.is_learn = true
                        unitCoursePartInfo.is_run = 1
                        adapterCourseLink?.refreshDataItem(index)
                    }
                    // This equality compares the raw nullable sorts, while the branch above treats
                    // a null sort as 0.
                    unitCoursePartInfo.sort == this.sort -> {
                        unitCoursePartInfo.is_learn = this.is_learn
                        unitCoursePartInfo.is_run = this.is_run
                        adapterCourseLink?.refreshDataItem(index)
                    }
                }
            }
        }
    }

    // ———————————————————————— 课程列表处理 ————————————————————————

    private fun initViewCourseList() {
    }

    // ———————————————————————— EventBus 事件处理 ————————————————————————

    @Subscribe
    fun onCourseEvent(event: CourseEvent) {
        // Event codes other than _5301 and _5303 are ignored.
        when (event.code) {
            CourseEventType._5301.code -> {
                // 刷新最近学习状态
                viewModel.getUnitCoursePartLatestLearn(course_id.toString(),
                        unit_id.toString(),unit_content_id.toString())
            }
            // unit_content_id is replaced first, so the list request below and later player
            // launches use the new id.
            CourseEventType._5303.code -> {
                // 切换教学内容后刷新列表
                unit_content_id = event.unit_content_id
                unit_content_id?.run {
                    viewModel.getUnitCoursePartList(course_id.toString(), unit_id.toString(),
                            this.toString())
                }
            }
        }
    }

    override fun isRegisterEvent(): Boolean = true

    companion object {
        /**
         * Each argument is stored under the same key that initDataSource reads; a key mismatch
         * would leave that field at the Bundle default of 0, false or null.
         */
        fun newInstance(unit_id: Int,unit_content_id: Int,name: String,course_id: Int,
                        is_learn: Boolean,sort: Int): CourseLinkFragment {
            val fragment = CourseLinkFragment()
            val bundle = Bundle()
            bundle.putInt("unit_id",unit_id)
            bundle.putInt("unit_content_id",unit_content_id)
            bundle.putString("name",name)
            bundle.putInt("course_id",course_id)
            bundle.putBoolean("is_learn",is_learn)
            bundle.putInt("sort",sort)
            fragment.arguments = bundle
            return fragment
        }
    }
}
