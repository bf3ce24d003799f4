package com.dorvolio.medical.health.wear.model

/**
 * 手表实时计步（MessageEvent "step" 携带）
 */
data class CurrentRun(val run: Int)
