package cn.com.norbelix.mvip.ui.personal

/**
 * 个人信息项目点击
 */
interface PersonalSelectListener {
    /**
     * 个人信息项目点击数据监听
     */
    fun onItemClick(item: String)
}
