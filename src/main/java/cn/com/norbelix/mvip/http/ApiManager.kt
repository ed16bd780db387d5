package cn.com.norbelix.mvip.http

/**
 * 对接接口管理类
 */
object ApiManager {
    /**
     * 用户协议与隐私政策
     */
    const val URL_USER_AGREEMENT_AND_PRIVACY_POLICY = "https://m.vendor.example/userAgreement.html"

    /**
     * 用户保护政策
     */
    const val URL_USER_PROTECTION_POLICY = "https://m.vendor.example/userProtectionpolicy.html"

    /**
     * 儿童保护说明
     */
    const val URL_CHILD_PROTECTION_POLICY = "https://m.vendor.example/childProtectionPolicy.html"
}
