/*
 * Handles the reply to a person search: on success the activity parses the result and a search
 * dialog opens over activity.personData; on failure a toast shows the exception message.
 */
package com.dorvolio.medical.health.common.buy

import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.util.ToastUtil

class DeviceBuyActivitySearchPersonClosure internal constructor(internal val activity: DeviceBuyActivity) : HttpUrlConnectionUtil.StringCallback {
    override fun onSuccess(result: String) {
        // This must run before the dialog is built, because the dialog is given
        // activity.personData.
        activity.dealSearchPersonData(result)
        val searchPersonDialog = CusSearchPersonDialog(activity,activity.personData)
        searchPersonDialog.setCanceledOnTouchOutside(false)
        // The listener holds this closure to reach the activity when a person is confirmed.
        searchPersonDialog.setClickListener(SearchPersonClickListener(this))
        searchPersonDialog.show()
    }

    override fun onFaileure(code: Int, e: Exception) { ToastUtil.show("查询失败:" + e.message) }


}
