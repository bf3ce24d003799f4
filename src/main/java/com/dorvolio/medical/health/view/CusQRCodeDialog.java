/*
 * Dialog that shows the current user's QR code card. onCreate() requests a no-title window and
 * sets the content, then fills the QR image, the logos and the name from the LXApplication
 * singleton. showBottomDialog() then sizes the window to full width, anchors it at the bottom and
 * shows it. The one-argument constructor casts its context to Activity and stores it, because
 * initView() and showBottomDialog() use the stored context for pixel conversion, image loading and
 * the window service. Tapping the root area dismisses the dialog.
 */
package com.dorvolio.medical.health.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.image.CircularImage;
import com.dorvolio.enssilibrary.zxing.QRCodeUtil;
import com.dorvolio.medical.health.R;

public class CusQRCodeDialog extends Dialog implements View.OnClickListener {
    /**
     * Assigned only by the one-argument constructor. Both initView() and showBottomDialog() read
     * it.
     */
    protected Context context;
    private TextView tv_name;
    private RelativeLayout root;
    private CardView cv_cv;
    private CircularImage iv_img;
    private CircularImage logo_little;
    private ImageView iv_qr_code;
    private ClickListener clickListener;

    public CusQRCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CusQRCodeDialog(Context context) {
        this(context, R.style.DialogMenu_STYLE);
        // Applies the DialogMenu_STYLE theme and casts the context to Activity, so passing a
        // non-Activity context throws ClassCastException here.
        setOwnerActivity((Activity) context);
        this.context = context;
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which getContentView() calls next,
        // or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getContentView();
    }

    private void getContentView() {
        setContentView(R.layout.cus_view_qrcode_dialog);
        root = findViewById(R.id.root);
        root.setOnClickListener(this);
        cv_cv = findViewById(R.id.cv_cv);
        iv_img = findViewById(R.id.iv_img);
        logo_little = findViewById(R.id.logo_little);
        tv_name = findViewById(R.id.tv_name);
        iv_qr_code = findViewById(R.id.iv_qr_code);
        // initView() relies on every view lookup above having been done first.
        initView();
    }

    private void initView() {
        //生成二维码图片
        int ivQrWidth = PixelUtil.dp2px(context, 180);
        try {
            // The encoded payload is a fixed account-card address with the user's phone number
            // appended as the PID value. Any exception here, such as from missing user info, is
            // caught below and leaves the QR image empty.
            String data = "http://203.0.113.10:3002/mspace/accountCard.jsp?PID="+ LXApplication.getInstance().getUserDorvolioInfo().getTel();
            Bitmap imgBitmap = QRCodeUtil.createQRCodeBitmap(data, ivQrWidth, ivQrWidth, "UTF-8", "H", "0", Color.BLACK, Color.WHITE);
            iv_qr_code.setImageBitmap(imgBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty logo from the application is loaded into both the large and the small image.
        // Otherwise both fall back to the bundled default_logo drawable.
        if (StrUtil.isNotEmpty(LXApplication.getInstance().getLogo())){
            GlideImgManager.getInstance().showImg(context, iv_img, LXApplication.getInstance().getLogo());
            GlideImgManager.getInstance().showImg(context, logo_little, LXApplication.getInstance().getLogo());
        }else {
            GlideImgManager.getInstance().showImg(context, iv_img, R.drawable.default_logo);
            GlideImgManager.getInstance().showImg(context, logo_little, R.drawable.default_logo);
        }
        tv_name.setText(LXApplication.getInstance().getName());
        // This replaces the listener set in getContentView(), so a tap on the root dismisses the
        // dialog instead of reaching onClick(View).
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        cv_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Use this rather than plain show() to get the bottom placement. It reads the display metrics,
     * applies the slide animation style, sets the width and bottom gravity, allows cancelling by
     * an outside touch, and only then shows the dialog.
     */
    public void showBottomDialog() {
        Window window = this.getWindow();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int wwidth = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        window.setWindowAnimations(R.style.share_menu_animstyle); // 添加动画

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = -1; // 这两句设置了对话框的位置.0为中间
        wl.y = -1;
        wl.width = wwidth;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        // This runs after setAttributes, so its MATCH_PARENT width replaces the pixel width stored
        // in wl.width, and the height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.show();
    }

    @Override
    public void onClick(View v) {
        // Every id falls through to the default branch, so this handler takes no action.
        switch (v.getId()) {


            default:
                break;
        }
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public CusQRCodeDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Single-event callback that is stored through setClickListener and read back through
     * getClickListener.
     */
    public interface ClickListener {
        void onSelectClick();
    }
}
