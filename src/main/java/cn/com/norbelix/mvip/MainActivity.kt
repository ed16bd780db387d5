/*
 * Hosts the main screen. Before creation it keeps the display on, then initView loads two root
 * fragments into two containers and saves the screen size to preferences. On destroy it releases
 * the sound pool, and toasts also appear at the top.
 */
package cn.com.norbelix.mvip

import android.os.Bundle
import android.view.WindowManager

import androidx.databinding.ViewDataBinding

import cn.com.norbelix.mvip.base.activity.BaseActivity
import cn.com.norbelix.mvip.ui.home.MainFragment
import cn.com.norbelix.mvip.ui.home.TopFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.SoundPoolOper
import cn.com.norbelix.mvip.utils.ToastUtil
import cn.com.norbelix.mvip.viewmodel.MainViewModel
import cn.com.norbelix.whitepiano.databinding.ActivityMainBinding

import com.valrolor.librarybase.utils.DisplayUtil

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {

    override fun getLayoutView(): ViewDataBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        // 设置常亮
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        
        SoundPoolOper.uninit()
    }

    override fun initView() {

        // 初始化主容器界面
        initFragment()

        // 初始化配置
        initConfig()
    }

    /**
     * 初始化主容器界面
     */
    private fun initFragment() {
        // Looks for an already attached MainFragment first so it is not loaded into the container
        // a second time.
        var mFragment = findFragment(MainFragment::class.java)
        if (mFragment == null) {
            mFragment = MainFragment.newInstance()
            mFragment?.let { loadRootFragment(binding.flContainer.id, it) }
        }

        // Same check for the top container, done separately so each container is filled on its
        // own.
        var topFragment = findFragment(TopFragment::class.java)
        if (topFragment == null) {
            topFragment = TopFragment.newInstance()
            topFragment?.let { loadRootFragment(binding.flContainerTop.id, it) }
        }
    }

    /**
     * 初始化配置
     */
    private fun initConfig() {
        // Saves the current screen height and width to preferences for other code to read; this
        // runs again on each initView.
        SharedPreferencesManage.setScreenHeight(DisplayUtil.getScreenHeight(this))
        SharedPreferencesManage.setScreenWidth(DisplayUtil.getScreenWidth(this))
    }

    override fun createObserver() {}

    /**
     * Runs the base toast handling first, then shows the message at the top as well; the what code
     * goes only to the base.
     */
    override fun showToast(what: Int, message: String) {
        super.showToast(what, message)

        ToastUtil.showToastTop(this, message)
    }
}
