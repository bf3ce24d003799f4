/*
 * Lets the user add a family member: it loads two relationship dictionaries from the server into
 * option pickers, can upload a face photo taken in FaceDetectorActivity, checks the form and posts
 * it with HttpHandler.addRelationship. The "193" dictionary builds wcpvOptions here. The "170"
 * dictionary is handled by AddRelationshipActivityInitDataClosure2. A pick in that dictionary's
 * picker can chain into wcpvOptions, and both write the relation codes and the tv_relation label.
 * A successful face upload leaves person_no in mFaceModel, and after the add the returned pid and
 * name are added and bound.
 */
package com.dorvolio.medical.health.common.user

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
import com.dorvolio.medical.health.model.FaceModel2
import com.dorvolio.medical.health.model.RelationshipPidResponse
import com.dorvolio.medical.health.model.UploadFaceResponse2
import com.dorvolio.medical.health.utils.BindFaceUtil
import com.dorvolio.medical.health.utils.IDCardValidate
import com.dorvolio.medical.health.utils.IMUtils
import com.dorvolio.medical.health.utils.IdcardInfoExtractor
import com.google.gson.Gson

import java.io.File
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicReference

class AddRelationshipActivity : BaseActivity() {
    /**
     * Stays null unless a face upload returned data, so submitData binds face info only for
     * relatives whose photo was uploaded.
     */
    var mFaceModel: FaceModel2? = null
    var jypvOptions: OptionsPickerView<String>? = null
    var wcpvOptions: OptionsPickerView<String>? = null
    /**
     * These hold picked labels from the dictionary lists, not ids, and are sent as they are to
     * addRelationship.
     */
    var wcrelationCode = ""
    var jyrelationCode = ""
    /**
     * Starts empty and is sent as the household argument when the form is submitted.
     */
    var sameCode = ""
    /**
     * Lets onActivityResult recognise the result coming back from FaceDetectorActivity.
     */
    private val CAMERA_REQUEST_CODE_FACE = 10
    var relations_weicheng = ArrayList<String>()        //微城选择关系
    var relations_jy = ArrayList<String>()             //家医选择关系
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_relationship)
        val topbar = findViewById<Topbar>(R.id.topbar)
        topbar.setTitle("新增家人")
        topbar.setBackgroundImageRes(R.color.topbar_blue)
        topbar.setTitleTextColor(R.color.white)
        topbar.showButtonImage(R.drawable.topbar_goback_selector_white, Topbar.LEFT_AREA)
        StatusBarUtil.setDeepDownStatusBarStyle(this, R.color.topbar_blue)

        // Views are wired before the dictionaries arrive, and the listeners call the pickers
        // through ?., so a tap before loading finishes does nothing.
        initView()
        initData()
    }

    private fun initData() {
        //获取微城亲属关系字典
        HttpHandler.getRelationship("193", object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    // Cleared first so a repeated success does not append duplicate labels.
                    relations_weicheng.clear()

                    val response = Gson().fromJson(result, RelationshipResponse::class.java)
                    val list = response.data
                    for (model in list) {
                        // Entries whose pid is 0 are skipped, so a response with pids 0, 5, 5
                        // gives two labels.
                        if (model.pid != 0)
                            relations_weicheng.add(model.parameterName)
                    }

                    wcpvOptions = OptionsPickerBuilder(this@AddRelationshipActivity, object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                            wcrelationCode = relations_weicheng[options1]
                            // The label joins the first picker's code and this pick, so
                            // jyrelationCode X and picked label Y show "X-Y".
                            findViewById<TextView>(R.id.tv_relation).text = "$jyrelationCode-${relations_weicheng[options1]}"
                        }
                    }).build()
                    wcpvOptions?.setPicker(relations_weicheng)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Failure is ignored, so wcpvOptions stays null and any later show() on it does
            // nothing.
            override fun onFaileure(code: Int, e: Exception) {
            }
        })

        //获取家医亲属关系字典
        HttpHandler.getRelationship("170", AddRelationshipActivityInitDataClosure2(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA_REQUEST_CODE_FACE) {
                try {
                    // The photo is read from the face/avatar.jpg output file given by IMUtils, not
                    // from the returned Intent.
                    val file = IMUtils.getOutputFile(this, "face", "avatar.jpg")
                    findFace(file)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun findFace(file: File) {
        BindFaceUtil.uploadImage2(file, object : BindFaceUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    val response = Gson().fromJson(result, UploadFaceResponse2::class.java)
                    // A response without data returns quietly, with no toast and mFaceModel left
                    // unchanged.
                    val data = response.data ?: return
                    runOnUiThread { ToastManager.showToast(this@AddRelationshipActivity, "人脸识别成功~") }

                    try {
                        // An existing model is reused, so a second upload just overwrites
                        // person_no.
                        if (mFaceModel == null)
                            mFaceModel = FaceModel2()
                        mFaceModel?.person_no = data.person_no
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastManager.showToast(this@AddRelationshipActivity, "人脸识别失败，请尝试重新上传~")
                }
            }

            override fun onFailure() {
                runOnUiThread { ToastManager.showToast(this@AddRelationshipActivity, "人脸识别失败，请尝试重新上传~") }
            }
        })
    }

    private fun initView() {
        findViewById<LinearLayout>(R.id.ll_face).setOnClickListener {
            IMUtils.hideKeyboard(this)
            val intent = Intent(this, FaceDetectorActivity::class.java)
            startActivityForResult(intent, CAMERA_REQUEST_CODE_FACE)
        }

        findViewById<LinearLayout>(R.id.ll_relation).setOnClickListener {
            IMUtils.hideKeyboard(this)
            jypvOptions?.show()
        }

        val options1Items = ArrayList<String>()
        options1Items.add("是")
        options1Items.add("否")
        // The yes/no options are passed to the same-living click handler inside an
        // AtomicReference.
        val sameLive = AtomicReference<ArrayList<String>?>(options1Items)
        findViewById<TextView>(R.id.tv_same_live).setOnClickListener(AddRelationshipActivityInitViewClosure3(this, sameLive))


        findViewById<Button>(R.id.btn_submit).setOnClickListener { submitData() }
    }

    private fun submitData() {
        //关系
        if ("点击选择关系" == findViewById<TextView>(R.id.tv_relation).text.trim().toString()) {
            ToastManager.showToast(ContextUtil.getContext(), "请点击选择关系~")
            return
        }

        //姓名
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_name).text.trim().toString())) {
            ToastManager.showToast(ContextUtil.getContext(), "请填写姓名~")
            return
        }

        // The ID number is validated here because sex and birthday are later derived from it by
        // IdcardInfoExtractor.
        if (!IDCardValidate.validate_effective(findViewById<EditText>(R.id.et_id).text.trim().toString())) {
            ToastManager.showToast(ContextUtil.getContext(), "请填写正确的身份证号码~")
            return
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.trim().toString())) {
            ToastManager.showToast(ContextUtil.getContext(), "请填写联系手机~")
            return
        }

        // "请选择" is the unchosen state of the same-living field.
        if ("请选择" == findViewById<TextView>(R.id.tv_same_live).text.trim().toString()) {
            ToastManager.showToast(ContextUtil.getContext(), "请选择是否与您同一地点居住~")
            return
        }

        val cardid = findViewById<EditText>(R.id.et_id).text.trim().toString()
        val name = findViewById<EditText>(R.id.et_name).text.trim().toString()
        val instance = LXApplication.getInstance()
        // The pid of the signed-in account holder from the application instance is sent as
        // mainpid.
        val mainpid = instance.pid
        val sex = IdcardInfoExtractor(cardid).gender
        // The birthday is sent as yyyyMMdd, so 5 March 1990 becomes "19900305".
        val birthday = SimpleDateFormat("yyyyMMdd").format(IdcardInfoExtractor(cardid).birthday)
        val tel = findViewById<EditText>(R.id.et_phone).text.trim().toString()
        // The codes are copied into locals just before the request is sent.
        val jyCodeStr = jyrelationCode
        val wcCodeStr = wcrelationCode
        val household = sameCode
        HttpHandler.addRelationship(mainpid, name, sex, birthday, cardid, tel, jyCodeStr, wcCodeStr, household, object : HttpUrlConnectionUtil.StringCallback {
            override fun onSuccess(result: String) {
                try {
                    val response = Gson().fromJson(result, RelationshipPidResponse::class.java)
                    val pid = response.data
                    val code = response.errorCode
                    val mag = response.message

                    // Face binding runs whenever a pid comes back and a face was uploaded, before
                    // errorCode is checked.
                    if (!TextUtils.isEmpty(pid) && mFaceModel != null) {
                        mFaceModel?.pid = pid
                        mFaceModel?.person_name = name
                        BindFaceUtil.bindPersonInfo(mFaceModel)
                    }

                    // errorCode 0 closes the screen. Any other code shows the server message and
                    // keeps the form open for correction.
                    if (0 == code) {
                        ToastManager.showToast(ContextUtil.getContext(), "提交成功")
                        IMUtils.hideKeyboard(this@AddRelationshipActivity)
                        this@AddRelationshipActivity.finish()
                    } else
                        ToastManager.showToast(ContextUtil.getContext(), mag)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFaileure(code: Int, e: Exception) {
                // A transport failure shows a generic message, and the form stays filled in so the
                // user can retry.
                ToastManager.showToast(ContextUtil.getContext(), "接口错误，提交失败，请稍后再试")
            }
        })
    }

}
