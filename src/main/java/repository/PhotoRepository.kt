/*
 * Turns a local photo into a processed image through one of four remote services: each path
 * encodes the photo as base64, parses the reply, saves the returned base64 image with
 * FileHelper.saveBase64 and passes that path to onSuccess, or passes a message to onError.
 * Callbacks run on the calling thread inside runCatching, so an exception thrown by onSuccess is
 * reported through onError as well.
 */
package repository

import api.BaiduApi
import app.visual.VisualServiceImpl
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.volcengine.service.visual.model.request.VisualEnhancePhotoRequest
import constants.UrlConstants
import network.RetrofitClient
import okhttp3.Request
import request.JsonBodyFactory
import utils.FileHelper
import java.net.URI

/**
 * 图片处理：滤镜、试唇色（腾讯人像变换 FMU）、老照片上色（百度）、锐化（火山引擎）。
 * 结果存为本地文件，成功回调文件路径，失败回调错误信息。
 */
object PhotoRepository {
    private const val VOLC_ACCESS_KEY = "YOUR_VOLC_ACCESS_KEY"
    private const val VOLC_SECRET_KEY = "YOUR_VOLC_SECRET_KEY"

    /** 滤镜：filterType 滤镜类型，degree 程度 0~100 */
    fun photoFilter(filePath: String, filterType: Int, degree: Long, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // degree is passed on without a range check; the result image is requested as base64.
        fmu("StyleImage", mapOf("FilterType" to filterType, "FilterDegree" to degree, "Image" to FileHelper.toBase64(filePath), "RspImgType" to "base64"), onSuccess, onError)
    }

    fun lipsChange(filePath: String, r: Int, g: Int, b: Int, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // One lip colour, fully opaque; r, g and b are sent unchanged, with no range checks.
        val color = mapOf("RGBA" to mapOf("R" to r, "G" to g, "B" to b, "A" to 255))
        fmu("TryLipstickPic", mapOf("Image" to FileHelper.toBase64(filePath), "LipColorInfos" to listOf(color), "RspImgType" to "base64"), onSuccess, onError)
    }

    /** 黑白照片上色 */
    fun blackAndWhite(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // Any exception, such as a reply that is not a JSON object or one without an image field,
        // is reported with its message or the default text.
        runCatching {
            val root = JsonParser.parseString(BaiduApi.postForm("/rest/2.0/image-process/v1/colourize", mapOf("image" to FileHelper.toBase64(filePath)))).asJsonObject
            if (root.has("error_code")) onError(root["error_msg"].asString) else onSuccess(FileHelper.saveBase64(root["image"].asString))
        }.onFailure { onError(it.message ?: "生成失败") }
    }

    /** 高清锐化 */
    fun sharpen(filePath: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        runCatching {
            val address = URI(UrlConstants.serviceAddress)
            val service = VisualServiceImpl.create().apply {
                setAccessKey(VOLC_ACCESS_KEY)
                setSecretKey(VOLC_SECRET_KEY)
                setScheme(address.scheme)
                setHost(address.authority)
            }
            val response = service.enhancePhoto(VisualEnhancePhotoRequest().apply { imageBase64 = FileHelper.toBase64(filePath) })
            // Only code 10000 counts as success, and only the first returned image is saved.
            if (response.code != 10000) onError(response.message) else onSuccess(FileHelper.saveBase64(response.data.binaryDataBase64[0]))
        }.onFailure { onError(it.message ?: "生成失败") }
    }

    /** 腾讯 FMU 接口：Response.Error 为失败，否则 ResultImage 为结果图 */
    private fun fmu(action: String, body: Map<String, Any>, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        // RetrofitClient.call blocks, so photoFilter and lipsChange must not run on the main
        // thread; a non-2xx status throws IOException and reaches onError as an HTTP code message.
        runCatching {
            val request = Request.Builder().url("${UrlConstants.serviceAddress}/")
                .header("X-TC-Action", action)
                .header("X-TC-Version", "2019-12-13")
                .header("X-TC-Region", "ap-beijing")
                .post(JsonBodyFactory.toRequestBody(Gson().toJson(body)))
                .build()
            // A reply without a Response object throws here and is reported through onError.
            val response = JsonParser.parseString(RetrofitClient.call(request)).asJsonObject["Response"].asJsonObject
            val error = response["Error"]?.asJsonObject
            if (error != null) onError(error["Message"].asString) else onSuccess(FileHelper.saveBase64(response["ResultImage"].asString))
        }.onFailure { onError(it.message ?: "生成失败") }
    }
}
