/*
 * The splash screen's view model sends four kinds of request through the shared launch helper and
 * exposes each reply as LiveData. Each fetch method turns its request object into JSON with
 * GsonUtils, wraps it as a request body and calls one ApiService endpoint. The reply goes into a
 * private MutableLiveData that a matching getter returns. Three methods call the same queryConfig
 * endpoint but write to separate LiveData, so group, global and audit config observers never see
 * each other's replies.
 */
package app.gartetia

import base.BaseViewModel
import network.RetrofitClient
import request.JsonBodyFactory
import app.api.ApiService
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.fendario.common.api.base.BaseResponse
import com.fendario.common.model.ConfigModel
import com.fendario.common.model.ConfigModelReq
import com.fendario.common.model.CreateUserReq
import com.fendario.common.model.QueryUserSignReq
import com.fendario.common.model.UserInfoModel

class SplashViewModel : BaseViewModel() {

    fun fetchGroupConfig(configModelReq: ConfigModelReq) {
        launch(
            { RetrofitClient.create(ApiService::class.java).queryConfig(JsonBodyFactory.toRequestBody(GsonUtils.toJson(configModelReq))) },
            groupConfigLiveData,
            false
        )
    }


    /**
     * Returns the mutable instance itself, so a caller can post into it as well as observe it.
     */
    fun getGroupConfigLiveData(): MutableLiveData<BaseResponse<ConfigModel>> {
        return groupConfigLiveData
    }


    /**
     * 获取全局配置表
     */
    fun fetchConfigInfo(configModelReq: ConfigModelReq) {
        launch(
            { RetrofitClient.create(ApiService::class.java).queryConfig(JsonBodyFactory.toRequestBody(GsonUtils.toJson(configModelReq))) },
            configInfoLiveData,
            false
        )
    }


    /**
     * 查询用户签约状态
     */
    fun queryUserSign(queryUserSignReq: QueryUserSignReq) {

        launch(
            { RetrofitClient.create(ApiService::class.java).queryUserSign(JsonBodyFactory.toRequestBody(GsonUtils.toJson(queryUserSignReq))) },
            userSignLiveData,
            false
        )
    }


    /**
     * 根据配置表查询审核开关
     */
    fun fetchAuditStatusConfig(configModelReq: ConfigModelReq) {

        // The request is built exactly as in fetchConfigInfo; only the target differs, so the
        // audit switch reaches only getAuditStatusLiveData observers.
        launch(
            { RetrofitClient.create(ApiService::class.java).queryConfig(JsonBodyFactory.toRequestBody(GsonUtils.toJson(configModelReq))) },
            auditStatusLiveData,
            false
        )
    }

    fun getUserSignLiveData(): MutableLiveData<BaseResponse<String>> {
        return userSignLiveData
    }


    /**
     * 找账号,没有则创建
     */
    fun createUserOrQuery(createUserReq: CreateUserReq) {

        // Uses the createUser endpoint, whose reply is a user info model read through
        // getUserInfoLiveData.
        launch(
            { RetrofitClient.create(ApiService::class.java).createUser(JsonBodyFactory.toRequestBody(GsonUtils.toJson(createUserReq))) },
            userInfoLiveData,
            false
        )

    }


    fun getUserInfoLiveData(): MutableLiveData<BaseResponse<UserInfoModel>> {
        return userInfoLiveData
    }


    /**
     * 获取全局配置表
     */
    fun getConfigInfoLiveData(): MutableLiveData<BaseResponse<ConfigModel>> {
        return configInfoLiveData
    }

    fun getAuditStatusLiveData(): MutableLiveData<BaseResponse<ConfigModel>> {
        return auditStatusLiveData
    }


    /**
     * Declared after the methods, but Kotlin runs these initializers during construction, so every
     * launch call finds them set.
     */
    private val userInfoLiveData =
        MutableLiveData<BaseResponse<UserInfoModel>>()

    private val configInfoLiveData =
        MutableLiveData<BaseResponse<ConfigModel>>()

    private val groupConfigLiveData =
        MutableLiveData<BaseResponse<ConfigModel>>()

    /**
     * The sign status reply carries a plain String payload.
     */
    private val userSignLiveData =
        MutableLiveData<BaseResponse<String>>()


    private val auditStatusLiveData = MutableLiveData<BaseResponse<ConfigModel>>()
}
