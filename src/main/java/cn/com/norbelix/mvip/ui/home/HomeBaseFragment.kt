/*
 * Acts as a container that puts a HomeFragment into its flContainer layout the first time it is
 * lazily initialised. It checks for an existing child first, so the child is not added a second
 * time.
 */
package cn.com.norbelix.mvip.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.com.norbelix.mvip.base.BaseHomeFragment
import cn.com.norbelix.whitepiano.databinding.FragmentContainerBinding

class HomeBaseFragment : BaseHomeFragment() {
    private lateinit var binding: FragmentContainerBinding

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {

        fun newInstance(): HomeBaseFragment {
            val args = Bundle()
            val fragment = HomeBaseFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // After the fragment is recreated, a restored HomeFragment may already be attached, and
        // loading another one would stack a duplicate.
        val homeFragment = findChildFragment(HomeFragment::class.java)
        if (homeFragment == null) {
            // Clears any leftover views so the container holds only the new root fragment.
            binding.flContainer.removeAllViews()
            HomeFragment.newInstance().let { loadRootFragment(binding.flContainer.id,it) }
        }
    }
}
