/*
 * Shows a contact's round avatar with an optional gender badge. It inflates a fixed layout into
 * itself and keeps references to the avatar, corner and badge views. Callers set any room ids, the
 * source type and custom listeners, then call one of the initContactLogo overloads; all of them
 * end in the seven-argument version. That version loads the image through GlideImgManager, sets
 * the badge, wires click handling and may resize. Room ids, source type and the click listener are
 * read when a click happens, but the long-click listener is checked while initContactLogo runs, so
 * it must be set before that call to have any effect.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.GlideImgManager;
import com.dorvolio.enssilibrary.util.LXUtil;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.image.CircularImage;

/**
 * @OVERVIEW 联系人用户logo组件，包括右上角标
 */
public class LXContactLogo extends RelativeLayout {

    /**
     * Avatar image, filled from logoUrl or the default drawable and resized by reBuildLogo.
     */
    protected CircularImage logo;

    protected CircularImage border;

    private RelativeLayout logoFrame;

    public Context mContext;

    public final static boolean DEBUG = true;

    public final static String TAG = "lxcontactlogo";

    /**
     * Room id passed to LXUtil.seeContact when roomId is zero. It is read at click time, so
     * setting it after initContactLogo still applies.
     */
    private long srcRoomId;

    /**
     * 来源（比如微名片、搜索、微信邀请微信朋友通讯录的名称）
     */
    private String sourceType = "5";


    /**
     * Checked inside initContactLogo to decide whether to install the long-click handler, and
     * checked again when a long press fires.
     */
    private LongClickListener mLongClickListener;

    /**
     * Takes precedence over the built-in LXUtil navigation whenever it is non-null at click time.
     */
    private ClickListener mClickListener;

    protected ImageView iv_gender_contact;

    public LongClickListener getmLongClickListener() {
        return mLongClickListener;
    }

    public void setmLongClickListener(LongClickListener mLongClickListener) {
        this.mLongClickListener = mLongClickListener;
    }

    public ClickListener getmClickListener() {
        return mClickListener;
    }

