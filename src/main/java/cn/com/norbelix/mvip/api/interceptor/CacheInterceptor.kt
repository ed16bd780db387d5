package cn.com.norbelix.mvip.api.interceptor

import cn.com.norbelix.mvip.base.ext.appContext
import cn.com.norbelix.mvip.base.network.NetworkUtil

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 设置cache拦截器
 */
class CacheInterceptor constructor(
    var day: Int = 7,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request =  chain.request()
        // With FORCE_CACHE, OkHttp answers only from its cache and returns a 504 when nothing is
        // stored.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            //没有连接网络时查询缓存
            request =request.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        var response = chain.proceed(request)
        // The network is checked again after proceed, so this branch can differ from the first
        // check.
        if (!NetworkUtil.isNetworkAvailable(appContext)) {
            response = response.newBuilder()
                .removeHeader("Pragma") // 移除旧head
                .header(
                    "Cache-Control",
                    "public, max-age=3600"
                ) // 没有网络的情况下 设置有效时间
                .build()
        } else {
            // 有网络的设置缓存时长
            // 缓存时长 X 天
            val cacheTime: Int = day * 86400
            // With the default day = 7, cacheTime is 7 × 86400 = 604800 seconds.
            response = response.newBuilder()
                .removeHeader("Pragma") // 移除旧head
                .header(
                    "Cache-Control",
                    "public, only-if-cached, max-stale=$cacheTime"
                )
                .build()
        }
        return response
    }
}
