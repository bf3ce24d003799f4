/*
 * Shows one training clip, either audio or video, with its title, description and cover, and
 * offers a button that opens the measure screen. openActivity packs four strings into intent
 * extras, and onCreate reads them back by the same keys. onCreate then picks a player from the URL
 * and fills the views. onPause and onBackPressed hand playback and back handling to the Jzvd
 * player.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.mitevan.quizbank.common.measure.activity.MeasureActivity;
import com.bumptech.glide.Glide;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.BaseActivity;
import com.dorvolio.medical.health.customui.player.JzvdStdMp3;
import com.dorvolio.medical.health.customui.player.MyJzvdStd;

public class VideoDetailActivity extends BaseActivity {

    Topbar topbar;
    MyJzvdStd jzVideo;
    TextView tvTitle;
    TextView tvDes;
    Button btnMeasure;
    JzvdStdMp3 jzMp3;
    TextView tvStep1;
    TextView tvStep2;

    /**
     * Does nothing when videoUrl is null or empty. NEW_TASK lets a non-activity context start the
     * screen, and CLEAR_TOP removes activities above an existing instance.
     */
    public static void openActivity(Context context, String videoTitle, String videoUrl, String videoDes, String videoCoverUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("video_title", videoTitle);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_des", videoDes);
        intent.putExtra("video_cover_url", videoCoverUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        // The view fields are filled here from the inflated layout, so no view may be used before
        // this line.
        ButterKnife.bind(this);

        String video_title = getIntent().getStringExtra("video_title");
        String videoUrl = getIntent().getStringExtra("video_url");
        String videoDes = getIntent().getStringExtra("video_des");
        String videoCoverUrl = getIntent().getStringExtra("video_cover_url");

        //隐藏步骤提示语，显示标题
        topbar.setTitle(video_title);
        // The step hint stays hidden; the texts set on it below do not make it visible.
        tvStep1.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(videoDes)) {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(videoDes);
        }
        if (!TextUtils.isEmpty(video_title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(video_title);
        }

        // Audio is chosen when ".mp3" appears anywhere in the URL, e.g. "a.mp3?x=1" goes to the
        // audio player, while "a.mp4" or a null URL takes the video branch.
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.contains(".mp3")) {
            jzMp3.setVisibility(View.VISIBLE);
            jzVideo.setVisibility(View.GONE);
            jzMp3.setUp(videoUrl, video_title);
            tvStep1.setText("步骤1：收听音频并对照训练");
        } else {
            jzMp3.setVisibility(View.GONE);
            jzVideo.setVisibility(View.VISIBLE);
            jzVideo.setUp(videoUrl, video_title);
            tvStep1.setText("步骤1：观看短片并对照训练");
        }
        //隐藏进入全屏
        jzVideo.fullscreenButton.setVisibility(View.GONE);
        jzMp3.fullscreenButton.setVisibility(View.GONE);

        // The same cover is loaded into both players' thumbnails, including the hidden one.
        Glide.with(this)
                .load(videoCoverUrl)
                .into(jzVideo.thumbImageView);

        Glide.with(this)
                .load(videoCoverUrl)
                .into(jzMp3.thumbImageView);
        //对照测量按钮
        btnMeasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入对照
                Intent intentTask = new Intent(VideoDetailActivity.this, MeasureActivity.class);
                startActivity(intentTask);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every player when the screen leaves the foreground, so audio does not
        // keep playing in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, such as leaving fullscreen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


}
