package cn.com.norbelix.mvip.base

import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment

import cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel
import cn.com.norbelix.whitepiano.BR
import cn.com.norbelix.whitepiano.databinding.FragmentCourseLinkBinding
import cn.com.norbelix.whitepiano.databinding.FragmentCourseLinkBindingImpl

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingGlueTest {

    @Test
    fun firstCommitBindingReachesItsImplAndTakesTheViewModel() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = FragmentCourseLinkBinding.inflate(inflater)
        assertTrue(binding is FragmentCourseLinkBindingImpl)
        assertSame(binding.rvCourseLink.rootView, binding.root)
        assertSame(binding, DataBindingUtil.getBinding<FragmentCourseLinkBinding>(binding.root))

        val vm = CourseViewModel()
        assertTrue(binding.setVariable(BR.vm, vm))
        assertSame(vm, binding.vm)
        binding.executePendingBindings()
    }
}
