/*
 * Request for one configuration value, selected by product id and key.
 */
package com.fendario.common.model

data class ConfigModelReq(val productId: String, val profileKey: String)
