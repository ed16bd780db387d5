/*
 * Shows the home screen: the user's nickname and avatar, the first course unit's picture, and
 * buttons that play a click sound and then navigate or show a toast. loadData either sends the
 * user to login or loads user info and the unit list. The unit list takes a round trip: the
 * observer saves it to SharedPreferencesManage and posts HomeEvent _5202, which this fragment's
 * own onHomeEvent receives before it reads the list back to draw the picture. The course map can
 * be opened in two ways: by the centre button after a short delay, or at once by a TopEvent _5016.
 */
package cn.com.norbelix.mvip.ui.home

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.com.norbelix.mvip.base.fragment.BaseFragment
import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.response.UnitListInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.event.HomeEvent
import cn.com.norbelix.mvip.event.HomeEventType
import cn.com.norbelix.mvip.event.TopEvent
import cn.com.norbelix.mvip.event.TopEventType
import cn.com.norbelix.mvip.ui.course.CourseMapFragment
import cn.com.norbelix.mvip.ui.expand.ExpandHomeFragment
import cn.com.norbelix.mvip.ui.home.viewmodel.HomeViewModel
import cn.com.norbelix.mvip.ui.set.SetFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.StartFragmentInUtils
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.mvip.utils.glide.GlideUtils
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentHomeBinding
import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil
import com.valrolor.libraryeventbus.util.EventBusUtil
import org.greenrobot.eventbus.Subscribe

/**
 * 主页面
 */
