/*
 * Sends POST requests to the AI service with an OAuth client-credentials token that is fetched
 * once per service address and then cached; callers get the raw response text.
 */
package api

import com.google.gson.Gson
import com.google.gson.JsonParser
import constants.UrlConstants
import network.RetrofitClient
import okhttp3.FormBody
import okhttp3.Request
import request.JsonBodyFactory

/** 百度 AI 开放平台：获取 access_token 后以表单或 JSON 请求，返回原始 JSON */
object BaiduApi {
    private const val API_KEY = "YOUR_BAIDU_API_KEY"
    private const val SECRET_KEY = "YOUR_BAIDU_SECRET_KEY"

    /** 服务地址 -> access_token */
    private val tokens = HashMap<String, String>()

    /**
     * Synchronized so that concurrent first calls fetch only one token; if the fetch or the
     * parsing throws, nothing is cached and the next call tries again.
     */
    @Synchronized
    private fun accessToken(): String = tokens.getOrPut(UrlConstants.serviceAddress) {
        val url = "${UrlConstants.serviceAddress}/oauth/2.0/token?grant_type=client_credentials&client_id=$API_KEY&client_secret=$SECRET_KEY"
        val json = RetrofitClient.call(Request.Builder().url(url).post(FormBody.Builder().build()).build())
        JsonParser.parseString(json).asJsonObject["access_token"].asString
    }

    fun postForm(path: String, form: Map<String, String>): String {
        val body = FormBody.Builder().apply { form.forEach { (name, value) -> add(name, value) } }.build()
        return post(path, body)
    }

    fun postJson(path: String, json: Any): String = post(path, JsonBodyFactory.toRequestBody(Gson().toJson(json)))

    /**
     * path must begin with a slash and must not carry its own query string, because the token is
     * appended as ?access_token=.
     */
    private fun post(path: String, body: okhttp3.RequestBody): String =
        RetrofitClient.call(Request.Builder().url("${UrlConstants.serviceAddress}$path?access_token=${accessToken()}").post(body).build())
}
