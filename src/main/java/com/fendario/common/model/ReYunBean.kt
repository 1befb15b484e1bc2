/*
 * Attribution response whose nested info object carries a single result string.
 */
package com.fendario.common.model

/** 热云归因：info.result 为渠道 */
data class ReYunBean(val info: Info) {
    data class Info(val result: String)
}
