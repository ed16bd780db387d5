/*
 * Shows and hides a loading indicator and a short top message inside clContent when TopEvent posts
 * arrive over EventBus. onTopEvent picks a show or hide helper by event code. Each helper clones
 * the current constraints of clContent, changes visibility in the ConstraintSet, then starts a
 * delayed transition and applies the set so the change animates. Each show path posts its own
 * delayed hide event, so the loading indicator clears itself after 5000 ms and the message after
 * 1000 or 3000 ms. Events reach this fragment only while isRegisterEvent returns true.
 */
package cn.com.norbelix.mvip.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager

import cn.com.norbelix.mvip.base.BaseTopFragment
import cn.com.norbelix.mvip.event.TopEvent
import cn.com.norbelix.mvip.event.TopEventType
import cn.com.norbelix.whitepiano.databinding.FragmentTopBinding

import com.valrolor.libraryeventbus.util.EventBusUtil

import org.greenrobot.eventbus.Subscribe

class TopFragment : BaseTopFragment() {

    /**
     * Set in getLayoutView and read by every helper, so a TopEvent handled before the view is
     * created would hit an uninitialized lateinit.
     */
    private lateinit var binding: FragmentTopBinding

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        // 创建布局
        binding = FragmentTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * 显示顶部加载
     */
    private fun showTopLoading(tipWord: String?) {
        // Acts only when the group is GONE, so a second show while loading neither changes the
        // title nor posts another 5000 ms hide.
        if (binding.loadingGroup.visibility == View.GONE) {
            // A null or empty tip shows the loading group alone with its title hidden; otherwise
            // the trimmed text is shown as the title.
            if (tipWord.isNullOrEmpty()) {
                // 加载动画
                val cs = ConstraintSet()
                cs.clone(binding.clContent)
                cs.setVisibility(binding.loadingGroup.id, View.VISIBLE)
                cs.setVisibility(binding.loadingTitle.id, View.GONE)
                // beginDelayedTransition must run before applyTo so the visibility change is
                // captured and animated rather than applied at once.
                TransitionManager.beginDelayedTransition(binding.clContent, transition)
                cs.applyTo(binding.clContent)

                // 加载文案
                binding.loadingTitle.setText("")
            } else {
                // 加载动画
                val cs = ConstraintSet()
                cs.clone(binding.clContent)
                cs.setVisibility(binding.loadingGroup.id, View.VISIBLE)
                cs.setVisibility(binding.loadingTitle.id, View.VISIBLE)
                TransitionManager.beginDelayedTransition(binding.clContent, transition)
                cs.applyTo(binding.clContent)

                // 加载文案
                binding.loadingTitle.text = tipWord.trim()
            }

            // 持续最大时长5秒，自动隐藏
            EventBusUtil.postDelayed(activity, TopEvent(TopEventType._5002.code, null), 5000)
        }
    }

    /**
     * 隐藏顶部加载
     */
    private fun hideTopLoading() {
        // The delayed _5002 event from showTopLoading lands here and does nothing if the group was
        // already hidden.
        if (binding.loadingGroup.visibility == View.VISIBLE) {
            // 加载动画
            val cs = ConstraintSet()
            cs.clone(binding.clContent)
            cs.setVisibility(binding.loadingGroup.id, View.GONE)
            cs.setVisibility(binding.loadingTitle.id, View.GONE)
            TransitionManager.beginDelayedTransition(binding.clContent, transition)
            cs.applyTo(binding.clContent)

            // 加载文案
            binding.loadingTitle.setText("")
        }
    }

    /**
     * 显示顶部提示
     */
    private fun showTopToast(tipWord: String?, delay: Long) {
        // An empty tip hides the message at once, with no transition and no delayed event.
        if (tipWord.isNullOrEmpty()) { // 隐藏
            binding.clToast.visibility = View.GONE
            binding.tvToast.text = ""
        } else { // 显示
            // Forcing GONE lets the next check pass, so a message already on screen is replaced.
            // For example, a second _5011 swaps the text and posts another hide 1000 ms later.
            if (binding.clToast.visibility == View.VISIBLE) { // 手动隐藏
                binding.clToast.visibility = View.GONE
            }
            if (binding.clToast.visibility == View.GONE) {
                // 顶部提示
                val cs = ConstraintSet()
                cs.clone(binding.clContent)
                cs.setVisibility(binding.clToast.id, View.VISIBLE)
                TransitionManager.beginDelayedTransition(binding.clContent, transition)
                cs.applyTo(binding.clContent)

                // 顶部文案
                binding.tvToast.text = tipWord.trim()

                // 按给定时长自动隐藏
                EventBusUtil.postDelayed(_mActivity, TopEvent(TopEventType._5012.code), delay)
            }
        }
    }

    /**
     * 隐藏顶部提示
     */
    private fun hideTopToast() {
        if (binding.clToast.visibility == View.VISIBLE) {
            // 顶部提示
            val cs = ConstraintSet()
            cs.clone(binding.clContent)
            cs.setVisibility(binding.clToast.id, View.GONE)
            TransitionManager.beginDelayedTransition(binding.clContent, transition)
            cs.applyTo(binding.clContent)

            // 顶部文案
            binding.tvToast.text = ""
        }
    }

    /**
     * Codes not matched below are ignored.
     */
    @Subscribe
    fun onTopEvent(event: TopEvent) {
        when (event.code) {
            TopEventType._5001.code -> { // 加载中-显示
                showTopLoading(event.msg)
            }
            TopEventType._5002.code -> { // 加载中-隐藏
                hideTopLoading()
            }
            TopEventType._5011.code -> { // 顶部提示-显示
                showTopToast(event.msg, 1000)
            }
            TopEventType._5012.code -> { // 顶部提示-隐藏
                hideTopToast()
            }
            // Differs from _5011 only in the 3000 ms display time, and both hide codes lead to
            // hideTopToast.
            TopEventType._5013.code -> { // 较长顶部提示-显示
                showTopToast(event.msg, 3000)
            }
            TopEventType._5014.code -> { // 较长顶部提示-隐藏
                hideTopToast()
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        return true
    }

    override fun isRegisterEvent(): Boolean {
        // 注册事件
        return true
    }

    companion object {
        /**
         * Returns a fragment with an empty arguments bundle.
         */
        fun newInstance(): TopFragment {
            val args = Bundle()
            val topFragment = TopFragment()
            topFragment.arguments = args
            return topFragment
        }
    }
}
