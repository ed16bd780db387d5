/*
 * Groups banner kinds; each pairs an Int code with a text key and a Chinese label.
 */
package cn.com.norbelix.mvip.enums

object HomeTable {

    enum class BannerType(var code:Int,var msg:String,var des: String) {
        img(1,"img","图片"),
        mp4(2,"mp4","视频"),
        res(3,"res","资源")
    }
}
