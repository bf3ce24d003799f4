/*
 * Sells, leases or gifts a device to a searched person through one screen. onCreate sets up the
 * top bar, then initView wires the method, model and submit rows while initData fetches the goods
 * list and builds the model picker from it. Picks land in shared fields: deviceModel from the
 * model picker, buyMethodCode from the method picker closure, and personData from search results.
 * submitData reads those fields plus the on-screen labels, maps the method to type, lease and
 * price values, and posts them as one form string.
 */
package com.dorvolio.medical.health.common.buy

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.mitevan.lib_basic.ToastManager
import com.mitevan.lib_basic.base.BaseActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.util.AndroidSysUtil
import com.dorvolio.enssilibrary.util.ContextUtil
import com.dorvolio.enssilibrary.util.StatusBarUtil
import com.dorvolio.enssilibrary.util.StrUtil
import com.dorvolio.enssilibrary.util.ToastUtil
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.enssilibrary.widget.view.LXDialog
import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.helper.HttpHandler
import com.dorvolio.medical.health.model.DeviceResponse
import com.dorvolio.medical.health.model.PersonModel
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_device_renew.*

import org.json.JSONObject

class DeviceBuyActivity : BaseActivity() {

    /**
     * Built only after the goods request succeeds; it stays null otherwise, so tapping the model
     * row then does nothing.
     */
    var devicePvOptions: OptionsPickerView<String>? = null
    var personData: ArrayList<PersonModel>? = null
    /**
     * Sent as PID; submitData refuses to post while it is empty.
     */
    var currentPid = ""
    /**
     * Index of the chosen method as text, "0", "1" or "2", written by the method picker closure
     * and mapped to type and price in submitData.
     */
    var buyMethodCode = ""
    /**
     * deviceList and deviceStrList are kept index-aligned so the picker's selected position finds
     * the matching model.
     */
    var deviceList = ArrayList<DeviceResponse.DeviceModel>()
    var deviceStrList = ArrayList<String>()
    /**
     * Replaced by the model picker's selection; submitData checks its id before posting.
     */
    var deviceModel = DeviceResponse.DeviceModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_renew)
        topbar.title = "支付详情"
        topbar.showButtonText("搜索", Topbar.RIGHT_AREA)
        topbar.setTopBarStyle(Topbar.STYLE_BLUE)
        topbar.setmListener(object : Topbar.TopBarListener {
            override fun onButton1Click(v: View) {
                finish()
            }

            override fun onButton2Click(v: View) {

            }

            // The third top bar button opens the person search dialog.
            override fun onButton3Click(v: View) {
                showXYDialog()
            }
        })
        topbar.setBackgroundImageRes(R.color.topbar_blue)
        topbar.setTitleTextColor(R.color.white)
        topbar.showButtonImage(R.drawable.topbar_goback_selector_white, Topbar.LEFT_AREA)
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue)
        initView()
        // initView runs before initData, so the model row's listener exists before the picker
        // does; its safe call covers the gap until the request returns.
        initData()
    }

    private fun initData() {
        personData = ArrayList<PersonModel>()
        HttpHandler.getGood(object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    deviceStrList.clear()
                    // A null data field makes the !! below throw; the catch swallows it and no
                    // picker is built.
                    val response = Gson().fromJson(result, DeviceResponse::class.java)
                    deviceList.addAll(response.data!!)
                    for (i in deviceList.indices) {
                        // Each picker label is the device name and model joined by a space, at the
                        // same index as in deviceList.
                        val model = deviceList[i].goodName + " " + deviceList[i].goodModel
                        deviceStrList.add(model)
                    }
                    //条件选择器
                    devicePvOptions = OptionsPickerBuilder(this@DeviceBuyActivity, OnOptionsSelectListener { options1, option2, options3, v ->
                        //返回的分别是三个级别的选中位置
                        val tvMode: TextView = findViewById(R.id.tv_mode)
                        // options1 is the row index, used on both aligned lists so the label and
                        // the stored model match.
                        tvMode.text = deviceStrList[options1]
                        deviceModel = deviceList[options1]
                    }).build<String>()
                    devicePvOptions?.setPicker(deviceStrList)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFaileure(code: Int, e: Exception) {

            }

        })
    }

    private fun showXYDialog() {
        val builder = LXDialog.Builder(this)
        builder.setTitle("搜索用户")
        builder.setMessage("")
        builder.isEditMode(true)
        // The dialog is created before the buttons are attached, so its edit text can be captured
        // for the button handlers and keyboard calls.
        val dialog = builder.create()
        val editText = dialog.editText
        builder.setPositiveButton(getString(R.string.ok), object : LXDialog.Builder.LXDialogInterface {
            override fun onClick(which: DialogInterface?, position: View?) {
                //关闭键盘
                AndroidSysUtil.collapseSoftInputMethod(this@DeviceBuyActivity, editText, 10)
                val content = editText.text.toString()
                // Input that StrUtil reports as empty shows a toast and sends no search.
                if (!StrUtil.isEmpty(content)) {
                    //搜索用户
                    searchPerson(content)
                } else {
                    ToastUtil.show("没有输入内容，查询不到")
                }
            }

        })
        builder.setNegativeButton(getString(R.string.cancel), object : LXDialog.Builder.LXDialogInterface {
            override fun onClick(which: DialogInterface?, position: View?) {
                //关闭键盘
                AndroidSysUtil.collapseSoftInputMethod(this@DeviceBuyActivity, editText, 10)
            }
        })
        // Dismissing by touching outside skips both buttons, so this listener also collapses the
        // keyboard.
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                //收起键盘
                AndroidSysUtil.collapseSoftInputMethod(this@DeviceBuyActivity, editText, 10)
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    private fun searchPerson(searchString: String) {
        HttpHandler.searchPerson(searchString, DeviceBuyActivitySearchPersonClosure(this))
    }

    /**
     * Parses a search response into PersonModel entries from its "Data" array and replaces
     * personData's contents; internal visibility makes it callable from other classes in the
     * module.
     */
    internal fun dealSearchPersonData(response: String?) {
        try {
            // A null or malformed response throws here and is caught below, leaving personData
            // unchanged.
            val data = JSONObject(response)
            val personList = ArrayList<PersonModel>()
            val array = data.optJSONArray("Data")
            // A missing or empty "Data" array yields an empty list, so personData ends up cleared.
            if (array != null && array.length() > 0) {
                val count = array.length()
                for (i in 0 until count) {
                    val temp = array.getJSONObject(i)
                    val info = PersonModel(temp)
                    personList.add(info)
                }
            }
            personData?.clear()
            personData?.addAll(personList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        var buyMethod = ArrayList<String>()
        buyMethod.add("购买")
        buyMethod.add("租赁")
        buyMethod.add("赠送")

        // The method row's listener gets this activity and the three labels; their index order (0
        // buy, 1 lease, 2 gift) is what buyMethodCode and submitData rely on.
        findViewById<LinearLayout>(R.id.ll_buy_method).setOnClickListener(DeviceBuyActivityInitViewClosure(this, buyMethod))
        findViewById<LinearLayout>(R.id.ll_select_model).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //选择型号
                devicePvOptions?.show()
            }

        })
        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //提交数据
                submitData()
            }
        })

    }

    /**
     * Validates device, person and both labels in that order, stopping at the first problem with a
     * toast, then posts the sale and closes the screen on success.
     */
    private fun submitData() {
        //检查输入内容
        if (TextUtils.isEmpty(deviceModel.id)) {
            ToastManager.showToast(ContextUtil.getContext(), "请选择设备~")
            return
        }
        if (TextUtils.isEmpty(currentPid)) {
            ToastManager.showToast(ContextUtil.getContext(), "请先搜索需要购买设备的人~")
            return
        }
        val tvMode: TextView = findViewById(R.id.tv_mode)
        val modeString = tvMode.text
        // The label still showing its prompt text means no model was picked from the picker.
        if ("请选择型号" == modeString.trim().toString()) {
            ToastManager.showToast(ContextUtil.getContext(), "请选择型号~")
            return
        }
        val tvBuyMethod: TextView = findViewById(R.id.tv_buy_method)
        val buyMethodString = tvBuyMethod.text
        if ("请选择购买方式" == buyMethodString.trim().toString()) {
            ToastManager.showToast(ContextUtil.getContext(), "请选择购买方式~")
            return
        }
        val gid = deviceModel.id
        val pid = currentPid
        var typeCode = "";
        var typeName = "";
        // Lease defaults to six months; the buy and gift branches blank these fields out.
        var leaseMonthCode = "6";
        var leaseMonthName = "半年";
        var price = "";
        if (buyMethodCode == "0") {
            leaseMonthCode = "";
            leaseMonthName = "";
            typeCode = "1";
            typeName = "购买";
            price = deviceModel.price.toString();
        } else if (buyMethodCode == "1") {
            typeCode = "2";
            typeName = "租赁";
            // Lease total is six months at leasePrice plus a fixed 200; e.g. a leasePrice of 100
            // gives 800, the same figure the method picker shows.
            price = (deviceModel.leasePrice * 6 + 200).toString();
        } else if (buyMethodCode == "2") {
            leaseMonthCode = "";
            leaseMonthName = "";
            typeCode = "3";
            typeName = "赠送";
            price = "0";
        }

        // Fields are joined as key=value pairs with & in a fixed order; GmID is always sent empty
        // and CID always "2", while the operator id and name come from the application instance.
        val parms = "GID=" + gid + "&" +
                "CID=" + "2" + "&" +
                "GmID=" + "" + "&" +
                "PID=" + pid + "&" +
                "TypeCode=" + typeCode + "&" +
                "TypeName=" + typeName + "&" +
                "LeaseMonthCode=" + leaseMonthCode + "&" +
                "LeaseMonthName=" + leaseMonthName + "&" +
                "Price=" + price + "&" +
                "OpID=" + LXApplication.getInstance().pid + "&" +
                "OpName=" + LXApplication.getInstance().name

        HttpHandler.addSellDevice(parms, object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    ToastManager.showToast(ContextUtil.getContext(), "提交成功");
                    // The activity closes only on success; a failure shows a toast and keeps the
                    // screen open.
                    finish();
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFaileure(code: Int, e: Exception) {
                ToastManager.showToast(ContextUtil.getContext(), "接口错误，提交失败，请稍后再试");
            }
        })

    }


}
