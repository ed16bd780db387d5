/*
 * Builds an OkHttp client and Retrofit instance whose interceptor signs every request sent through
 * that client. For each call it takes the URL query plus a URL-encoded JSON copy of the body
 * carried in a "JsonBody" header, merges them into one map, sorts it by key, and prefixes
 * "METHOD:path?". The result is AES-encrypted into a Sign-Verification header, sent next to the
 * stored JWT in Authorization. The JsonBody header is removed before sending. Construction in init
 * must set okHttpClient, then retrofit, then apiService, because create reads retrofit.
 */
package cn.com.norbelix.mvip.http

import android.os.Handler
import android.os.Looper

import cn.com.norbelix.mvip.api.interceptor.NullOnEmptyConverterFactory
import cn.com.norbelix.mvip.utils.AESUtils
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.mvip.utils.gson.GsonImpl

import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Each construction builds its own client, Retrofit and single-thread callback executor; the
 * companion's instance keeps one shared copy.
 */
class RetrofitWrapper {

    /**
     * ========================================================================================
     *                      常用 MEDIA_TYPE
     * ========================================================================================
     */
    val MEDIA_TYPE_UTF_8: MediaType = "application/json;charset=utf-8".toMediaType()
    val MEDIA_TYPE_FILE: MediaType = "multipart/form-data".toMediaType()
    val MEDIA_TYPE_PNG: MediaType = "image/png".toMediaType()


    /**
     * ========================================================================================
     *                      Retrofit 配置参数
     * ========================================================================================
     */
    var okHttpClient: OkHttpClient? = null
    /**
     * Null until init assigns it; create returns null while it is unset.
     */
    var retrofit: Retrofit? = null
    var apiService: ApiService? = null
    /**
     * Bound to the main thread's Looper, so work posted here leaves the Retrofit callback thread.
     */
    var hander: Handler? = null


    /**
     * ========================================================================================
     *                      创建 Retrofit 接口服务实例
     * ========================================================================================
     */
    fun <T> create(service: Class<T>): T? {
        return retrofit?.create(service)
    }


    /**
     * ========================================================================================
     * @method init OKHttpClient配置说明
     * TIME_OUT_CONNECt     超时时间 (毫秒)
     * TIME_OUT_READ        读取时间 (毫秒)
     * TIME_OUT_WRITE       写入时间 (毫秒)
     * ========================================================================================
     */
    init {
        okHttpClient = OkHttpClient.Builder().apply {
            addInterceptor {
                var request = it.request()
                var requestURL = request.url.toString()
                var requestMethod= request.method
                var requestPath= request.url.encodedPath
                var requestQuery= request.url.query
                // A missing header becomes "", which decodes to "" and gives an empty body map, so
                // only query parameters are signed.
                var jsonBodyHeader = when{
                    request.header("JsonBody") != null -> request.header("JsonBody")
                    else -> ""
                }
                // The header carries the body URL-encoded, so "%7B%22a%22%3A1%7D" becomes {"a":1};
                // URLDecoder also turns '+' into a space.
                var requestBody = URLDecoder.decode(jsonBodyHeader ?: "", Charsets.UTF_8.name())
                request = request.newBuilder().run {
                    // 动态请求头处理
                    addHeaderSignature(this,
                        requestURL,
                        requestMethod,
                        requestPath,
                        requestQuery,
                        requestBody)
                    // Re-applies the original method and body to the rebuilt request, so only
                    // headers differ from the incoming one.
                    method(request.method, request.body)
                    build()
                }
                it.proceed(request)
            }
            // All three timeouts are 60 000 ms, taken from the companion constants.
            connectTimeout(TIME_OUT_CONNECt.toLong(), TimeUnit.MILLISECONDS)    // 超时时间的毫秒数
            readTimeout(TIME_OUT_READ.toLong(), TimeUnit.MILLISECONDS)      // 读取时间（毫秒）
            writeTimeout(TIME_OUT_WRITE.toLong(), TimeUnit.MILLISECONDS)    // 写入时间（毫秒）
            retryOnConnectionFailure(true)              // 连接失败时是否重试
        }.build()

        // Retrofit asks converter factories in the order added and uses the first that handles a
        // type. Gson accepts any type, so it must stay last, or it would take String and primitive
        // types from the scalars converter.
        retrofit = Retrofit.Builder().run {
            // The base URL is read from a system property; the fallback applies when the property
            // is absent, and Retrofit requires it to end with '/'.
            baseUrl(System.getProperty("whitepiano.api.baseUrl", "https://api.example/"))
            addConverterFactory(NullOnEmptyConverterFactory())
            addConverterFactory(ScalarsConverterFactory.create()) // 基本数据类型和 String
            addConverterFactory(GsonConverterFactory.create())
            // Retrofit Callback methods run on this single background thread, not on the main
            // thread.
            callbackExecutor(Executors.newSingleThreadExecutor())
            // Safe to force-unwrap because okHttpClient was assigned just above.
            client(okHttpClient!!)
            build()
        }

        apiService = this.create(ApiService::class.java)

        // 创建处理线程
        hander = android.os.Handler(Looper.getMainLooper())

    }


