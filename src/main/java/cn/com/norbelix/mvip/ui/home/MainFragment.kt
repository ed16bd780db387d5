/*
 * Acts as an outer container. When its view is first lazily shown, it calls
 * StartFragmentInUtils.gotoHome. When LoginEvent _5101 arrives, it clears its two containers and
 * loads HomeBaseFragment into the lower one and HomeAnimFragment into the top one as root
 * fragments. The binding created in getLayoutView is what the event handler later uses to find
 * those containers.
 */
package cn.com.norbelix.mvip.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.com.norbelix.mvip.base.BaseHomeFragment
import cn.com.norbelix.mvip.event.LoginEvent
import cn.com.norbelix.mvip.event.LoginEventType
import cn.com.norbelix.mvip.utils.StartFragmentInUtils
import cn.com.norbelix.whitepiano.databinding.FragmentContainerBinding
import org.greenrobot.eventbus.Subscribe

class MainFragment : BaseHomeFragment() {
    /**
     * This is assigned only in getLayoutView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentContainerBinding

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentContainerBinding.inflate(inflater,container,false)
        return binding.getRoot()
    }

    /**
     * The jump to home happens only after the base class runs its lazy first-show setup.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        StartFragmentInUtils.gotoHome(_mActivity)
    }

    /**
     * Returning true lets onLoginEvent receive posted LoginEvents.
     */
    override fun isRegisterEvent(): Boolean {
        return true
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        when(event.code){
            LoginEventType._5101.code->{
                // Existing child views are removed before each load, so a repeated _5101 does not
                // stack content in the container.
                binding.flContainer.removeAllViews()
                HomeBaseFragment.newInstance().also { fragment ->
                    loadRootFragment(binding.flContainer.id, fragment)
                }


                // The top container holds the home animation layered over the main content.
                binding.flContainerTop.removeAllViews()
                //加载首页动画
                HomeAnimFragment.newInstance().also { fragment ->
                    loadRootFragment(binding.flContainerTop.id, fragment)
                }


            }else -> {

            }
        }
    }

    companion object {
        /**
         * The arguments bundle is empty.
         */
        fun newInstance(): MainFragment {
            val args = Bundle()

            val fragment = MainFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
