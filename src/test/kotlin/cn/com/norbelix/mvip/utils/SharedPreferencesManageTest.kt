package cn.com.norbelix.mvip.utils

import cn.com.norbelix.mvip.entity.response.UnitInfo
import cn.com.norbelix.mvip.entity.response.UnitListInfo
import cn.com.norbelix.mvip.entity.response.UserInfo

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferencesManageTest {

    @Test
    fun loginDataAndCachedUnitsAreSavedAndReadBack() {
        assertFalse(SharedPreferencesManage.getIsLogin())
        assertEquals("", SharedPreferencesManage.getJwtToken())
        assertNull(SharedPreferencesManage.getUserInfo())
        assertNull(SharedPreferencesManage.getUnitListInfo())

        SharedPreferencesManage.saveIsLogin(true)
        SharedPreferencesManage.saveJwtToken("Bearer a.b.c")
        SharedPreferencesManage.saveUserInfo(UserInfo().apply { id = 10001; nickname = "小明"; age = 6; role = "user" })
        SharedPreferencesManage.saveUnitListInfo(UnitListInfo().apply {
            list = arrayListOf(UnitInfo().apply { id = 1; name = "第一单元" }, UnitInfo().apply { id = 2; name = "第二单元" })
        })

        assertTrue(SharedPreferencesManage.getIsLogin())
        assertEquals("Bearer a.b.c", SharedPreferencesManage.getJwtToken())
        val user = SharedPreferencesManage.getUserInfo()!!
        assertEquals(listOf<Any?>(10001, "小明", 6, "user"), listOf(user.id, user.nickname, user.age, user.role))
        assertEquals(listOf(1 to "第一单元", 2 to "第二单元"), SharedPreferencesManage.getUnitListInfo()!!.list!!.map { it.id to it.name })
    }
}
