/*
 * Shows the name and avatar of the user kept in local storage for a guest account, with a back
 * button and a button that leads to phone login. loadData reads the stored UserInfo through
 * loadDataUserInfo and hands it to loadViewUserInfo, which fills the views; nothing is fetched
 * from the server here.
 */
package cn.com.norbelix.mvip.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.entity.response.UserInfo
import cn.com.norbelix.mvip.ui.login.LoginPhoneFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.glide.GlideUtils
import cn.com.norbelix.whitepiano.databinding.FragmentPersonalTouristBinding

import com.valrolor.librarybase.utils.ViewUtil

/**
 * 游客身份个人信息
 */
class PersonalTouristFragment : BaseAppFragment() {

    private lateinit var binding: FragmentPersonalTouristBinding

    companion object {
        fun newInstance(): PersonalTouristFragment {
            val args = Bundle()
            val fragment = PersonalTouristFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPersonalTouristBinding.inflate(inflater, container, false)
        return binding.root
    }



    //?** ================================== View ================================ */


    override fun initOnClick() {
        binding.apply {
            ViewUtil.addClickScale(ivBtnBack)
            ivBtnBack.setOnClickListener {
                SoundPoolOper.SoundEventType.sound_btn_click.playSound()
                pop()
            }

            ViewUtil.addClickScale(ivBtnLogout)
            ivBtnLogout.setOnClickListener {
                SoundPoolOper.SoundEventType.sound_btn_click.playSound()
                // startWithPop opens the login screen and removes this one, so going back from
                // login does not return here.
                startWithPop(LoginPhoneFragment.newInstance())
            }
        }
    }

    //?** ================================== 数据加载 ================================ */

    override fun loadData() {
        super.loadData()
        loadDataUserInfo()
    }

    /**
     * 加载本地用户信息
     */
    private fun loadDataUserInfo() {
        val personal = SharedPreferencesManage.getUserInfo()
        // With no stored profile the views keep what the layout gave them.
        if (personal != null) {
            loadViewUserInfo(personal)
        }
    }

    private fun loadViewUserInfo(personal: UserInfo?) {
        if (personal != null) {
            // A null nickname shows an empty label.
            binding.tvName.text = personal.nickname
            // A null or empty avator skips image loading and leaves the image view as the layout
            // set it; any other value goes to GlideUtils.loadImageNetworkCircle with this
            // fragment's context.
            if (personal.avator != null) {
                if (personal.avator!!.isNotEmpty()) {
                    GlideUtils.loadImageNetworkCircle(
                        context, personal.avator,
                        binding.ivAvatar
                    )
                }
            }

        }
    }


}
