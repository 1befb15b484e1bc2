/*
 * Builds every service URL from one mutable base address; the page URLs are computed on each call,
 * so reassigning serviceAddress affects every later call.
 */
package constants

/**
 * 服务地址：后端、腾讯、百度、火山引擎、模板图片和网页都在这一个地址上。
 * 由系统属性 fendario.service.address 指定（默认本机 8090 端口），测试可直接赋值。
 */
object UrlConstants {
    var serviceAddress: String = System.getProperty("fendario.service.address") ?: "http://localhost:8090"

    fun getUserAgreementUrl() = "$serviceAddress/pages/agreement.html"

    fun getPrivacyPolicyUrl() = "$serviceAddress/pages/privacy.html"

    fun getCustomerServiceUrl() = "$serviceAddress/pages/service.html"
}
