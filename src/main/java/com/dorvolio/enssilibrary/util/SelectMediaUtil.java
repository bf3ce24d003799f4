package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.view.clipview.ClipImageAct;
import com.dorvolio.enssilibrary.widget.view.selectphoto.widget.PicSelectAct;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 选择相册或是相机的工具类 基类
 *
 */
public class SelectMediaUtil {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static SelectMediaUtil getSelectMediaUtil;
    public static final int PHOTO_CROP = 7013;// 裁剪图片
    public static final int PHOTO_WITH_CAMERA = 7011;// 拍摄照片
    public static final int PHOTO_WITH_DATA = 17012;
    /**
     * Built once when the class loads, from FileUtil.getAidFolder() plus image/camera/, and it
     * ends with a separator.
     */
    private static final String DIC = FileUtil.getAidFolder() + File.separator + "image" + File.separator + "camera" + File.separator;
    /**
     * Set just before the camera starts, then read in onActivityResult. The camera writes to this
     * file through EXTRA_OUTPUT, so the result Intent's data is not read for camera shots.
     */
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    private int selectNum = 9;
    private int singleNum = 1;
    private String tempFilePath;
    /**
     * Each launch method overwrites this, so a later launch changes how a pending result is
     * handled.
     */
    private Boolean isNeedCrop = false;

    protected SelectMediaUtil() {
    }

    /**
     * There is no locking, so two threads making the first call at once could each create an
     * instance.
     */
    public static SelectMediaUtil getInstance() {
        if (getSelectMediaUtil == null) {
            getSelectMediaUtil = new SelectMediaUtil();
            return getSelectMediaUtil;
        } else
            return getSelectMediaUtil;
    }

    /*
     * 对外提供的方法 可以使用的方法
     */
    public void selectSinglePic(Activity context, boolean isNeedCrop) {
        // singleNum is 1, so the picker allows one picture, which is the one that can be cropped.
        selectPic(context, null, singleNum, isNeedCrop);
    }

    public void selectPic(Activity context) {
        selectPic(context, null, selectNum, false);
    }

    public void selectPic(Activity context, int selectNum) {
        selectPic(context, null, selectNum, false);
    }

    public void selectSinglePic(Fragment frag, boolean isNeedCrop) {
        selectPic(null, frag, singleNum, isNeedCrop);
    }

    public void selectPic(Fragment frag) {
        selectPic(null, frag, selectNum, false);
    }

    public void selectPic(Fragment frag, int selectNum) {
        selectPic(null, frag, selectNum, false);
    }

    /*
     * 对外提供的方法 可以使用的方法
     */
    public void selectPic(Activity curActivity, Fragment frag, int selectNum, boolean isNeedCrop) {
        selectPic(curActivity, frag, selectNum, isNeedCrop, false);
    }

    /**
     * 可选择是否显示gif图
     *
     * @param curActivity
     * @param frag
     * @param selectNum
     * @param isNeedCrop
     * @param isShowGif
     */
    public void selectPic(Activity curActivity, Fragment frag, int selectNum, boolean isNeedCrop, boolean isShowGif) {
        // Stored here because the crop choice is only acted on later, in onActivityResult.
        this.isNeedCrop = isNeedCrop;
        Intent intent = new Intent(curActivity, PicSelectAct.class);
        intent.putExtra("isShowGif", isShowGif);
        intent.putExtra("selectNum", selectNum);
        // When a fragment is given it starts the picker, so the result goes to that fragment's
        // onActivityResult and not the activity's.
        if (frag != null) {
            frag.startActivityForResult(intent, PHOTO_WITH_DATA);
        } else
            curActivity.startActivityForResult(intent, PHOTO_WITH_DATA);
    }

    /*
     * 对外提供的方法 可以使用的方法
     */
    public void getPhotoFromCamra(Activity context) {
        getPhotoFromCamra(context, false);
    }

    /*
     * 对外提供的方法 可以使用的方法
     */
    public void getPhotoFromCamra(Activity context, boolean isNeedCrop) {
        this.isNeedCrop = isNeedCrop;
        // Without usable external storage the camera is not started and only a warning is shown.
        if (AndroidSysUtil.isSDCardExistAndNotFull()) {
            try {
                Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The directory must exist before the camera app writes the file into it.
                if (!new File(DIC).exists())
                    new File(DIC).mkdirs();
                String path = getPhotoFileName();
                mCurrentPhotoFile = new File(DIC, path);
                getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
                context.startActivityForResult(getImageByCamera, PHOTO_WITH_CAMERA);
            } catch (Exception e) {
                // Any failure here, such as no app handling ACTION_IMAGE_CAPTURE, is turned into a
                // short toast.
                AndroidSysUtil.showSimplyToastMakeSureOnUIThread(context, "系统相机不可用", Toast.LENGTH_SHORT);
            }

        } else
            AndroidSysUtil.showSDCardUnavailableWarning();

    }

