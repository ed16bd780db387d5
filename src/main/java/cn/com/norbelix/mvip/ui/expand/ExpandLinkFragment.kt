/*
 * Shows the content items for one expand_id in a horizontal list, opens a video player for
 * unlocked items and updates learning progress. initData reads expand_id from the arguments and
 * builds the adapter. loadData then requests the part list, and the observer set in createObserver
 * passes the result to getExpandContentListCallback. That callback fills the adapter and saves the
 * list to shared preferences. An ExpandEvent with code _5401 from the event bus requests the
 * latest-learned item, and getExpandContentPartLatestLearnCallback then updates the adapter's
 * items in place by comparing their sort values.
 */
package cn.com.norbelix.mvip.ui.expand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.norbelix.mvip.base.fragment.BaseFragment
import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.response.ExpandContentInfo
import cn.com.norbelix.mvip.entity.response.ExpandContentListInfo
import cn.com.norbelix.mvip.event.ExpandEvent
import cn.com.norbelix.mvip.event.ExpandEventType
import cn.com.norbelix.mvip.ui.expand.adapter.ExpandLinkAdapter
import cn.com.norbelix.mvip.ui.expand.viewmodel.ExpandViewModel
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.whitepiano.databinding.FragmentExpandLinkBinding

import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil
import com.valrolor.libraryeventbus.util.EventBusUtil

import org.greenrobot.eventbus.Subscribe

class ExpandLinkFragment: BaseFragment<ExpandViewModel, FragmentExpandLinkBinding>() {

    companion object{
        /**
         * Stores the id under the "expand_id" key, which initDataSource reads back with the same
         * key.
         */
        fun newInstance(expand_id: Int): ExpandLinkFragment {
            val args = Bundle()
            args.putInt("expand_id", expand_id)
            val fragment = ExpandLinkFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var adapterExpandLink: ExpandLinkAdapter? = null
    /**
     * Stays null if the fragment has no arguments; loadData and onExpandEvent then send the string
     * "null" as the id.
     */
    private var expand_id: Int? = null

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): FragmentExpandLinkBinding = FragmentExpandLinkBinding.inflate(inflater, container, false)

    override fun initData() {
        super .initData()

        initDataSource()
        setAdapterExpandLink(ExpandLinkAdapter(requireContext()))
    }

    private fun initDataSource() {
        arguments?.let {
            // If the bundle exists but lacks the key, getInt yields 0 rather than leaving
            // expand_id null.
            expand_id = it.getInt("expand_id")
        }
    }

    private fun setAdapterExpandLink(value: ExpandLinkAdapter) {
        adapterExpandLink = value
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rvCourseLink.layoutManager = layoutManager
        binding.rvCourseLink.adapter = adapterExpandLink
        adapterExpandLink?.setOnItemClickListener(object : ExpandLinkAdapter.OnItemClickListener{
            override fun onItemClick(
                position: Int,
                item: ExpandContentInfo
            ) {
                // Drops taps that follow the previous one too quickly, so a double tap cannot open
                // two players.
                if (ValidateUtil.isFastDoubleClick()){
                    return
                }
                // Only is_run equal to 1 counts as unlocked; any other value, null included, plays
                // the locked sound and shows a toast.
                if (item.is_run != 1){
                    SoundPoolOper.SoundEventType.sound_unlock_need.playSound()
                    ToastUtil.showToastCustomShort(context, "\u8bf7\u5148\u5b66\u5b8c\u4e0a\u4e00\u4e2a\u6559\u5b66")
                    return
                }
                // An unlocked item without a video_pid does nothing at all, so neither the event
                // nor the click sound fires.
                val video_pid = item.video_info?.video_pid ?: return
                EventBusUtil.post(_mActivity, ExpandEvent(ExpandEventType._5412.code))
                SoundPoolOper.SoundEventType.sound_btn_click.playSound()
                // Null ids are passed as 0. Request code 100 identifies this player's result.
                startForResult(ExpandIVPlayFragment.newInstance(2, item.expand_id?:0, item.content_id?:0, item.id?:0, video_pid), 100)
            }

        })
    }

    override fun initView() {
        super.initView()
        initViewCourseList()
    }

    override fun createObserver() {
        binding.vm = viewModel
        viewModel.getExpandContentPartListInfo().observe(viewLifecycleOwner) {
            parseState(it, {data->
                getExpandContentListCallback(data)
            })
        }
        viewModel.getExpandContentPartInfo().observe(viewLifecycleOwner) {
            parseState(it, {data->
                getExpandContentPartLatestLearnCallback(data)
            })
        }
    }

    override fun loadData() {
        super .loadData()
        viewModel.getExpandContentPartList(expand_id.toString())
    }

    override fun initOnClick() {
         ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }
    }

    fun getExpandContentListCallback(entity: ExpandContentListInfo?){
        entity?.let {
            val list = it.list
            // A null or empty list leaves the adapter's current data unchanged.
            if (list != null && ValidateUtil.isNotEmptyCollection(list)){
                adapterExpandLink?.refreshData(list)
            }
        }

        // Runs even when entity is null or its list is empty, so whatever arrived is stored.
        SharedPreferencesManage.saveExpandPartVideoListInfo(entity)

    }

    fun getExpandContentPartLatestLearnCallback(entity: ExpandContentInfo?){
        entity?.let { courseInfo->
            val expandContentList = adapterExpandLink?.getData()
            expandContentList?.forEachIndexed { index, contentInfo ->
                if (contentInfo.sort?:0 < courseInfo.sort?:0){
                    contentInfo.is_learn = true
                    contentInfo.is_run = 1
                    adapterExpandLink?.refreshDataItem(index)
                    return@forEachIndexed
                }
                if (contentInfo.sort == courseInfo.sort) {
                    contentInfo.is_learn = courseInfo.is_learn
                    contentInfo.is_run = courseInfo.is_run
                    adapterExpandLink?.refreshDataItem(index)
                    return@forEachIndexed
                }
            }
        }
    }

    @Subscribe
    fun onExpandEvent(event: ExpandEvent){
        // Any other event code is ignored here.
        if (event.code == ExpandEventType._5401.code){
            viewModel.getExpandContentPartLatestLearn(expand_id.toString())
        }
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    private fun initViewCourseList(){

    }


}
