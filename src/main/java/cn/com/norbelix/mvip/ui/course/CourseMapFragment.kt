/*
 * Shows one course unit as a map of twelve course slots and lets the user open the slots they are
 * allowed to open. The unit id and name come from the fragment arguments. The unit's part list is
 * requested from the view model and rebuilt into exactly twelve entries, ordered by sort. Those
 * entries drive each slot's image, the current-course label and the map animation frame, and they
 * are saved to shared preferences. A 5302 event asks for the latest progress, and that result
 * changes the stored entries in place, plays the unlock animation and saves again. initOnClick
 * reads viewCourseList, so initView has to run before it.
 */
package cn.com.norbelix.mvip.ui.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import cn.com.norbelix.mvip.base.fragment.BaseFragment
import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.response.UnitPartInfo
import cn.com.norbelix.mvip.entity.response.UnitPartListInfo
import cn.com.norbelix.mvip.event.CourseEvent
import cn.com.norbelix.mvip.event.CourseEventType
import cn.com.norbelix.mvip.event.CourseType
import cn.com.norbelix.mvip.ui.course.viewmodel.CourseConstraintSet
import cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentCourseMapBinding
import com.valrolor.librarybase.utils.ViewUtil
import com.valrolor.libraryeventbus.util.EventBusUtil
import org.greenrobot.eventbus.Subscribe

/**
 * 大地图，展示数据，效果
 */
