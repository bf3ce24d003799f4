/*
 * Handles a pick in the family-doctor relationship picker. It always stores the picked label as
 * jyrelationCode. The first option opens wcpvOptions to finish the label, and any other option
 * writes tv_relation directly.
 */
package com.dorvolio.medical.health.common.user

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.dorvolio.medical.health.R

internal class AddRelationshipActivityInitDataOnSuccessClosure2x2(private val callback: AddRelationshipActivityInitDataClosure2) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val activity = callback.activity
        activity.jyrelationCode = activity.relations_jy[options1]
        if (options1 == 0) {    //第一项需要选择微城关系进行展示
            activity.wcpvOptions?.show()
        } else {
            activity.findViewById<TextView>(R.id.tv_relation).text = activity.relations_jy[options1]
        }
    }

}
