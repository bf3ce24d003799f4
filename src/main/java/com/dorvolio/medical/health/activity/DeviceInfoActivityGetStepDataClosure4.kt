/*
 * Logs "onStart" with tag "hkj" when given a Disposable; it leaves the Disposable untouched,
 * neither storing nor disposing it.
 */
package com.dorvolio.medical.health.activity

import android.util.Log

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal object DeviceInfoActivityGetStepDataClosure4 : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        Log.d("hkj", "onStart")
    }
}
