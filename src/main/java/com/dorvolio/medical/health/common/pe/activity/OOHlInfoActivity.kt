/*
 * Collects an outside-hospital record on one screen: a shooting date, a hospital name, a
 * description of up to 500 characters and the images held in mData. Submitting runs a chain of
 * calls. checkInfo validates the fields and fills the mUpdateImages queue. uploadImages and
 * uploadLogo then compress and post one image at a time, and each result either continues the
 * chain or ends it in addOOHInfo, which sends the returned URLs with the text fields. The queue,
 * the list of returned URLs and the loading dialog are shared across these callbacks, so only one
 * chain should run at a time.
 */
package com.dorvolio.medical.health.common.pe.activity

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cn.finalteam.rxgalleryfinal.bean.MediaBean

import com.dorvolio.enssilibrary.http.AbsHttp
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil
import com.dorvolio.enssilibrary.log.LoggerUtil
import com.dorvolio.enssilibrary.util.ContextUtil
import com.dorvolio.enssilibrary.util.StrUtil
import com.dorvolio.enssilibrary.util.ToastUtil
import com.dorvolio.enssilibrary.widget.application.LXApplication
import com.dorvolio.enssilibrary.widget.view.ExDividerItemDecoration
import com.dorvolio.enssilibrary.widget.view.Topbar
import com.dorvolio.medical.health.R
import com.dorvolio.medical.health.activity.BaseActivity
import com.dorvolio.medical.health.common.pe.adapter.OOHImageAdapter
import com.dorvolio.medical.health.helper.HttpHandler
import com.dorvolio.medical.health.network.NetWorkManager
import com.mt.mtloadingmanager.LoadingDialog
import com.mt.mtloadingmanager.LoadingManager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Calendar
import java.util.Date

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 功能：外院信息
 */
