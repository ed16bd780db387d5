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
        return RetrofitWrapper.instance
    }

    /**
     * 创建APIService 对应内部方法 creatApi
     * @return ApiService
     */
    fun creatApi(wrapper: RetrofitWrapper): ApiService? {
        // Reuses the wrapper's apiService when one is set. Otherwise it creates a new one.
        return wrapper.apiService ?: wrapper.create(ApiService::class.java)
    }

    /**
     * 将Call请求分发到RetrofitRequest之中进行同步或者异步请求
     * @param T
     * @return RetrofitRequest
     */
    fun <T> callRequest(call: Call<T>): RetrofitRequest<T> {
        // Registering the same call again overwrites its entry. RetrofitRequest cancels each call
        // once it ends, so the entries of ended or cancelled calls are dropped here.
        callMap.values.removeAll { it.isCanceled }
        callMap[call.toString()] = call
        return RetrofitRequest(call)
    }

    /**
     * 通过http请求  对应内部 callRequest 方法的链式调用
     * @param T
     * @param callback
     */
    fun <T> requestByHttp(request: RetrofitRequest<T>, callback : RetrofitCallback<T>) {
        // requestAsync calls onStart itself.
        request.requestAsync(callback)
    }

    /**
     * 将Call请求分发到RetrofitRequestDownload之中进行文件下载
     * @return RetrofitRequestDownload
     */
    fun callRequestDownload(call: Call<ResponseBody>): RetrofitRequestDownload {
        return RetrofitRequestDownload(call)
    }


    /**
     * OKHttp 文件下载请求 对应内部 callRequestDownload 方法的链式调用
     * @param file
     * @param callback
     */
    fun requestByDownload(request: RetrofitRequestDownload, file: File,callback : RetrofitCallbackDownload) {
        callback.onStart()
        request.requestAsyncDownload(file, callback)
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
    fun callRequestUpload(call: Call<ResponseBody>): RetrofitRequestUpload {
        val retrofitRequestUpload = RetrofitRequestUpload()
        retrofitRequestUpload.createCall(call)
        return retrofitRequestUpload
    }

    fun requestByUpload(request: RetrofitRequestUpload) {
        request.requestAsyncUpload()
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
            // An empty tag cancels every call. A matching tag cancels only that call; its entry
            // goes at the next callRequest.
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
