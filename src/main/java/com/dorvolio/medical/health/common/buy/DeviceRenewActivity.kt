/*
 * Shows a form for adding a relative: a relationship, name, ID card number, phone and whether the
 * relative lives at the same place, then posts it through HttpHandler.addRelationship. onCreate
 * sets up the top bar, starts two relationship-list requests in initData, and then wires the
 * clicks in initView. The picker built from the "170" list chains to the picker from the "193"
 * list when its first entry is chosen. Pickers write their choices into jyrelationCode,
 * wcrelationCode and sameCode. submitData reads those fields along with the text inputs.
 */
package com.dorvolio.medical.health.common.buy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.mitevan.lib_basic.ToastManager
import com.mitevan.lib_basic.base.BaseActivity
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.util.ContextUtil
import com.dorvolio.enssilibrary.util.StatusBarUtil
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.FaceDetectorActivity
import com.dorvolio.medical.health.bean.RelationshipResponse
import com.dorvolio.medical.health.helper.HttpHandler
import com.dorvolio.medical.health.model.RelationshipPidResponse
import com.dorvolio.medical.health.utils.IDCardValidate
import com.dorvolio.medical.health.utils.IdcardInfoExtractor
import com.google.gson.Gson
import java.text.SimpleDateFormat

class DeviceRenewActivity : BaseActivity() {


    /**
     * Stays null until the "170" response parses; a tap on the relation row before then does
     * nothing because show is called through a safe call.
     */
    var jypvOptions: OptionsPickerView<String>? = null
    /**
     * Built from the "193" response; only opened from the jypvOptions listener when its first
     * entry is picked.
     */
    var wcpvOptions: OptionsPickerView<String>? = null
    /**
     * Holds the parameter name text picked in wcpvOptions, not a numeric code; stays "" unless
     * that picker was used.
     */
    var wcrelationCode = ""
    /**
     * Holds the parameter name text of the entry picked in jypvOptions.
     */
    var jyrelationCode = ""
    /**
     * Index of the same-place answer as a string: "0" for 是, "1" for 否, or "" when nothing has
     * been picked.
     */
    var sameCode = ""
    /**
     * Request code passed to startActivityForResult when the face row opens FaceDetectorActivity.
     */
    private val CAMERA_REQUEST_CODE_FACE: Int = 10

