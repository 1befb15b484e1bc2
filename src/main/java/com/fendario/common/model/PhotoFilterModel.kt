package com.fendario.common.model

import androidx.annotation.DrawableRes

/** 滤镜/唇色列表项：index 为列表位置，code 为接口参数，show 为是否选中 */
data class PhotoFilterModel(
    val index: Int,
    val code: Int,
    @DrawableRes val thumb: Int,
    val name: String,
    var show: Boolean,
    val rgbModel: rgbModel?,
)
