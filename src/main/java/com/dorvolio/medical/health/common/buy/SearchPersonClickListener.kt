/*
 * Reaches DeviceBuyActivity through the search closure, keeps the picked person's id in currentPid
 * and writes name, birthday, sex and two amounts into the form's text views.
 */
package com.dorvolio.medical.health.common.buy

import android.widget.TextView
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.model.PersonModel

/** Fills the person fields of the purchase form with the person picked in the search dialog. */
class SearchPersonClickListener internal constructor(private val outer: DeviceBuyActivitySearchPersonClosure) : CusSearchPersonDialog.ClickListener {
    override fun onOkClick(personModel: PersonModel?) {
        val activity = outer.activity
        // With a null personModel or id, toString yields the text "null", so currentPid then holds
        // "null", not a null reference.
        activity.currentPid = personModel?.id.toString()
        activity.findViewById<TextView>(R.id.tv_name).setText(personModel?.realName)
        activity.findViewById<TextView>(R.id.tv_brithday).setText(personModel?.birthday)
        activity.findViewById<TextView>(R.id.tv_sex).setText(personModel?.sex)
        // Each amount is set between a label and 元, e.g. 120.5 shows as 已用额度120.5元; a null amount
        // shows as 已用额度null元.
        activity.findViewById<TextView>(R.id.tv_tongchou).setText("已用额度"+personModel?.patientSignAmount.toString()+"元")
        activity.findViewById<TextView>(R.id.tv_dabing).setText("剩余额度"+personModel?.patientSeriousIllnessAmount.toString()+"元")
    }


}
