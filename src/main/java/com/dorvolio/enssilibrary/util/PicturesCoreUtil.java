/*
 * Starts the camera, picture-picking and cropping screens for a result, asking for runtime
 * permissions first where needed, and builds the upload URL. The permission flows register an
 * OnDealPermissionsRequestListener on the AbsBaseFragmentActivity before calling
 * requestPermission. That way the listener is in place when the grant result arrives and decides
 * whether to launch the next screen. Camera capture writes to a timestamped file kept in
 * mCurrentPhotoFile, which is read back through getCurrentPhotoFile once the PHOTO_AFTER_CAMERA
 * result arrives. The picker overloads fill in defaults and forward to fuller versions, setting
 * the selection limit in Constants before launching.
 */
package com.dorvolio.enssilibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvolio.enssilibrary.config.Constants;
import com.dorvolio.enssilibrary.controller.IPermissionEnum;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;
import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public  class PicturesCoreUtil {
	
	/**
	 * Request codes passed to startActivityForResult. The caller's onActivityResult tells the
	 * flows apart by these values.
	 */
	public static final int PHOTO_WITH_CAMERA = 7011;// 拍照获取其
	public static final int PHOTO_CROP = 7012;// 裁剪后返回
	public static final int PHOTO_AFTER_CAMERA = 7014;// 获取拍照后的数据
	public static final int PHOTO_AFTER_LOCAL = 7015;// 获取本地图片后的数据

	/**
	 * 拍摄照片文件夹
	 */
	private static final String DIC = FileUtil.getAidFolder() + File.separator + "image" + File.separator + "camera"
			+ File.separator;
	
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PicturesCoreUtil getPicturesUtil;
	private Context mContext;
	public final String uploadUrl = "http://203.0.113.10:3002/file/upload";


	protected PicturesCoreUtil() {

	}

	public static PicturesCoreUtil getInstance() {
		if (null == getPicturesUtil) {
			getPicturesUtil = new PicturesCoreUtil();
		}
		return getPicturesUtil;
	}

	public String createUploadUrl() {
		// The token is read on each call, so the URL reflects the current session. uploadType,
		// originalFlag and spaceId are fixed query values.
		String uploadUrl = "http://203.0.113.10:3002/file/upload?apiCode=" + LXApplication.getInstance().getToken() + "&uploadType=" + 1
                + "&originalFlag=" + 1
                + "&spaceId=" + 5;
		// The regex masks the apiCode value up to the next "&", so the token does not appear in
		// the log.
		LoggerUtil.d("UILLogo", "上传URL -- " + uploadUrl.replaceAll("apiCode=[^&]*", "apiCode=***"));
		return uploadUrl;
	}

    /**
     * 申请相机权限后拍照获取照片
     */
    public void getPhotoFromCamraPermission(final AbsBaseFragmentActivity context) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                getPhotoFromCamra(context);
            }
        };
        // The listener is registered before the request so it receives this request's outcome. It
        // opens the camera only when the first requested permission is CAMERA and it was granted,
        // and returns false otherwise.
        context.setListener(new AbsBaseFragmentActivity.OnDealPermissionsRequestListener() {
            @Override
            public boolean onDealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permissions, boolean[] grantResults) {
                if (grantResults[0] && permissions[0] == IPermissionEnum.PERMISSION.CAMERA) {
                    runnable.run();
                    return true;
                }
                return false;
            }
        });
        context.requestPermission(new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.CAMERA});
    }

	/**
	 * 拍照获取照片
	 */
	public void getPhotoFromCamra(final AbsBaseFragmentActivity context) {
		// 检验是否具有SD卡
		   if(AndroidSysUtil.isSDCardExistAndNotFull())
		   {//SD卡存在时，调用拍摄功能，获取图片
              try{
                  Intent getImageByCamera = new Intent();
              getImageByCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                  //创建照片存放目录
                  if(!new File(DIC).exists()){
                      // The folder is created before the file is set up, so the camera app has
                      // somewhere to write.
                      new File(DIC).mkdirs();
                  }

                  // Kept in a field so the result handler can read the file back through
                  // getCurrentPhotoFile.
                  mCurrentPhotoFile = new File(DIC,
                          getPhotoFileName());
                  
                  // FileProvider.getUriForFile needs a declared provider with exactly this
                  // authority and a path that covers DIC. Otherwise it throws, and the catch shows
                  // the camera-unavailable toast.
                  String authority = context.getPackageName() + ".my.provider";
				getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT,
						FileProvider.getUriForFile(context, authority, mCurrentPhotoFile));
                  // If no app handles the capture action, this throws and the same toast is shown.
                  context.startActivityForResult(getImageByCamera, PHOTO_AFTER_CAMERA);
              }catch(Exception e){
                  AndroidSysUtil.showSimplyToastMakeSureOnUIThread(context,"系统相机不可用", Toast.LENGTH_SHORT);
              }
              
		   } else {
		       LoggerUtil.show(context, "SD卡不存在");
		   }
		
	}

    public void getPhotoFromLocalData(final AbsBaseFragmentActivity context) {
        // Defaults showBtmRl to true; the three-argument form then defaults the limit to 1.
        getPhotoFromLocalData(context, true);
    }

    /**
     * 获取本地照片
     */
    public void getPhotoFromLocalData(final AbsBaseFragmentActivity context, final boolean showBtmRl) {
        getPhotoFromLocalData(context, showBtmRl, 1);
    }

    /**
     * 获取本地照片
     */
    public void getPhotoFromLocalData(final AbsBaseFragmentActivity context, final boolean showBtmRl, final int limitCount) {

        context.setListener(new AbsBaseFragmentActivity.OnDealPermissionsRequestListener() {
            @Override
            public boolean onDealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permissions, boolean[] grantResults) {

                // Only request 1100 is handled, and it needs grantResults[1], the
                // WRITE_EXTERNAL_STORAGE grant, since that is the second permission requested.
                // Anything else returns false without launching.
                if(requestCode == 1100){
                    if(!grantResults[1]){
                        return false;
                    }
                }else {
                    return false;
                }
                if(requestCode == 1100) {
                    boolean showCamera = false;
                    // The camera grant only decides the showBtmRl extra. The picker opens even
                    // when the camera is denied.
                    if (grantResults[0]) {
                        showCamera = true;
                    }
                    String url ="dorvolio_health://pic/select";
                    Intent intent = new Intent("com.dorvolio.medical.health.action.view");
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    intent.putExtra("showBtmRl",showCamera);
                    // The limit goes through a static setter rather than the Intent, so it is set
                    // just before launching.
                    Constants.setLimit(limitCount);
                    context.startActivityForResult(intent,PHOTO_AFTER_LOCAL);
                    return true;
                }

                return false;
            }
        });

        // The listener relies on this order: CAMERA is at [0] and WRITE_EXTERNAL_STORAGE at [1].
        context.requestPermission(1100, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.CAMERA, IPermissionEnum.PERMISSION.WRITE_EXTERNAL_STORAGE,
                IPermissionEnum.PERMISSION.RECORD_AUDIO});

    }

    public void getPhotoFromLocalData(final AbsBaseFragmentActivity context, final boolean showBtmRl,final boolean showVideo, final int limitCount) {

        context.setListener(new AbsBaseFragmentActivity.OnDealPermissionsRequestListener() {
            @Override
            public boolean onDealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permissions, boolean[] grantResults) {

                if(requestCode == 1100){
                    // Same index rule as above. RECORD_AUDIO, when requested, sits at [2] and does
                    // not affect whether the picker opens.
                    if(!grantResults[1]){
                        return false;
                    }
                }else {
                    return false;
                }

                if(requestCode == 1100) {
                    boolean showCamera = false;
                    if (grantResults[0]) {
                        showCamera = true;
                    }
                    String url ="dorvolio_health://pic/select";
                    Intent intent = new Intent("com.dorvolio.medical.health.action.view");
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    intent.putExtra("showBtmRl",showCamera);
                    intent.putExtra("showVideo",showVideo);
                    Constants.setLimit(limitCount);
                    context.startActivityForResult(intent,PHOTO_AFTER_LOCAL);
                    return true;
                }

                return false;
            }
        });

        // Audio permission is requested only when video may be picked.
        if(showVideo){
            context.requestPermission(1100, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.CAMERA, IPermissionEnum.PERMISSION.WRITE_EXTERNAL_STORAGE,
                    IPermissionEnum.PERMISSION.RECORD_AUDIO});
        }else {
            context.requestPermission(1100, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.CAMERA, IPermissionEnum.PERMISSION.WRITE_EXTERNAL_STORAGE});
        }

    }

    public void getPhotoFromLocalData(final Activity context, int num, final List<?> lists) {
        // Chains to the full version with showBtmRl true, pos 0, showVideo true, request code
        // PHOTO_AFTER_LOCAL and needPermissionCheck false. None of the shorter Activity forms asks
        // for permissions.
        getPhotoFromLocalData(context , num , lists, true ,0);
    }


    public void getPhotoFromLocalData(final Activity context, int num, final List<?> lists, boolean showBtmRl, int pos) {
        getPhotoFromLocalData(context , num , lists, showBtmRl , true ,pos);
    }

    public void getPhotoFromLocalData(final Activity context, int num, final List<?> lists, boolean showBtmRl, boolean showVideo, int pos) {
        getPhotoFromLocalData(context , num , lists, showBtmRl , showVideo ,pos,PHOTO_AFTER_LOCAL);
    }

    public void getPhotoFromLocalData(final Activity context, int num, final List<?> lists, boolean showBtmRl, boolean showVideo, int pos ,int requestCodeOuter) {
        getPhotoFromLocalData(context , num , lists, showBtmRl , showVideo ,pos,false,requestCodeOuter);
    }


    public void getPhotoFromLocalData(final Activity context, final int num, final List<?> lists,final boolean showBtmRl,final boolean showVideo, final int pos, boolean needPermissionCheck ,final int requestCodeOuter) {


        // When no check is needed, the picker starts directly from any Activity. When a check is
        // needed, the context is cast to AbsBaseFragmentActivity, so it must be one.
        if(!needPermissionCheck){
            String url ="dorvolio_health://pic/select";
            Intent intent = new Intent("com.dorvolio.medical.health.action.view");
            Uri data = Uri.parse(url);
            intent.setData(data);
            Bundle bundle = new Bundle();
            // The cast needs the list to be Serializable, for example an ArrayList, or a
            // ClassCastException is thrown.
            bundle.putSerializable("list", (Serializable) lists);
            intent.putExtra("bundle", bundle);
            intent.putExtra("pos", pos);
            intent.putExtra("showBtmRl", showBtmRl);
            intent.putExtra("showVideo", showVideo);

            Constants.setLimit(num);
            context.startActivityForResult(intent,requestCodeOuter);
        }else {

            ((AbsBaseFragmentActivity)context).setListener(new AbsBaseFragmentActivity.OnDealPermissionsRequestListener() {
                @Override
                public boolean onDealPermissionsRequest(int requestCode, IPermissionEnum.PERMISSION[] permissions, boolean[] grantResults) {

                    if(requestCode == 1100){
                        if(!grantResults[1]){
                            return false;
                        }
                    }else {
                        return false;
                    }
                    if(requestCode == 1100) {
                        boolean showCamera = false;
                        if (grantResults[0]) {
                            showCamera = true;
                        }else if(pos > 1){
                            return false;
                        }
                        String url = "dorvolio_health://pic/select";
                        Intent intent = new Intent("com.dorvolio.medical.health.action.view");
                        Uri data = Uri.parse(url);
                        intent.setData(data);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) lists);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("pos", pos);
                        // The bottom bar shows only if the caller asked for it and the camera was
                        // granted.
                        intent.putExtra("showBtmRl", showBtmRl && showCamera);
                        intent.putExtra("showVideo", showVideo);
                        Constants.setLimit(num);
                        context.startActivityForResult(intent, requestCodeOuter);
                        return true;
                    }

                    return false;
                }
            });
            if(showVideo) {
                ((AbsBaseFragmentActivity) context).requestPermission(1100, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.CAMERA, IPermissionEnum.PERMISSION.WRITE_EXTERNAL_STORAGE,
                        IPermissionEnum.PERMISSION.RECORD_AUDIO});
            }else {
                ((AbsBaseFragmentActivity) context).requestPermission(1100, new IPermissionEnum.PERMISSION[]{IPermissionEnum.PERMISSION.CAMERA, IPermissionEnum.PERMISSION.WRITE_EXTERNAL_STORAGE});
            }

        }

    }

    /**
     * 生成照片文件名
     * 
     * @return
     */
	public String getPhotoFileName() {
		// Names have one-second resolution, so two captures in the same second get the same name.
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG is literal, giving names of the form IMG_ followed by the date digits, an
		// underscore and the time digits, with ".jpg" appended.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

    /**
     * Null until getPhotoFromCamra runs; each capture replaces it.
     */
    private File mCurrentPhotoFile;//照相机拍照得到的图片



    public void openActivityForResult (Context context, Class<? extends Activity> toClazz ,  Intent intent , int requestCode){
        Intent activity = new Intent(context , toClazz) ;
        // Only the extras of the given Intent are copied onto the new explicit Intent for toClazz.
        // Its action and data are not carried over, and context must be an Activity.
        if(null != intent){
            activity.putExtras(intent) ;
        }
        
       ((Activity)context).startActivityForResult(activity , requestCode) ;
    }

    public static void setGroupLogo(Context context, String imgUrl, int privacy, int roomType, ImageView imageView) {
    }

    public void startToCrop(Activity activity, Fragment fragment, String sourcePath, int requestCode) {
        // Opens the crop screen with the source path, scaling on and a 1:1 aspect ratio.
        Uri data = Uri.parse("dorvolio_health://pic/image_clip");
        Intent intent = new Intent();
        intent.setData(data);
        intent.putExtra("image-path", sourcePath);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.setData(data);
        // Starting from the fragment delivers the result to the fragment's onActivityResult;
        // otherwise the activity receives it.
        if (fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }

	public File getCurrentPhotoFile() {
		// Returns the file of the latest capture request, or null if none was made.
		return mCurrentPhotoFile;
	}
	
}
