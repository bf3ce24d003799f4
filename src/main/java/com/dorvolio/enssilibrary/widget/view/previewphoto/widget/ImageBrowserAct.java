/*
 * Shows a swipeable full-screen gallery of images passed in the intent, either as ImageBean
 * objects or as plain URL strings wrapped into ImageBeans. A tap on a photo toggles the title bar,
 * the delete button removes the current image, and leaving the screen returns the remaining list
 * as the activity result. Saving copies the Glide-cached file into ALBUM_PATH and asks the media
 * scanner to index it. A "see original" label is kept current by refreshHandler, which re-posts
 * itself every REFRESH_DELAY ms and reads download state from OriginalPictureManager and
 * UploadEntityManager. Original-image downloads are Glide targets stored in targetMap by page
 * index so they can be cancelled.
 */
package com.dorvolio.enssilibrary.widget.view.previewphoto.widget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.controller.UploadEntityManager;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.ImageUtil;
import com.dorvolio.enssilibrary.util.OriginalPictureManager;
import com.dorvolio.enssilibrary.widget.activity.AbsBaseFragmentActivity;
import com.dorvolio.enssilibrary.widget.view.previewphoto.tools.PhotoViewAttacher;
import com.dorvolio.enssilibrary.widget.view.selectphoto.entity.ImageBean;
import com.dorvolio.enssilibrary.widget.view.selectphoto.view.PhotoTextView;
import com.dorvolio.enssilibrary.widget.view.selectphoto.view.ScrollViewPager;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 查看图片界面
 */
