/*
 * Builds four template image URLs, template_1 to template_4, from the current service address on
 * every call.
 */
package helper

import constants.UrlConstants

/** 模板图片地址，预下载用 */
object TemplateImageUrls {
    fun getUrls(): List<String> = (1..4).map { "${UrlConstants.serviceAddress}/templates/template_$it.jpg" }
}
