/*
 * Shows a two-button confirm screen as a fragment whose layout comes from a view binding.
 * getLayoutView inflates the binding, and initOnClick wires both image buttons with a press-scale
 * effect and a click sound. The caller supplies a CommonDialogListener through setDialogListener.
 * With no listener set, taps only play the sound, and the negative button also calls pop().
 */
package cn.com.norbelix.mvip.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.whitepiano.databinding.FragmentDialogCommonBinding
import com.valrolor.librarybase.utils.ViewUtil

class CommonDialogFragment : BaseAppFragment() {
    private lateinit var binding: FragmentDialogCommonBinding
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentDialogCommonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        super.initView()
    }

    private var listener: CommonDialogListener? = null
    fun setDialogListener(l: CommonDialogListener) {
        listener = l
    }

    override fun initOnClick() {
        // Making the content area clickable makes it consume taps on it, so they do not fall
        // through to views behind it.
        binding.clContent.isClickable = true
        ViewUtil.addClickScale(binding.ivBtnPositive)
        binding.ivBtnPositive.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            listener?.onPositive()
        }
        ViewUtil.addClickScale(binding.ivBtnNegative)
        binding.ivBtnNegative.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            // The negative button calls pop() before onNegative, while the positive button leaves
            // any closing to the listener.
            pop()
            listener?.onNegative()
        }
    }

    companion object {
        fun newInstance(): CommonDialogFragment {
            val args = Bundle()
            val fragment = CommonDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
