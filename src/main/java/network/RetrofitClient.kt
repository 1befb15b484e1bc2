/*
 * Shares one OkHttp client between Retrofit services and raw requests; the Retrofit instance is
 * cached and rebuilt whenever the service address changes.
 */
package network

import constants.UrlConstants
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitClient {
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private var retrofit: Retrofit? = null

    /** 服务地址变化时重建 */
    @Synchronized
    fun <T> create(service: Class<T>): T {
        val baseUrl = UrlConstants.serviceAddress + "/"
        val current = retrofit?.takeIf { it.baseUrl().toString() == baseUrl }
            ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { retrofit = it }
        return current.create(service)
    }

    /** 直接请求（腾讯、百度接口），返回响应文本；非 2xx 抛出 IOException */
    fun call(request: Request): String = okHttpClient.newCall(request).execute().use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code()}")
        it.body()!!.string()
    }
}
