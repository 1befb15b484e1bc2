package com.fendario.app_real.model

/** 人脸模板：httpImgUrl 为模板图片地址 */
data class RealPhotoFilterModel(val httpImgUrl: String?)