    /**
     * ========================================================================
     *                      添加新请求头新的加密秘钥
     * ========================================================================
     */
    private fun addHeaderSignature(
        builder: Request.Builder,
        url: String,
        method: String,
        api: String,
        query: String?,
        jsonBody: String
    ) {
        // When a key appears in both the query and the body, the body's value overwrites the
        // query's.
        val paramsUrlAndBody = this.getParamsQueryAndBody(
            getHashMapByQuery(HashMap(), query),
            getHashMapBody(jsonBody)
        )

        //列表逻辑排序
        val paramsUrlAndBodySort = this.getParamMapSort(paramsUrlAndBody)
        // Example: GET, path /v1/items, query page=2&size=10 and no body give
        // "GET:/v1/items?page=2&size=10"; with no parameters it is just "GET:/v1/items".
        var paramsSign = method+":"+api+if (paramsUrlAndBodySort.isNotEmpty()) "?$paramsUrlAndBodySort" else ""

        // AES 加密签名
        val staticSignature = AESUtils.encrypt(paramsSign)

        // header() replaces any existing value with the same name. Removing JsonBody keeps that
        // header out of what is sent to the server.
        builder.apply {
            header("Authorization", SharedPreferencesManage.getJwtToken())
            // A null encryption result is sent as an empty header value.
            header("Sign-Verification", staticSignature ?: "")
            removeHeader("JsonBody")
        }

        // Logs the raw inputs, the plain string that was signed, and the signature; a null
        // signature is logged as "null".
        RetrofitJsonUtils.logString(
            url,
            method,
            api,
            query,
            jsonBody,
            paramsSign,
            staticSignature.toString()
        )

    }


    /**
     * ================================================================================
     * @method getHashMapByQuery 遍历 Query 参数列表保存到Map
     * @params {query} Query
     * @return  HashMap<String, String>
     * ================================================================================
     */
    private fun getHashMapByQuery(queryMap: HashMap<String, String>, query: String?): HashMap<String, String> {
        // Null or empty input returns the map unchanged, which also ends the recursion.
        if (query.isNullOrEmpty()) {
            return queryMap
        }
        // Example: "page=2&size=10" splits at index 4 into key "page" and rest "2&size=10"; it
        // stores page=2, then recurses on "size=10". A segment without '=' merges into the next
        // key: "a=1&flag&b=2" yields a=1 and "flag&b"=2.
        val keyEnd = query.indexOfFirst { it == '=' }
        if (keyEnd != -1) {
            val key = query.substring(0, keyEnd)
            val queryResult = query.substring(keyEnd + 1)
            val valueEnd = queryResult.indexOfFirst { it == '&' }
            if (valueEnd != -1) {
                queryMap[key] = queryResult.substring(0, valueEnd)

                // 递归处理数据 获取 Key Value 键值对
                return getHashMapByQuery(queryMap, queryResult.substring(valueEnd + 1))
            }
            // The last pair takes the whole remainder as its value, so "a=" stores a="".
            queryMap[key] = queryResult
            return queryMap
        }
        // Input with no '=' adds nothing.
        return queryMap
    }


