/*
 * After the enter animation finishes, the root view is made non-clickable.
 */
package cn.com.norbelix.mvip.base

import android.os.Bundle

abstract class BaseTopFragment: BaseFragment() {
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        view?.isClickable = false
    }
}
