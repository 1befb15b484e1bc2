/*
 * Wraps image endpoints: text-to-image jobs are started and then polled, with results passed to
 * callbacks, while portrait segmentation and anime conversion send a file as Base64 and return the
 * raw JSON.
 */
package api

import com.fendario.app_real.model.QueryVilgAiModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import utils.FileHelper

/** 百度：人像分割、人像动漫化、文生图 */
object TransitionApi {

    /** 文生图任务，成功回调任务 id */
    fun startTask(text: String, style: String, onTaskId: (Int) -> Unit, onError: (String) -> Unit) {
        // Any exception, including one thrown inside onTaskId, is caught here and turned into an
        // onError call.
        runCatching {
            val data = parse(BaiduApi.postJson("/rpc/2.0/ernievilg/v1/txt2img", mapOf("text" to text, "style" to style, "resolution" to "1024*1024", "num" to 1)), onError)
            // data is null when the service returned error_code; in that case onError has already
            // run.
            data?.let { onTaskId(it["taskId"].asInt) }
        }.onFailure { onError(it.message ?: "生成失败") }
    }

    fun queryTask(taskId: Int, onResult: (QueryVilgAiModel) -> Unit, onError: (String) -> Unit) {
        runCatching {
            val data = parse(BaiduApi.postJson("/rpc/2.0/ernievilg/v1/getImg", mapOf("taskId" to taskId)), onError)
            data?.let { onResult(QueryVilgAiModel(it["taskId"].asInt, it["status"].asInt, it["img"]?.asString)) }
        }.onFailure { onError(it.message ?: "生成失败") }
    }

    /** 人像分割，返回原始 JSON（foreground 为透明背景前景图） */
    fun getChangeBg(filePath: String?): String? = filePath?.let {
        // A null path skips the request and returns null; network and file errors are not caught
        // here and reach the caller.
        BaiduApi.postForm("/rest/2.0/image-classify/v1/body_seg", mapOf("image" to FileHelper.toBase64(it), "type" to "foreground"))
    }

    /** 人像动漫化，返回原始 JSON */
    fun getCartoonFace(filePath: String?): String? = filePath?.let {
        BaiduApi.postForm("/rest/2.0/image-process/v1/selfie_anime", mapOf("image" to FileHelper.toBase64(it)))
    }

    /** 取 data，有 error_code 时回调错误并返回 null */
    private fun parse(json: String, onError: (String) -> Unit): JsonObject? {
        val root = JsonParser.parseString(json).asJsonObject
        if (root.has("error_code")) {
            onError(root["error_msg"].asString)
            return null
        }
        // A response with neither error_code nor data throws here, and the callers' runCatching
        // reports that through onError.
        return root["data"].asJsonObject
    }
}
