/*
 * Click handler that hides the keyboard and shows a one-column picker over the shared sameLive
 * list, writing the chosen item back to the activity.
 */
package com.dorvolio.medical.health.common.user

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.utils.IMUtils

import java.util.concurrent.atomic.AtomicReference

class AddRelationshipActivityInitViewClosure3(
    val activity: AddRelationshipActivity,
    val sameLive: AtomicReference<ArrayList<String>?>
) : View.OnClickListener {
    override fun onClick(it: View?) {
        IMUtils.hideKeyboard(activity)
        val pvOptions = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            val selected1 = sameLive.get()!![options1]
            val tv_same_live = activity.findViewById<TextView>(R.id.tv_same_live)
            tv_same_live.text = selected1
            // Stores the index, not the label: picking the third item gives sameCode "2".
            activity.sameCode = "" + options1
        }.build<String>()
        pvOptions.setPicker(sameLive.get())
        pvOptions.show()
    }
}
