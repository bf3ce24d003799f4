/*
 * Prints the stack trace of any Throwable passed in; nothing else recovers from the error.
 */
package com.dorvolio.medical.health.activity

import io.reactivex.functions.Consumer

internal object DeviceInfoActivityGetSleepsDataClosure2 : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
