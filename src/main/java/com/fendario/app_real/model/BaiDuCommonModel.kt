package com.fendario.app_real.model

/** 百度图像处理的通用结果 */
class BaiDuCommonModel
