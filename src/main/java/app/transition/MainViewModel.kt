/*
 * Sends create-or-query-user and configuration requests through the BaseViewModel launch helper,
 * passing it a suspending block and a target LiveData. Each request object is serialized to JSON
 * with Gson and wrapped as a request body. It is then sent through an ApiService created from
 * RetrofitClient, with userInfoLiveData or configLiveData as the target.
 */
package app.transition

import androidx.lifecycle.MutableLiveData
import app.api.ApiService
import com.blankj.utilcode.util.GsonUtils
import com.fendario.common.api.base.BaseResponse
import com.fendario.common.model.ConfigModel
import com.fendario.common.model.ConfigModelReq
import com.fendario.common.model.CreateUserReq
import com.fendario.common.model.UserInfoModel
import network.RetrofitClient
import request.JsonBodyFactory
import kotlinx.coroutines.flow.MutableStateFlow
import base.BaseViewModel

/**
 * 初始化创建用户或查询用户
 */
class MainViewModel : BaseViewModel() {

    /**
     * This is the target passed to launch for the user request, and observers read the user info
     * response from it.
     */
    val userInfoLiveData = MutableLiveData<BaseResponse<UserInfoModel>>()

    val configLiveData = MutableLiveData<BaseResponse<ConfigModel>>()

    private val responseLiveData = MutableLiveData<BaseResponse<*>>()

    // 在 ViewModel 中维护一个 StateFlow
    private val userInfoState = MutableStateFlow(
        BaseResponse<UserInfoModel>(101, "", UserInfoModel(
            "", "", "", "",
            "", "",0,
        ), true)
    )

    /**
     * The request becomes a JSON string first, so the field names Gson produces for it define what
     * the endpoint receives.
     */
    fun createUserOrQuery(createUserReq: CreateUserReq) {
        launch(
            block = {
                val body = JsonBodyFactory.toRequestBody(GsonUtils.toJson(createUserReq))
                RetrofitClient.create(ApiService::class.java).createUser(body)
            },
            liveData = userInfoLiveData,
            false
        )
    }

    /**
     * This follows the same pattern with the config request and the queryConfig endpoint, and both
     * methods pass false as launch's third argument.
     */
    fun getConfigInfo(configModelReq: ConfigModelReq) {
        launch(
            block = {
                val body = JsonBodyFactory.toRequestBody(GsonUtils.toJson(configModelReq))
                RetrofitClient.create(ApiService::class.java).queryConfig(body)
            },
            liveData = configLiveData,
            false
        )
    }

}
