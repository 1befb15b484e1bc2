package com.fendario.common.model

/** 下单结果 */
class PayOrderInfo
