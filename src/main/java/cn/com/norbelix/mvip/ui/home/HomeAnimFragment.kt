/*
 * Plays a one-shot transition animation with a sound when a TopEvent whose code matches
 * TopEventType._5015 arrives through EventBus, and otherwise stays idle. The layout is inflated
 * into binding, which the event handler and onDestroyView both rely on, so events must only reach
 * it while the view exists.
 */
package cn.com.norbelix.mvip.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.norbelix.mvip.base.BaseTopFragment
import cn.com.norbelix.mvip.event.TopEvent
import cn.com.norbelix.mvip.event.TopEventType
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.whitepiano.databinding.FragmentHomeAnimBinding

import org.greenrobot.eventbus.Subscribe

class HomeAnimFragment : BaseTopFragment() {

    private lateinit var binding: FragmentHomeAnimBinding

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHomeAnimBinding.inflate(inflater, container,false)
        return binding.root
    }


    override fun onDestroyView() {
        // Cancels the transition before the view is destroyed so the animation does not keep
        // running against a torn-down view.
        binding.ltTransition.cancelAnimation()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): HomeAnimFragment {
            val args = Bundle()
            val fragment = HomeAnimFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun showTopAnimationMainGotoMap() {
        // The sound is started first so that it begins together with the animation.
        SoundPoolOper.SoundEventType.sound_compass_transition.playSound()
        binding.ltTransition.playAnimation()
    }


    @Subscribe
    fun onTopEvent(event: TopEvent) {
        // Events with any other code are ignored.
        if (event.code == TopEventType._5015.code) {
            showTopAnimationMainGotoMap()
        }
    }

    /**
     * Returns true so that the fragment takes part in event delivery to onTopEvent.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * Returning true reports the back press as handled, so back does nothing while this fragment
     * is on top.
     */
    override fun onBackPressedSupport(): Boolean {
        return true
    }
}
