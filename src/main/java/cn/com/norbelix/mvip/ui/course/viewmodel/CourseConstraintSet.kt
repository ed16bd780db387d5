/*
 * Moves the ivCourseIng marker in the course map's ConstraintLayout next to a target view, placing
 * it above or below that view depending on index, and animates the move. It copies the layout's
 * current constraints, changes only the marker's anchors, starts a delayed AutoTransition, then
 * applies the set.
 */
package cn.com.norbelix.mvip.ui.course.viewmodel

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import cn.com.norbelix.whitepiano.databinding.FragmentCourseMapBinding

class CourseConstraintSet {
    /**
     * A single AutoTransition is reused for every call.
     */
    private val transition = AutoTransition()

    fun applyConstraintSetShowViewGoCurseIng(
        binding: FragmentCourseMapBinding,
        index: Int,
        endID: Int
    ) {
        val set = ConstraintSet()
        // Cloning keeps every other view's constraints as they are.
        set.clone(binding.layoutMap.clMap)
        when (index) {
            // marker placed above the target view
            0, 1, 3, 4, 6 -> {
                set.connect(binding.layoutMap.ivCourseIng.id, LEFT, endID, LEFT)
                // Clearing TOP drops an anchor left by an earlier below placement, such as index 2
                // followed by index 3.
                set.clear(binding.layoutMap.ivCourseIng.id, TOP)
                set.connect(binding.layoutMap.ivCourseIng.id, BOTTOM, endID, TOP)
                set.setVisibility(binding.layoutMap.tvCourseIng.id, View.VISIBLE)
            }
            // marker placed below the target view
            2, 5, 7, 8 -> {
                set.connect(binding.layoutMap.ivCourseIng.id, LEFT, endID, LEFT)
                set.connect(binding.layoutMap.ivCourseIng.id, TOP, endID, BOTTOM)
                // Clearing BOTTOM drops an anchor left by an earlier above placement.
                set.clear(binding.layoutMap.ivCourseIng.id, BOTTOM)
                set.setVisibility(binding.layoutMap.tvCourseIng.id, View.VISIBLE)
            }
            else -> return
        }
        // The transition must begin before applyTo so that it records the old positions and
        // animates the change.
        TransitionManager.beginDelayedTransition(binding.layoutMap.clMap, transition)
        set.applyTo(binding.layoutMap.clMap)
    }
}
