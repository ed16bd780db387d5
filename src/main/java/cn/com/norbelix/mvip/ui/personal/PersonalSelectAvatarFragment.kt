/*
 * Lets the user pick an avatar from a server-supplied list shown in a four-column grid, and saves
 * the choice. initData builds the adapter and wires its item clicks to setPostUserInfoEdit, while
 * loadData asks the presenter for the list, whose reply arrives in getUserSelectAvatarListCallback
 * and fills that adapter. A pick updates the locally stored profile, then posts an edit request,
 * and the edit callback closes the screen. Both paths share the adapter field and reach it only
 * through safe calls, so a list reply that arrives before initData has built the adapter is
 * dropped.
 */
package cn.com.norbelix.mvip.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.entity.request.UserInfoEditBody
import cn.com.norbelix.mvip.entity.response.UserSelectAvatarInfo
import cn.com.norbelix.mvip.entity.response.UserSelectAvatarListInfo
import cn.com.norbelix.mvip.ui.adapter.PersonalAvatarAdapter
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.whitepiano.databinding.FragmentPersonalSelectAvatarBinding

import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil

/**
 * 头像选择界面
 */
class PersonalSelectAvatarFragment : BaseAppFragment() {

    private lateinit var binding: FragmentPersonalSelectAvatarBinding
    /**
     * Null until initData runs; every use goes through a safe call.
     */
    private var adapterAvatarSelect: PersonalAvatarAdapter? = null

    companion object {
        fun newInstance(): PersonalSelectAvatarFragment {
            val args = Bundle()
            val fragment = PersonalSelectAvatarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPersonalSelectAvatarBinding.inflate(inflater, container, false)
        return binding.root
    }


    //?** ================================== View ================================ */

    override fun initData() {
        super.initData()
        adapterAvatarSelect = PersonalAvatarAdapter(requireContext())
        adapterAvatarSelect?.let {
            setAdapterAvatarSelect(it)
        }
    }

    private fun setAdapterAvatarSelect(adapter: PersonalAvatarAdapter) {
        adapterAvatarSelect = adapter
        // Four avatars per row, scrolling vertically; a list of 10 fills two full rows and puts
        // two in a third.
        val gridLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvAvatar.layoutManager = gridLayoutManager
        binding.rvAvatar.adapter = adapterAvatarSelect
        adapterAvatarSelect?.setOnItemClickListener(object : PersonalAvatarAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, item: UserSelectAvatarInfo) {
                setPostUserInfoEdit(item)
            }
        })
    }

    override fun initView() {
        super.initView()
    }

    override fun initOnClick() {
        binding.apply {
            //点击穿透
            clContent.isClickable = true
            ViewUtil.addClickScale(ivBtnClose)
            ivBtnClose.setOnClickListener {
                SoundPoolOper.SoundEventType.sound_btn_click.playSound()
                pop()
            }
        }
    }

    /**
     * 头像列表加载
     */
    override fun getUserSelectAvatarListCallback(entity: UserSelectAvatarListInfo?) {
        if (entity == null) {
            return
        }
        // Only a list that ValidateUtil reports as non-empty replaces the adapter's data;
        // otherwise the grid keeps what it already had.
        if (ValidateUtil.isNotEmptyCollection(entity.list)) {
            adapterAvatarSelect?.refreshData(entity.list as List<UserSelectAvatarInfo>)
        }
    }

    /**
     * 用户头像修改
     */
    private fun setPostUserInfoEdit(item: UserSelectAvatarInfo?){
        // The request carries the avatar's path, while the saved profile takes its full_path,
        // which the tourist screen later loads as the avatar image; the profile is saved before
        // the request is sent, so local storage changes before any server reply.
        if(item != null){
            val userInfo = SharedPreferencesManage.getUserInfo()
            val bean = UserInfoEditBody()
            bean.edit_type = "1"
            bean.avatar = item.path.toString()
            userInfo?.avator = item.full_path
            SharedPreferencesManage.saveUserInfo(userInfo)
            presenter.postUserInfoEdit(bean)
        }
    }

    /**
     * 用户头像修改
     */
    override fun postUserInfoEditCallback(entity: String?) {
        // Closing is the only reaction to a finished edit; the reply string is not read.
        pop()
    }

    //?** ================================== 数据加载 ================================ */


    override fun loadData() {
        super.loadData()
        presenter.getUserSelectAvatarList()
    }


}
