/*
 * Holds one configuration key and its string value; Splash compares profileValue with "1".
 */
package com.fendario.common.model

data class ConfigModel(val profileKey: String, val profileValue: String)
