package com.fendario.app_real.model

/** 百度接口返回：error_code 为 0 时 result 有效 */
data class RealBaiDuBaseResponse<T>(val error_code: Int, val error_msg: String?, val result: T?)
