/*
 * Checks the first screen after launch. Without a saved login the app settles on LoginFragment.
 * After signIn has stored a session it settles on HomeFragment showing the new user's nickname,
 * and in each case the other screen must be absent.
 */
package cn.com.norbelix.mvip

import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.texts
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.ui.home.HomeFragment
import cn.com.norbelix.mvip.ui.login.LoginFragment

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun newUserLandsOnLogin() {
        val activity = launch().get()
        waitFor("login screen") { shown(activity, LoginFragment::class.java) != null }
        assertNull(shown(activity, HomeFragment::class.java))
    }

    @Test
    fun savedLoginLandsOnHomeWithTheUserName() {
        // signIn runs before launch so the session is already saved when MainActivity picks its
        // first screen.
        val name = signIn().userInfo!!.nickname!!
        val activity = launch().get()
        waitFor("home screen with the user's name") {
            texts(shown(activity, HomeFragment::class.java)?.view).contains(name)
        }
        assertNull(shown(activity, LoginFragment::class.java))
    }
}
