package cn.com.norbelix.mvip.event

/**
 * Holds request code 100 and three String keys, named for the learn click, the unit content id and
 * the sort result.
 */
object CourseType {
    const val REQ_MODIFY_FRAGMENT = 100
    const val KEY_RESULT_IS_LEARN = "is_learn_click"
    const val KEY_RESULT_IS_LEARN_CONTENT_ID = "is_learn_unit_content_id"
    const val KEY_RESULT_IS_LEARN_SORT = "is_learn_sort"
}
