/*
 * Builds one shared OkHttp client and Retrofit instance and exposes the ApiService proxy made from
 * them. Every request first passes an interceptor that reads the query and a URL-encoded JSON copy
 * of the body from a "JsonBody" header. It merges them into one sorted parameter string, encrypts
 * it with AESUtils, and sends the result as "Sign-Verification" alongside the stored JWT in
 * "Authorization". Logging and cache interceptors and a disk cache follow. INSTANCE lazily builds
 * a single client on first use.
 */
package cn.com.norbelix.mvip.api

import cn.com.norbelix.mvip.api.interceptor.CacheInterceptor
import cn.com.norbelix.mvip.api.interceptor.NullOnEmptyConverterFactory
import cn.com.norbelix.mvip.base.ext.appContext
import cn.com.norbelix.mvip.utils.AESUtils
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.gson.GsonImpl
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient {

    val MEDIA_TYPE_UTF_8: MediaType = "application/json;charset=utf-8".toMediaType()
    val MEDIA_TYPE_FILE: MediaType = "multipart/form-data".toMediaType()
    val MEDIA_TYPE_PNG: MediaType = "image/png".toMediaType()

    var okHttpClient: OkHttpClient
    var retrofit: Retrofit

    var apiService: ApiService


    /**
     * Order matters here: the client is built first, Retrofit is given that client, and only then
     * can create() use retrofit.
     */
    init {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor {
            val request = it.request()
            val url = request.url.toString()
            val method = request.method
            val api = request.url.encodedPath
            // OkHttp returns the decoded query here, or null when the URL has none.
            val query = request.url.query

            val encodedBody = request.header("JsonBody")
            // A missing header becomes an empty string, which later yields an empty body map.
            val body = URLDecoder.decode(encodedBody ?: "", "UTF-8")

            val afterRequestBuilder = request.newBuilder()
            // Headers are set on a copy of the request, and the original method and body are
            // reused unchanged when proceeding.
            addHeaderSignature(
                afterRequestBuilder,
                url,
                method,
                api,
                query,
                body
            )

            //请求方式、请求体（新的请求体）
            return@addInterceptor it.proceed(
                afterRequestBuilder.method(
                    request.method,
                    request.body
                ).build()
            )
        }

        // 获取响应
        val loggingInterceptor = HttpLoggingInterceptor()
        // This interceptor is added after the signing one, so the logged request already carries
        // both signature headers, with the Authorization value hidden.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        loggingInterceptor.redactHeader("Authorization")

        builder.addInterceptor(loggingInterceptor)  // 加入响应拦截器
        builder.addInterceptor(CacheInterceptor())// 加入缓存拦截器
        // Up to 10 * 1024 * 1024 = 10485760 bytes are stored under the app cache directory in
        // http_cache.
        builder.cache(Cache(File(appContext.cacheDir, "http_cache"), 10L * 1024 * 1024))// 缓存目录，无网络时从这里读取
        // All three timeouts are 60000 ms, i.e. 60 seconds.
        builder.connectTimeout(TIME_OUT_CONNECt.toLong(), TimeUnit.MILLISECONDS)// connect超时设置
            .readTimeout(TIME_OUT_READ.toLong(), TimeUnit.MILLISECONDS)// read超时设置
            .writeTimeout(TIME_OUT_WRITE.toLong(), TimeUnit.MILLISECONDS)// write超时设置
            .retryOnConnectionFailure(true)// 失败自动重连

        // Retrofit below tries converters in the order added: NullOnEmpty first, then Scalars for
        // strings and primitives, then Gson. Callbacks run on one background thread.
        okHttpClient = builder.build()

        // 2. 创建Retrofit
        retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty("whitepiano.api.baseUrl", "https://api.example/"))
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(Executors.newSingleThreadExecutor()) //设置回调所使用的线程<okhttp自带的是线程池>
            .client(okHttpClient)
            .build()

        // 3. 接口动态代理
        apiService = create(ApiService::class.java)
    }


    private fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {
        private const val TIME_OUT_CONNECt = 60000
        private const val TIME_OUT_READ = 60000
        private const val TIME_OUT_WRITE = 60000

        /**
         * SYNCHRONIZED mode runs the constructor once even if several threads read INSTANCE first
         * at the same time.
         */
        val INSTANCE: ApiClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }
    }

    /**
     * 请求加密的拦截器设置
     */
    private fun addHeaderSignature(
        builder: Request.Builder,
        url: String,
        method: String,
        api: String,
        query: String?,
        jsonBody: String,
    ) {

        // Example: GET /v1/list?b=2&a=1 with JsonBody {"c":"3"} gives sign "a=1&b=2&c=3" and
        // params "GET:/v1/list?a=1&b=2&c=3".
        val paramsMap = getHashMapByQuery(HashMap(), query)
        val jsonMap = getHashMapBody(jsonBody)
        val paramsAndBodyMap = getParamsQueryAndBody(paramsMap, jsonMap)

        val sign = getParamMapSort(paramsAndBodyMap)

        // With no query and no body the string is just method:path, e.g. "POST:/v1/x", with no
        // '?'.
        val params = method + ":" + api + if (sign.isNotEmpty()) "?$sign" else ""
        val signature = AESUtils.encrypt(params)

        builder.header("Authorization", SharedPreferencesManage.getJwtToken())
        // A null result from AESUtils.encrypt is sent as an empty header. JsonBody is then
        // removed, so it serves only for signing and is not sent.
        builder.header("Sign-Verification", signature ?: "")

        //移除【JsonBody】请求头
        builder.removeHeader("JsonBody")

        // The unencrypted params string fills the signature slot. The encrypted value, or "null"
        // when encryption returned null, fills signVerification.
        ApiLoggerUtils.logString(
            url,
            method,
            api,
            query,
            jsonBody,
            params,
            signature.toString()
        )
    }


    /**
     * 将传递的参数拆分 并将参数构建为map格式
     */
    private fun getHashMapByQuery(
        map: HashMap<String, String>,
        query: String?,
    ): HashMap<String, String> {
        // Each call stores the first key=value pair and recurses on the text after the next '&'.
        // For example, "a=1&b=2" stores a=1 and then recurses with "b=2".
        if (query == null || query.isEmpty()) {
            return map
        }
        val equalIndex: Int
        equalIndex = query.indexOf('=')
        // The key runs to the first '=' in the remaining text, even across an '&', so "flag&a=1"
        // yields key "flag&a". When no '=' remains, the rest is dropped.
        if (equalIndex != -1) {
            val key: String = query.substring(0, equalIndex)
            val rest: String = query.substring(equalIndex + 1)
            val ampIndex: Int
            ampIndex = rest.indexOf('&')
            // The value ends at the next '&'. Without one the whole rest is the value, so "a=b=c"
            // stores a -> "b=c". A repeated key keeps its last value.
            if (ampIndex != -1) {
                val value: String = rest.substring(0, ampIndex)
                map[key] = value
                return getHashMapByQuery(map, rest.substring(ampIndex + 1))
            } else {
                map[key] = rest
            }
        }
        return map
    }

    /**
     * 将JsonBody 转为 map 数据，（支持到一层）
     *
     */
    private fun getHashMapBody(
        jsonBody: String,
    ): HashMap<String, String> {
        val bodyMap: HashMap<String, String> = HashMap()
        if (jsonBody.isEmpty()) return bodyMap

        // Only top-level entries are read, and a null or empty result leaves the map empty.
        val map=GsonImpl.instance.toMap<String>(jsonBody)
        if (map!=null && map.isNotEmpty()) {
            map.forEach { (key, value) ->
                bodyMap[key] = value
            }
        }
        return bodyMap
    }


    /**
     * 拼接 url参数和body参数
     */
    private fun getParamsQueryAndBody(
        queryMap: HashMap<String, String>,
        bodyMap: HashMap<String, String>,
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Body entries are copied after query entries, so a key present in both takes the body
        // value.
        if (queryMap.isNotEmpty()) run {
            queryMap.forEach { (key: String, value: String) -> map[key] = value }
        }
        if (bodyMap.isNotEmpty()) {
            bodyMap.forEach { (key: String, value: String) -> map[key] = value }
        }
        return map
    }

    private fun getParamMapSort(paramsMap: HashMap<String, String>?): String {
        if (paramsMap.isNullOrEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        // String.compareTo compares UTF-16 code units, so uppercase keys sort before lowercase
        // ones, e.g. "B" before "a".
        val keyValuePair = ArrayList(paramsMap.entries)
        // 升序排序
        keyValuePair.sortWith(Comparator { o1, o2 ->
            o1.key.compareTo(o2.key)
        })

        //遍历map将参数重新路径化（拼接）
        keyValuePair.forEach {
            sb.append("&").append(it.key).append("=").append(it.value)
        }
        // Each pair is prefixed with '&', and substring(1) drops the first one. The empty case
        // already returned "", so at least one '&' exists here.
        return sb.toString().substring(1)
    }
}