    public void setmClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        public void onClick();
    }

    public interface LongClickListener {
        public void onLongClick();
    }

    public LXContactLogo(Context context) {
        this(context, null);
    }

    public LXContactLogo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates cus_contact_logo with this view as the attached root, so the children become this
     * layout's content and findViewById reaches them at once; logoFrame is this same view under
     * another name.
     */
    public LXContactLogo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cus_contact_logo, this);
        logoFrame = (RelativeLayout) this;
        logo = (CircularImage) findViewById(R.id.img_contact_logo);
        border = (CircularImage) findViewById(R.id.img_contact_corner);
        iv_gender_contact = (ImageView) findViewById(R.id.iv_gender_contact);

    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 显示本地图片资源，且不可点击
     *
     * @param curResId
     */
    public void initForSimpleImageView(int curResId) {
        // Listeners from an earlier initContactLogo call are not removed here. A later
        // setOnClickListener makes the view clickable again.
        setClickable(false);
        logo.setImageResource(curResId);

    }

    /**
     * When nonzero, a click goes to LXUtil.seeGroupMember for this room instead of seeContact. It
     * is read at click time.
     */
    private long roomId;

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * gender 1 and 2 pick the boy and girl badges, and any other value hides the badge. width is
     * in dp; 0 or below keeps the layout's size. With isCanClick false no listener is set or
     * cleared, so handlers from an earlier call stay active.
     */
    public void initContactLogo(final long orgId, final long accountId, final String logoUrl, boolean isShowCorner, int width, boolean isCanClick, int gender) {
        // A null or empty URL skips loading and shows default_logo directly; otherwise
        // default_logo is passed for both extra image arguments of the URL load.
        if (StrUtil.isNotEmpty(logoUrl)) {
            GlideImgManager.getInstance().showImg(mContext, logo, logoUrl, R.drawable.default_logo, R.drawable.default_logo);
        } else {
            GlideImgManager.getInstance().showImg(mContext, logo, R.drawable.default_logo);
        }


        //角标显示
        if (isShowCorner) {
            border.setVisibility(View.GONE);
        } else {
            border.setVisibility(View.GONE);
        }
        if (gender == 1) {
            iv_gender_contact.setVisibility(View.VISIBLE);
            iv_gender_contact.setImageResource(R.drawable.icon_gender_boy);
        } else if (gender == 2) {
            iv_gender_contact.setVisibility(View.VISIBLE);
            iv_gender_contact.setImageResource(R.drawable.icon_gender_girl);
        } else {
            iv_gender_contact.setVisibility(View.GONE);
        }

        // For a positive accountId, the first listener routes clicks: the custom ClickListener if
        // one is set, else seeGroupMember when roomId is nonzero, else seeContact with srcRoomId
        // and sourceType. Any exception is caught and printed, so a click never crashes the view.
        if (isCanClick) {
            if (accountId > 0)
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (mClickListener != null) {
                                mClickListener.onClick();
                            } else {
                                if (roomId != 0) {
                                    LXUtil.seeGroupMember(mContext, roomId, accountId);
                                } else {
                                    LXUtil.seeContact(mContext, srcRoomId, accountId, sourceType);
                                }
                            }

                        } catch (Exception es) {
                            es.printStackTrace();
                        }

                    }
                });
            // A non-positive accountId, or a long-click listener set before this call, replaces
            // that routing with a listener that only forwards to mClickListener. For example,
            // accountId 12 with mLongClickListener set gives custom click and long-click handling
            // but no contact view.
            if (accountId <= 0 || mLongClickListener != null) {
                setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (mLongClickListener != null)
                            mLongClickListener.onLongClick();
                        // Returning true consumes the long press even when no listener is set, so
                        // no click follows it.
                        return true;
                    }
                });
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null)
                            mClickListener.onClick();
                    }
                });
            }

        }
        // The width is also used as the height, which keeps the avatar square.
        if (width > 0) {
            reBuildLogo(width, width);
        }

    }

    public long getSrcRoomId() {
        return srcRoomId;
    }

    public void setSrcRoomId(long srcRoomId) {
        this.srcRoomId = srcRoomId;
    }

    /**
     * Defaults: orgId 0, corner flag true, no resize, clickable.
     */
    public void initContactLogo(final long accountId, final String logoUrl, int gender) {
        initContactLogo(0, accountId, logoUrl, true, 0, true, gender);
    }

    /**
     * Same defaults with gender 0, which hides the badge.
     */
    public void initContactLogo(final long accountId, final String logoUrl) {
        initContactLogo(0, accountId, logoUrl, true, 0, true,0);
    }

    public void initContactLogo(final long orgId, final long accountId, final String logoUrl) {
        initContactLogo(orgId, accountId, logoUrl, true, 0, true,0);
    }
    public void initContactLogo(final long orgId, final long accountId, final String logoUrl, boolean isShowCorner) {
        initContactLogo(orgId, accountId, logoUrl, isShowCorner, 0, true,0);
    }


    public void initContactLogo(final long accountId, final String logoUrl, final boolean isShowCorner) {
        initContactLogo(0, accountId, logoUrl, isShowCorner, 0, true,0);
    }

    public void initContactLogo(final long orgId, final long accountId, final String logoUrl, boolean isShowCorner, boolean isCanClick) {
        initContactLogo(orgId, accountId, logoUrl, isShowCorner, 0, isCanClick,0);
    }
    public void initContactLogo(final long orgId, final long accountId, final String logoUrl, boolean isShowCorner, boolean isCanClick,int gender) {
        initContactLogo(orgId, accountId, logoUrl, isShowCorner, 0, isCanClick,gender);
    }

    /**
     * Sizes the avatar, a border 5 dp larger, and this whole view 5 dp larger again; each dp value
     * is converted separately. Example: w 40 gives 40 dp for the logo, 45 dp for the border, and
     * the px of 45 dp plus the px of 5 dp for this view.
     */
    private void reBuildLogo(int w, int h) {
        int w_px = PixelUtil.dp2px(mContext, w);
        int h_px = PixelUtil.dp2px(mContext, h);
        int w_border_px = PixelUtil.dp2px(mContext, w + 5);
        int h_border_px = PixelUtil.dp2px(mContext, h + 5);
        int frame_w_px = w_border_px + PixelUtil.dp2px(mContext, 5);
        int frame_h_px = h_border_px + PixelUtil.dp2px(mContext, 5);

        // Only the avatar is centered; the border keeps the default gravity of its FrameLayout
        // params.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(w_px, h_px);
        param.gravity = Gravity.CENTER;
        logo.setLayoutParams(param);
        border.setLayoutParams(new FrameLayout.LayoutParams(w_border_px, h_border_px));
        // Gives this view itself new RelativeLayout params, replacing the layout params it had
        // before.
        logoFrame.setLayoutParams(new RelativeLayout.LayoutParams(frame_w_px, frame_h_px));
    }

    public CircularImage getBorder() {
        return border;
    }

    /**
     * Only swaps the field, not the view in the hierarchy, so later initContactLogo calls act on
     * the passed view.
     */
    public void setBorder(CircularImage border) {
        this.border = border;
    }

    public CircularImage getLogo() {
        return logo;
    }

    /**
     * As with setBorder, only the field reference changes.
     */
    public void setLogo(CircularImage logo) {
        this.logo = logo;
    }


}
