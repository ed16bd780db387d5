package cn.com.norbelix.mvip.utils

import cn.com.norbelix.mvip.ui.login.vm.LoginPresenter

import com.valrolor.librarybase.utils.StringUtil
import com.valrolor.librarybase.utils.ValidateUtil

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock

import java.time.Duration

/** The rules the login check and the click guards rest on. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    @Test
    fun fastDoubleClickWithinAndAfterTheInterval() {
        // The last click is kept for the whole process; move past any click of an earlier test.
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        assertFalse(ValidateUtil.isFastDoubleClick(3000))
        ShadowSystemClock.advanceBy(Duration.ofMillis(2999))
        assertTrue(ValidateUtil.isFastDoubleClick(3000))
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        assertFalse(ValidateUtil.isFastDoubleClick(3000))
    }

    @Test
    fun invitationCodeCharacterRules() {
        assertTrue(StringUtil.isCharOrNum("ab123456"))
        assertFalse(StringUtil.isCharOrNum("ab12345!"))
        assertFalse(StringUtil.isCharOrNum("ab 12345"))
        assertFalse(StringUtil.isCharOrNum(""))
        assertFalse(StringUtil.isCharOrNum(null))

        assertFalse(StringUtil.isNotEmptyObjectOrString(null))
        assertFalse(StringUtil.isNotEmptyObjectOrString(""))
        assertFalse(StringUtil.isNotEmptyObjectOrString("  "))
        assertTrue(StringUtil.isNotEmptyObjectOrString("ab"))

        // The login check splits the code into two letters and six digits on top of these.
        val login = LoginPresenter()
        assertEquals(listOf(true, false, false), listOf("ab", "a1", "").map { login.isChar(it) })
        assertEquals(listOf(true, false, false), listOf("123456", "12345a", "").map { login.isNum(it) })
    }
}
