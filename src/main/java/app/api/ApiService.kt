package app.api

import OlqYEB6.Tb
import OlqYEB6.c_2

import com.fendario.common.api.base.BaseResponse
import com.fendario.common.model.BoughtOrderModel
import com.fendario.common.model.ConfigModel
import com.fendario.common.model.PayOrderInfo
import com.fendario.common.model.UserInfoModel

import okhttp3.RequestBody

/**
 * Every call suspends, takes an already built RequestBody and returns its result inside
 * BaseResponse.
 */
interface ApiService {
    @c_2("/qionqi/app/user/queryUserSign")
    suspend fun queryUserSign(@OlqYEB6.O1k9TzXY body: RequestBody): BaseResponse<String>

    /**
     * Only this call sets a JSON Content-Type header, so its body should be JSON.
     */
    @Tb("Content-Type:application/json;charset=UTF-8")
    @c_2("/qionqi/app/pay/unifiedorder")
    suspend fun unifiedOrder(@OlqYEB6.O1k9TzXY body: RequestBody): BaseResponse<PayOrderInfo>

    @c_2("/qionqi/app/config/queryConfig")
    suspend fun queryConfig(@OlqYEB6.O1k9TzXY body: RequestBody): BaseResponse<ConfigModel>

    @c_2("/qionqi/app/pay/queryOrderListByAccount")
    suspend fun queryOrderListByAccount(@OlqYEB6.O1k9TzXY body: RequestBody): BaseResponse<List<BoughtOrderModel>>

    /**
     * The payload type is left open, so callers can read only the wrapper fields.
     */
    @c_2("/qionqi/app/emergency/send")
    suspend fun sendEmergency(@OlqYEB6.O1k9TzXY body: RequestBody): BaseResponse<*>

    @c_2("/qionqi/app/user/cancelRight")
    suspend fun cancelRight(@OlqYEB6.O1k9TzXY body: RequestBody): BaseResponse<Boolean>

    @c_2("/qionqi/app/user/createUser")
    suspend fun createUser(@OlqYEB6.O1k9TzXY body: RequestBody): BaseResponse<UserInfoModel>
}
