/*
 * One color, split into separate red, green and blue integer channels.
 */
package com.fendario.common.model

data class rgbModel(val r: Int, val g: Int, val b: Int)
