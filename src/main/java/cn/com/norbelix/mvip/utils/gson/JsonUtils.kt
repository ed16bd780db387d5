package cn.com.norbelix.mvip.utils.gson

abstract class JsonUtils {

    companion object {
        private var json: JsonUtils? = null
        /**
         * The check and assignment are not synchronized. Concurrent first calls may each create a
         * GsonImpl, and none of these is GsonImpl.instance.
         */
        fun get(): JsonUtils {
            if (null == json) {
                json = GsonImpl()
            }
            return json!!
        }
    }

    /**
     * 序列化方法
     * src 要的序列化对象
     * 返回值 对象生成的JSON 字符串
     */
    public abstract fun toJson(src: Any?): String?

    /**
     * 反序列化方法
     * json 要解释的json 字符串
     * @param claxx  要转化为的对象类型
     * @param <T> 要转化为的对象
     * @return 解释出来的对象
     */
    public abstract fun <T> toObject(json: String?, claxx: Class<T>?): T?
    public abstract fun <T> toObject(bytes: ByteArray?, claxx: Class<T>?): T?

    /**
     * 解释方法将Json 字符串解释成对象的list集合
     * json 要解释的 JSON 字符串
     * claxx 集合中对象的类型
     * @param <T> 集合中要转化为的对象
     * @return 解释出来的对象集合
     */
    public abstract fun <T> toList(json: String?, claxx: Class<T>?): List<T?>?

    public abstract fun <T> toMap(json: String?): Map<T, T>?
}