class OOHlInfoActivity : BaseActivity(){
    /**
     * Zero-padded month and day of the last picked date, kept only to build the text shown in
     * tv_time.
     */
    private var month: String? = null
    private var day: String? = null
    private var mPeListAdapter : OOHImageAdapter? = null
    /**
     * Shared with OOHImageAdapter, so its size is the number of images the record needs and the
     * denominator in the progress text.
     */
    private var mData = ArrayList<MediaBean>()
    /**
     * Queue of local paths still waiting to upload; uploadImages always takes from the front.
     */
    var mUpdateImages = ArrayList<String>()
    /**
     * Server URLs returned by successful uploads, in upload order; comparing its size with mData
     * tells addOOHInfo whether any upload was lost.
     */
    var mUpdatedImages = ArrayList<String>()
    var mLoadingManager: LoadingManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ooh_info)
        initView()
    }

    private fun initView() {
        mLoadingManager = LoadingManager(this)
        var topbar = findViewById<Topbar>(R.id.topbar)
        topbar.setTitle("外院信息")
        findViewById<RecyclerView>(R.id.lv).layoutManager =  GridLayoutManager(this, 3)
        val decoration = ExDividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        decoration.setDivider(R.drawable.custom_divider)
        findViewById<RecyclerView>(R.id.lv).addItemDecoration(decoration)
        mPeListAdapter =
                OOHImageAdapter(this, mData)
        findViewById<RecyclerView>(R.id.lv).adapter = mPeListAdapter
        findViewById<LinearLayout>(R.id.ll_ooh_info_date).setOnClickListener {
            showDatePickerDialog()
        }
        findViewById<LinearLayout>(R.id.ll_history_info).setOnClickListener {
            startActivity(Intent(this, OOHHistoryInfoActivity::class.java))
        }
        findViewById<Button>(R.id.btn_ooh_info_add).setOnClickListener {
            checkInfo()
        }
        findViewById<EditText>(R.id.et_des).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the running length, for example "(12/500)"; a null Editable counts as 0.
                findViewById<TextView>(R.id.tv_ooh_info_des_count).text = "("+ (s?.length ?: 0)+"/500)"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }



    private fun checkInfo() {
        val time = findViewById<TextView>(R.id.tv_time).text
        // A date counts as chosen as soon as tv_time shows anything other than this placeholder,
        // which only the date picker replaces.
        if("请选择拍摄日期" == time.trim().toString()) {
            ToastUtil.show("请先选择拍摄日期~")
            return
        }
        val name = findViewById<EditText>(R.id.et_ooh_info_name).text
        if(TextUtils.isEmpty(name.trim().toString())) {
            ToastUtil.show("请先输入外院名称~")
            return
        }
        val des = findViewById<EditText>(R.id.et_des).text
        if(TextUtils.isEmpty(des.trim().toString())) {
            ToastUtil.show("请先输入文字描述~")
            return
        }
        // Stopping here also guarantees that the first uploadImages call finds at least one path
        // in the queue.
        if(mData.size == 0) {
            ToastUtil.show("请先选择您要上传的图片~")
            return
        }
        // Both lists are reset so that a retry after a failed submit starts from a clean queue and
        // an empty URL list.
        mUpdateImages?.clear()
        mUpdatedImages.clear()
        mData.forEach {
            mUpdateImages?.add(it.originalPath)
        }
        // With three images this first shows "(1/3)".
        mLoadingManager?.show("上传图片中...(${mUpdatedImages.size + 1}/${mData.size})")
        uploadImages()
    }
    
    private fun showDatePickerDialog() {

        val c = Calendar.getInstance()

        val datePickerDialog = DatePickerDialog(
                this,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(datePicker: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                        // monthOfYear is zero-based, so 8 becomes "09" and 9 becomes "10"; days
                        // below 10 get a leading zero, giving text such as "year-09-05".
                        month = if (monthOfYear < 9) {
                            "0" + (monthOfYear + 1)
                        } else {
                            "" + (monthOfYear + 1)
                        }
                        day =if (dayOfMonth < 10) {
                            "0" + dayOfMonth
                        } else {
                            "" + dayOfMonth
                        }
                        findViewById<TextView>(R.id.tv_time).text = "$year-$month-$day"
                    }
                },
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)
        )
        val datePicker = datePickerDialog.datePicker
        // Capping the picker at the current time rules out future shooting dates.
        datePicker.maxDate = Date().time

        datePickerDialog.show()
    }

    /**
     * Removes the head path and starts its upload. The upload callbacks call this again only while
     * the queue still has items, so get(0) always has an element to read.
     */
    fun uploadImages() {
        var uploadImagesPath = mUpdateImages?.get(0)
        mUpdateImages?.removeAt(0)
        // The counter is based on successful uploads plus one, so after a failed image the shown
        // number does not advance; three images with one failure end at "(3/3)", not "(4/3)".
        mLoadingManager?.changeText("上传图片中...(${mUpdatedImages.size + 1}/${mData.size})")
        uploadLogo(uploadImagesPath)
    }


    /**
     * Returns at once for a null path. Otherwise Luban compresses the file on its own worker, and
     * the compressed file is sent as multipart through healthApiService.addFile, with the response
     * observed on the main thread.
     */
    private fun uploadLogo(uploadImagesPath: String?) {
        if (uploadImagesPath == null) {
            return
        }
        val file = File(uploadImagesPath)
        Luban.with(ContextUtil.getContext())
            .load(file)
            .ignoreBy(80)
            .setFocusAlpha(false)
            .filter { path ->
                !(TextUtils.isEmpty(path) ||
                        path.toLowerCase().endsWith(".gif"))
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {}

                override fun onSuccess(file: File) {
                    // The compressed file is sent as image/jpeg in form field "file", with its
                    // absolute path as the filename.
                    val requestFile = RequestBody.create(
                        MediaType.parse("image/jpeg"),
                        file
                    )

                    val body = MultipartBody.Part.createFormData(
                        "file",
                        file.absolutePath,
                        requestFile
                    )
                    NetWorkManager

                        .getInstance()
                        .healthApiService
                        .addFile(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<ResponseBody> {
                            override fun onComplete() {

                            }

                            override fun onSubscribe(d: Disposable) {

                            }

                            override fun onNext(t: ResponseBody) {
                                try {
                                    var response = t.string()
                                    // The literal text {"d":null} is removed before parsing, so
                                    // JSONObject only sees the remaining body.
                                    response = response.replace("{\"d\":null}", "")
                                    LoggerUtil.e(AbsHttp.TAG, "response=$response")
                                    val jObject = JSONObject(response)
                                    // optString gives "" when "data" is missing. Such an upload
                                    // adds no URL, which later makes addOOHInfo report a failure.
                                    val logoUrl = jObject.optString("data")

                                    if (StrUtil.isNotEmpty(logoUrl)) {
                                        mUpdatedImages?.add(logoUrl)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    // Runs whether parsing succeeded or threw, so one bad response
                                    // never stops the chain: an empty queue moves on to
                                    // submitting, anything else starts the next image.
                                    if (mUpdateImages?.size == 0) {
                                        addOOHInfo()
                                    } else {
                                        uploadImages()
                                    }
                                }
                            }

                            override fun onError(e: Throwable) {
                                // A network error is handled like a bad response: no URL is
                                // recorded and the chain carries on in the same way.
                                if (mUpdateImages?.size == 0) {
                                    addOOHInfo()
                                } else {
                                    uploadImages()
                                }
                            }
                        })
                }

                override fun onError(e: Throwable) {

                }
            })
            .launch()
    }

    /**
     * Called once every queued image has been tried, whether or not each upload succeeded.
     */
    fun addOOHInfo() {
        mLoadingManager?.changeText("上传外院信息中...")
        // The progress text is changed before this check; a finishing activity skips the submit
        // and leaves the dialog as it is.
        if(isFinishing) {
            return
        }
        // Any lost upload aborts the submit. For example, three images with two URLs hides the
        // dialog and asks the user to upload again.
        if (mUpdatedImages.size < mData.size) {
            mLoadingManager?.hide(object : LoadingDialog.OnDialogDismissedListener {
                override fun onDialogDismissed() {
                    ToastUtil.show("图片上传失败，请重新上传")
                }
            })
            return
        }
        // The list's bracketed text, such as "[a, b]", becomes "a;b", the semicolon-separated form
        // sent to the server.
        var imgs = mUpdatedImages.toString().replace("[","").replace("]","").replace(", ",";")
        Log.e("hkj", "$imgs")
        // Sends the patient id from the application, the joined URLs, the trimmed name and
        // description, and the date text exactly as the picker formatted it.
        HttpHandler.addOOHInfo(
            LXApplication.getInstance().pid,
            imgs,
            findViewById<EditText>(R.id.et_ooh_info_name).text.trim().toString(),
            findViewById<EditText>(R.id.et_des).text.trim().toString(),
            findViewById<TextView>(R.id.tv_time).text.trim().toString(),

            object : HttpUrlConnectionUtil.StringCallback{
                override fun onFaileure(code: Int, e: java.lang.Exception) {
                    LoggerUtil.e(AbsHttp.TAG, "onFaileure: ${e.message}")
                    // The failure message is shown only after the dialog has been dismissed.
                    mLoadingManager?.hide(object : LoadingDialog.OnDialogDismissedListener {
                        override fun onDialogDismissed() {
                            ToastUtil.show(e.message)
                        }

                    })
                }

                override fun onSuccess(result: String) {
                    LoggerUtil.e(AbsHttp.TAG, "result: $result")
                    mLoadingManager?.hide(object : LoadingDialog.OnDialogDismissedListener {
                        override fun onDialogDismissed() {

                            ToastUtil.show("上传完成！")

                            // The screen closes only after the dialog is dismissed and the success
                            // toast is shown.
                            finish()

                        }

                    })
                }
            }
        )
    }

}
