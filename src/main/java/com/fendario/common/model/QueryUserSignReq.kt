/*
 * Request for a user's sign status, keyed by product id and user id.
 */
package com.fendario.common.model

data class QueryUserSignReq(val productId: String, val userId: String)
