/*
 * Opens an options picker over buyMethod on each click, passing this listener to
 * DeviceBuyActivityInitViewPvOptionsClosure1x1, which handles the chosen option.
 */
package com.dorvolio.medical.health.common.buy

import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder

internal class DeviceBuyActivityInitViewClosure(val activity: DeviceBuyActivity, val buyMethod:ArrayList<*> ): View.OnClickListener {
    override fun onClick(view: View) {
        val pvOptions = OptionsPickerBuilder(activity,
            DeviceBuyActivityInitViewPvOptionsClosure1x1(
                this
            )
        ).build<Any>()
        // The options are set before show, so the picker opens already listing buyMethod's
        // entries.
        pvOptions.setPicker(buyMethod)
        pvOptions.show()
    }
}
