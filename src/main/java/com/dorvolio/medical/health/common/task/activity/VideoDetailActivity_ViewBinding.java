/*
 * Binds the detail screen's top bar, both players, title, description, measure button and both
 * step texts from a view tree into the activity's fields by resource id, and nulls them all on
 * unbind. Each lookup also checks the view's class, so a layout whose id points at a different
 * widget type fails at bind time.
 */
package com.dorvolio.medical.health.common.task.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.customui.player.JzvdStdMp3;
import com.dorvolio.medical.health.customui.player.MyJzvdStd;

public class VideoDetailActivity_ViewBinding implements Unbinder {
    private VideoDetailActivity target;

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
        // Uses the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzVideo'", MyJzvdStd.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.btnMeasure = Utils.findRequiredViewAsType(source, R.id.btn_measure, "field 'btnMeasure'", Button.class);
        target.jzMp3 = Utils.findRequiredViewAsType(source, R.id.jz_mp3, "field 'jzMp3'", JzvdStdMp3.class);
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
        // Every id here is required, so removing any of these views from the layout makes binding
        // fail.
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoDetailActivity target = this.target;
        // The target is cleared first, so a second call fails here instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.jzVideo = null;
        target.tvTitle = null;
        target.tvDes = null;
        target.btnMeasure = null;
        target.jzMp3 = null;
        target.tvStep1 = null;
        target.tvStep2 = null;
    }
}