    /**
     * ===========================================================================
     *                              解析 JSON 返回 HashMap
     * @params {jsonBody}
     * @return HashMap<String, String>
     * ===========================================================================
     */
    private fun getHashMapBody(jsonBody: String?): HashMap<String, String> {

        // Returns an empty map for null, empty or unparsable JSON, so the signature then covers
        // only the query.
        val dataMap = HashMap<String, String>()

        jsonBody?.apply {
            if (jsonBody.isNotEmpty()) {
                val builder = StringBuilder()
                val paramsMap: Map<*, *>? = GsonImpl.instance.toMap<String>(jsonBody)
                if (paramsMap != null && !paramsMap.isEmpty()) {
                    for ((key, value) in paramsMap) {
                        // Top-level JSON object keys are strings, so the cast holds for object
                        // bodies.
                        val keyStr = key as String
                        // A string is signed as it is; a number, boolean or nested value by its
                        // JSON text.
                        val valStr = value as? String ?: GsonImpl.instance.toJson(value)
                        builder.append("key: $keyStr" + "   "
                                + "value: " + valStr + "\n")
                        dataMap[keyStr] = valStr
                    }
                }
            }
        }

        return dataMap
    }


    /**
     * ===========================================================================
     *                      合并 Query 与 Body 参数 返回 HashMap
     * @params {queryMap} Query
     * @params {bodyMap} Body
     * @return HashMap<String, String>
     * ===========================================================================
     */
    private fun getParamsQueryAndBody(queryMap: HashMap<String, String>, bodyMap: HashMap<String, String>): HashMap<String, String> {

        // The query is copied first and the body second, so body values win: query id=1 with body
        // {"id":"2"} signs id=2.
        val dataMap = HashMap<String, String>()

        // Query Map 参数添加进参数列表
        if (queryMap.isNotEmpty()) {
            for ((key, value) in queryMap) {
                dataMap[key] = value
            }
        }

        // Body Map 参数添加进参数列表
        if (bodyMap.isNotEmpty()) {
            for ((key, value) in bodyMap) {
                dataMap[key] = value
            }
        }

        return dataMap
    }


    /**
     * ============================================================================================================
     *                      参数按 Key 升序排序并用 & 拼接
     *                  接口请求路径[路径后+?+第一个字母升序排列的参数列表str1=xx&str2=xx&.....]
     * @params { paramsMap } 参数Map<Key,Value>列表
     * @return String          排序后拼接的参数字符串
     * ============================================================================================================
     */
    private fun getParamMapSort(paramsMap: HashMap<String, String>?): String {

        if (paramsMap != null && !paramsMap.isEmpty()) {

            val builder = StringBuilder()

            // Keys are compared with String.compareTo, which is case-sensitive by UTF-16 code
            // unit, so "B" sorts before "a". Values are appended without encoding.
            val paramList = ArrayList(paramsMap.entries)//将参数转成list
            //列表逻辑排序
            paramList.sortWith { (k1), (k2) -> k1.compareTo(k2) }
            //按排序结果拼接参数
            for ((key, value) in paramList) {
                // {size=10, page=2} builds "&page=2&size=10", and the substring below drops the
                // leading '&' to give "page=2&size=10".
                builder.append("&").append(key).append("=").append(value)
            }

            //特殊情况处理   去掉拼接加密串中第一个参数前的 &符号
            return builder.toString().substring(1)
        }

        return ""
    }

    companion object {

        /**
         * 60 * 1000 = 60 000 ms, the same for connect, read and write.
         */
        private const val TIME_OUT_CONNECt = 60 * 1000          // 请求连接超时时间
        private const val TIME_OUT_READ = 60 * 1000             // 响应数据超时时间
        private const val TIME_OUT_WRITE = 60 * 1000            // 写入数据超时时间

        /**
         * ================================================================
         * Kotlin 支持单例模式
         *         懒加载属性：lazy（线程安全：Synchronized）
         * ================================================================
         */
        val instance: RetrofitWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The first access constructs the wrapper under a lock, so concurrent first callers
            // share one instance.
            RetrofitWrapper()
        }
    }

    // Get
    val URL_BASE_MODE_GET = "GET"

    // Post
    val URL_BASE_MODE_POST = "POST"

    // Put
    val URL_BASE_MODE_PUT = "PUT"

    // Delete
    val URL_BASE_MODE_DELETE = "DELETE"

}
