/*
 * Wraps a JSON string in a request body typed as UTF-8 application/json.
 */
package request

import okhttp3.MediaType
import okhttp3.RequestBody

/** JSON 字符串 -> 请求体 */
object JsonBodyFactory {
    private val JSON = MediaType.get("application/json; charset=utf-8")

    fun toRequestBody(json: String): RequestBody = RequestBody.create(JSON, json)
}
