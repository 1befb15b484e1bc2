/*
 * Declares the app's server endpoints as a Retrofit interface. Each suspend method POSTs a
 * RequestBody the caller has already built and returns the reply parsed into a BaseResponse
 * wrapper, so callers must build the body and unwrap the result themselves.
 */
package app.api

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import com.fendario.common.api.base.BaseResponse
import com.fendario.common.model.BoughtOrderModel
import com.fendario.common.model.ConfigModel
import com.fendario.common.model.PayOrderInfo
import com.fendario.common.model.UserInfoModel

import okhttp3.RequestBody

interface ApiService {
    @POST("/qionqi/app/user/queryUserSign")
    suspend fun queryUserSign(@Body body: RequestBody): BaseResponse<String>

    /**
     * This is the only method with a fixed Content-Type header, so the order request always goes
     * out as UTF-8 JSON. The others send whatever media type their body carries.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/qionqi/app/pay/unifiedorder")
    suspend fun unifiedOrder(@Body body: RequestBody): BaseResponse<PayOrderInfo>

    @POST("/qionqi/app/config/queryConfig")
    suspend fun queryConfig(@Body body: RequestBody): BaseResponse<ConfigModel>

    @POST("/qionqi/app/pay/queryOrderListByAccount")
    suspend fun queryOrderListByAccount(@Body body: RequestBody): BaseResponse<List<BoughtOrderModel>>

    @POST("/qionqi/app/emergency/send")
    suspend fun sendEmergency(@Body body: RequestBody): BaseResponse<*>

    @POST("/qionqi/app/user/cancelRight")
    suspend fun cancelRight(@Body body: RequestBody): BaseResponse<Boolean>

    @POST("/qionqi/app/user/createUser")
    suspend fun createUser(@Body body: RequestBody): BaseResponse<UserInfoModel>
}
