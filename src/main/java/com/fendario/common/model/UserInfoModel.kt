package com.fendario.common.model

/** isMember："1" 为会员 */
data class UserInfoModel(
    val userId: String,
    val productId: String,
    val oaId: String,
    val device: String,
    val chatChannel: String,
    val isMember: String,
    val signStatus: Int,
)
