/*
 * Holds login and role checks based on SharedPreferencesManage, plus navigation helpers built on
 * the Fragmentation library. gotoLogin clears the stored session before it opens the login page.
 * The two gotoHome overloads differ: the one for an activity posts a login event to be handled
 * elsewhere, and the one for a fragment replaces the current fragment. gotoPersonal picks the
 * personal page according to whether the stored role is visitor.
 */
package cn.com.norbelix.mvip.utils

import cn.com.norbelix.mvip.enums.UserRoleType
import cn.com.norbelix.mvip.event.LoginEvent
import cn.com.norbelix.mvip.event.LoginEventType
import cn.com.norbelix.mvip.ui.home.HomeBaseFragment
import cn.com.norbelix.mvip.ui.login.LoginFragment
import cn.com.norbelix.mvip.ui.personal.PersonalFragment
import cn.com.norbelix.mvip.ui.personal.PersonalTouristFragment

import com.valrolor.libraryeventbus.util.EventBusUtil

import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.SupportFragment

object StartFragmentInUtils {

    /**
     * Returns the stored login flag as it is.
     */
    fun isLogin(): Boolean {
        return if (SharedPreferencesManage.getIsLogin()) {
            true
        } else {
            false
        }
    }

    fun isVisitor(): Boolean {
        val role = SharedPreferencesManage.getUserRole()
        // A missing or empty role counts as not a visitor.
        return role != null && role.isNotEmpty() && role == UserRoleType.visitor.code
    }

    /**
     * 跳转到登录页面
     */
    fun gotoLogin(fragment: SupportFragment) {
        //清空token;
        SharedPreferencesManage.saveJwtToken("")
        // The login flag and privacy consent are cleared together with the token, so the user has
        // to agree to the privacy agreement again after the next login.
        SharedPreferencesManage.saveIsLogin(false)
        SharedPreferencesManage.saveIsAgreePrivacyAgreement(false)

        // start pushes the login page on top of the current fragment without removing it.
        fragment.start(LoginFragment.newInstance())
    }

    fun gotoHome(activity: SupportActivity) {
        // Navigation happens in whatever handles this LoginEvent with code _5101, not here.
        EventBusUtil.post(activity, LoginEvent(LoginEventType._5101.code))
    }

    fun gotoHome(fragment: SupportFragment) {

        // startWithPop removes the current fragment, so going back does not return to it.
        fragment.startWithPop(HomeBaseFragment.newInstance())
    }

    fun gotoPersonal(fragment: SupportFragment) {
        // Visitors get the tourist version of the personal page, and every other role gets the
        // full one.
        if (isVisitor()) {
            fragment.start(PersonalTouristFragment.newInstance())
        } else {
            fragment.start(PersonalFragment.newInstance())

        }
    }


}
