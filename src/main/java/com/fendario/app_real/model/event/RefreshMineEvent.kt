package com.fendario.app_real.model.event

/** 用户信息已更新，"我的"页刷新 */
data class RefreshMineEvent(val refresh: Boolean)
