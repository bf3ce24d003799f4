/*
 * Plays one video in an activity whose theme and video source come from the launching Intent.
 * onCreate runs a fixed chain of overridable hooks: set the theme, run base setup, set the content
 * view, find the progress bar, read the source, normalize it into a URI on the VideoView, register
 * listeners, then start playback. Later hooks read fields that earlier ones fill (videoSrcURL,
 * videoView, pb), so subclasses that override a hook must keep that order. A playback error opens
 * a non-cancelable dialog whose button finishes the activity, and the progress bar is hidden once
 * the media is prepared.
 */
package com.dorvolio.enssilibrary.widget.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.ImageUrlUtil;

public class BaseVideoActivity extends AbsBaseFragmentActivity {

    public static final String KEY_VIDEO_SRC = "Key_video_src";
    public static final String KEY_THEME = "Key_theme";
    public static final String KEY_LAYOUT = "Key_layout";
    protected static final int DIALOG_TYPE_MSG = 0;
    protected static final int DIALOG_TYPE_FATAL_ERROR = 99;
    protected String videoSrcURL;
    protected VideoView videoView;
    protected ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        // The theme is set before super.onCreate so that it is in place before any view is
        // created. The default is a black full-screen theme with no title bar.
        onSetTheme(intent);
        super.onCreate(savedInstanceState);

        onSetContentView(intent);
        onGetProgressBar();
        onGetVideoSource(intent);
        // The field is assigned from the returned view. onRegisterListener and onPlayVideo
        // dereference it, so they must run after this line.
        videoView = onPrepareVideo();
        onRegisterListener();
        onPlayVideo();
    }

    @Override
    protected void setUpView(View contentView) {
    }

    @Override
    protected int getInflateLayout() {
        return R.layout.default_video_view_layout;
    }

    protected void onRegisterListener() {
        // 错误监听
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showTextDialog("提示信息", "抱歉！播放视频时遇到错误...", DIALOG_TYPE_FATAL_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });

        // 准备监听
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // pb is null when the layout has no video_progress_bar view, so this check avoids
                // a crash.
                if (pb != null && pb.isShown()) {
                    pb.setVisibility(View.GONE);

                }
            }

        });
    }

    protected void onGetProgressBar() {
        pb = (ProgressBar) findViewById(R.id.video_progress_bar);
    }

    protected void onSetTheme(Intent intent) {
        int themeID = intent.getIntExtra(KEY_THEME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setTheme(themeID);
    }

    protected void onSetContentView(Intent intent) {
    }

    protected void onGetVideoSource(Intent intent) {
        // 获取视频路径地址

        try {
            videoSrcURL = intent.getStringExtra(KEY_VIDEO_SRC);
        } catch (Exception e) {

        }
    }

    protected VideoView onPrepareVideo() {

        if (ImageUrlUtil.isLocalPath(videoSrcURL)
                && !videoSrcURL.startsWith("file://")) {
            videoSrcURL = "file://" + videoSrcURL;

        } else if (!ImageUrlUtil.isLocalPath(videoSrcURL)) {
            videoSrcURL = ImageUrlUtil.formatPictureUrl(videoSrcURL);
        }

        Uri uri = Uri.parse(videoSrcURL);

        // 获取 VideoView 实例
        VideoView videoView = (VideoView) findViewById(R.id.video_view);

        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);

        return videoView;
    }

    protected void onPlayVideo() {
        videoView.start();
        videoView.requestFocus();
    }

    /**
     * 显示带文字内容的对话框
     *
     * @param title   对话框标题
     * @param message 对话框内容
     * @param type    类型
     */
    protected void showTextDialog(String title, String message, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);

        if (type == DIALOG_TYPE_MSG) {
            builder.setPositiveButton("确定", null);
        } else if (type == DIALOG_TYPE_FATAL_ERROR) {
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BaseVideoActivity.this.finish();
                        }
                    });

        }
        Dialog dialog = builder.create();
        // Both flags stop the back key and outside touches from dismissing the dialog, so only its
        // button can close it. A type other than the two constants adds no button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

}
