/*
 * Shows a sequence of full-screen guide pages in a transparent PopupWindow over an Activity and
 * remembers, per guide type, that the guide was seen. For types other than TYPE_SHAKE_IN_IM, the
 * constructor builds the popup and wires page clicks. showGuide then shows page 0. A click on a
 * non-last page moves to the next page, and a click on the last page saves state and dismisses.
 * Every dismissal runs saveStateToDB, which records the type once per instance through the nested
 * Guide store; Guide keeps the flag both in SharedPreferences and in a serialized map file, and
 * isNeedShowGuide consults it.
 */
package com.dorvolio.enssilibrary.widget.view.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.log.LoggerUtil;
import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 注释: 指引页
 */

public class GuidePagePopupWindow {

    /**
     * Guide type for which onInitView skips creating the popup and wiring clicks, so popupWindow
     * stays null.
     */
    public static final int TYPE_SHAKE_IN_IM = 10000;


    /**
     * Name of the SharedPreferences file Guide reads and writes; each type's entry in it is keyed
     * by getSpKey.
     */
    private static final String SP_GUIDE_PAGE = "com.lianxi.lx.help.SP_GUIDE_PAGE_1";
    private PopupWindow popupWindow;
    private Activity context;
    // control show
    private boolean isShown = false;
    /**
     * Set by the first saveStateToDB call, so later dismissals or destroy do not write the seen
     * flag again.
     */
    private boolean isSavedState = false;
    /**
     * Caller's listener, invoked from the popup's own dismiss listener after state is saved and
     * isShown is cleared.
     */
    private PopupWindow.OnDismissListener onDismissListener;
    private OnBtnClickListener onBtnClickListener;
    // dynamic show guide view1
    private ArrayList<View> showList;
    // close btn
    private boolean isDefaultClose = true; // default close

    /**
     * Guide type given to the constructor; it is the key under which the seen state is stored.
     */
    private int currentType;

    public GuidePagePopupWindow(Activity context, int type) {

        // Any failure during setup is swallowed, so a partly built instance can remain; isShowing
        // returns false while popupWindow is null.
        try {
            this.context = context;
            this.currentType = type;
            // find view
            onInitView();
        } catch (Exception e) {

        }
    }