public class ImageBrowserAct extends AbsBaseFragmentActivity
    implements ViewPager.OnPageChangeListener,View.OnClickListener,PhotoViewAttacher.OnViewTapListener{
    /**
     * Intent extra with the starting page index; init defaults it to 0 and clamps it to the last
     * index.
     */
    public static final String POSITION = "position";

    /**
     * Intent extra holding a serializable List of ImageBean; when present it wins over
     * IMAGES_URLS.
     */
    public static final String IMAGES = "images";

    /**
     * Intent extra holding an ArrayList of URL strings, read only when IMAGES is absent; each URL
     * becomes one ImageBean.
     */
    public static final String IMAGES_URLS = "images_urls";

    /**
     * Boolean intent extra; when true, init makes the delete button visible.
     */
    public static final String ISDEL = "isdel";

    /**
     * Boolean intent extra copied into isComment by getBundle.
     */
    public static final String ISCOMMENT = "iscomment";

    /**
     * Backing list of the pager; delete removes entries from it in place, and onBackPressed
     * returns it under "M_LIST".
     */
    protected List<ImageBean> imagesList;

    /**
     * Index of the page on screen, written by init, onPageSelected and delete, and read by the
     * refresh loop and the original-image download.
     */
    private int mPosition;

    /**
     * Rebuilt on every delete, and stays null when there are no images, so later code checks it
     * before use.
     */
    private ImageBrowserAdapter mAdapter;

    /**
     * Self-rescheduling handler that redraws the "see original" label; created in initRefreshTask.
     */
    private Handler refreshHandler;

    boolean isDel = false;

    boolean isComment = false;

    //标题
    protected boolean canTitleBarShow = true;

    /**
     * Set by saveImg just before the download starts and read when MSG_COPY_FILE is handled, so
     * the copy always uses the most recently chosen name.
     */
    private String fileName="default_pic";

    /**
     * Created during construction, so it uses that thread's looper; DownIMG's Glide callback sends
     * the cached file here to be copied.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage( Message msg) {
            switch (msg.what) {
                case MSG_COPY_FILE:
                    // The file Glide downloaded or found in its disk cache; it is copied and left
                    // in place.
                    File fromFile = (File) msg.obj;
                    /* Create the dir if it doesn't exist */
                    final File dirFile = new File(ALBUM_PATH);
                    if(!dirFile.exists()) {
                        // mkdirs also creates missing parent folders; its result is not checked.
                        dirFile.mkdirs();
                    }
                    // ALBUM_PATH ends with a slash, so the timestamped name is appended directly.
                    File myCaptureFile = new File(ALBUM_PATH + fileName);
                    try {
                        FileUtil.copyfile(fromFile, myCaptureFile, true);
                        // The scan broadcast lets gallery apps see the new file without a rescan.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File( ALBUM_PATH + fileName));
                        intent.setData(uri);
                        sendBroadcast(intent);
                        Toast.makeText(context,"图片保存于"+ALBUM_PATH+fileName,Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        // A failed copy is only printed; the user gets no toast in that case.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundle(Bundle bundle) {
        // Both flags come from getIntent() rather than the bundle argument, so a missing extra
        // means false.
        isDel=getIntent().getBooleanExtra(ISDEL,false);
        isComment=getIntent().getBooleanExtra(ISCOMMENT,false);
    }


    private void seeOriginalBtnDisappear() {
        seeOriginalView.setVisibility(View.GONE);
    }

    @Override
    protected void setUpView(View view) {
        // Order matters: init uses the views found by initViews, and the refresh task reads
        // imagesList, which init sets.
        initViews(view);
        initEvents();
        init();

        initRefreshTask();
    }

    private void initRefreshTask() {
        //刷新
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // After onDestroy clears isAlive, the tick returns without re-posting, which ends
                // the loop.
                if(!isAlive) {
                    return;
                }

                //checkDownloadBtn/update downloading...
                try {
                    //check original pciture
                    checkOriginal(mPosition);

                    // With an empty or null list this throws; the catch prints it and the loop
                    // keeps ticking.
                    String imgPath = imagesList.get(mPosition).getPath();
                    String oriImgPath = OriginalPictureManager.getInstance().getOriginalPicturePath(imgPath);
                    if (OriginalPictureManager.getInstance().isDownloading(imgPath)) {
                        seeOriginalView.setVisibility(View.VISIBLE);
                        int percent = UploadEntityManager.getInstance().getDownloadingPercent(oriImgPath);
                        // At 100 the label hides and the manager is told the download is done, so
                        // later ticks take the else branch and keep it hidden.
                        if (percent == 100) {
                            seeOriginalBtnDisappear();
                            OriginalPictureManager.getInstance().downloadComplete(imgPath);
                        } else {
                            // For example, a percent of 42 shows "42%" on the label.
                            seeOriginalView.setText(percent + "%");
                        }
                    } else {
                        //can download
                        if (!TextUtils.isEmpty(oriImgPath) && !OriginalPictureManager.getInstance().isOriginalPictureDownloaded(imgPath)) {
                            seeOriginalView.setVisibility(View.VISIBLE);
                            int size = OriginalPictureManager.getInstance().getOriginalPictureSize(imgPath);
                            seeOriginalView.setText("查看原图(" + AndroidSysUtil.formatFileSize(size) + ")");
                        } else {
                            seeOriginalView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Always re-posted, even after an exception; at 20 ms that is about 50 ticks per
                // second.
                sendEmptyMessageDelayed(0, REFRESH_DELAY);
            }
        };
        // Starts the first tick at once instead of waiting one delay.
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.act_image_browser;
    }


    protected void initViews(View v) {
        mSvpPager = (ScrollViewPager) v.findViewById(R.id.imagebrowser_svp_pager);
        mPtvPage = (PhotoTextView) v.findViewById(R.id.imagebrowser_ptv_page);
        delete = ((ImageView) v.findViewById(R.id.delete));
        llTitle = ((LinearLayout) v.findViewById(R.id.back));
        // The title bar starts hidden, and changeTitleState toggles it on each tap.
        llTitle.setVisibility(View.GONE);
        llBtm = (LinearLayout) v.findViewById(R.id.ll_btm);
        ivBack = (ImageView) v.findViewById(R.id.iv_back);
        tvMonth = (TextView) v.findViewById(R.id.tv_month);
        tvhour = (TextView) v.findViewById(R.id.tv_hour);
        tvIndex = (TextView) v.findViewById(R.id.tv_index);
        rlCommentPraise = (RelativeLayout) v.findViewById(R.id.rl_comment_praise);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvComment = (TextView) v.findViewById(R.id.iv_comment);
        tvPraise = (TextView) v.findViewById(R.id.iv_praise);


        seeOriginalView = (TextView) $(R.id.see_original);
    }

    /**
     * 切换标题状态
     */
    private void changeTitleState(){
        // When canTitleBarShow is false, taps never change the title bar.
        if( !canTitleBarShow ){
            return;
        }
        // The current visibility decides the direction, so each tap flips the state.
        if (llTitle.getVisibility() == View.GONE) {
            fadeIn();
        } else {
            fadeOut();
        }
    }


    /**
     * fade in
     */
    private void fadeIn() {
        // Fades from fully transparent to opaque over 500 ms.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        llTitle.setVisibility(View.VISIBLE);
        llTitle.startAnimation(animation);
    }

    /**
     * fade out
     */
    private void fadeOut() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        llTitle.setVisibility(View.GONE);
        llTitle.startAnimation(animation);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initEvents() {
        // This activity handles page changes, and onClick tells the buttons apart by view id.
        mSvpPager.setOnPageChangeListener(this);
        delete.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvPraise.setOnClickListener(this);

        seeOriginalView.setOnClickListener(this);
    }

    protected void saveImg(String imgUrl) {
        long dateTaken = System.currentTimeMillis();
        Date date = new Date(dateTaken);
        // Gives a 14-digit timestamp prefix down to the second, so two saves in the same second
        // with the same ending get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String imageUri = imgUrl;
        // The part returned by getFileImageEndName is appended after the timestamp.
        String name = FileUtil.getFileImageEndName(imageUri);
        fileName = dateFormat.format(date) +name;
        DownIMG(imageUri);
    }
    private void DownIMG(String imageUri) {
        // Once the original is downloaded, its path is saved instead of the preview path.
        boolean isOriginalPicDownload = OriginalPictureManager.getInstance().isOriginalPictureDownloaded(imageUri);
        if (isOriginalPicDownload) {
            imageUri = OriginalPictureManager.getInstance().getOriginalPicturePath(imageUri);
        }
        imageUri = AndroidSysUtil.formatPictureUrl(imageUri);
        // The copy is not done here: the file is handed to handler, and a missing file is silently
        // skipped.
        GlideImgManager.getInstance().findInCacheOrDownload(context, imageUri, new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                if (resource.exists()) {
                    Message msg = new Message();
                    msg.what = MSG_COPY_FILE;
                    msg.obj = resource;
                    handler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * 显示标题和评论
     */
    private void showTitleAndComment(){
        llTitle.setVisibility( View.VISIBLE );
    }
    /**
     * 隐藏标题和评论
     */
    private void hideTitleAndComment(){
        llTitle.setVisibility( View.GONE );
    }
    /**
     * 初始化
     */
    private void init() {
        // Defaults to the first image when no position is given.
        mPosition = getIntent().getIntExtra(POSITION, 0);
        if(isDel){
            delete.setVisibility(View.VISIBLE);
        }

        mPtvPage.setVisibility( View.GONE );
        imagesList = (List<ImageBean>) getIntent().getSerializableExtra(IMAGES);
        // Only the URL list is used as a fallback; if both extras are missing, imagesList stays
        // null and mTotal stays 0.
        if( imagesList == null ){//转换url集合为图片实体集合
            ArrayList<String> imgUrlList = (ArrayList<String>) getIntent().getSerializableExtra(IMAGES_URLS);
            if (imgUrlList != null) {
                imagesList = new ArrayList<>();
                for (int i = 0; i < imgUrlList.size(); i++) {
                    String imgUrl = imgUrlList.get(i);
                    ImageBean imageBean = new ImageBean(imgUrl);
                    imagesList.add(imageBean);
                }
            }
        }
        if (imagesList != null) {
            mTotal = imagesList.size();
        }
        // With no images mTotal is 0, so the position becomes -1, and no adapter is created by
        // either branch below.
        if( mPosition >= mTotal ){
            mPosition = mTotal - 1 ;
        }
        // An offscreen limit of 1 keeps one neighbour page alive on each side of the current page.
        if (mTotal > 1) {
            tvIndex.setText((mPosition+1)+"/"+mTotal);
            mPtvPage.setText((mPosition+1)+"/"+mTotal);
            mAdapter = new ImageBrowserAdapter(this, imagesList);
            mSvpPager.setAdapter(mAdapter);
            mSvpPager.setOffscreenPageLimit(1);
            mSvpPager.setCurrentItem(mPosition, false);
        }
        // Same setup for a single image, with a fixed "1/1" label and the default offscreen limit.
        if (mTotal == 1) {
            tvIndex.setText("1/1");
            mPtvPage.setText("1/1");
            mAdapter = new ImageBrowserAdapter(this, imagesList);
            mSvpPager.setAdapter(mAdapter);
            mSvpPager.setCurrentItem(mPosition, false);
        }
        // The tap listener is attached only when an adapter was created, meaning at least one
        // image exists.
        if (mAdapter != null) {
            mAdapter.setOnViewTapListener( this );
        }
    }




    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo maps any adapter position into the list range; for example position 7 with 5
        // images gives index 2.
        position=position % mTotal;
        mPosition = position;
        mPtvPage.setText((position+1)+"/"+mTotal);
        tvIndex.setText((position+1)+"/"+mTotal);

        checkOriginal(position);
    }

    private void checkOriginal(int position) {
        // Takes the position as an index into imagesList, so it must lie within the list's bounds.
        ImageBean imageBean = imagesList.get(position);
        if (imageBean != null) {
            if (TextUtils.isEmpty(OriginalPictureManager.getInstance().getOriginalPicturePath(imageBean.getPath()))) {
                //没有原图
                seeOriginalView.setVisibility(View.GONE);
            } else if (OriginalPictureManager.getInstance().isOriginalPictureDownloaded(imageBean.getPath())) {
                //已经下载了
                seeOriginalView.setVisibility(View.GONE);
            } else {
                //可以下载
                seeOriginalView.setVisibility(View.VISIBLE);
            }
        } else {
            seeOriginalView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            // Takes the pager's own current item rather than trusting mPosition.
            mPosition = mSvpPager.getCurrentItem();
            if(mPosition<imagesList.size())
                imagesList.remove(mPosition);
            mTotal = imagesList.size();
            // Deleting the last item moves to the new last item; for example index 2 of 3 becomes
            // index 1 of 2.
            if( mPosition >= mTotal ){
                mPosition = mTotal - 1 ;
            }
            // The adapter is recreated rather than notified, and the pager is put back on the
            // clamped page.
            if (mTotal >= 1) {
                mPtvPage.setText((mPosition+1)+"/"+mTotal);
                mAdapter = new ImageBrowserAdapter(this, imagesList);
                mSvpPager.setAdapter(mAdapter);
                mSvpPager.setCurrentItem(mPosition, false);
            } else {
                // Removing the final image leaves the screen and returns the empty list.
                onBackPressed();
            }
        }
        else if(v.getId() == R.id.iv_back){
            onBackPressed();
        }
        else if(v.getId() == R.id.iv_comment){
            // Comment and praise only show a test message through LoggerUtil.
            LoggerUtil.show(getApplicationContext(),"comment");
        }
        else if(v.getId() == R.id.iv_praise){
            LoggerUtil.show(getApplicationContext(),"praise");
        }
        else if (v.getId() == R.id.see_original) {
            pressSeeOriginalBtn();
        }
    }

    private void pressSeeOriginalBtn() {
        String curPath = imagesList.get(mPosition).getPath();
        // The same button both starts and cancels, depending on whether the manager reports an
        // active download.
        if (OriginalPictureManager.getInstance().isDownloading(curPath)) {
            //cancel download
            OriginalPictureManager.getInstance().cancelDownloading(curPath);
            //cancel glide download...
            Target target = targetMap.remove(mPosition);
            GlideImgManager.getInstance().cancelDownloading(this, target);

        } else {
            //start download...
            UploadEntityManager.getInstance().startDownload(
                    OriginalPictureManager.getInstance().getOriginalPicturePath(curPath));
            OriginalPictureManager.getInstance().startDownloading(curPath);

            //download... 下载
            downloadOriginalPic(curPath);
        }
    }
    /**
     * 下载原图
     */
    private void downloadOriginalPic(final String imgPath) {
        String oriImgPath = OriginalPictureManager.getInstance().getOriginalPicturePath(imgPath);
        //显示原图
        final ImageView view = mAdapter.getPhotoViewByPosition( mPosition );
        // Loading into a separate view keeps the preview on screen until the original succeeds.
        ImageView downloadImageView = new ImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(view.getWidth(), view.getHeight());
        downloadImageView.setLayoutParams(layoutParams);
        downloadImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        Target target = GlideImgManager.getInstance().showImg(context, downloadImageView, oriImgPath,
                null,
                new com.bumptech.glide.request.RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        LoggerUtil.showSimplyToastMakeSureOnUIThread(context,"原图下载失败",0);
                        // Clearing the download state on failure lets the next refresh tick offer
                        // the button again; returning false keeps Glide's default failure
                        // handling.
                        OriginalPictureManager.getInstance().cancelDownloading(imgPath);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Assumes Glide delivers a BitmapDrawable; its intrinsic size sets the
                        // scale of the visible photo.
                        BitmapDrawable drawable = (BitmapDrawable) resource;
                        int width = drawable.getIntrinsicWidth();
                        int height = drawable.getIntrinsicHeight();
                        ImageUtil.imageHwaAndScaleTypeAutoFix(context, view, width, height);
                        view.setImageDrawable(drawable);
                        // Posted to refreshHandler so completion is marked between ticks; it is
                        // skipped if the user cancelled in the meantime.
                        refreshHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!OriginalPictureManager.getInstance().isDownloading(imgPath)) {
                                    return;
                                }
                                // mark the download as complete by hand
                                OriginalPictureManager.getInstance().downloadComplete(imgPath);

                            }
                        });
                        // Returning false lets Glide also put the image into the spare ImageView.
                        return false;
                    }
                });
        // Stored under the page index so a later press can cancel this request.
        targetMap.put(mPosition, target);
    }

    @Override
    public void onBackPressed() {
        //返回后显示删除后的图片（去除已删除的）。
        Intent intent=new Intent();
        // The back key, the back icon and deleting the last image all return the current list with
        // RESULT_OK.
        intent.putExtra("M_LIST",(Serializable)imagesList);
        ImageBrowserAct.this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy; the next refresh tick sees it and stops.
        isAlive = false;
        GlideImgManager.getInstance().clearMemoryCache(this);
    }

    /**
     * 单击时改变标题和评论显示状态
     */
    @Override
    public void onViewTap( View view, float x, float y ) {
        changeTitleState();
    }



    /**
     * Message code handled by handler to copy a downloaded file into the album folder.
     */
    private static final int MSG_COPY_FILE = 20;

    //刷新
    private static final long REFRESH_DELAY = 20;

    /**
     * Glide targets of original-image downloads, keyed by page index; entries are removed only on
     * cancel.
     */
    private HashMap<Integer, Target> targetMap = new HashMap<Integer, Target>();

    /**
     * Cleared in onDestroy to end the refresh loop.
     */
    private boolean isAlive = true;

    //查看原图
    private TextView seeOriginalView;

    private ScrollViewPager mSvpPager;

    private PhotoTextView mPtvPage;

    /**
     * Image count, kept in step with imagesList.size() by init and delete; it also serves as the
     * modulo divisor in onPageSelected.
     */
    private int mTotal;
    private ImageView delete;

    private LinearLayout llTitle;
    private ImageView ivBack;
    private TextView tvMonth;
    private TextView tvhour;

    private TextView tvIndex;
    private RelativeLayout rlCommentPraise;
    private TextView tvContent;
    private TextView tvComment;
    private TextView tvPraise;

    //保存地址
    private static final String ALBUM_PATH = FileUtil.getAidFolder()+"/save_img/";
    private LinearLayout llBtm;
}
