/*
 * Request to create or query a user; only productId and device lack defaults, and every other
 * field defaults to an empty string.
 */
package com.fendario.common.model

data class CreateUserReq(
    val productId: String,
    val oaId: String = "",
    val terra: String = "",
    val version: String = "",
    val tips: String = "",
    val chatChannel: String = "",
    val phoneName: String = "",
    val systemVersion: String = "",
    val device: String,
    val strategy: String = "",
)
