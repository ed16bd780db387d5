/*
 * Shows a choice between two sexes, reports the picked one as a Chinese label to a
 * PersonalSelectListener supplied by the caller, and then closes itself. The caller has to call
 * setOnItemListener for the choice to go anywhere; without it, a pick just closes the screen.
 */
package cn.com.norbelix.mvip.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.whitepiano.databinding.FragmentPersonalSelectSexBinding

import com.valrolor.librarybase.utils.ViewUtil

/**
 * 性别选择界面
 */
class PersonalSelectSexFragment : BaseAppFragment() {

    private lateinit var binding: FragmentPersonalSelectSexBinding
    /**
     * Stays null unless setOnItemListener is called, so each callback uses a safe call.
     */
    private var listener: PersonalSelectListener? = null

    companion object {
        fun newInstance(): PersonalSelectSexFragment {
            val args = Bundle()
            val fragment = PersonalSelectSexFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPersonalSelectSexBinding.inflate(inflater, container, false)
        return binding.root
    }


    //?** ================================== View ================================ */

    override fun initData() {
        super.initData()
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

        // The listener is told first and then the screen closes; unlike the close button, these
        // taps play no click sound.
        binding.tvMan.setOnClickListener {
            listener?.onItemClick("男")
            pop()
        }

        binding.tvGirl.setOnClickListener {
            listener?.onItemClick("女")
            pop()
        }
    }



    /**
     * Holds a single listener; a second call replaces the first.
     */
    fun setOnItemListener(listener: PersonalSelectListener) {
        this.listener = listener
    }

}