    /**
     * get show status
     * 
     * @return
     */
    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }

        // isShown covers the gap between showGuide and the popup reporting itself as showing; only
        // the dismiss listener clears it.
        return isShown || popupWindow.isShowing();
    }

    /**
     * show
     */
    public void showGuide() {
        try {
            // Set before showing so isShowing is already true; onSetContentView catches its own
            // exceptions.
            isShown = true;
            onSetContentView(0);
        } catch (Exception e) {

        }
    }

    /**
     * is need you can't modify
     * 
     * @return
     */
    public static boolean isNeedShowGuide(Context context, int type) {
        // A guide is needed unless Guide finds it marked as seen in either store.
        boolean isNeedShow = !Guide.getInstance().isShowedGuide(context, type);


        // 如果所有需要判断的型号,都可以用这个判断语句,那么就只要这一句即可了,不必叠加判断
        if (Build.MODEL.equals("MI 1S")
                && Build.VERSION.INCREMENTAL.equals("ICS21.0")) {
            // On this one device model and build, the guide is never shown, whatever the stored
            // state.
            return false;
        }

        return isNeedShow;
    }

    /***************************************************************/


    /**
     * init view1
     */
    private void onInitView() {
        // The return value is discarded; the call only logs the status bar height here.
        getDecorViewHeight();
        showList = new ArrayList<View>();

        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // sname add
        if (currentType==TYPE_SHAKE_IN_IM) {

        } else {
            // Builds the transparent full-screen popup; onSetContentView supplies the page views
            // later.
            onCreatePopupWindow();
            // add on click
            onSetOnClickListener();
        }

    }

    private void reSetBackgroundImage(View v) {
        // The status bar height becomes the top margin, so the view starts below the status bar.
        int height = getDecorViewHeight();
        reSetBackgroundImage(v, height);
    }

    private void reSetBackgroundImage(View v, int marginTopPx) {
        // The cast requires v's layout params to be LinearLayout params; any other type throws
        // ClassCastException.
        LinearLayout.LayoutParams mLayoutParams
                = (LinearLayout.LayoutParams) v.getLayoutParams();
        mLayoutParams.setMargins(0, marginTopPx, 0, 0);
        v.setLayoutParams(mLayoutParams);
    }


    /**
     * set content layout
     *
     * @param index
     */
    private void onSetContentView(int index) {
        try {
            // An index outside showList throws here and is caught below, so nothing is shown.
            View view1 = showList.get(index);
            // Swapping pages recreates the popup. dismiss fires the dismiss listener, which saves
            // state, clears isShown and calls the caller's listener, before a fresh window takes
            // the new page.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
                onCreatePopupWindow();
            }
            popupWindow.setContentView(view1);
            // Anchored to the decor view at top-left with zero offset; with MATCH_PARENT size, the
            // page covers the whole window.
            popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
            popupWindow.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set on click listener
     */

    private void onSetOnClickListener() {
        if (showList == null || showList.isEmpty()) {
            return;
        }

        for (int t = 0; t < showList.size(); t++) {
            View view = showList.get(t);
            // Final copy so the anonymous listener keeps its own page's index.
            final int INDEX = t;
            // Only the last page closes the guide, and only while isDefaultClose is set; any other
            // page shows INDEX + 1, so a click on page 0 shows page 1.
            if (t == showList.size() - 1) {
                // last
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isDefaultClose) {
                            // Saved before dismiss; the dismiss listener then calls saveStateToDB
                            // again, which returns early.
                            saveStateToDB();
                            popupWindow.dismiss();
                        }
                    }
                });
            } else {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSetContentView(INDEX + 1);
                    }
                });
            }

        }
    }

    /**
     * get decorView height
     */
    private int getDecorViewHeight() {
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is the status bar height in pixels.
        int statusBarHeight = frame.top;
        LoggerUtil.d("TAG", "状态栏高度 === " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * save data to db
     */
    private synchronized void saveStateToDB() {
        // synchronized plus this flag make the write happen once per instance, even though both
        // the click handler and the dismiss listener call this.
        if (isSavedState) {
            return;
        }

        isSavedState = true;
        Guide.getInstance().writeKey(context, currentType, true);
    }

    /**
     * create pop for window
     *
     * @return
     */
    private PopupWindow onCreatePopupWindow() {
        // Placeholder content so the PopupWindow can be constructed; onSetContentView replaces it
        // with a guide page.
        View v = new View(context);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        v.setLayoutParams(mLayoutParams);

        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, including page swaps and destroy, marks the guide as seen.
                saveStateToDB();
                isShown = false;

                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        // An outside-touchable popup with a non-null background drawable dismisses when touched
        // outside its bounds.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        popupWindow.setAnimationStyle(R.style.GuidePopupAnimation);
        popupWindow.update();
        return popupWindow;
    }

    /**
     * destroy
     */
    public void destroy() {

        // Dismissing fires the dismiss listener, which already saves, so the following
        // saveStateToDB normally returns early.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            saveStateToDB();
        }
        // Drops the references to the Activity and the page views.
        context = null;
        showList = null;
    }

    /**
     * set on dismiss
     * @param onDismissListener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
    }

    /************************************************************************/

    public interface OnBtnClickListener {

        /**
         * Receives a guide type; the listener is stored by setOnBtnClickListener.
         */
        void onClick(int type);
    }

    public void setOnBtnClickListener(OnBtnClickListener on) {
        this.onBtnClickListener = on;
    }


    public static class Guide {
        /**
         * Eagerly created singleton shared by all windows; mapValue holds the map loaded by the
         * latest writeKey.
         */
        private static final Guide instance = new Guide();
        private final static String GUIDE_PAGE_FILE = "lx_guide_page.tx";
        private HashMap<String, Boolean> mapValue;

        private Guide() {

        }

        public static Guide getInstance() {
            return instance;
        }

        private String getDir() {
            // Per-process-ID folder, e.g. ROOT_FOLDER/config/<pid>/guide/ with the platform
            // separator; the map file lives inside it.
            String dir = FileUtil.ROOT_FOLDER + File.separator + "config"
                    + File.separator + LXApplication.getInstance().getPID() +
                    File.separator + "guide"

                    + File.separator;
            return dir;
        }

        /**
         * write value type
         *
         * @param type
         * @param value
         */
        public void writeKey(Context context, int type, boolean value) {
            SharedPreferences sp = context.getSharedPreferences(SP_GUIDE_PAGE, Context.MODE_PRIVATE);
            SharedPreferences.Editor spe = sp.edit();
            // The preference stores the inverse, a need-show flag, while the map stores the seen
            // flag. For example, writeKey(ctx, 5, true) stores false under "<pid>_5" and true
            // under "5".
            spe.putBoolean(getSpKey(type), !value);
            spe.commit();

            // Reloads the map from disk so other types' entries survive the save; a null result
            // starts a new map.
            mapValue = (HashMap<String, Boolean>) FileUtil
                    .getFile(getDir() + GUIDE_PAGE_FILE);

            if (mapValue == null) {
                mapValue = new HashMap<String,  Boolean>();
            }

            mapValue.put("" + type, value);
            FileUtil.saveFile(getDir(), GUIDE_PAGE_FILE, mapValue);
        }

        public boolean isShowedGuide(Context context, int type) {
            boolean isShowedGuide = false;
            SharedPreferences sp = context.getSharedPreferences(SP_GUIDE_PAGE, Context.MODE_PRIVATE);
            // A missing key defaults to true, meaning the guide still needs to be shown.
            boolean isNeedShow = sp.getBoolean(getSpKey(type), true);
            HashMap<String, Boolean> myGuide = (HashMap<String,  Boolean>) FileUtil.getFile(getDir() +
                    GUIDE_PAGE_FILE);
            if (myGuide == null) {
                isShowedGuide = false;
            } else {
                // A missing entry counts as not shown.
                isShowedGuide = myGuide.get("" + type) == null ?
                        false : myGuide.get("" + type);
            }


            // Seen if either store says so: the map holds true or the preference holds false.
            return isShowedGuide || !isNeedShow;
        }

        private String getSpKey(int type) {
            // The process ID prefix separates flags per PID; pid 7 and type 3 give "7_3".
            return LXApplication.getInstance().getPID() + "_" + type;
        }

        public HashMap<String, Boolean> getMapValue() {
            // Null until writeKey has run on this singleton.
            return mapValue;
        }
    }

}
