package com.fendario.app_real.model

/** 人像动漫化：image 为 base64 图片，失败时 error_msg 有值 */
data class BaiduCartoonFaceModel(val image: String?, val error_msg: String?)
