/*
 * Base activity for a searchable list of AbsModel items, grouped by first letter. setUpView runs
 * in a fixed order: it registers the layout's views in viewManager under integer labels, builds
 * the adapter from the subclass's getData, lets the subclass set up the top bar and its own views,
 * and only then attaches the adapter to the RecyclerView. Typing in the search field runs the
 * adapter filter, and the filter's result callback recomputes the section header keys. Touching a
 * sidebar letter scrolls to that letter's first header position, or filters by first letter when
 * no item decoration is installed. Two flags, one for the text field and one for the sidebar,
 * combine into isSearchMode, which a back press uses to leave search before the activity closes.
 */
package com.dorvolio.enssilibrary.widget.activity;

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

public abstract class AbsPersonListActivity<T extends AbsModel> extends
        AbsBaseFragmentActivity implements
        NormalPersonAdapter.OnAdapterDataFillingListener<T>,
        OnQuickSideBarTouchListener,
        View.OnClickListener {

    /**
     * Integer keys under which setUpViewInternal and initSearchBar store views in viewManager;
     * subclasses read the same views back with these labels.
     */
    protected static final int LABEL_SEARCH_LAYOUT_FRAME = 9001;
    protected static final int LABEL_SEARCH_EDITTEXT = 9002;
    protected static final int LABEL_SEARCH_BTN_DELETE = 9003;
    protected static final int LABEL_SIDE_BAR = 9005;
    protected static final int LABEL_SIDE_BAR_TOP_COVER_FRAME = 9006;
    protected static final int LABEL_SIDE_BAR_TOP_COVER_EDITTEXT = 9007;
    protected static final int LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE = 9008;
    protected static final int LABEL_SEARCH_BTN_DELETE_FRAME = 9011;
    protected static final int LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME = 9012;
    protected static final int LABEL_LIST_PARENT = 9999;

    /**
     * 顶部搜索框父布局
     */
    protected static final int LABEL_SEARCH_BAR_PARENT = 10000;
    /**
     * 自定义的 隐藏 整个顶部布局的 空view
     */
    protected static final int LABEL_CUS_HIDE_TOP_VIEW = 9010;
    protected static final int LABEL_TOPBAR = 9000;
    protected static final int LABEL_BLOCK_TOUCH_ROOT = 9998;
    protected SpringView springView;
    protected RecyclerView recyclerView;
    /**
     * Holds the labelled views; setUpViewInternal fills it before any other setup step reads from
     * it.
     */
    protected ViewStorageManager viewManager = new ViewStorageManager();
    protected NormalPersonAdapter<T> adapter;
    protected InputMethodManager imm;
    /**
     * Null unless a subclass installs one in setItemDecoration, for example through
     * createDefaultItemDecoration. While it is null, setupItemDecoration does nothing and a
     * sidebar letter filters the list instead of scrolling it.
     */
    protected AbsItemDecoration itemDecoration;
    /**
     * Null if the layout has no R.id.sideBarBubble, so every use checks for null first.
     */
    protected QuickSideBarBubbleView quickSideBarBubbleView;
    /**
     * 用于判断是否是搜索状态
     */
    protected boolean isSearchMode = false;
    /**
     * The search field's and the sidebar's share of isSearchMode; setSearchMode combines them
     * after either one changes.
     */
    protected boolean isSearchModeEditText = false;
    protected boolean isSearchModeSideBar = false;

    @Override
    protected int getInflateLayout() {
        return R.layout.act_abs_person_list;
    }

    /**
     * The default returns false for every item; subclasses override this to change how
     * NormalPersonAdapter fills contentView.
     */
    @Override
    public boolean onFillingContentView(BaseViewHolder holder, T itemData,
                                        TextView contentView) {
        return false;
    }

    /**
     * The order matters: the adapter must exist before the subclass hooks run, and it is attached
     * last so that headers and the item decoration added in setUpYourView are already in place.
     */
    @Override
    protected void setUpView(View contentView) {
        setUpViewInternal();
        onSetTopBar(viewManager.getView(LABEL_TOPBAR, Topbar.class));
        initSearchBar();
        setUpYourView();
        onSetAdapterToListAfterAllWorkDone();
        initFocus();
    }

    /**
     * Clears focus from the search field once setup ends, so the field does not start out focused.
     */
    protected void initFocus() {
        viewManager.getView(LABEL_SEARCH_EDITTEXT).clearFocus();

    }

    /**
     * setItemDecoration runs before setAdapter, so a decoration a subclass adds here is on the
     * list from the first layout.
     */
    protected void onSetAdapterToListAfterAllWorkDone() {
        setItemDecoration();
        recyclerView.setAdapter(adapter);
    }

    protected void setItemDecoration() {
    }

    /**
     * Needs recyclerView, which initRecyclerView sets during setUpViewInternal. The floating title
     * strip is 34 dp tall, converted to pixels for the current screen.
     */
    protected void createDefaultItemDecoration() {
        // 在RecyclerView添加头部
        itemDecoration = new FloatingItemDecoration(this);
        itemDecoration.setmTitleHeight(PixelUtil.dp2px(this, 34));
        recyclerView.addItemDecoration(itemDecoration);
    }

    protected void addHeader(View header) {
        adapter.addHeaderView(header);
    }

    protected void addFooter(View header) {
        adapter.addFooterView(header);
    }

    /**
     * Must run first in setUpView: it registers the views, gets imm and recyclerView, and builds
     * the adapter that later steps use. The adapter is built from getData, so the subclass's data
     * must be readable by the time setUpView runs.
     */
    private void setUpViewInternal() {
        viewManager.addView($(R.id.topbar), LABEL_TOPBAR);
        viewManager.addView($(R.id.group_search_rl),
                LABEL_SEARCH_LAYOUT_FRAME);
        viewManager
                .addView($(R.id.EditText_Search), LABEL_SEARCH_EDITTEXT);
        viewManager
                .addView($(R.id.btn_del_search), LABEL_SEARCH_BTN_DELETE);
        viewManager.addView($(R.id.sideBar), LABEL_SIDE_BAR);
        viewManager.addView($(R.id.ll_search_side),
                LABEL_SIDE_BAR_TOP_COVER_FRAME);
        viewManager.addView($(R.id.et_search_side),
                LABEL_SIDE_BAR_TOP_COVER_EDITTEXT);
        viewManager.addView($(R.id.btn_del_search_side),
                LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE);
        viewManager.addView($(R.id.search_parent), LABEL_SEARCH_BAR_PARENT);
        viewManager.addView($(R.id.cus_hide_top_view), LABEL_CUS_HIDE_TOP_VIEW);

        viewManager.addView($(R.id.list_parent), LABEL_LIST_PARENT);

        viewManager.addView($(R.id.block_touch_root), LABEL_BLOCK_TOUCH_ROOT);
        viewManager.addView($(R.id.btn_del_search_side_frame),
                LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME);

        // Clicks on the sidebar cover's delete frame go to this activity's onClick.
        viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME).setOnClickListener(this);

        imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        initRecyclerView();
        adapter = onSetAdapter();
        adapter.setOnAdapterDataFillingListener(this);
        // After each filter pass, the header keys are rebuilt from the filtered list, so the
        // letter headers line up with the positions that are now shown.
        adapter.setOnFilterResultCallback(new NormalPersonAdapter.OnFilterResultCallback<T>() {
            @Override
            public void filterOk(List<T> list) {
                setupItemDecoration(list);
            }
        });
        // 设置item点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {

                // Hides the keyboard before the item is handed on, so the next screen does not
                // open with it showing.
                AndroidSysUtil.collapseSoftInputMethod(context,
                        viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class));

                List<T> tempData = adapter.getData();
                // Ignores positions outside the adapter's current data, which can change under
                // filtering.
                if (position < 0 || position >= tempData.size()) {
                    return;
                }
                AbsPersonListActivity.this.onItemClick(tempData.get(position));
            }
        });

        // 设置右方SideBar的滚动监听
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class)
                .setOnTouchingLetterChangedListener(this);
        // Touching the sidebar hides the keyboard. Returning false lets the sidebar still handle
        // the touch for letter selection.
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        imm.hideSoftInputFromWindow(
                                viewManager
                                        .getView(LABEL_SEARCH_EDITTEXT,
                                                EditText.class).getWindowToken(),
                                0);
                        return false;
                    }
                });

        // setHeaderAndEmpty(true) asks BaseQuickAdapter to keep header views shown while the empty
        // view is displayed.
        View view = LayoutInflater.from(context).inflate(
                R.layout.layout_public_empty_view, null);
        adapter.setHeaderAndEmpty(true);


        setEmptyView(view);

        quickSideBarBubbleView = (QuickSideBarBubbleView) findViewById(R.id.sideBarBubble);
    }

    /**
     * Default empty-view height of 350 dp, converted to pixels; subclasses may override it.
     */
    protected int getEmptyViewHeight() {
        return PixelUtil.dp2px(context, 350);
    }

    protected void initRecyclerView() {

        springView = (SpringView) findViewById(R.id.swipeRefreshLayout);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        // Any touch on the list hides the keyboard. Returning false leaves scrolling and item
        // clicks working.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imm.hideSoftInputFromWindow(
                        viewManager.getView(LABEL_SEARCH_EDITTEXT,
                                EditText.class).getWindowToken(), 0);
                return false;
            }
        });
    }

    protected abstract ArrayList<T> getData();

    protected abstract void onItemClick(T data);

    protected abstract void setUpYourView();

    protected abstract void onSetTopBar(Topbar topbar);


    protected SideBar getSideBar() {
        return viewManager.getView(LABEL_SIDE_BAR, SideBar.class);
    }

    /**
     * Returns null unless at least one item has an id greater than 0, so an empty list, or one
     * holding only items with ids of 0 or below, gives the sidebar no letter map. Otherwise
     * PinyinUtil maps first letters to Integer values for SideBar.setListView.
     */
    protected HashMap<Character, Integer> createPinYinMap(ArrayList<T> arrayList) {
        HashMap<Character, Integer> map = null;

        // 如果数据源有真实数据(id大于0)
        boolean hasTrueData = false;
        for (int i = 0; i < arrayList.size(); i++) {
            T t = arrayList.get(i);
            if (t.getId() > 0) {
                hasTrueData = true;
                break;
            }
        }
        if (hasTrueData) {
            // 数据集合全部转换为拼音
            map = PinyinUtil
                    .getAllFirstAlpha(arrayList);
        }
        return map;
    }

    /**
     * 刷新联系人列表
     */
    protected void refreshAdapter() {
        // Does nothing when getData returns null. Otherwise it updates the sidebar letters, the
        // header keys and the adapter's search source, then redraws the list.
        ArrayList<T> arrayList = getData();
        if (arrayList == null) return;

        HashMap<Character, Integer> map = createPinYinMap(arrayList);

        // Calls getData again to build the header keys for the full, unfiltered list.
        setupItemDecoration();

        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).setListView(null,
                map);

        adapter.updateSearchDataSource(arrayList);
        adapter.notifyDataSetChanged();
    }

    protected void setupItemDecoration() {
        setupItemDecoration(getData());
    }

    /**
     * Maps each adapter position where the top character changes to that character, offset by the
     * header count. Example with one header and tops A, A, B: i=0 gives "A" (preStr is empty), so
     * key 1 is "A"; i=1 matches preStr and is skipped; i=2 gives "B", so key 3 is "B". Only the
     * previous item is compared, so tops of A, B, A give three keys.
     */
    protected void setupItemDecoration(List<T> list) {

        if (itemDecoration != null) {
            if (list == null) {
                return;
            }
            // Header views come before the data rows, so each key is shifted by this count to
            // match real adapter positions.
            int headNum = adapter.getHeaderLayoutCount();
            HashMap<Integer, String> tempMap = new HashMap<Integer, String>();
            String preStr = "";
            for (int i = 0; i < list.size(); i++) {
                String tempStr = "" + list.get(i).getTopChar();
                if (!TextUtils.isEmpty(tempStr) && (preStr.equals("") || !preStr.equals(tempStr))) {
                    preStr = tempStr;
                    tempMap.put(i + headNum, tempStr);
                }
            }
            itemDecoration.setKeys(tempMap);
        }

    }

    /**
     * 重置列表数据
     */
    @SuppressWarnings("unchecked")
    protected void reSetAdapter() {
        // Unlike refreshAdapter, this leaves the header keys as they are and hands the list to
        // updateDataSource instead of updateSearchDataSource plus notifyDataSetChanged.
        ArrayList<T> arrayList = getData();

        if (arrayList == null) return;

        HashMap<Character, Integer> map = createPinYinMap(arrayList);

        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).setListView(null,
                map);
        adapter.updateDataSource(arrayList);
    }


    protected void setEmptyView(View view) {
        // EmptyRecyclerView shows the empty view itself inside R.id.list_parent; any other
        // RecyclerView leaves the empty view to the adapter.
        if (recyclerView instanceof EmptyRecyclerView) {
            ((EmptyRecyclerView) recyclerView).setEmptyView(R.id.list_parent, view);
        }else {
            adapter.setEmptyView(view);
        }
    }

    /**
     * Does nothing when the adapter holds no empty view.
     */
    protected void reCalculateEmptyViewSize() {
        View view = adapter.getEmptyView();
        if (view == null) return;
        ScreenUtil.reCalculateEmptyViewSize(view);

    }

    // ---------- 取消搜索模式 ----------
    protected boolean cancelSearchMode() {
        // Returns false when not searching, so onBackPressed falls through to the normal back
        // behaviour.
        if (!isSearchMode) {
            return false;
        }
        isSearchMode = false;
        isSearchModeSideBar = false;
        isSearchModeEditText = false;
        imm.hideSoftInputFromWindow(
                viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class)
                        .getWindowToken(), 0);

        // Clearing the text fires the search TextWatcher, which re-runs the filter with empty text
        // and hides the delete button.
        viewManager.getView(LABEL_SEARCH_EDITTEXT, EditText.class).setText("");
        viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_FRAME).setVisibility(View.GONE);
        viewManager.getView(LABEL_SIDE_BAR, SideBar.class).clearChoose();

        return true;
    }

    protected void setSearchMode() {
        // Search mode stays on while either the field has text or a sidebar letter is active.
        isSearchMode = isSearchModeEditText || isSearchModeSideBar;
    }

    /**
     * Null data becomes an empty list, so the adapter is never built over null.
     */
    protected NormalPersonAdapter<T> onSetAdapter() {
        ArrayList<T> slist = getData();

        if (slist == null) {
            slist = new ArrayList<T>();
        }

        return new NormalPersonAdapter<T>(context, slist);
    }


    @Override
    public void finish() {
        super.finish();
    }


    protected void hideSearchBar() {
        viewManager.getView(LABEL_SEARCH_BAR_PARENT).setVisibility(View.GONE);
    }

    /**
     * Adds the delete-button frame label and wires the search bar: the field filters as you type,
     * tapping the bar focuses the field, and the delete frame clears it.
     */
    protected void initSearchBar() {
        // 初始化联系人搜索
        viewManager.addView($(R.id.group_search_rl),
                LABEL_SEARCH_LAYOUT_FRAME);
        viewManager.addView($(R.id.EditText_Search),
                LABEL_SEARCH_EDITTEXT);
        viewManager.addView($(R.id.btn_del_search),
                LABEL_SEARCH_BTN_DELETE);
        viewManager.addView($(R.id.btn_del_search_parent),
                LABEL_SEARCH_BTN_DELETE_FRAME);

        View contactListTopSearch = viewManager.getView(LABEL_SEARCH_LAYOUT_FRAME);
        final View delView = viewManager.getView(LABEL_SEARCH_BTN_DELETE);
        View delParentView = viewManager.getView(LABEL_SEARCH_BTN_DELETE_FRAME);
        final EditText searchText = viewManager
                .getView(LABEL_SEARCH_EDITTEXT, EditText.class);

        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                //在adapter 上面直接注册过滤器
                if (adapter != null && getData() != null) {
                    // The filter runs only once the adapter exists and getData is not null.
                    adapter.getFilter().filter(s);
                }

                if (StrUtil.isEmpty(searchText.getText().toString())) {
                    isSearchModeEditText = false;
                    // INVISIBLE rather than GONE keeps the button's space, so the field does not
                    // change width as the text appears and disappears.
                    delView.setVisibility(View.INVISIBLE);
                } else {
                    isSearchModeEditText = true;
                    delView.setVisibility(View.VISIBLE);
                }
                setSearchMode();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        contactListTopSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping anywhere in the search bar focuses the field and opens the keyboard.
                searchText.requestFocus();
                imm.showSoftInput(searchText, 0);
            }
        });

        // Sets the delete button's starting state, since the TextWatcher only runs on later text
        // changes.
        if (StrUtil.isEmpty(searchText.getText().toString())) {
            delView.setVisibility(View.INVISIBLE);
        }
        delParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which resets the filter, the flag and
                // the delete button.
                searchText.setText("");
            }
        });

    }


    /**
     * Puts the sidebar into search mode and writes the chosen letter into the cover field. With a
     * decoration it jumps to that letter's header; without one it filters the list by first
     * letter. The bubble then follows the finger.
     */
    @Override
    public void onLetterChanged(String letter, int position, float y) {
        isSearchModeSideBar = true;

        setSearchMode();

        viewManager.getTextView(LABEL_SIDE_BAR_TOP_COVER_EDITTEXT).setText(letter);

        // 该字母首次出现的位置
        if (null != itemDecoration) {
            Map<Integer, String> map = (Map<Integer, String>) itemDecoration.getKeys();
            if (null != map) {
                int adapterPosition = 0;
                // Walks the header keys until one's letter equals the chosen one; each key is
                // already an adapter position that counts the headers.
                for (Map.Entry<Integer, String> elem : map.entrySet()) {
                    adapterPosition = elem.getKey();
                    if (elem.getValue().equals(letter)) {
                        break;
                    }
                }
                // Stops any running fling first, so it does not carry on past the jump; the offset
                // of 0 puts the header row at the top.
                recyclerView.stopScroll();
                LinearLayoutManager mManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mManager.scrollToPositionWithOffset(adapterPosition, 0);
            }
        } else {
            adapter.getOnlyFirstAlphaFilter().filter(letter);
        }

        if (quickSideBarBubbleView != null) {
            quickSideBarBubbleView.setVisibility(View.VISIBLE);
            // "#" hides the bubble, "*" switches it to an image, and any other letter is shown as
            // text.
            if ("#".equals(letter)) {

                quickSideBarBubbleView.setVisibility(View.INVISIBLE);
            } else if ("*".equals(letter)) {
                quickSideBarBubbleView.changeImg();
            } else {
                quickSideBarBubbleView.changeText(letter);
            }

            quickSideBarBubbleView.moveToY(y);
        }

    }

    @Override
    public void onLetterTouching(String letter, boolean touching) {
        if (quickSideBarBubbleView != null) {
            // The bubble shows only while a finger is down on a letter that is neither "#" nor
            // empty.
            quickSideBarBubbleView.setVisibility(touching & !"#".equals(letter) & !TextUtils.isEmpty(letter) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The sidebar cover's delete frame hides the cover, clears the filter with empty text and
        // ends the sidebar's part of search mode.
        if (v == viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_BTN_DELETE_FRAME)) {
            viewManager.getView(LABEL_SIDE_BAR_TOP_COVER_FRAME).setVisibility(View.GONE);
            adapter.getFilter().filter("");
            isSearchModeSideBar = false;
            setSearchMode();
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press in search mode only leaves search; a second one closes the
        // activity.
        if (cancelSearchMode()) {
            return;
        }
        super.onBackPressed();
    }
}
