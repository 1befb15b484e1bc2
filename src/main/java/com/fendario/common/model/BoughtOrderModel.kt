package com.fendario.common.model

/** 已购订单 */
class BoughtOrderModel
