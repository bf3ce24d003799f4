/*
 * Abstract fragment base that shows a searchable, letter-indexed list of AbsModel items with a
 * side bar and an optional bubble. setUpView drives setup in a fixed order. Views are registered
 * in viewManager under integer labels and the adapter is built, then subclass hooks run, and the
 * decoration and adapter are attached to the RecyclerView last. Search state comes from two flags,
 * one for text in the search box and one for a side-bar letter choice, which are combined into
 * isSearchMode, and the back key clears that mode first. refreshAdapter and reSetAdapter push
 * fresh data from getData into the adapter and the side bar.
 */
package com.dorvolio.enssilibrary.widget.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.controller.ViewStorageManager;
import com.dorvolio.enssilibrary.library.recyclerview.SpringView;
import com.dorvolio.enssilibrary.model.AbsModel;
import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.util.PinyinUtil;
import com.dorvolio.enssilibrary.util.PixelUtil;
import com.dorvolio.enssilibrary.util.ScreenUtil;
import com.dorvolio.enssilibrary.util.StrUtil;
import com.dorvolio.enssilibrary.widget.adapter.NormalPersonAdapter;
import com.dorvolio.enssilibrary.widget.view.AbsItemDecoration;
import com.dorvolio.enssilibrary.widget.view.EmptyRecyclerView;
import com.dorvolio.enssilibrary.widget.view.FloatingItemDecoration;
import com.dorvolio.enssilibrary.widget.view.Topbar;
import com.dorvolio.enssilibrary.widget.view.sidebar.OnQuickSideBarTouchListener;
import com.dorvolio.enssilibrary.widget.view.sidebar.QuickSideBarBubbleView;
import com.dorvolio.enssilibrary.widget.view.sidebar.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T must extend AbsModel because the list code reads getId for the side-bar map and getTopChar for
 * section titles.
 */
public abstract class AbsPersonListFragment<T extends AbsModel> extends AbsBaseFragment implements NormalPersonAdapter.OnAdapterDataFillingListener<T>, OnQuickSideBarTouchListener, View.OnClickListener {
    /**
     * Keys for viewManager lookups; each label names one view registered in setUpViewInternal or
     * initSearchBar, so values must stay distinct across both groups.
     */
    protected static final int
            LABEL_TOPBAR = 9000,
            LABEL_SEARCH_LAYOUT_FRAME = 9001,
            LABEL_SEARCH_EDITTEXT = 9002,
            LABEL_SEARCH_BTN_DELETE = 9003,
            LABEL_SIDE_BAR = 9005,
            LABEL_SIDE_BAR_TOP_COVER_FRAME = 9006,
            LABEL_SIDE_BAR_TOP_COVER_EDITTEXT = 9007,
            LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE = 9008;
    /**
     * Second label group, kept distinct from the first so no registered view is replaced by
     * another.
     */
    protected static final int LABEL_LIST_PARENT = 9999,
            LABEL_SEARCH_BAR_PARENT = 10000,
            LABEL_CUS_HIDE_TOP_VIEW = 9010,
            LABEL_BLOCK_TOUCH_ROOT = 9998,
            LABEL_SEARCH_BTN_DELETE_FRAME = 9011,
            LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME = 9012;
    /**
     * isSearchMode is never set directly except in cancelSearchMode; setSearchMode recomputes it
     * as the OR of the edit-text and side-bar flags.
     */
    protected boolean isSearchMode = false, isSearchModeEditText = false, isSearchModeSideBar = false;
    /**
     * Assigned in setUpViewInternal and used by the touch and click listeners to hide or show the
     * keyboard.
     */
    protected InputMethodManager imm;
    protected ViewStorageManager viewManager = new ViewStorageManager();
    protected RecyclerView recyclerView;
    protected SpringView springView;
    protected QuickSideBarBubbleView quickSideBarBubbleView;
    protected NormalPersonAdapter<T> adapter;
    /**
     * Stays null unless createDefaultItemDecoration runs; while null, setupItemDecoration does
     * nothing and a side-bar letter filters the list instead of scrolling to it.
     */
    protected AbsItemDecoration itemDecoration;


