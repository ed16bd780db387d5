/*
 * Lets Retrofit return null for a body declared empty, and hands any other body to the next
 * converter.
 */
package cn.com.norbelix.mvip.api.interceptor

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * 响应体为空时返回 null，其余交给后面的转换器
 */
class NullOnEmptyConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        // Only a length of exactly 0 gives null; an unknown length of -1 still goes to the
        // delegate converter.
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) null else delegate.convert(body)
        }
    }
}
