/*
 * Shows the user's profile page: nickname, avatar, age, ID, a sex icon and a horizontal row of
 * learning-record cards. On load it first draws any user cached by SharedPreferencesManage, then
 * calls presenter.getUserInfo(). getUserInfoCallback redraws the header and builds the card list
 * from two summary cards plus the purchased courses. It then caches the user with its course list
 * cleared. The back button posts a HomeEvent and pops. The edit buttons open an avatar picker
 * inside this page or a name editor as a sibling fragment, and postUserInfoEditCallback redraws
 * the header from the cache.
 */
package cn.com.norbelix.mvip.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.entity.response.CoursePurchaseInfo
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.event.HomeEvent
import cn.com.norbelix.mvip.event.HomeEventType
import cn.com.norbelix.mvip.ui.adapter.PersonalLearmRecordAdapter
import cn.com.norbelix.mvip.ui.dialog.CommonDialogFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.glide.GlideUtils
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentPersonalBinding

import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil
import com.valrolor.libraryeventbus.util.EventBusUtil

import me.yokeyword.fragmentation.ISupportFragment

class PersonalFragment: BaseAppFragment() {


    /**
     * Assigned in getLayoutView; reading it before that runs throws
     * UninitializedPropertyAccessException, and every other method here reads it.
     */
    private lateinit var binding : FragmentPersonalBinding

    /**
     * Null until initData installs it; the ?. calls make a list refresh before then do nothing.
     */
    private var adapterLearmRecord: PersonalLearmRecordAdapter ? = null
    /**
     * Kept after the first tap so later taps reload the same picker instance instead of building a
     * new one.
     */
    private var selectAvatarSelectFragment : PersonalSelectAvatarFragment ?= null      ///   选择头像

    companion object {
        fun newInstance(): PersonalFragment {
            val args = Bundle()
            val fragment = PersonalFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPersonalBinding.inflate(inflater, container, false)
        return binding.root
    }


    private fun setAdapterLearmRecord(adapter: PersonalLearmRecordAdapter ?) {
        this.adapterLearmRecord = adapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvLearnRecord.layoutManager = layoutManager
        binding.rvLearnRecord.adapter = adapterLearmRecord
        // The adapter is stored before the listener is set, so the ?. call registers the listener
        // on the adapter that was just attached.
        adapterLearmRecord?.setOnItemClickListener(object : PersonalLearmRecordAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: CoursePurchaseInfo) {
            }
        })
    }

    override fun initData() {
        super.initData()
        setAdapterLearmRecord(PersonalLearmRecordAdapter(requireContext()))
    }
    override fun loadData() {
        super.loadData()
        loadDataUserInfo()
    }


    override fun initOnClick() {
        ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            // The event is posted before pop(), while this fragment is still on the stack.
            EventBusUtil.post(_mActivity, HomeEvent(HomeEventType._5201.code))
            pop()
        }
        binding.ivAvatarEdit.setOnClickListener {
            //  选择头像
            startSelectAvatarFragment()
        }
        binding.ivNameEdit.setOnClickListener {
            //  编辑姓名
            startBrotherFragment(PersonalEditFragment.newInstance())
        }
    }

    private fun startSelectAvatarFragment() {
        // The avatar picker opens only when it is not already shown, and it reuses the
        // same instance on later taps.
        if (null == findFragment(PersonalSelectAvatarFragment::class.java)) {
            if (null == selectAvatarSelectFragment) selectAvatarSelectFragment = PersonalSelectAvatarFragment.newInstance()
            // The picker is loaded into flContainerTop inside this fragment's own layout, unlike
            // the name editor, which is started as a sibling fragment.
            if(null != selectAvatarSelectFragment) this.loadRootFragment(binding.flContainerTop.id, selectAvatarSelectFragment as ISupportFragment)
        }
    }

    private fun loadDataUserInfo() {
        //  先显示本地缓存的用户信息，再请求最新的用户信息
        SharedPreferencesManage.getUserInfo()?.let {
            // With nothing cached, the header keeps its layout defaults until fresh user data is
            // drawn.
            loadViewUserInfo(it)
        }
        presenter.getUserInfo()
    }

    /**
     * A null userInfo leaves every view as it was, and an empty or null avator keeps the previous
     * image. An age of 7 shows "7岁" and a null age shows only "岁". A null id shows just "ID：". Sex
     * 1 shows the girl icon, 0 shows the man icon, and any other value, including null, hides the
     * icon.
     */
    private fun loadViewUserInfo(userInfo: UserInfo ?) {
        userInfo?.apply {
            binding.tvName.text = nickname
            avator?.let {
                if (it.isNotEmpty()) GlideUtils.loadImageNetworkCircle(context, avator, binding.ivAvatar)
            }
            binding.tvAge.text = "${age ?: ""}岁"
            binding.tvId.text = "ID：" + (id ?: "")
            when(sex) {
                1 -> {
                    binding.ivSex.setImageResource(R.mipmap.ic_sex_girl)
                    binding.ivSex.visibility = View.VISIBLE
                }
                0 -> {
                    binding.ivSex.setImageResource(R.mipmap.ic_sex_man)
                    binding.ivSex.visibility = View.VISIBLE
                }
                else -> {
                    binding.ivSex.visibility = View.GONE
                }
            }
        }
    }

    override fun getUserInfoCallback(entity: UserInfo?) {
        entity?.let {
            loadViewUserInfo(it)
            // Card order is fixed: index 0 is today's card (goods_id -1), index 1 is the total
            // card (goods_id -2), then the purchased courses. Three purchased courses give five
            // cards.
            val courseInfos = arrayListOf<CoursePurchaseInfo>()        //  学习记录List
            //  当日学习进度
            val todayLearnCourse = CoursePurchaseInfo().apply {
                goods_id = -1
                goods_title = "今日学习"
                // The summary cards carry the learning-time value in goods_packages_name, not a
                // package name.
                goods_packages_name = it.today_learning_time
            }
            courseInfos.add(todayLearnCourse)

            //  累计学习进度
            val sumTotalLearnCourse = CoursePurchaseInfo().apply {
                goods_id = -2
                goods_title = "累计学习"
                goods_packages_name = it.learning_time
            }
            courseInfos.add(sumTotalLearnCourse)

            //  添加已购课程
            it.purchase_course?.let { courses ->
                if (ValidateUtil.isNotEmptyCollection(courses)) {
                    // This overwrites goods_title on the course objects themselves, so each
                    // purchased card shows the title "已购课程".
                    courses.forEach { course ->
                        course.goods_title = "已购课程"
                    }
                    courseInfos.addAll(courses)
                }
            }
            adapterLearmRecord?.refreshData(courseInfos)
            // courseInfos already holds its own references to the courses, so clearing the field
            // after refreshData keeps the cards. The cached user is saved without courses, so the
            // cached draw in loadDataUserInfo never fills the card row.
            it.purchase_course = null
            SharedPreferencesManage.saveUserInfo(it)

        }
    }

    override fun postUserInfoEditCallback(entity: String?) {
        // The entity string is not read; the header is redrawn from whatever user is currently
        // cached.
        SharedPreferencesManage.getUserInfo()?.let { loadViewUserInfo(it) }
    }

}
