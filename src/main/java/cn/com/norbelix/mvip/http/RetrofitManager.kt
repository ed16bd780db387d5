package cn.com.norbelix.mvip.http

import com.valrolor.librarybase.utils.StringUtil

import java.io.File
import java.io.IOException

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Call

object RetrofitManager {
    /**
     * 用于在应用中存储retrofit请求
     * <String> 以请求方法toString作为标识
     */
    private val callMap: MutableMap<String, Call<*>> = HashMap()

    /**
     * 创建RetrofitWrapper
     * @return RetrofitWrapper
     */
    fun Builder(): RetrofitWrapper {
        return RetrofitWrapper.getInstance()
    }

    /**
     * 创建APIService 对应内部方法 creatApi
     * @return ApiService
     */
    fun RetrofitWrapper.creatApi(): ApiService {
        // Reuses the wrapper's apiService when one is set. Otherwise it creates a new one.
        return apiService ?: create(ApiService::class.java)
    }

    /**
     * 将Call请求分发到RetrofitRequest之中进行同步或者异步请求
     * @param T
     * @return RetrofitRequest
     */
    fun <T> Call<T>.callRequest(): RetrofitRequest<T> {
        // Registering the same call again overwrites its entry.
        callMap[this.toString()] = this
        return RetrofitRequest(this)
    }

    /**
     * 通过http请求  对应内部 callRequest 方法的链式调用
     * @param T
     * @param callback
     */
    fun <T> RetrofitRequest<T>.requestByHttp(callback : RetrofitCallback<T>) {
        // requestAsync calls onStart again, so onStart runs twice on this path.
        callback.onStart()
        requestAsync(callback)
    }

    /**
     * 将Call请求分发到RetrofitRequestDownload之中进行文件下载
     * @return RetrofitRequestDownload
     */
    fun Call<ResponseBody>.callRequestDownload(): RetrofitRequestDownload {
        return RetrofitRequestDownload(this)
    }


    /**
     * OKHttp 文件下载请求 对应内部 callRequestDownload 方法的链式调用
     * @param file
     * @param callback
     */
    fun RetrofitRequestDownload.requestByDownload( file: File,callback : RetrofitCallbackDownload) {
        callback.onStart()
        requestAsyncDownload(file, callback)
    }

    /**
     * 创建文件上传请求体Body
     * @param file
     * @param mediaType
     */
    fun createPart(file: File, mediaType: MediaType? = null, callback : RetrofitCallbackUpload): MultipartBody.Part {
        // onStart fires while the body is being built, before any call is made.
        callback.onStart()
        RetrofitRequestUpload.createCallBack(callback)
        return RetrofitRequestUpload.createMultipartBodyUpload(file, mediaType)
    }

    /**
     * 创建文件上传请求体Map
     * @param fileList
     * @param mediaType
     */
    @Throws(IOException::class)
    fun createPart(fileList : ArrayList<File>,mediaType: MediaType?= null, callback: RetrofitCallbackUpload): HashMap<String, MultipartBody.Part> {
        callback.onStart()
        RetrofitRequestUpload.createCallBack(callback)
        return RetrofitRequestUpload.createMultipartBodyUploadList(fileList,mediaType)
    }

    /**
     * Upload calls are not put in callMap, so cancelCall cannot reach them. Download calls are not
     * registered either.
     */
    fun Call<ResponseBody>.callRequestUpload(): RetrofitRequestUpload {
        val retrofitRequestUpload = RetrofitRequestUpload()
        retrofitRequestUpload.createCall(this)
        return retrofitRequestUpload
    }

    fun RetrofitRequestUpload.requestByUpload() {
        requestAsyncUpload()
    }


    /**
     * 取消特定的Retrofit请求
     * 参数为 String (请求.toString()) 的Retrofit请求作为唯一标识
     * 可以通过 传参"" 取消全部retrofit请求
     * @param tag
     */
    fun cancelCall(tag: String) {
        val iterator: MutableIterator<Map.Entry<String, Call<*>>> = callMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry: Map.Entry<String, Call<*>> = iterator.next()
            val key = entry.key
            val value = entry.value
            // An empty tag cancels every call. A matching tag cancels only that call and leaves
            // its entry in the map.
            if (StringUtil.isEmptyString(tag)) {
                value.cancel()
            } else {
                if (key == tag) {
                    value.cancel()
                }
            }
        }
        // The map is cleared after the loop, because changing it while iterating would throw
        // ConcurrentModificationException.
        if (StringUtil.isEmptyString(tag)) callMap.clear()
    }
}