    /**
     * Picker indices map straight into these lists, so each list is cleared before it is refilled
     * from a response.
     */
    var relations_weicheng: ArrayList<String> = ArrayList()
    var relations_jy: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_renew)
        findViewById<Topbar>(R.id.topbar).setTitle("续租设备")
        // Only the back button does anything: onButton1Click closes the screen, and the other two
        // handlers are empty.
        findViewById<Topbar>(R.id.topbar).showButtonText("搜索",Topbar.RIGHT_AREA)
        findViewById<Topbar>(R.id.topbar).setmListener(object : Topbar.TopBarListener {
            override fun onButton1Click(view: View) {
                finish()
            }

            override fun onButton2Click(view: View) {

            }

            override fun onButton3Click(view: View) {

            }

        })
        findViewById<Topbar>(R.id.topbar).setBackgroundImageRes(R.color.topbar_blue)
        findViewById<Topbar>(R.id.topbar).setTitleTextColor(R.color.white)
        findViewById<Topbar>(R.id.topbar).showButtonImage(R.drawable.topbar_goback_selector_white,Topbar.LEFT_AREA)
        StatusBarUtil.setDeepDownStatusBarStyle(this@DeviceRenewActivity, R.color.topbar_blue)
        // initData only starts asynchronous requests, so initView can wire the clicks before
        // either picker exists.
        initData()
        initView()
    }

    //初始化数据
    private fun initData() {

        HttpHandler.getRelationship("193",object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    relations_weicheng.clear()
                    val relationshipResponse =
                        Gson().fromJson(result, RelationshipResponse::class.java)
                    val relationshipList = relationshipResponse.getData()
                    for (dataBean in relationshipList) {
                        // Entries whose pid is 0 are left out of the list.
                        if (dataBean.pid != 0) {
                            relations_weicheng.add(dataBean.getParameterName())
                        }
                    }

                    wcpvOptions = OptionsPickerBuilder(this@DeviceRenewActivity,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            wcrelationCode = relations_weicheng[options1]
                            // The label joins both picks with a dash, e.g. "X" from the first
                            // picker and "Y" here give "X-Y".
                            findViewById<TextView>(R.id.tv_relation).text =
                                jyrelationCode + "-" + relations_weicheng[options1]
                        }).build()
                    wcpvOptions?.setPicker(relations_weicheng)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


            // A request failure is ignored, leaving the list empty and the picker unbuilt.
            override fun onFaileure(code: Int, e: Exception) {

            }

        })

        HttpHandler.getRelationship("170",object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    relations_jy.clear()
                    val relationshipResponse =
                        Gson().fromJson(result, RelationshipResponse::class.java)
                    val relationshipList = relationshipResponse.getData()
                    for (dataBean in relationshipList) {
                        // Leaves out entries with pid 0 and also those whose code is "0".
                        if (dataBean.pid != 0 && "0" != dataBean.code) {
                            relations_jy.add(dataBean.getParameterName())
                        }
                    }

                    jypvOptions = OptionsPickerBuilder(this@DeviceRenewActivity,
                        OnOptionsSelectListener { options1, options2, options3, v ->
                            jyrelationCode = relations_jy[options1]
                            // Picking index 0 does not set the label itself; it opens the second
                            // picker, whose listener writes the combined label.
                            if (options1 == 0) {
                                wcpvOptions?.show()
                            } else {
                                findViewById<TextView>(R.id.tv_relation).text = relations_jy[options1]
                            }
                        }).build()
                    jypvOptions?.setPicker(relations_jy)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            override fun onFaileure(code: Int, e: Exception) {

            }

        })
    }

    //初始化页面
    private fun initView() {

        findViewById<LinearLayout>(R.id.ll_face).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@DeviceRenewActivity, FaceDetectorActivity::class.java)
                startActivityForResult(intent, CAMERA_REQUEST_CODE_FACE)
            }

        })

        findViewById<LinearLayout>(R.id.ll_relation).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                jypvOptions?.show()
            }

        })

        // List order fixes the meaning of sameCode: index 0 is 是 and index 1 is 否.
        val sameLive = ArrayList<String>()
        sameLive.add("是")
        sameLive.add("否")

        findViewById<TextView>(R.id.tv_same_live).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new picker is built on every tap, so no earlier selection is kept.
                val pvOptions1 = OptionsPickerBuilder(this@DeviceRenewActivity,
                    OnOptionsSelectListener { options1, options2, options3, v ->
                        findViewById<TextView>(R.id.tv_same_live).text = sameLive[options1]
                        sameCode = options1.toString()
                    }).build<String>()
                pvOptions1.setPicker(sameLive)
                pvOptions1.show()
            }

        })


        findViewById<Button>(R.id.btn_submit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                submitData()
            }

        })
    }

    private fun submitData() {
        val relationText = findViewById<TextView>(R.id.tv_relation).text
        // Checks run in order and stop at the first failure with a toast; the relation and
        // same-place checks compare the label against its placeholder text.
        if ("点击选择关系" == relationText.trim().toString()) {
            ToastManager.showToast(ContextUtil.getContext(),"请点击选择关系~")
            return
        }

        val nameEditable = findViewById<EditText>(R.id.et_name).text
        if (TextUtils.isEmpty(nameEditable.trim().toString())) {
            ToastManager.showToast(ContextUtil.getContext(),"请填写姓名~")
            return
        }

        val idEditable = findViewById<EditText>(R.id.et_id).text
        // Rejects any value that IDCardValidate.validate_effective does not accept, so the
        // extractor below only gets values that passed this check.
        if (!IDCardValidate.validate_effective(idEditable.trim().toString())) {
            ToastManager.showToast(ContextUtil.getContext(),"请填写正确的身份证号码~")
            return
        }

        val phoneEditable = findViewById<EditText>(R.id.et_phone).text
        // The phone is only checked for being non-empty, not for its format.
        if (TextUtils.isEmpty(phoneEditable.trim().toString())) {
            ToastManager.showToast(ContextUtil.getContext(),"请填写联系手机~")
            return
        }

        val sameLiveText = findViewById<TextView>(R.id.tv_same_live).text
        if ("请选择" == sameLiveText.trim().toString()) {
            ToastManager.showToast(ContextUtil.getContext(),"请选择是否与您同一地点居住~")
            return
        }

        val cardid =  findViewById<EditText>(R.id.et_id).text.trim().toString()
        val name =  findViewById<EditText>(R.id.et_name).text.trim().toString()
        val mainpid = LXApplication.getInstance().pid
        // Sex and birthday come from the ID number, not from user input.
        val sex = IdcardInfoExtractor(cardid).gender
        // The birthday is formatted as yyyyMMdd, so 5 March 1990 becomes "19900305".
        val birthday = SimpleDateFormat("yyyyMMdd").format(IdcardInfoExtractor(cardid).birthday)
        val tel =  findViewById<EditText>(R.id.et_phone).text.trim().toString()
        // relationName carries the text from the first picker; the local wcrelationCode shadows
        // the field with the same value.
        val relationName = jyrelationCode
        val wcrelationCode = wcrelationCode
        val household = sameCode


        // On success the response is parsed, its data is read but not used, and the screen shows a
        // toast and closes. If parsing throws, the trace is printed and the screen stays open with
        // no toast.
        HttpHandler.addRelationship(mainpid,name,sex,birthday,cardid,tel,relationName,wcrelationCode,household, object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    val relationshipPidResponse = Gson().fromJson(result, RelationshipPidResponse::class.java)
                    relationshipPidResponse.getData()
                    ToastManager.showToast(ContextUtil.getContext(), "提交成功")
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFaileure(code: Int, e: Exception) {
                // Any request failure gives one generic toast and leaves the form as filled, so it
                // can be submitted again.
                ToastManager.showToast(ContextUtil.getContext(), "接口错误，提交失败，请稍后再试")
            }
        })
    }
}