class CourseMapFragment :
    BaseFragment<CourseViewModel, FragmentCourseMapBinding>() {
    /**
     * Holds the twelve slot image views; a slot's index equals its entry's sort minus one and is
     * used to index the other lists.
     */
    private lateinit var viewCourseList: ArrayList<AppCompatImageView>
    /**
     * Holds the image for each slot when it is open; entries 9 to 11 are the lock image, so those
     * slots look locked even when open.
     */
    private lateinit var viewCourseLearnYesList: ArrayList<Int>
    private lateinit var viewCourseLearnNoList:ArrayList<Int>
    private var minFrame = 0
    /**
     * Holds the map animation frame for each slot index. minFrame keeps the frame last reached, so
     * the next unlock plays on from there: after slot 3 (frame 60), unlocking slot 4 plays frames
     * 60 to 75.
     */
    private val mapFrames = intArrayOf(0, 15, 30, 60, 75, 105, 120, 135, 150, 180, 195, 210)

    /**
     * Stays null until the first list response, and slot clicks do nothing until then; afterwards
     * it always has twelve entries.
     */
    private var unitPartListInfo: UnitPartListInfo? = null
    private var constrainSet: CourseConstraintSet?=null

    private var unit_id: Int? = null
    private var name: String? = null

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCourseMapBinding {
        return FragmentCourseMapBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        super.initData()

        initDataSource()

    }

    /**
     * getInt falls back to 0 if the key is absent; newInstance always writes both keys.
     */
    private fun initDataSource() {
        arguments?.let { arg ->
            unit_id = arg.getInt(ARG_UNIT_ID)
            name = arg.getString(ARG_NAME)
        }

    }

    override fun initView() {
        super.initView()
        name?.let { binding.tvMapName.text = it }

        constrainSet = CourseConstraintSet()
        initViewCourseList()
    }

    /**
     * The three lists must keep the same length (twelve) and the same order, because every method
     * indexes them with one slot index.
     */
    private fun initViewCourseList() {
        viewCourseList = ArrayList()

        viewCourseList.add(binding.layoutMap.ivCourse00)
        viewCourseList.add(binding.layoutMap.ivCourse01)
        viewCourseList.add(binding.layoutMap.ivCourse02)
        viewCourseList.add(binding.layoutMap.ivCourse03)
        viewCourseList.add(binding.layoutMap.ivCourse04)
        viewCourseList.add(binding.layoutMap.ivCourse05)
        viewCourseList.add(binding.layoutMap.ivCourse06)
        viewCourseList.add(binding.layoutMap.ivCourse07)
        viewCourseList.add(binding.layoutMap.ivCourse08)
        viewCourseList.add(binding.layoutMap.ivCourse09)
        viewCourseList.add(binding.layoutMap.ivCourse10)
        viewCourseList.add(binding.layoutMap.ivCourse11)

        viewCourseLearnYesList = ArrayList()
        viewCourseLearnYesList.add(R.mipmap.ic_course_00)
        viewCourseLearnYesList.add(R.mipmap.ic_course_01)
        viewCourseLearnYesList.add(R.mipmap.ic_course_02)
        viewCourseLearnYesList.add(R.mipmap.ic_course_03)
        viewCourseLearnYesList.add(R.mipmap.ic_course_04)
        viewCourseLearnYesList.add(R.mipmap.ic_course_05)
        viewCourseLearnYesList.add(R.mipmap.ic_course_06)
        viewCourseLearnYesList.add(R.mipmap.ic_course_07)
        viewCourseLearnYesList.add(R.mipmap.ic_course_08)
        viewCourseLearnYesList.add(R.mipmap.ic_course_99_lock)
        viewCourseLearnYesList.add(R.mipmap.ic_course_99_lock)
        viewCourseLearnYesList.add(R.mipmap.ic_course_99_lock)

        viewCourseLearnNoList = ArrayList()
        viewCourseLearnNoList.add(R.mipmap.ic_course_00_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_01_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_02_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_03_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_04_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_05_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_06_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_07_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_08_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_99_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_99_lock)
        viewCourseLearnNoList.add(R.mipmap.ic_course_99_lock)

    }

    /**
     * Both callbacks run on the main thread through LiveData and are tied to the view lifecycle,
     * so the binding is available when they run.
     */
    override fun createObserver() {
        binding.vm = viewModel
        viewModel.apply {
            unitPartListInfo.observe(viewLifecycleOwner){state->
                parseState(state,{
                    getUnitPartListCallback(it)
                })
            }
            unitPartLatestLearnInfo.observe(viewLifecycleOwner){state->
                parseState(state,{
                    getUnitPartLatestLearn(it)
                })
            }
        }
    }

    override fun loadData() {
        super.loadData()
        loadDataUitPartInfo()
    }

    /**
     * Posts the code that onCourseEvent answers by starting the scene music; onStop posts the
     * matching stop code.
     */
    override fun onStart() {
        EventBusUtil.post(_mActivity, CourseEvent(CourseEventType._5311.code))
        super.onStart()
    }

    override fun onStop() {
        EventBusUtil.post(_mActivity, CourseEvent(CourseEventType._5312.code))
        super.onStop()
    }

    /**
     * 初始化各个view的点击事件等
     */
    override fun initOnClick() {
        // The back button plays the click sound and pops this fragment.
        ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }
        ViewUtil.addClickScale(binding.ivShop)
        // The shop and welfare buttons only play a sound and show a short toast.
        binding.ivShop.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity,"暂无权限")
        }
        ViewUtil.addClickScale(binding.ivWelfare)
        binding.ivWelfare.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity,"暂无权限")
        }

        // The index is stored in the view's tag so that one listener shape can read back which
        // slot was tapped.
        viewCourseList.forEachIndexed{index, view ->
            view.tag = index
            ViewUtil.addClickScale(view)
            view.setOnClickListener{
                val position = it.tag as Int
                // get(position) is safe here because the rebuilt list always has twelve entries,
                // matching viewCourseList.
                unitPartListInfo?.list?.get(position)?.let {info->
                    if(position>=9) {
                        SoundPoolOper.SoundEventType.sound_unlock_need.playSound()
                        ToastUtil.showToastCustomShort(
                            context,
                            "该课程需要购买解锁"
                        )
                        return@let
                    }
                    // Only is_trial 1 goes further; any other value, including the 0 set on
                    // placeholder entries, shows the purchase toast.
                    when(info.is_trial()){
                        1->{
                            // The first course, when open, can be entered whatever its run flag,
                            // as the map shows it unlocked.
                            when(if (position == 0) 1 else info.is_run()){
                                1->{
                                    SoundPoolOper.SoundEventType.sound_btn_click.playSound()
                                    // The request code identifies the result coming back from the
                                    // course link screen.
                                    startForResult(
                                        CourseLinkFragment.newInstance(
                                            info.unit_id?:0,
                                            info.id?:0,
                                            info.name?:"",
                                            info.course_id?:0,
                                            info.is_learn()?:false,
                                            info.sort?:0,
                                        )
                                        ,CourseType.REQ_MODIFY_FRAGMENT
                                    )
                                }
                                else->{
                                    // Reached when a slot other than the first is open but its run
                                    // flag is not 1.
                                    SoundPoolOper.SoundEventType.sound_unlock_need.playSound()
                                    ToastUtil.showToastCustomShort(
                                        context,
                                        "请先学完上一个教学"
                                    )
                                }
                            }
                        }
                        else->{
                            SoundPoolOper.SoundEventType.sound_unlock_need.playSound()
                            ToastUtil.showToastCustomShort(
                                context,
                                "该课程需要购买解锁"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The id goes to the request as a string.
     */
    private fun loadDataUitPartInfo() {
        viewModel.getUnitPartList(unit_id.toString())
    }

    /**
     * 根据用户获得的课程进行布局和锁定图片的设定，并保存
     */
    fun getUnitPartListCallback(entity: UnitPartListInfo?){
        // Builds a fresh list on every response, replacing the one used by clicks and progress
        // updates.
        unitPartListInfo = UnitPartListInfo()
        unitPartListInfo?.list = null
        unitPartListInfo?.list = ArrayList()

        // The loop runs for i from 0 to 11 and makes one entry per sort from 1 to 12. It takes the
        // first match for each sort, so later duplicates and sorts outside that range are dropped.
        // A missing sort becomes a locked placeholder. For example, a response with sorts 1, 2 and
        // 4 gives slot 2 a placeholder. A null entity gives twelve placeholders.
        var i =0
        var sort = 1
        do {
            val info = entity?.list?.firstOrNull {
                it.sort == sort
            }?: UnitPartInfo().apply {
                this.sort = sort
                this.set_trial(0)
                this.set_run(0)
                this.set_learn(false)
            }
            unitPartListInfo?.list?.add(info)
            sort++
            i++
        } while (i <=11)

        // Slots are visited in order. The last open slot with run 1 therefore sets the label, the
        // map frame and minFrame; with slots 1 to 3 running, minFrame ends at 60.
        unitPartListInfo?.list?.forEachIndexed{index, info ->
            // 0,不显示，1显示，null不显示
            val view = viewCourseList[index]
            // A value other than 0 or 1 leaves the slot image as the layout set it.
            when (info.is_trial()) {
                0 -> view.setImageResource(R.mipmap.ic_course_99_lock)
                1 -> {
                    // The first open slot is shown as open and current whatever its run flag, but
                    // it does not move the map frame.
                    if(index==0){
                        view.setImageResource(viewCourseLearnYesList[index])
                        binding.layoutMap.apply {
                            tvCourseIng.text = unitPartListInfo?.list?.get(index)?.name?:""
                        }
                        constrainSet?.applyConstraintSetShowViewGoCurseIng(
                            binding,
                            index,
                            view.id)
                    }else{
                        when(info.is_run()){
                            0->{
                                view.setImageResource(viewCourseLearnNoList[index])
                            }
                            1->{
                                // setFrame jumps straight to the slot's frame without animating.
                                binding.layoutMap.ltMap.setFrame(mapFrames[index])
                                minFrame = mapFrames[index]

                                view.setImageResource(viewCourseLearnYesList[index])
                                binding.layoutMap.tvCourseIng.text = unitPartListInfo?.list?.get(index)?.name?:""
                                constrainSet?.applyConstraintSetShowViewGoCurseIng(
                                    binding,
                                    index,
                                    view.id
                                )
                            }
                        }
                    }
                }
            }
        }
        // Saves the rebuilt twelve-entry list, including placeholders.
        SharedPreferencesManage.saveUnitPartListInfo(unitPartListInfo)
    }

    /**
     * 课程地图刷新粒子效果
     * 课程地图刷新图片
     * 课程地图更新当前课程名称的位置
     */
    fun getUnitPartLatestLearn(entity: UnitPartInfo?){
        // Updates the list built by getUnitPartListCallback, so nothing happens if the list has
        // not arrived yet. Open slots with a lower sort than the given entry are marked learned.
        // The matching slot copies the learn and run flags. Slots with a higher sort are left
        // alone.
        if(null==entity){return}
        unitPartListInfo?.list?.forEachIndexed{index, info ->
            val view = viewCourseList[index]
            when(info.sort!!<entity.sort!!){
                true->{
                    //只处理开放的课程
                    if(info.is_trial()==1){
                        // For slots 9 to 11 the open image is the lock image, so marking them
                        // learned does not change how they look.
                        info.set_learn(true)
                        view.setImageResource(viewCourseLearnYesList[index])
                    }
                }
                else->{
                    if(info.sort ==entity.sort){
                        //只处理开放的课程
                        if(info.is_trial()==1){
                            info.set_learn(entity.is_learn())
                            //如果这个课程曾经被解锁过，就忽略对地图解锁的动画操作
                            if(info.is_run()!=1){
                                info.set_run(entity.is_run())
                                if(info.is_run()==1){
                                    //地图解锁动画，从上次的帧播放到当前课程的帧
                                    binding.layoutMap.apply {
                                        // If minFrame is 60 and the matching entry is slot 4,
                                        // frames 60 to 75 play and minFrame becomes 75.
                                        ltMap.setMinAndMaxFrame(
                                            minFrame,
                                            mapFrames[index]
                                        )
                                        ltMap.playAnimation()
                                        minFrame = mapFrames[index]
                                    }

                                    SoundPoolOper.SoundEventType.sound_unlock.playSound()
                                    view.setImageResource(viewCourseLearnYesList[index])
                                    binding.layoutMap.tvCourseIng.text = unitPartListInfo?.list?.get(index)?.name?:""
                                    constrainSet?.applyConstraintSetShowViewGoCurseIng(
                                        binding,
                                        index,
                                        view.id
                                    )
                                }
                            }
                            // Saves only when the matching slot is open; other slots are changed
                            // in memory but are saved only at the next matching update.
                            SharedPreferencesManage.saveUnitPartListInfo(unitPartListInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the CourseEvent codes this fragment uses; any other code is ignored.
     */
    @Subscribe
    fun onCourseEvent(event: CourseEvent) {
        when(event.code){
            CourseEventType._5302.code->{
                //通知当前最新进展
                viewModel.getUnitPartLatestLearn(unit_id.toString())
            }
            CourseEventType._5311.code->{
                SoundPoolOper.SoundEventType.sound_bgm_course_scene.playVoice()
            }
            CourseEventType._5312.code->{
                SoundPoolOper.SoundEventType.sound_bgm_course_scene.stopVoice()
            }
        }
    }

    /**
     * Returning true opts this fragment into event registration, which onCourseEvent relies on.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }

    companion object {
        private const val ARG_UNIT_ID = "unit_id"
        private const val ARG_NAME = "name"
        /**
         * Puts the id and name into the arguments that initDataSource reads back.
         */
        fun newInstance(unit_id: Int, name: String) =
            CourseMapFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_UNIT_ID, unit_id)
                    putString(ARG_NAME, name)
                }
            }
    }
}
