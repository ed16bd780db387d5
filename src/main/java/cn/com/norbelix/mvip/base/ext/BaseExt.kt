package cn.com.norbelix.mvip.base.ext

import android.content.Context

import cn.com.norbelix.mvip.FrameApplication

import java.lang.reflect.ParameterizedType

/**
 * The application context, set when the application is created.
 */
val appContext: Context
    get() = FrameApplication.appContext!!

/**
 * The class of the first type argument of obj's direct superclass, e.g. the view model of
 * `HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>`.
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(obj: Any): Class<VM> {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
}
