/*
 * Shows a closable vertical list of the ages 1 to 18. Tapping an age passes its text to the
 * PersonalSelectListener set through setOnItemListener, then pops this fragment. The close button
 * pops without reporting anything. The listener is optional: without one, a tap still closes the
 * list but the choice is lost.
 */
package cn.com.norbelix.mvip.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.norbelix.mvip.base.BaseAppFragment
import cn.com.norbelix.mvip.entity.model.PersonalAgeEntity
import cn.com.norbelix.mvip.ui.adapter.PersonalSelectAgeAdapter
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.whitepiano.databinding.FragmentPersonalSelectAgeBinding

import com.valrolor.librarybase.utils.ViewUtil

/**
 *
 * @ClassName:      PersonalSelectAgeFragment
 * @Description:     选择年龄
 */
class PersonalSelectAgeFragment : BaseAppFragment() {

    /**
     * Assigned in getLayoutView; the methods below read it and throw
     * UninitializedPropertyAccessException if it is not yet set.
     */
    private lateinit var binding : FragmentPersonalSelectAgeBinding

    private var adapterSelectAge: PersonalSelectAgeAdapter? = null
    /**
     * Null until setOnItemListener is called; a tap with no listener set still pops the fragment.
     */
    private var listener: PersonalSelectListener ? = null

    companion object {
        fun newInstance(): PersonalSelectAgeFragment {
            val args = Bundle()
            val fragment = PersonalSelectAgeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPersonalSelectAgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        super.initData()
        setAdapterSelectAge(PersonalSelectAgeAdapter(requireContext()))
        // The do-while loop increments i before building each item, so the first age is "1". The
        // loop stops once i reaches 18, giving 18 entries from "1" to "18", all unselected.
        var i = 0
        val list = arrayListOf<PersonalAgeEntity>()
        do {
            i++
            val item = PersonalAgeEntity().apply {
                age = "$i"
                isSelect = false
            }
            list.add(item)
        } while (i < 18)
        adapterSelectAge?.refreshData(list)
    }

    override fun initView() {
        super.initView()
    }

    override fun initOnClick() {
        // A clickable view consumes the touches it receives, so taps on the panel are not passed
        // to the views behind it.
        binding.clContent.isClickable = true
        ViewUtil.addClickScale(binding.ivBtnClose)
        binding.ivBtnClose.setOnClickListener {
            SoundPoolOper.SoundEventType.sound_btn_click.playSound()
            pop()
        }
    }

    private fun setAdapterSelectAge(adapter: PersonalSelectAgeAdapter ?) {
        this.adapterSelectAge = adapter
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvAge.layoutManager = layoutManager
        binding.rvAge.adapter = adapterSelectAge
        adapterSelectAge?.setOnItemClickListener(object : PersonalSelectAgeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: PersonalAgeEntity) {
                // The age is reported as its String text, for example "5", and the report is made
                // before pop().
                listener?.onItemClick(item.age)
                pop()
            }
        })
    }

    fun setOnItemListener(l: PersonalSelectListener) {
        // Only one listener is held; a later call replaces the earlier one.
        this.listener = l
    }

}
