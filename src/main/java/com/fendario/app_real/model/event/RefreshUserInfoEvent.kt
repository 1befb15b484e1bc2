package com.fendario.app_real.model.event

/** refresh 为 true 时重新创建/查询用户 */
data class RefreshUserInfoEvent(val refresh: Boolean)
