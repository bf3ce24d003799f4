/*
 * Menu dialog listing title strings with optional subheads, per-row color types and a styled hint
 * row, reporting the tapped row to a listener. A constructor stores the arrays, showBottomDialog
 * or showTopDialog places the window and calls show(), and onCreate then inflates the layout,
 * binds CusDialogAdapter and attaches the item listener. A row tap or the cancel button dismisses
 * the dialog. Every constructor except the theme-only one casts the context to Activity, so it
 * must be one.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.StrUtil;

public class CusListMenuDialog extends Dialog implements View.OnClickListener {
    protected Context context;
    /**
     * Row labels; the row count follows this array's length.
     */
    protected String[] mTitles;
    /**
     * Optional second line per row, indexed by the same position as mTitles.
     */
    protected String[] mSubheads;
    /**
     * Optional per-row codes: -1 and -2 pick two accent text colors, anything else gray.
     */
    protected int[] mType;
    /**
     * Optional map from displayed row to the position reported to the listener.
     */
    protected int[] positionArr;
    public onDialogItemClickListener dialogItemClickListener;
    private BaseAdapter popAdapter;
    private NoScrollListView listView;
    /**
     * When true, row 0 is drawn as a smaller gray hint row with its own background.
     */
    private boolean hasHint;

    /**
     * Only sets the theme; the other constructors chain here with R.style.DialogMenu_STYLE and
     * then fill the fields.
     */
    public CusListMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CusListMenuDialog(Context context, String[] items) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        mTitles = items;
        setOwnerActivity((Activity) context);
    }

    public CusListMenuDialog(Context context, String[] items, int[] types) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        mTitles = items;
        mType = types;
        setOwnerActivity((Activity) context);
    }

    public CusListMenuDialog(Context context, String[] items, boolean hasHint) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        mTitles = items;
        this.hasHint = hasHint;
        setOwnerActivity((Activity) context);
    }

    public CusListMenuDialog(Context context, String[] items, int[] types, boolean hasHint) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        mTitles = items;
        mType = types;
        this.hasHint = hasHint;
        setOwnerActivity((Activity) context);
    }

    /**
     * Types load only for a positive typeId, so 0 leaves every row gray.
     */
    public CusListMenuDialog(Context context, int strId, int typeId) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        Resources res = context.getResources();
        mTitles = res.getStringArray(strId);
        if (typeId > 0) {
            mType = res.getIntArray(typeId);
        }
        setOwnerActivity((Activity) context);
    }

    /**
     * Loads titles from a string-array resource, with no types.
     */
    public CusListMenuDialog(Context context, int strId, Object o) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        Resources res = context.getResources();
        mTitles = res.getStringArray(strId);
        setOwnerActivity((Activity) context);
    }

    /**
     * Fullest form: titles, types, a row-to-position map and the hint flag.
     */
    public CusListMenuDialog(Context context, String[] titles, int[] typeArr, int[] positionArr, boolean hasHint) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        mTitles = titles;
        mType = typeArr;
        this.positionArr = positionArr;
        this.hasHint = hasHint;
        setOwnerActivity((Activity) context);
    }

    public CusListMenuDialog(Context context, String[] titles, String[] subheads) {
        this(context, R.style.DialogMenu_STYLE);
        setOwnerActivity((Activity) context);
        this.context = context;
        mTitles = titles;
        mSubheads = subheads;
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which getContentView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getContentView();
        // Must follow getContentView, since it needs the listView that initView finds.
        setListenter();
    }

    private void getContentView() {
        setContentView(R.layout.cus_list_menu_dialog);
        initView();
    }

    private void initView() {
        popAdapter = new CusDialogAdapter();
        listView = (NoScrollListView) findViewById(R.id.dialog_listview);
        Button btnCancle = (Button) findViewById(R.id.btn_cancle);
        btnCancle.setOnClickListener(this);
        listView.setAdapter(popAdapter);
        popAdapter.notifyDataSetChanged();
    }

    /**
     * Width is set to the screen width in pixels, the window is pinned to the bottom with the menu
     * animation, and outside touches cancel; setLayout then applies full width and content height
     * before show() builds the view on first display.
     */
    public void showBottomDialog() {
        Window window = getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int wwidth = dm.widthPixels;
        @SuppressWarnings("unused")
        int heightPixels = dm.heightPixels;
        window.setWindowAnimations(R.style.share_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = -1;
        wl.y = -1;
        wl.width = wwidth;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    /**
     * Pins the window to the top, offset mHeight plus 2 pixels down, so 120 places it 122 pixels
     * below the top edge.
     */
    public void showTopDialog(int mHeight) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.share_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = mHeight + 2;
        window.setAttributes(wl);
        window.setGravity(Gravity.TOP);
        onWindowAttributesChanged(wl);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void setListenter() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialogItemClickListener != null) {
                    // For positionArr {3, 0, 5}, tapping row 1 reports 0; rows outside the map
                    // report their own index.
                    if (positionArr != null && position >= 0 && position < positionArr.length) {
                        dialogItemClickListener.onDialogClick(popAdapter, positionArr[position]);
                    } else {
                        dialogItemClickListener.onDialogClick(popAdapter, position);
                    }
                }
                // Dismisses after every row tap, even without a listener.
                dismiss();

            }

        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancle) {
            dismiss();
        }
    }

    public interface onDialogItemClickListener {
        public void onDialogClick(BaseAdapter adapter, int position);
    }

    public void setPositionClickListener(onDialogItemClickListener listener) {
        this.dialogItemClickListener = listener;
    }

    /**
     * mSubheads and mType are read at the same position as mTitles, so when set they must be at
     * least as long.
     */
    public class CusDialogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mTitles == null ? 0 : mTitles.length;
        }

        @Override
        public String getItem(int position) {
            return mTitles == null ? "" : mTitles[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Views are looked up once per inflated row and cached in the tag; recycled rows reuse
            // that holder.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context, R.layout.cus_list_menu_dialog_item_subhead, null);
                vh.title = (TextView) convertView.findViewById(R.id.tv_title);
                vh.tv_subhead = ((TextView) convertView.findViewById(R.id.tv_subhead));
                vh.root = convertView.findViewById(R.id.root);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.title.setText(mTitles[position]);
            // Reassigned on every bind because views are recycled, so row 0's hint background does
            // not carry over to another row.
            vh.root.setBackgroundResource(R.drawable.list_selector_white);
            // The subhead shows only when the array exists and its entry is non-empty; otherwise
            // it is hidden.
            if (mSubheads != null && mSubheads.length > 0) {
                if (StrUtil.isNotEmpty(mSubheads[position])) {
                    vh.tv_subhead.setText(mSubheads[position]);
                    vh.tv_subhead.setVisibility(View.VISIBLE);
                } else {
                    vh.tv_subhead.setVisibility(View.GONE);
                }
            } else {
                vh.tv_subhead.setVisibility(View.GONE);
            }
            if (mType != null) {
                if (mType[position] == -1) {
                    vh.title.setTextColor(context.getResources().getColor(R.color.public_bg_color_ef7566));
                } else if (mType[position] == -2) {
                    vh.title.setTextColor(context.getResources().getColor(R.color.public_txt_color_09c6d2));
                } else {
                    vh.title.setTextColor(context.getResources().getColor(R.color.gray3));
                }
            } else {
                vh.title.setTextColor(context.getResources().getColor(R.color.gray3));
            }
            // Applied last so it overrides the type color on the first row.
            if (hasHint && position == 0) {
                vh.title.setTextSize(13);
                vh.title.setTextColor(context.getResources().getColor(R.color.public_txt_color_999999));
                vh.root.setBackgroundResource(R.color.public_select_normal);
            }

            return convertView;
        }

    }

    /**
     * Row views found once per inflated row.
     */
    public class ViewHolder {
        TextView title;
        TextView tv_subhead;
        View root;
    }
}
