package com.fendario.app_real.model

/** 下载失败、待下次重试的模板图片 */
data class RealFailImageModel(val imgList: MutableList<String>?)
