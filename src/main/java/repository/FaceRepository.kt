package repository

import api.BaiduApi
import utils.FileHelper

/** 百度人脸融合 */
object FaceRepository {
    /** 把照片中的人脸融合到 imgUrl 模板上，返回原始 JSON */
    fun getAiFaceData(filePath: String, imgUrl: String): String? = BaiduApi.postJson(
        "/rest/2.0/face/v1/merge",
        mapOf(
            "image_template" to mapOf("image" to imgUrl, "image_type" to "URL"),
            "image_target" to mapOf("image" to FileHelper.toBase64(filePath), "image_type" to "BASE64")
        )
    )
}