class HomeFragment :
    BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentHomeBinding.inflate(inflater, container, false)

    /**
     * SoundPoolOper is set up here so the click sounds in initOnClick have a context. It is
     * skipped if the fragment is not yet attached.
     */
    override fun beforeInit() {
        super.beforeInit()
        context?.also {
            SoundPoolOper.init(it)
        }
    }

    /**
     * When the user is logged in, both loads start. Their results come back later through the
     * observers in createObserver.
     */
    override fun loadData() {
        super.loadData()

        if (!StartFragmentInUtils.isLogin()) {
            StartFragmentInUtils.gotoLogin(this@HomeFragment)
        } else {
            loadDataUserInfo()
            loadDataUnitInfo()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initOnClick() {
        with(ViewUtil) { binding.ivHomeCenterGoto.addClickScale() }
        binding.ivHomeCenterGoto.setOnClickListener {
            // Repeated taps inside a 3000 ms window are ignored, so the delayed navigation below
            // cannot be queued twice.
            if (!ValidateUtil.isFastDoubleClick(3 * 1000L)) {
                // The handler does nothing if no unit list is cached or the list is empty. Only
                // the unit at index 0 is ever opened.
                SharedPreferencesManage.getUnitListInfo()?.also { unitListInfo ->
                    unitListInfo.list?.getOrNull(0)?.also { unitInfo ->


                        EventBusUtil.post(activity as Activity, TopEvent(TopEventType._5015.code, ""))

                        // 延时后跳转课程地图
                        object : CountDownTimer(120 * 4L, 120 * 4L) {
                            override fun onTick(millisUntilFinished: Long) {
                            }

                            // The timer's total time and tick interval are both 120 * 4 = 480 ms,
                            // so onTick does no work and onFinish runs once about 480 ms after the
                            // TopEvent is posted. A missing id becomes 0 and a missing name
                            // becomes "".
                            override fun onFinish() {
                                this@HomeFragment.start(
                                    CourseMapFragment.newInstance(
                                        unitInfo.id ?: 0,
                                        unitInfo.name ?: ""
                                    )
                                )
                                cancel()
                            }
                        }.start()

                    }
                }
            }
        }

        with(ViewUtil) { binding.ivHomePersonalAvatarBg.addClickScale() }
        // Tapping the avatar background opens the personal page.
        binding.ivHomePersonalAvatarBg.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            StartFragmentInUtils.gotoPersonal(this@HomeFragment)
        }

        // The shop, welfare, previous and next buttons only play the sound and show the same short
        // toast.
        binding.ivHomeShop.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity, "暂无权限")
        }

        binding.ivHomeWelfare.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity, "暂无权限")
        }

        binding.ivHomeExpand.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            start(ExpandHomeFragment.newInstance())
        }

        with(ViewUtil) { binding.ivHomeSet.addClickScale() }
        binding.ivHomeSet.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            start(SetFragment.newInstance())
        }

        with(ViewUtil) { binding.ivHomeBtnPrevious.addClickScale() }
        binding.ivHomeBtnPrevious.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity, "暂无权限")
        }

        with(ViewUtil) { binding.ivHomeBtnNext.addClickScale() }
        binding.ivHomeBtnNext.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity, "暂无权限")
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop delivering when the view is
     * destroyed. parseState calls the given lambda with the unwrapped value when the result
     * succeeds.
     */
    override fun createObserver() {
        binding.vm = viewModel
        viewModel.userInfo.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { userInfo ->
                    loadViewUserInfo(userInfo)
                })
        }

        viewModel.unitListInfo.observe(viewLifecycleOwner) { resultState ->
            parseState(
                resultState,
                { entity ->
                    getUnitListCallback(entity)
                })
        }
    }


    /**
     * The cached user info is preferred. The view model is asked to fetch only when nothing is
     * cached, and that result then arrives through the userInfo observer.
     */
    private fun loadDataUserInfo() {
        SharedPreferencesManage.getUserInfo().also {
            if (null != it) {
                loadViewUserInfo(it)
            } else {
                viewModel.fetchUserInfo()
            }
        }
    }

    private fun loadDataUnitInfo() {
        viewModel.getUnitList()
    }

    /**
     * A null info changes nothing. An avatar that is null or empty falls back to the default
     * mipmap instead of a Glide network load.
     */
    fun loadViewUserInfo(info: UserInfo?) {
        info?.also {
            binding.ivHomePersonalName.text = it.nickname
            if (!it.avator.isNullOrEmpty()) {
                it.avator?.also { avator ->
                    GlideUtils.loadImageNetworkBasic(
                        _mActivity,
                        avator, binding.ivHomePersonalAvatar
                    )
                }
            } else {
                binding.ivHomePersonalAvatar.setImageResource(R.mipmap.ic_avatar_default)
            }
        }
    }

    /**
     * The user info is re-read from the cache after an edit. If nothing is cached, the view keeps
     * its current values and no fetch is made.
     */
    private fun postUserInfoEditCallback() {
        SharedPreferencesManage.getUserInfo().also {
            if (null != it) {
                loadViewUserInfo(it)
            }
        }
    }

    /**
     * The list must be saved before the event is posted, because the receiver, loadViewUnitInfo,
     * reads it back from SharedPreferencesManage and not from this parameter.
     */
    fun getUnitListCallback(entity: UnitListInfo) {
        SharedPreferencesManage.saveUnitListInfo(entity)
        //发布课程列表信息更新
        EventBusUtil.post(_mActivity, HomeEvent(HomeEventType._5202.code))
    }

    /**
     * Only the first unit is drawn. If its picture_url is null or empty, the bundled centre
     * picture is shown instead.
     */
    private fun loadViewUnitInfo() {
        SharedPreferencesManage.getUnitListInfo()?.also { unitListInfo ->
            unitListInfo.list?.getOrNull(0)?.also { unitInfo ->
                if (!unitInfo.picture_url.isNullOrEmpty()) {
                    GlideUtils.loadImageNetworkBasic(
                        _mActivity,
                        unitInfo.picture_url, binding.ivHomeCenterPicture
                    )
                } else {
                    binding.ivHomeCenterPicture.setImageResource(R.mipmap.ic_home_center_picture)
                }
            }
        }
    }

    override fun isRegisterEvent() = true

    /**
     * Codes other than _5201 and _5202 are ignored.
     */
    @Subscribe
    fun onHomeEvent(event: HomeEvent) {
        when(event.code){
            HomeEventType._5201.code->{
                //个人信息编辑完成  更新个人信息
                postUserInfoEditCallback()
            }
            HomeEventType._5202.code->{
                //课程列表  更新课程信息
                loadViewUnitInfo()
            }
            else -> {

            }
        }
    }

    /**
     * Unlike the centre button, this opens the first unit's course map at once, with no delay or
     * double-click guard.
     */
    @Subscribe
    fun onTopEvent(event: TopEvent) {
        when(event.code){
            TopEventType._5016.code->{
                SharedPreferencesManage.getUnitListInfo()?.also { unitListInfo ->
                    unitListInfo.list?.getOrNull(0)?.also { unitInfo ->
                        start(
                            CourseMapFragment.newInstance(
                                unitInfo.id ?: 0,
                                unitInfo.name ?: ""
                            )
                        )
                    }
                }
            }
            else -> {

            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty; the fragment takes no parameters.
         */
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