    /**
     * The quoted 'IMG' is literal text, so names have the form IMG_yyyyMMdd_HHmmss.jpg. Two shots
     * taken in the same second get the same name.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 只是把参数进行了简洁的封装，所有的图片拿过来再裁剪细调
     *
     * @param curActivity
     * @param frag
     * @param filePath
     */
    private void startToCrop(Activity curActivity, Fragment frag, String filePath, int i) {
        // Sends the source path and asks ClipImageAct for a 1:1 crop. The result comes back under
        // the request code i.
        Intent picedit = new Intent(curActivity, ClipImageAct.class);
        picedit.putExtra("image-path", filePath);
        picedit.putExtra("scale", true);
        picedit.putExtra("aspectX", 1);
        picedit.putExtra("aspectY", 1);

        if (frag != null)
            frag.startActivityForResult(picedit, i);
        else
            curActivity.startActivityForResult(picedit, i);
    }

    /**
     * A cancelled or failed result returns before any branch, so the listener is not called.
     */
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data, OnActivityResultListener listener) {
        // 封装的获取图片从相机或相册的方法
        if (resultCode != Activity.RESULT_OK)
            return;
        // The camera branch runs only if the photo file really exists. Otherwise control falls to
        // the else branch, which shows the retry toast for PHOTO_WITH_CAMERA.
        if (requestCode == PHOTO_WITH_CAMERA && mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
            String tempPath = mCurrentPhotoFile.getPath();
            if (isNeedCrop)
                startToCrop(context, null, tempPath, PHOTO_CROP);
            else {
                ArrayList<String> tempList = new ArrayList<String>();
                if (StrUtil.isNotEmpty(tempPath)) {
                    if (!tempPath.startsWith("file://"))
                        tempList.add("file://" + tempPath);
                    else
                        tempList.add(tempPath);
                }
                listener.onGetImage(tempList);
            }

        } else {
            if (requestCode == PHOTO_WITH_CAMERA) {
                // 拍照得到的文件不存在
                Toast.makeText(context, "拍照错误，请重试", Toast.LENGTH_SHORT).show();
            } else if (requestCode == PHOTO_WITH_DATA) {
                // 当从相册选择完文件后
                if (data != null) {
                    // PicSelectAct returns the chosen paths under this key.
                    ArrayList<String> picList = data.getStringArrayListExtra("images_strlist");
                    ArrayList<String> tempList = new ArrayList<String>();
                    if (picList != null && !picList.isEmpty()) {
                        // With cropping on, only the first chosen picture goes to the crop screen
                        // and any others are dropped.
                        if (isNeedCrop) {// 取第一张可开启裁剪
                            String filePath = picList.get(0);
                            startToCrop(context, null, filePath, PHOTO_CROP);
                        } else {
                            for (int i = 0; i < picList.size(); i++)
                                // 此处循环在单张时只执行一次
                            {
                                String pic = picList.get(i);
                                // Empty entries are skipped, so the list can be shorter than the
                                // selection.
                                if (!StrUtil.isEmpty(pic)) {
                                    if (!pic.startsWith("file://"))
                                        tempList.add("file://" + pic);
                                    else
                                        tempList.add(pic);
                                }
                            }
                            // Called once with the whole list, not once per picture.
                            listener.onGetImage(tempList);
                        }
                    } else {
                        // 没有选中图片时回调空列表
                        listener.onGetImage(tempList);
                    }

                }

            } else if (requestCode == PHOTO_CROP) {
                if (data != null) {
                    // The crop screen's output path comes back under the same "image-path" key
                    // that was used to send the input.
                    String tempPath = data.getStringExtra("image-path");
                    ArrayList<String> tempList = new ArrayList<String>();
                    if (StrUtil.isNotEmpty(tempPath)) {
                        if (!tempPath.startsWith("file://"))
                            tempList.add("file://" + tempPath);
                        else
                            tempList.add(tempPath);
                    }
                    // If the path is empty the listener still gets an empty list.
                    listener.onGetImage(tempList);
                } else {
                    LoggerUtil.show(context, "参数异常");
                }
            }

        }

    }

    public interface OnActivityResultListener {
        void onGetImage(ArrayList<String> images);
    }
}
