/*
 * Prints the stack trace of each Throwable it receives; nothing else handles the error.
 */
package com.dorvolio.medical.health.activity

import io.reactivex.functions.Consumer

internal object DeviceInfoActivityGetHeartDataClosure6 : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
