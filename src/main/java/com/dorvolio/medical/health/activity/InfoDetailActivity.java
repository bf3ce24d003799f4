/*
 * Shows the signed-in user's profile: account, name, sex, a birth date derived from the ID card
 * number, a masked ID number, phone and avatar, all read from the LXApplication user info in
 * setUpView. Taps on the rows arrive in onViewClicked, which opens other screens for a result,
 * shows dialogs, or requests runtime permissions. dealPermissionsRequest runs the gallery, camera
 * or face action only after every requested permission is granted. onActivityResult dispatches on
 * request code: a picked or captured photo is cropped, then compressed and uploaded, and the
 * returned value is saved as the user's logo through updataLogo. Face screens yield a pid that
 * HttpHandler resolves to a name for an alert. Logout clears a preference flag, sets the activity
 * result and finishes.
 */
package com.dorvolio.medical.health.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitevan.lib_basic.ToastManager;
import com.dorvolio.enssilibrary.controller.IPermissionEnum;
import com.dorvolio.enssilibrary.http.AbsHttp;
import com.dorvolio.enssilibrary.http.HTTPException;
import com.dorvolio.enssilibrary.http.HttpUrlConnectionUtil;
import com.dorvolio.enssilibrary.http.HttpUtil;
import com.dorvolio.enssilibrary.http.IHttpResponseListener;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.model.UserDorvolioInfo;
import com.dorvolio.enssilibrary.util.ContextUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.ImageUtil;
import com.dorvolio.enssilibrary.util.PicturesCoreUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.image.CircularImage;
import com.dorvolio.enssilibrary.widget.view.CusListMenuDialog;
import com.dorvolio.enssilibrary.widget.view.LXDialog;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.bean.FaceDetect;
import com.dorvolio.medical.health.common.user.ChangeMmActivity;
import com.dorvolio.medical.health.common.user.RenewAccountActivity;
import com.dorvolio.medical.health.face.arcfacedemo.activity.RegisterAndRecognizeActivity;
import com.dorvolio.medical.health.helper.HttpHandler;
import com.dorvolio.medical.health.login.LoginHandler;
import com.dorvolio.medical.health.model.FaceModel2;
import com.dorvolio.medical.health.model.UploadFaceResponse2;
import com.dorvolio.medical.health.patrol.view.DigitUtil;
import com.dorvolio.medical.health.utils.BindFaceUtil;
import com.dorvolio.medical.health.utils.ELog;
import com.dorvolio.medical.health.utils.IdcardInfoExtractor;
import com.dorvolio.medical.health.view.CusQRCodeDialog;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class InfoDetailActivity extends AbsBaseFragmentActivity {
    /**
     * Extra key under which setExitLoginResult stores the logout flag in the result Intent.
     */
    private final String EXTRA_EXITLOGIN = "exitlogin"; //退出登录返回值
    /**
     * onActivityResult copies the "renew" extra into tvTel only when both the request code and the
     * result code equal this value.
     */
    private final int RENEW_REQUEST_CODE = 52; //修改手机号返回值
    /**
     * Request code for RenewAccountActivity. The account row starts it only while the account text
     * is empty, and its "renew" extra then replaces tvAccount.
     */
    private final int ACCOUND_REQUEST_CODE = 53; //修改登录账号返回值
    /**
     * Extra key for the avatar-changed flag written by setHeadResult.
     */
    private final String EXTRA_HEAD = "head"; // 头像返回值
    /**
     * Custom result code used by setHeadResult. It differs from RESULT_OK, which
     * setExitLoginResult uses. The last setResult call before the activity finishes decides which
     * of the two the caller receives.
     */
    public static int RESULT_HEAD_OK = 96;
    /**
     * Request code used by takeFacePhoto. The switch in onActivityResult has no case for 10, so
     * such a result takes no action there.
     */
    private static final int REQUEST_CODE_BIND_FACE = 10;

    /**
     * Request code for useFaceFindPid. On RESULT_OK, onActivityResult takes the face file from
     * BindFaceUtil.getFaceFile() and passes it to findFacePid.
     */
    private static final int REQUEST_CODE_FIND_FACE = 11;

    /**
     * Request code for the face test screen. Its result carries a "pid" extra and a "no_in_system"
     * flag.
     */
    private static final int REQUEST_XT_CODE = 3;

    /**
     * Request code for takenewFacePhoto. onActivityResult accepts it and takes no further action.
     */
    private static final int REQUEST_CODE_NEW_BIND_FACE = 14;

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.l_head)
    LinearLayout lHead;
    @BindView(R.id.l_account)
    LinearLayout lAccount;
    @BindView(R.id.l_erweima)
    LinearLayout lErweima;
    @BindView(R.id.bt_exitlogin)
    Button btExitlogin;
    @BindView(R.id.l_phone)
    LinearLayout lPhone;
    @BindView(R.id.iv_head)
    CircularImage ivHead;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.bt_change)
    Button btChange;
    @BindView(R.id.ll_face)
    LinearLayout ll_face;
    ImageView iv;
    /**
     * Overlay that onViewClicked hides (GONE) when it is tapped.
     */
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * 手机号
     */
    @BindView(R.id.tv_tel)
    TextView tvTel;

    /**
     * 名字
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * 性别
     */
    @BindView(R.id.tv_sex)
    TextView tvSex;

    /**
     * 生日
     */
    @BindView(R.id.tv_born)
    TextView tvBorn;

    /**
     * 身份证号
     */
    @BindView(R.id.tv_cardid)
    TextView tvCardid;


    /**
     * 刷脸服务器返回值，用于上传到本系统
     */
    FaceModel2 mFaceModel;

    private String mTempPhotoPath;
    /**
     * Path of the most recently cropped image, set in onActivityResult just before the file is
     * decoded for upload.
     */
    private String tempFilePath;

    /**
     * Permission request codes. dealPermissionsRequest maps each one to its action when granted
     * and to a toast when denied.
     */
    public static final int PERMISSION_REQUEST_CODE_SELECT_LOCAL_PHOTO_ALBUM = 2001;  //选择本地相册
    public static final int PERMISSION_REQUEST_CODE_SELECT_CAMERA = 2002;  //选择拍照
    public static final int PERMISSION_REQUEST_CODE_OPEN_FACE = 2003;  //打开人脸识别
    public static final int PERMISSION_REQUEST_CODE_FIND_PID_BY_FACE = 2005;  //通过人脸查找pid
    /**
     * Request code for the system gallery pick. The returned Uri is turned into a file path and
     * sent on to cropping.
     */
    public static final int GALLERY_REQUEST_CODE = 1;

    @Override
    protected int getInflateLayout() {
        return R.layout.tab_info_detail;
    }

    /**
     * Nothing is restored from the bundle; every value shown comes from LXApplication in
     * setUpView.
     */
    @Override
    protected void getBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void setDeepDownStatusBarStyle() {
        // Lets the top bar extend under a translucent status bar, switches to dark status icons,
        // then fills the bar with status_bar_color.
        StatusBarUtil.setTranslucentForImageView(this, 0, topbar);// 设置沉浸式
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.status_bar_color), 0);
    }

    @Override
    protected void setUpView(View rootView) {
        // Binding must come first, because every following line in this method uses the @BindView
        // fields.
        ButterKnife.bind(this, rootView);
        topbar.setTitle("个人信息");
        topbar.getLine().setVisibility(View.VISIBLE);
        // Only the first top-bar button is handled. It closes the screen without setting a result.
        topbar.setmListener(new Topbar.TopBarListener() {
            @Override
            public void onButton1Click(View v) {
                context.finish();
            }

            @Override
            public void onButton2Click(View v) {

            }

            @Override
            public void onButton3Click(View v) {

            }
        });
        //账号
        tvAccount.setText(LXApplication.getInstance().getUserDorvolioInfo().getAccount());
        iv = (ImageView) rootView.findViewById(R.id.iv);
        //名字
        tvName.setText(LXApplication.getInstance().getUserDorvolioInfo().getRealName());
        //性别
        tvSex.setText(LXApplication.getInstance().getUserDorvolioInfo().getSex());
        //生日
        try {
            // The birth date is not stored; it is extracted from the ID card number. Any exception
            // from extraction or formatting is caught below and leaves tvBorn with its layout
            // text.
            Date born = new IdcardInfoExtractor(LXApplication.getInstance().getUserDorvolioInfo().getCardID()).getBirthday();
            // Example: a birthday of 5 March 1990 is shown as 1990-03-05.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String bornStr = sdf.format(born);
            tvBorn.setText(bornStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //身份证号
        String CardID = DigitUtil.idCardHide(LXApplication.getInstance()
                .getUserDorvolioInfo().getCardID());
        // The ID number is shown only in the form returned by DigitUtil.idCardHide.
        tvCardid.setText(CardID);
        //手机号
        tvTel.setText(LXApplication.getInstance().getUserDorvolioInfo().getTel());

        // Loads the avatar from the application's logo value, using default_logo both as the
        // placeholder and as the error image.
        GlideImgManager.getInstance().showImg(context, ivHead, LXApplication.getInstance()
                .getLogo(), R.drawable.default_logo, R.drawable.default_logo);
    }

    /**
     * 从相册中选择图片
     */
    private void choosePhoto() {
        // 启动系统相册
        Intent intentToPickPic = new Intent(Intent.ACTION_PICK, null);
        // Limits the pick to the external image store with any image MIME type. The chosen Uri
        // comes back in onActivityResult under GALLERY_REQUEST_CODE.
        intentToPickPic.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intentToPickPic, GALLERY_REQUEST_CODE);
    }

    /**
     * 动态权限返回信息
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 对应的权限列表的返回值。true允许，false拒绝
     * @return 是否获取该权限
     */
    @Override
    public boolean dealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permissions, boolean[] grantResults) {
        // Lets the base class process the result first, then dispatches on the request code.
        super.dealPermissionsRequest(requestCode, permissions, grantResults);
        // An action runs only when every requested permission is granted. A single denial sends
        // control to the toast branch.
        if (isAllPermissionGranted(grantResults)) {
            if (requestCode == PERMISSION_REQUEST_CODE_SELECT_LOCAL_PHOTO_ALBUM) {
                choosePhoto();
            } else if (requestCode == PERMISSION_REQUEST_CODE_SELECT_CAMERA) {
                // The camera capture is left to PicturesCoreUtil; onActivityResult later reads its
                // current photo file under PHOTO_AFTER_CAMERA.
                PicturesCoreUtil.getInstance().getPhotoFromCamra(context);
            } else if (requestCode == PERMISSION_REQUEST_CODE_OPEN_FACE) {
                // Exceptions from starting the face screen are printed and swallowed, so the
                // permission callback still returns normally.
                try {
                    takenewFacePhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == PERMISSION_REQUEST_CODE_FIND_PID_BY_FACE) {
                try {
                    useFaceFindPid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Each denial gets a message naming the permissions it needed; any other request code
            // gets a generic message.
            if (requestCode == PERMISSION_REQUEST_CODE_SELECT_LOCAL_PHOTO_ALBUM) {
                showToast("需要存储权限");
            } else if (requestCode == PERMISSION_REQUEST_CODE_SELECT_CAMERA) {
                showToast("需要存储,相机,录音等权限");
            } else if (requestCode == PERMISSION_REQUEST_CODE_OPEN_FACE) {
                showToast("需要相机,存储权限");
            } else if (requestCode == PERMISSION_REQUEST_CODE_FIND_PID_BY_FACE) {
                showToast("需要相机,存储权限");
            } else {
                showToast("需要权限");
            }
        }
        // Returns true whether or not the permissions were granted.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String account, rebck, filePath;
        // This check sits outside the RESULT_OK switch, so it depends on the result code itself
        // being 52.
        if (resultCode == RENEW_REQUEST_CODE && requestCode == RENEW_REQUEST_CODE) {
            if (data == null) return;
            rebck = data.getStringExtra("renew");
            tvTel.setText(rebck);
        }
        // Every branch below needs RESULT_OK; a cancelled pick, capture or crop falls through and
        // does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE://进入到相册界面
                    try {
                        // Gallery result: Uri, then real file path, then a crop request under
                        // PHOTO_CROP. A null Uri does nothing, and any exception, including one
                        // from null data, is caught and printed.
                        Uri imageUri = data.getData();
                        Log.v("test", "PHOTO_CROP imageUri =" + imageUri);
                        if (imageUri != null) {
                            filePath = ImageUtil.getRealFilePath(context, imageUri);
                            Log.v("test", "PHOTO_CROP tempFilePath111 =" + filePath);
                            PicturesCoreUtil.getInstance().startToCrop(context, null, filePath, PicturesCoreUtil.PHOTO_CROP);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case ACCOUND_REQUEST_CODE://登录账号返回值
                    // Missing data returns from the whole method, not just this case.
                    if (data == null) return;
                    account = data.getStringExtra("renew");
                    tvAccount.setText(account);
                    break;
                case PicturesCoreUtil.PHOTO_AFTER_CAMERA:
                    // The captured file is kept by PicturesCoreUtil. It is cropped under request
                    // code 7011 instead of PHOTO_CROP, and both codes share the handler below.
                    if (PicturesCoreUtil.getInstance().getCurrentPhotoFile() != null && PicturesCoreUtil.getInstance().getCurrentPhotoFile().exists()) {
                        String photoPath = PicturesCoreUtil.getInstance().getCurrentPhotoFile().getPath();
                        PicturesCoreUtil.getInstance().startToCrop(context, null, photoPath, 7011);
                    } else {
                        LoggerUtil.show(context, "拍照错误，请重试");
                    }

                    break;
                // Both crop codes land here with the cropped file in the "image-path" extra. The
                // file is decoded, compressed and uploaded. setHeadResult(true) runs right away,
                // before the asynchronous upload reports back, so the flag marks an attempted
                // change rather than a confirmed one.
                case PicturesCoreUtil.PHOTO_CROP:
                case 7011:

                    if (data != null) {
                        String path = data.getStringExtra("image-path");
                        Log.v("test", "PHOTO_CROP path =" + path);
                        if (StrUtil.isNotEmpty(path)) {
                            tempFilePath = path;
                            Bitmap bm = ImageUtil.getBitmapByLocalPath(tempFilePath);
                            // A file that fails to decode yields null, and uploadLogo answers null
                            // with the "数据异常" toast instead of uploading.
                            Bitmap compressed = bm == null ? null : ImageUtil.ImageCompressL(bm);
                            uploadLogo(compressed);
                            if (compressed != null) {
                                // Logs the compressed size in KiB. For example, 204800 bytes /
                                // 1024 gives 200.
                                LoggerUtil.d("test", "ImageUtil.getSmallBitmap(bm)  size=" + (compressed.getAllocationByteCount() / 1024));
                            }
                            setHeadResult(true);
                        }
                    } else {
                        LoggerUtil.show(context, "拍照错误，请重试");
                    }
                    break;
                // Takes no action beyond the null check, which returns from the method.
                case PicturesCoreUtil.PHOTO_AFTER_LOCAL:
                    if (data == null) return;
                    break;
                // Face test result. When the recognizer sets no_in_system, a dialog says the user
                // is missing, but the pid lookup below still runs either way.
                case REQUEST_XT_CODE:
                    String pid = data.getStringExtra("pid");
                    boolean no_in_system = data.getBooleanExtra("no_in_system", false);
                    if (no_in_system) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("识别成功")
                                .setMessage("刷脸系统里没有这个用户呢")
                                .setCancelable(false)
                                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                    // Resolves the pid to a name. A msg of "ok" shows the name taken from data,
                    // any other msg shows nothing, and a failed request shows the not-in-system
                    // dialog.
                    HttpHandler.getNameByPid(pid, new HttpUrlConnectionUtil.StringCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Gson gson = new Gson();
                            FaceDetect faceDetect = gson.fromJson(response, FaceDetect.class);
                            // Comparing from the literal avoids a NullPointerException when msg is
                            // absent.
                            if ("ok".equals(faceDetect.getMsg())) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                                builder.setTitle("识别成功")
                                        .setMessage("识别成功，这是 [" + faceDetect.getData() + "]")
                                        .setCancelable(false)
                                        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
                            }
                        }

                        @Override
                        public void onFaileure(int code, Exception e) {
                            LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                            AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                            builder.setTitle("识别成功")
                                    .setMessage("刷脸系统里没有这个用户呢")
                                    .setCancelable(false)
                                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    });
                    break;
                case REQUEST_CODE_FIND_FACE:
                    try {
                        // The face file is fetched from BindFaceUtil, not from the returned
                        // Intent. Errors are printed and no dialog is shown.
                        findFacePid(BindFaceUtil.getFaceFile());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case REQUEST_CODE_NEW_BIND_FACE:
                    break;
            }
        }
    }

    /**
     * 上传头像
     *
     * @param filePath 本地图片路径
     */
    private void upLoadFile(String filePath) {

        // The progress dialog shown here is dismissed on all three exits: the error callback, the
        // complete callback and the IOException catch.
        showProgressDialog();

        // The file name is the part after the last slash. For example, "/sdcard/a/b.jpg" gives
        // "b.jpg". A path with no slash gives lastIndexOf -1, so the whole string is kept.
        int i = filePath.lastIndexOf("/");
        String end = filePath.substring(i + 1, filePath.length());

        // The file name is appended to the query as UpLoadFileNewPath exactly as it is, and
        // OldPath is sent empty.
        String Url = "http://203.0.113.10:8081/api/Basis/XG10001?ImgType=PhonePIC&OldPath=&UpLoadFileNewPath=" + end;
        try {
            // The file is sent under the key "avatar". onComplete only dismisses the dialog and
            // does not read the response.
            HttpUtil.uploadFileAsynchronousKey(Url, "avatar", filePath, new IHttpResponseListener() {
                @Override
                public void onError(Object tag, HTTPException e) {
                    dismissProgressDialog();
                    showToast("头像上传失败");
                }

                @Override
                public void onComplete(Object tag, String response) {
                    dismissProgressDialog();
                }
            }, null);
        } catch (IOException e) {
            e.printStackTrace();
            dismissProgressDialog();
        }

    }

    /**
     * Uploads the compressed avatar, then hands the value returned by the server to updataLogo.
     * The progress dialog is dismissed in both callbacks.
     */
    private void uploadLogo(Bitmap logo) {
        if (logo == null) {
            showToast("数据异常");
            return;
        }
        showProgressDialog();
        HttpHandler.uploadLogo(logo, new HttpUrlConnectionUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {
                dismissProgressDialog();
                try {
                    // Removes a literal {"d":null} fragment before parsing. For example,
                    // '{"data":"x.jpg"}{"d":null}' becomes '{"data":"x.jpg"}', which JSONObject
                    // can parse.
                    response = response.replace("{\"d\":null}", "");
                    LoggerUtil.e(AbsHttp.TAG, "response=" + response);
                    JSONObject object = new JSONObject(response);
                    // optString gives "" when "data" is absent, which leads to the "设置失败" toast.
                    String res = object.optString("data");
                    if (StrUtil.isNotEmpty(res)) {
                        // A non-empty value becomes the new logo: it is saved on the user record
                        // and shown in ivHead.
                        updataLogo(res);
                    } else {
                        showToast("设置失败");
                    }
                } catch (Exception e) {
                    // A parse error is only printed; the dialog is already dismissed, so the user
                    // sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaileure(int code, Exception e) {
                dismissProgressDialog();
                showToast("设置失败");
            }
        });
    }

    /**
     * Writes res into the user's "Path" field through HttpHandler.changeNumber, keyed by the user
     * ID. Only an ErrorCode of "0" refreshes the avatar view and the cached user info; any other
     * code changes nothing and shows nothing.
     */
    private void updataLogo(final String res) {
        HttpHandler.changeNumber(LXApplication.getInstance().getUserDorvolioInfo().getID(),
                "Path", res, new HttpUrlConnectionUtil.StringCallback() {
                    @Override
                    public void onSuccess(String response) {
                        dismissProgressDialog();
                        LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // getString throws when ErrorCode is missing; the catch below only
                            // prints that.
                            if (object.getString("ErrorCode").equals("0")) {
                                showToast("更新成功");
                                GlideImgManager.getInstance().showImg(context, ivHead, res,
                                        R.drawable.default_logo, R.drawable.default_logo);
                                // Updates the application's copy of the user info so it matches
                                // the saved logo.
                                UserDorvolioInfo userDorvolioInfo = LXApplication.getInstance().getUserDorvolioInfo();
                                userDorvolioInfo.setLogo(res);
                                LXApplication.getInstance().updateUserDorvolioInfo(userDorvolioInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFaileure(int code, Exception e) {
                        dismissProgressDialog();
                        showToast(R.string.timeout);
                        LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                    }
                });
    }

    /**
     * Looks up whose face the file shows and reports the result in a dialog. Every branch does its
     * view work, including dismissing the progress dialog, inside runOnUiThread.
     */
    private void findFacePid(File faceFile) {
        showProgressDialog();
        BindFaceUtil.findFacePid(faceFile, new BindFaceUtil.FaceCallback() {
            @Override
            public void onSuccess(UploadFaceResponse2.DataBean res) {
                final String pid = res.getPid();
                // An empty pid means no match, which ends in the "识别失败" dialog.
                if (TextUtils.isEmpty(pid)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                            builder.setTitle("识别失败")
                                    .setMessage("人脸识别失败")
                                    .setCancelable(false)
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                    });
                    return;
                }
                // getPID() must not be null here, or equals throws. Both branches look up and show
                // the name. They differ only when the lookup fails: this branch only logs, while
                // the other shows a "recognised but unknown" dialog.
                if (LXApplication.getInstance().getPID().equals(pid)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            HttpHandler.getNameByPid(pid, new HttpUrlConnectionUtil.StringCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    // Unlike the face test path in onActivityResult, the response
                                    // is shown raw rather than parsed as FaceDetect.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                                    builder.setTitle("识别成功")
                                            .setMessage("识别成功，这是" + response)
                                            .setCancelable(false)
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
                                }

                                @Override
                                public void onFaileure(int code, Exception e) {
                                    LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                                }
                            });
                        }
                    });

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            HttpHandler.getNameByPid(pid, new HttpUrlConnectionUtil.StringCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                                    builder.setTitle("识别成功")
                                            .setMessage("识别成功，这是" + response)
                                            .setCancelable(false)
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    LoggerUtil.e(AbsHttp.TAG, "onSuccess: " + response);
                                }

                                @Override
                                public void onFaileure(int code, Exception e) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                                    builder.setTitle("识别成功")
                                            .setMessage("识别成功，但我不认识这是谁")
                                            .setCancelable(false)
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    LoggerUtil.e(AbsHttp.TAG, "onFaileure: " + e.getMessage());
                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void onFailure() {
                // The failure path only closes the dialog and shows a short toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastManager.showToast(ContextUtil.getContext(), "识别失败~");
                    }
                });
            }
        });
    }

    /**
     * Uploads a face image and, once the response holds a person number, binds that number to the
     * signed-in user's name and pid. A null file stops at a toast.
     */
    private void bindFace(File faceFile) {
        if (faceFile == null) {
            showToast("数据异常");
            return;
        }
        BindFaceUtil.uploadImage2(faceFile, new BindFaceUtil.StringCallback() {
            @Override
            public void onSuccess(String response) {

                try {
                    Gson gson = new Gson();
                    UploadFaceResponse2 responseModel =
                            gson.fromJson(response, UploadFaceResponse2.class);
                    UploadFaceResponse2.DataBean person = responseModel.getData();

                    // A response without data shows a dialog and stops before any binding.
                    if (person == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                                builder.setTitle("识别失败")
                                        .setMessage("刷脸服务器异常，原因：刷脸接口返回为空")
                                        .setCancelable(false)
                                        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                ELog.log("hkj", "刷脸服务器异常，原因：刷脸接口返回为空，无法绑定脸部信息");
                            }
                        });
                        return;
                    }

                    // A person_no of 0 counts as a missing person id and stops before any binding.
                    if (person.getPerson_no() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(InfoDetailActivity.this);
                                builder.setTitle("识别失败")
                                        .setMessage("刷脸服务器异常，原因：刷脸接口persoin_id字段缺失，无法绑定脸部信息")
                                        .setCancelable(false)
                                        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                ELog.log("hkj", "刷脸服务器异常，原因：刷脸接口无persoin_id");
                            }
                        });
                        return;
                    }
                    // The success toast is posted before binding, so it appears even if
                    // bindPersonInfo fails below.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.showToast(InfoDetailActivity.this, "本人脸部照片上传成功~");
                            ELog.log("hkj", "本人脸部照片上传成功~");
                        }
                    });

                    // The model is created on first use and reused afterwards. Each call
                    // overwrites its name, number and pid.
                    if (mFaceModel == null) {
                        mFaceModel = new FaceModel2();
                    }
                    // A binding exception is only printed; the user has already seen the success
                    // toast.
                    try {
                        mFaceModel.setPerson_name(LXApplication.getInstance().getName());
                        mFaceModel.setPerson_no(person.getPerson_no());
                        mFaceModel.setPid(LXApplication.getInstance().getPID());
                        BindFaceUtil.bindPersonInfo(mFaceModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    // Any error in parsing or checking the response, including invalid JSON, ends
                    // in the retry toast.
                    ELog.log("hkj", e.getMessage());
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.showToast(InfoDetailActivity.this, "上传脸部照片失败，请重新上传~");
                        }
                    });
                }

            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastManager.showToast(InfoDetailActivity.this, "上传脸部照片失败，请重新上传~");
                    }
                });
            }
        });
    }

    /**
     * 退出登录设置返回值
     *
     * @param isExit 是否退出登录
     */
    private void setExitLoginResult(boolean isExit) {
        // Passes the logout flag back to the caller with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_EXITLOGIN, isExit);
        setResult(RESULT_OK, intent);
    }

    /**
     * 重置首选项
     */

    public void resetShare() {
        // Sets the boolean "user" in the private "user" preference file to false. apply() writes
        // it to disk asynchronously.
        SharedPreferences share = context.getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor sharedata = share.edit();
        sharedata.putBoolean("user", false);
        sharedata.apply();
    }

    /**
     * 修改头像返回值
     *
     * @param head 头像是否已修改
     */

    private void setHeadResult(boolean head) {
        // Replaces any earlier result with RESULT_HEAD_OK and the avatar flag.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_HEAD, head);
        setResult(RESULT_HEAD_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Position 0 is the gallery and position 1 the camera. Each only requests its permission here;
     * dealPermissionsRequest performs the action once the permission is granted.
     */
    private void initCreateMenu() {
        String[] strList = new String[]{"从手机相册选择", "拍摄"};
        CusListMenuDialog menuDialog = new CusListMenuDialog(context, strList);
        menuDialog.setPositionClickListener(new CusListMenuDialog.onDialogItemClickListener() {
            @Override
            public void onDialogClick(BaseAdapter parent, int position) {
                switch (position) {
                    case 0:// 选本地照片
                        requestPermission(PERMISSION_REQUEST_CODE_SELECT_LOCAL_PHOTO_ALBUM,
                                new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.WRITE_EXTERNAL_STORAGE});
                        break;
                    case 1:// 拍照
                        requestPermission(PERMISSION_REQUEST_CODE_SELECT_CAMERA,
                                new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.CAMERA});
                        break;
                    default:
                        break;
                }
            }
        });
        menuDialog.showBottomDialog();
    }

    /**
     * Both the avatar row and the avatar image open the same photo menu. ll_face_test is reached
     * only through this handler.
     */
    @OnClick({R.id.l_head, R.id.ll_face_test, R.id.l_account, R.id.l_erweima, R.id.iv_head, R.id.bt_exitlogin, R.id.bt_change, R.id.ll_face, R.id.ll})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_face:
                // Face binding needs both storage and camera. On grant, dealPermissionsRequest
                // calls takenewFacePhoto.
                requestPermission(PERMISSION_REQUEST_CODE_OPEN_FACE,
                        new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.WRITE_EXTERNAL_STORAGE,
                                IPermissionEnum.PERMISSION.CAMERA});

                break;
            case R.id.ll:
                ll.setVisibility(View.GONE);
                break;
            case R.id.bt_change:
                intent = new Intent(context, ChangeMmActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_head:
                initCreateMenu();
                break;
            case R.id.bt_exitlogin:
                showDialog();
                break;
            case R.id.l_head:
                initCreateMenu();
                break;
            case R.id.l_account:
                // The account can be set only while it is empty. For example, with "abc" shown,
                // the "账号只能修改一次" dialog appears instead of the edit screen.
                if (tvAccount.getText().toString() == null || tvAccount.getText().toString().equals("")) {
                    intent = new Intent(context, RenewAccountActivity.class);
                    startActivityForResult(intent, ACCOUND_REQUEST_CODE);
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setMessage("账号只能修改一次");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.l_erweima:
                CusQRCodeDialog cusQRCodeDialog = new CusQRCodeDialog(context);
                cusQRCodeDialog.show();
                break;
            case R.id.ll_face_test:
                // The result returns under REQUEST_XT_CODE and is handled in onActivityResult.
                Intent intentTask = new Intent(this, RegisterAndRecognizeActivity.class);
                startActivityForResult(intentTask, REQUEST_XT_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转去利用特征值找pid
     */
    private void useFaceFindPid() {
        // Opens FaceDetectorActivity. On RESULT_OK, onActivityResult passes BindFaceUtil's face
        // file to findFacePid.
        Intent intent = new Intent();
        intent.setClass(context, FaceDetectorActivity.class);
        startActivityForResult(intent, REQUEST_CODE_FIND_FACE);
    }

    /**
     * 调用照相
     */
    private void takeFacePhoto() {
        // Opens FaceDetectorActivity under REQUEST_CODE_BIND_FACE.
        Intent intent = new Intent();
        intent.setClass(context, FaceDetectorActivity.class);
        startActivityForResult(intent, REQUEST_CODE_BIND_FACE);
    }

    private void takenewFacePhoto() {
        // Sends the current pid and setface=true to the recognizer, so it registers this user's
        // face. The result returns under REQUEST_CODE_NEW_BIND_FACE.
        Intent intentTask = new Intent(this, RegisterAndRecognizeActivity.class);
        intentTask.putExtra("pid", LXApplication.getInstance().getPID());
        intentTask.putExtra("setface", true);
        startActivityForResult(intentTask, REQUEST_CODE_NEW_BIND_FACE);
    }

    /**
     * 调用弹窗  退出登录
     */
    private void showDialog() {
        // On confirm, the steps run in this order: dismiss, clear the preference flag, set the
        // logout result, log out, finish. setResult must run before finish so the caller receives
        // the flag.
        LXDialog.Builder builder = new LXDialog.Builder(context);
        builder.setMessage("确定退出当前账号吗？");
        builder.setPositiveButton("确定", new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View view) {
                dialog.dismiss();
                resetShare();
                setExitLoginResult(true);
                LoginHandler.logout(context, EventBus.getDefault());// 退出登录
                finish();
            }
        });

        // The cancel button's listener is empty.
        builder.setNegativeButton(getString(R.string.ignore), new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View view) {
            }
        });

        LXDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // The dialog can close only through its buttons; touches outside and the back key are both
        // disabled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
