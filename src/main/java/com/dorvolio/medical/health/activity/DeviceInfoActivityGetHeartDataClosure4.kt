/*
 * Logs "onStart" with tag "hkj" on each Disposable it receives, which it neither keeps nor
 * disposes.
 */
package com.dorvolio.medical.health.activity

import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object DeviceInfoActivityGetHeartDataClosure4 : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        Log.d("hkj", "onStart")
    }
}