    @Override
    protected int getInflateLayout() {
        return R.layout.act_abs_person_list;
    }

    /**
     * May return null; refreshAdapter and reSetAdapter then return early, and onSetAdapter falls
     * back to an empty list.
     */
    protected abstract ArrayList<T> getData();

    @Override
    public boolean onFillingContentView(BaseViewHolder holder, T itemData, TextView contentView) {
        return false;
    }

    @Override
    protected void setUpView(View view) {
        // Must run first: it registers the views and creates the adapter that every later step and
        // subclass hook uses.
        setUpViewInternal();
        onSetTopBar(viewManager.getView(LABEL_TOPBAR, Topbar.class));
        initSearchBar();
        setUpYourView();
        // Runs after setUpYourView so headers and decorations added there are in place before the
        // adapter is attached.
        onSetAdapterToListAfterAllWorkDone();
        // Clears focus from the search field so it does not start focused.
        initFocus();
    }

    protected void initFocus() {
        viewManager.getView(LABEL_SEARCH_EDITTEXT).clearFocus();
    }

    protected void onSetAdapterToListAfterAllWorkDone() {
        setItemDecoration();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Empty hook; an override can call createDefaultItemDecoration to get floating section titles.
     */
    protected void setItemDecoration() {

    }

    protected void createDefaultItemDecoration() {
        itemDecoration = new FloatingItemDecoration(context);
        // Title height is 34 dp converted to pixels for the current screen density.
        itemDecoration.setmTitleHeight(PixelUtil.dp2px(context, 34));
        recyclerView.addItemDecoration(itemDecoration);
    }

    protected abstract void setUpYourView();

    /**
     * 添加头部视图
     */
    protected void addHeader(View headerView) {
        // The adapter exists only after setUpViewInternal, so call this from setUpYourView or
        // later.
        adapter.addHeaderView(headerView);
    }

    /**
     * 添加尾部视图
     */
    protected void addFooter(View footerView) {
        adapter.addFooterView(footerView);
    }

    protected abstract void onSetTopBar(Topbar topbar);

    /**
     * Registers views by label, builds the adapter and wires filter, click, side-bar and
     * empty-view behaviour.
     */
    private void setUpViewInternal() {
        viewManager.addView($(R.id.topbar), LABEL_TOPBAR);
        viewManager.addView($(R.id.group_search_rl), LABEL_SEARCH_LAYOUT_FRAME);
        viewManager.addView($(R.id.EditText_Search), LABEL_SEARCH_EDITTEXT);
        viewManager.addView($(R.id.btn_del_search), LABEL_SEARCH_BTN_DELETE);
        viewManager.addView($(R.id.sideBar), LABEL_SIDE_BAR);
        viewManager.addView($(R.id.ll_search_side), LABEL_SIDE_BAR_TOP_COVER_FRAME);
        viewManager.addView($(R.id.et_search_side), LABEL_SIDE_BAR_TOP_COVER_EDITTEXT);
        viewManager.addView($(R.id.btn_del_search_side), LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE);
        viewManager.addView($(R.id.search_parent), LABEL_SEARCH_BAR_PARENT);
        viewManager.addView($(R.id.cus_hide_top_view), LABEL_CUS_HIDE_TOP_VIEW);
        viewManager.addView($(R.id.list_parent), LABEL_LIST_PARENT);
        viewManager.addView($(R.id.block_touch_root), LABEL_BLOCK_TOUCH_ROOT);
        viewManager.addView($(R.id.btn_del_search_side_frame), LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME);
        // Only this cover delete frame is routed to this fragment's onClick.
        viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME).setOnClickListener(this);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Must run before the empty view is set, because setEmptyView checks the RecyclerView's
        // type.
        initRecyclerView(rootView);
        adapter = onSetAdapter();
        adapter.setOnAdapterDataFillingListener(this);
        adapter.setOnFilterResultCallback(new NormalPersonAdapter.OnFilterResultCallback<T>() {
            @Override
            public void filterOk(List<T> resultList) {
                // After each filter pass, section title positions are rebuilt from the filtered
                // list so the floating titles match the visible rows.
                AbsPersonListFragment.this.setupItemDecoration(resultList);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the keyboard before handing the tapped item to the subclass.
                AndroidSysUtil.collapseSoftInputMethod(context, viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class));
                List<T> tempData = (List<T>) adapter.getData();
                // Out-of-range positions are ignored rather than passed on.
                if (position < 0 || position >= tempData.size()) {
                    return;
                }
                T itemData = tempData.get(position);
                AbsPersonListFragment.this.onItemClick(itemData);
            }
        });
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).setOnTouchingLetterChangedListener(this);
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imm.hideSoftInputFromWindow(viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class).getWindowToken(), 0);
                // Returning false leaves the side bar's own touch handling in effect.
                return false;
            }
        });

        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_public_empty_view, null);
        // With this BaseQuickAdapter flag, headers stay visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
        setEmptyView(emptyView);
        // The bubble may be absent from the layout, so every later use checks for null.
        quickSideBarBubbleView = (QuickSideBarBubbleView) rootView.findViewById(R.id.sideBarBubble);
    }

    protected int getEmptyViewHeight() {
        return PixelUtil.dp2px(context, 350);
    }

    protected void initRecyclerView(View view) {
        springView = (SpringView) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        // Hides the keyboard on any touch in the list; returning false lets scrolling and clicks
        // go on as usual.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imm.hideSoftInputFromWindow(viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class).getWindowToken(), 0);
                return false;
            }
        });
    }

    protected SideBar getSideBar() {
        return viewManager.getView(LABEL_SIDE_BAR, SideBar.class);
    }

    protected HashMap<Character, Integer> createPinYinMap(ArrayList<T> dataList) {
        //计算所有第一个出现的拼音首字母，只有存在真实数据时才计算
        boolean hasRealData = false;
        // Stops at the first item with a positive id; a list whose ids are all 0 or below yields
        // null, which goes to the side bar as is.
        for (int index = 0; index < dataList.size(); index++) {
            T data = dataList.get(index);
            if (data.getId() > 0) {
                hasRealData = true;
                break;
            }
        }
        if (hasRealData) {
            return PinyinUtil.getAllFirstAlpha(dataList);
        } else {
            return null;
        }
    }

    /**
     * Pinyin List to letter list, do filter and notify list refresh
     */
    protected void refreshAdapter() {
        ArrayList<T> dataList = getData();
        if (dataList == null) return;
        HashMap<Character, Integer> map = createPinYinMap(dataList);
        // Reads getData again, so section keys come from the same source as dataList.
        setupItemDecoration();
        //Update adapter data source
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).setListView(null, map);
        // Also calls notifyDataSetChanged, unlike reSetAdapter, which only hands the list to
        // updateDataSource.
        adapter.updateSearchDataSource(dataList);
        adapter.notifyDataSetChanged();
    }

    protected void setupItemDecoration() {
        setupItemDecoration(getData());
    }

    /**
     * Builds a map from adapter position to section title, shifted by the header count. Example:
     * one header and top chars A, A, B give keys {1:"A", 3:"B"}.
     */
    protected void setupItemDecoration(List<T> dataList) {
        if (itemDecoration == null) return;
        if (dataList == null) return;
        int offset = adapter.getHeaderLayoutCount();
        HashMap<Integer, String> temp = new HashMap<>();
        String preStr = "";
        for (int index = 0; index < dataList.size(); index++) {
            String title = "" + dataList.get(index).getTopChar();
            if (!TextUtils.isEmpty(title)) {
                // Only a change of title adds a key, so consecutive equal letters share one entry,
                // and a letter that reappears after another gets a second entry.
                if (preStr.equals("") || !preStr.equals(title)) {
                    preStr = title;
                    temp.put(index + offset, title);
                }
            }
        }
        itemDecoration.setKeys(temp);
    }

    /**
     * 重新渲染，数据更新
     */
    protected void reSetAdapter() {
        // Unlike refreshAdapter, this does not recompute the section keys from the new list.
        ArrayList<T> dataList = getData();
        if (dataList == null) return;
        HashMap<Character, Integer> map = createPinYinMap(dataList);
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).setListView(null, map);
        adapter.updateDataSource(dataList);
    }

    protected void setEmptyView(View emptyView) {
        // An EmptyRecyclerView places the empty view inside the list parent itself; otherwise the
        // adapter shows it and its size is recalculated.
        if (recyclerView instanceof EmptyRecyclerView) {
            ((EmptyRecyclerView) recyclerView).setEmptyView(R.id.list_parent, emptyView);
        } else {
            adapter.setEmptyView(emptyView);
            reCalculateEmptyViewSize();
        }
    }

    protected void reCalculateEmptyViewSize() {
        View emptyView = adapter.getEmptyView();
        if (emptyView == null) return;
        ScreenUtil.reCalculateEmptyViewSize(emptyView);
    }

    protected boolean cancelSearchMode() {
        // Returns true only when a search mode was active, which onBackPressed uses to decide
        // whether the back key is consumed.
        if (!isSearchMode) return false;
        isSearchMode = false;
        isSearchModeSideBar = false;
        isSearchModeEditText = false;
        imm.hideSoftInputFromWindow(viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class).getWindowToken(), 0);
        // Clearing the text fires the watcher, which refilters with an empty string and hides the
        // delete icon.
        viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class).setText("");
        viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_FRAME).setVisibility(View.GONE);
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).clearChoose();
        return true;
    }

    protected void setSearchMode() {
        isSearchMode = isSearchModeEditText || isSearchModeSideBar;
    }

    protected NormalPersonAdapter<T> onSetAdapter() {
        ArrayList<T> dataList = getData();
        // A null data source becomes an empty list, so the adapter is never built on null.
        if (dataList == null) dataList = new ArrayList<>();
        return new NormalPersonAdapter<T>(context, dataList);
    }

    /**
     * 可以重写该方法自定义activity结束效果
     */
    public void finish() {
        context.finish();
    }

    /**
     * 隐藏搜索栏
     */
    protected void hideSearchBar() {
        viewManager.getView(LABEL_SEARCH_BAR_PARENT).setVisibility(View.GONE);
        // With the search bar gone, the list is anchored below the side-bar cover frame.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewManager.getView(LABEL_LIST_PARENT).getLayoutParams();
        params.addRule(RelativeLayout.BELOW, viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_FRAME).getId());
    }

    protected void initSearchBar() {
        viewManager.addView($(R.id.group_search_rl), LABEL_SEARCH_LAYOUT_FRAME);
        viewManager.addView($(R.id.EditText_Search), LABEL_SEARCH_EDITTEXT);
        viewManager.addView($(R.id.btn_del_search), LABEL_SEARCH_BTN_DELETE);
        viewManager.addView($(R.id.btn_del_search_parent), LABEL_SEARCH_BTN_DELETE_FRAME);
        View contactListTopSearch = viewManager.getView(LABEL_SEARCH_LAYOUT_FRAME);
        View delView = viewManager.getView(LABEL_SEARCH_BTN_DELETE);
        View delParentView = viewManager.getView(LABEL_SEARCH_BTN_DELETE_FRAME);
        final EditText searchText = viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class);
        searchText.addTextChangedListener(new TextWatcher() {
            /**
             * This method is called to notify you that, somewhere within
             * <code>s</code>, the text has been replaced with a new sequence of
             * characters.
             */
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filtering is skipped while the adapter or the data source is missing, but the
                // flag and icon updates below still run.
                if (adapter != null && getData() != null) {
                    adapter.getFilter().filter(s);
                }
                if (StrUtil.isEmpty(searchText.getText().toString())) {
                    isSearchModeEditText = false;
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    delView.setVisibility(View.INVISIBLE);
                } else {
                    isSearchModeEditText = true;
                    delView.setVisibility(View.VISIBLE);
                }
                // Recomputes isSearchMode after the edit-text flag changes.
                setSearchMode();
            }

            /**
             * This method is called to notify you that, within <code>s</code>,
             * the <code>count</code> characters beginning at <code>start</code>
             * are about to be replaced by new text with length <code>after</code>.
             * before text changed
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            /**
             * after text changed
             */
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contactListTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText.requestFocus();
                // Tapping anywhere on the search frame focuses the field and opens the keyboard.
                imm.showSoftInput(searchText, 0);
            }
        });
        // Sets the delete icon's initial state, since the watcher runs only on later changes.
        if (StrUtil.isEmpty(searchText.getText().toString())) {
            delView.setVisibility(View.INVISIBLE);
        }
        delParentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Going through setText lets onTextChanged restore the full list and clear the
                // edit-text flag.
                searchText.setText("");
            }
        });
    }

    @Override
    public void onLetterChanged(String str, int position, float y) {
        // A letter choice counts as search mode, so the back key clears it via cancelSearchMode.
        isSearchModeSideBar = true;
        setSearchMode();
        viewManager.getTextView(LABEL_SIDE_BAR_TOP_COVER_EDITTEXT).setText(str);
        if (itemDecoration != null) {
            //This is for FloatingItemDecoration
            String scrollString;
            // That fixed label maps to the "*" section key, and any other label is used as the key
            // itself.
            if ("\u7279\u522b\u5173\u5fc3\u7684\u670b\u53cb".equals(str)) {
                scrollString = "*";
            } else {
                scrollString = str;
            }
            Map<Integer, String> map = (Map<Integer, String>) itemDecoration.getKeys();
            if (map != null) {
                // If no section title matches, the position stays 0 and the list jumps to the top.
                int adapterPosition = 0;
                for (Map.Entry<Integer, String> entry : map.entrySet()) {
                    if (entry.getValue().equals(scrollString)) {
                        adapterPosition = entry.getKey();
                        break;
                    }
                }
                // Stops any running fling so it does not override the jump.
                recyclerView.stopScroll();
                LinearLayoutManager mManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Offset 0 puts the matching section's first row at the top of the list.
                mManager.scrollToPositionWithOffset(adapterPosition, 0);
            }
        } else {
            // Without decoration, the list is filtered to items whose first letter matches instead
            // of scrolled.
            adapter.getOnlyFirstAlphaFilter().filter(str);
        }
        if (quickSideBarBubbleView != null) {
            quickSideBarBubbleView.setVisibility(View.VISIBLE);
            // "#" hides the bubble, "*" shows its image, and any other label is shown as text,
            // with the bubble moved to the touch y each time.
            if ("#".equals(str)) {
                quickSideBarBubbleView.setVisibility(View.INVISIBLE);
            } else if ("*".equals(str)) {
                quickSideBarBubbleView.changeImg();
            } else {
                quickSideBarBubbleView.changeText(str);
            }
            quickSideBarBubbleView.moveToY(y);
        }
    }

    @Override
    public void onLetterTouching(String str, boolean touchInside) {
        if (quickSideBarBubbleView != null) {
            // "#" and empty labels are treated as a touch outside, so the bubble hides.
            if ("#".equals(str) || TextUtils.isEmpty(str)) {
                touchInside = false;
            }
            quickSideBarBubbleView.setVisibility(touchInside ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the side-bar cover's delete frame is handled; other views that share this listener
        // are ignored.
        if (v == viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME)) {
            viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_FRAME).setVisibility(View.GONE);//侧边栏文字，隐藏
            // An empty filter restores the full list.
            adapter.getFilter().filter("");//数据恢复
            isSearchModeSideBar = false;
            setSearchMode();
        }
    }

    protected abstract void onItemClick(T itemData);

    @Override
    public boolean onBackPressed() {
        if (cancelSearchMode()) {
            return true;
        } else {
            super.onBackPressed();
            return false;
        }
    }
}
