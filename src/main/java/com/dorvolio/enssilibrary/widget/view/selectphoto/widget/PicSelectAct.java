/*
 * Builds its screen in code: a three-column grid of the phone's images, newest first, above a
 * button that shows how many are chosen. Image paths are read from MediaStore once in onCreate.
 * Each tap toggles a path in selected, up to selectNum (default 9), and refreshes the grid and the
 * button count. The button returns selected with RESULT_OK, even when it is empty. The adapter
 * draws each cell from images and marks it by looking the path up in selected.
 */
package com.dorvolio.enssilibrary.widget.view.selectphoto.widget;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvolio.enssilibrary.util.GlideImgManager;

import java.util.ArrayList;

/**
 * 从相册选择图片：列出本机图片（"isShowGif" 为 false 时不含 gif），
 * 点选至多 "selectNum" 张后确定，选中的路径以 "images_strlist" 返回
 */
public class PicSelectAct extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Paths in query order; grid positions index this list, so it must not change while the grid
     * shows it.
     */
    private final ArrayList<String> images = new ArrayList<String>();
    /**
     * Chosen paths in the order they were tapped, returned as they are by onClick.
     */
    private final ArrayList<String> selected = new ArrayList<String>();
    private Button okButton;
    private BaseAdapter adapter;
    private int itemSize;
    private int selectNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Images are loaded before the adapter is built, so the grid's first count already
        // includes them.
        loadImages(getIntent().getBooleanExtra("isShowGif", false));
        selectNum = getIntent().getIntExtra("selectNum", 9);
        // Cell side in pixels is a third of the screen width: a 1080 px wide screen gives 360 px
        // squares.
        itemSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // A height of 0 with weight 1 lets the grid take all the height the button leaves.
        content.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        okButton = new Button(this);
        okButton.setOnClickListener(this);
        content.addView(okButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        // This must run after okButton exists; at start it shows 完成(0).
        updateOkButton();
    }

    private void loadImages(boolean showGif) {
        // Asks for each image's file path and MIME type, newest added first; column 0 is DATA and
        // column 1 is MIME_TYPE, which matches the getString indexes below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the list stays empty and the grid shows nothing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows without a path are skipped, and gif rows are kept only when showGif is true; a
            // null MIME type still counts as not gif.
            if (path != null && (showGif || !"image/gif".equals(cursor.getString(1)))) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void updateOkButton() {
        okButton.setText("完成(" + selected.size() + ")");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = images.get(position);
        // Taps toggle a path: a chosen path is removed, and any other is added only while under
        // the cap. With selectNum 9 and nine chosen, tapping a tenth image does nothing.
        if (!selected.remove(path) && selected.size() < selectNum) {
            selected.add(path);
        }
        adapter.notifyDataSetChanged();
        updateOkButton();
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra("images_strlist", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid passes one; only new cells get the size and
            // crop settings.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(PicSelectAct.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            String path = images.get(position);
            GlideImgManager.getInstance().showImg(PicSelectAct.this, imageView, path);
            // 选中的图片加蓝色边框并变暗
            boolean checked = selected.contains(path);
            // The border is a twentieth of the cell, so 18 px on a 360 px cell. Unchecked cells
            // reset padding, background and alpha so a reused view keeps no old mark.
            int border = checked ? itemSize / 20 : 0;
            imageView.setPadding(border, border, border, border);
            imageView.setBackgroundColor(checked ? 0xFF31AAE5 : Color.TRANSPARENT);
            imageView.setAlpha(checked ? 0.7f : 1f);
            return imageView;
        }
    }
}
