/*
 * Logs "onComplete" with tag "hkj" each time this RxJava Action runs.
 */
package com.dorvolio.medical.health.activity

import android.util.Log

import io.reactivex.functions.Action

internal object DeviceInfoActivityGetHeartDataClosure11 : Action {

    override fun run() {
        Log.d("hkj", "onComplete")
    }
}
