package com.fendario.common.api.base

/** 后端统一返回：succ 为 true 时 data 有效 */
data class BaseResponse<T>(val code: Int, val msg: String, val data: T, val succ: Boolean)
