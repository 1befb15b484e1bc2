package com.fendario.app_real.model.event

/** hidden 为 true 时隐藏任务页签 */
data class HideIAAEvent(val hidden: Boolean)
