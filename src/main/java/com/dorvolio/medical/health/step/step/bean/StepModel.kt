package com.dorvolio.medical.health.step.step.bean

/**
 * 手机计步事件（EventBus）
 */
data class StepModel(val step: Int)
