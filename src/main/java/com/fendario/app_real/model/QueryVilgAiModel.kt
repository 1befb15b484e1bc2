package com.fendario.app_real.model

/** 文生图任务：status 1 为完成，img 为图片地址 */
data class QueryVilgAiModel(val taskId: Int, val status: Int, val img: String?)
