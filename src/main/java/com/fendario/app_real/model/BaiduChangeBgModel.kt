package com.fendario.app_real.model

/** 人像分割：foreground 为 base64 的透明背景前景图 */
data class BaiduChangeBgModel(val foreground: String?)
