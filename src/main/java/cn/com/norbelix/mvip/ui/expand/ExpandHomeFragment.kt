/*
 * Shows the expand home screen. loadData asks ExpandViewModel for the expand list, and
 * createObserver passes a successful result to getExpandListCallback. That callback caches the
 * list and fills the two practice tiles from its first two entries. The cached list then gives the
 * finger practice tile the id it opens in ExpandLinkFragment. onStart and onStop post the _5411
 * and _5412 events, and the fragment registers for events, so its own onExpandEvent receives them
 * and plays or stops the scene music.
 */
package cn.com.norbelix.mvip.ui.expand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.com.norbelix.mvip.base.fragment.BaseFragment
import cn.com.norbelix.mvip.base.viewmodel.parseState
import cn.com.norbelix.mvip.entity.response.ExpandInfo
import cn.com.norbelix.mvip.entity.response.ExpandListInfo
import cn.com.norbelix.mvip.event.ExpandEvent
import cn.com.norbelix.mvip.event.ExpandEventType
import cn.com.norbelix.mvip.ui.expand.viewmodel.ExpandViewModel
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.mvip.utils.glide.GlideUtils
import cn.com.norbelix.whitepiano.R
import cn.com.norbelix.whitepiano.databinding.FragmentExpandHomeBinding
import com.valrolor.librarybase.utils.ValidateUtil
import com.valrolor.librarybase.utils.ViewUtil
import com.valrolor.libraryeventbus.util.EventBusUtil
import org.greenrobot.eventbus.Subscribe

class ExpandHomeFragment : BaseFragment<ExpandViewModel, FragmentExpandHomeBinding>() {

    /**
     * Stays null until the first result arrives, so the finger practice click does nothing before
     * then.
     */
    private var dataList: ArrayList<ExpandInfo>? = null

    companion object {
        fun newInstance(): ExpandHomeFragment {
            val args = Bundle()
            val fragment = ExpandHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): FragmentExpandHomeBinding {
        return FragmentExpandHomeBinding.inflate(inflater, container, false)
    }

    /**
     * 屏幕显示出来
     */
    override fun onStart() {
        // This is posted before super.onStart(), and onExpandEvent in this same fragment reacts to
        // _5411 by starting the background music.
        EventBusUtil.post(_mActivity, ExpandEvent(ExpandEventType._5411.code))
        super.onStart()
    }

    /**
     * 屏幕隐藏
     */
    override fun onStop() {
        // onExpandEvent handles _5412 by stopping the background music.
        EventBusUtil.post(_mActivity, ExpandEvent(ExpandEventType._5412.code))
        super.onStop()
    }

    override fun createObserver() {
        binding.vm = viewModel
        // The observer is tied to viewLifecycleOwner, so results reach the binding only while the
        // view exists. parseState hands only the success payload to getExpandListCallback.
        viewModel.getExpandListInfo().observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { expandListInfo ->
                getExpandListCallback(expandListInfo)
            })
        })
    }

    override fun loadData() {
        super.loadData()
        viewModel.getExpandList()
    }

    override fun initOnClick() {
        ViewUtil.addClickScale(binding.ivBtnBack)
        binding.ivBtnBack.setOnClickListener {
            //播放音效
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }

        ViewUtil.addClickScale(binding.ivExpandFingerPractice)
        binding.ivExpandFingerPractice.setOnClickListener {
            // 取列表第一项的 id
            val id = dataList?.takeIf { ValidateUtil.isNotEmptyCollection(it) }
                ?.get(0)?.id?.toInt()
            // If the list is null or empty, or its first entry has no id, the click plays no sound
            // and opens nothing.
            if (id != null) {
                //播放音效
                SoundPoolOper.SoundEventType.sound_btn_click.playSound()
                start(ExpandLinkFragment.newInstance(id))
            }
        }

        ViewUtil.addClickScale(binding.ivExpandKeyboardPractice)
        // This tile shows list entry 1 but does not use it. Like the shop and welfare buttons, it
        // only shows a no-permission toast.
        binding.ivExpandKeyboardPractice.setOnClickListener {
            //播放音效
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity, "暂无权限")
        }

        ViewUtil.addClickScale(binding.ivShop)
        binding.ivShop.setOnClickListener {
            //播放音效
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity, "暂无权限")
        }

        ViewUtil.addClickScale(binding.ivWelfare)
        binding.ivWelfare.setOnClickListener {
            //播放音效
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            ToastUtil.showToastCustomShort(_mActivity, "暂无权限")
        }
    }

    //********************************************   以下为观察数据结果返回方法 *************************************************

    private fun getExpandListCallback(entity: ExpandListInfo?) {
        // The cache is replaced even when the new list is null, which also disables the finger
        // practice click.
        dataList = entity?.list
        // Only indexes 0 and 1 have tiles, so a three-entry list updates both tiles and ignores
        // the third. An empty or null list leaves the tiles as they were.
        entity?.list?.forEachIndexed { index, expandInfo ->
            when (index) {
                0 -> {
                    // A null or empty picture_url falls back to the bundled image and a fixed
                    // title, and the entry's name is not shown.
                    if (expandInfo.picture_url?.isNotEmpty() == true) {
                        GlideUtils.loadImageNetworkBasic(_mActivity, expandInfo.picture_url, binding.ivExpandFingerPractice)
                        binding.tvName.text = expandInfo.name
                    } else {
                        binding.tvName.text = "手指练习"
                        binding.ivExpandFingerPractice.setImageResource(R.mipmap.ic_expand_finger_practice)
                    }
                }

                1 -> {
                    if (expandInfo.picture_url?.isNotEmpty() == true) {
                        GlideUtils.loadImageNetworkBasic(_mActivity, expandInfo.picture_url, binding.ivExpandKeyboardPractice)
                        binding.tvName2.text = expandInfo.name
                    } else {
                        binding.tvName2.text = "键盘练习"
                        binding.ivExpandKeyboardPractice.setImageResource(R.mipmap.ic_expand_keyboard_practice)
                    }
                }
                else -> {

                }
            }
        }
    }

    //********************************************   以下为 eventBus 相关方法 *************************************************

    override fun isRegisterEvent() = true

    /**
     * Besides this fragment's own lifecycle events, this also receives the _5411 that
     * ExpandIVPlayFragment.backView posts, whenever this fragment is registered at that time.
     */
    @Subscribe
    fun onExpandEvent(event: ExpandEvent) {
        // Any other code, such as _5401, is ignored.
        when (event.code) {
            ExpandEventType._5411.code -> {
                //播放背景音乐
                SoundPoolOper.SoundEventType.sound_bgm_expand_scene.playVoice()
            }

            ExpandEventType._5412.code -> {
                //停止背景音乐
                SoundPoolOper.SoundEventType.sound_bgm_expand_scene.stopVoice()
            }

            else -> {

            }
        }
    }

}
