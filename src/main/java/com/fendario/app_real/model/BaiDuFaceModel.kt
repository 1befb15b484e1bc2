package com.fendario.app_real.model

/** 百度人脸融合结果：merge_image 为 base64 图片 */
data class BaiDuFaceModel(val merge_image: String?)
