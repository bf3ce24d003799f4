/*
 * Compound profile row that inflates a title, a content text and an arrow icon into itself and
 * fills them from XML attributes. The attribute constructor reads title, content, hint and arrow
 * flag before init, because initData copies those fields into the views right after inflation.
 * Getters expose the inflated views so callers can change them later; the setters only replace the
 * stored references and leave the layout untouched.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.util.StrUtil;

public class CusEditProfiItem extends LinearLayout {

	public static final String TAG = CusEditProfiItem.class.getSimpleName();
	private LinearLayout ll_item;
	private TextView tv_title;
	private TextView tv_content;
	private ImageView iv_triangle;

	private String title;
	private String content;
	private String contentHint;
	private Context context;
	/**
	 * Defaults to true from XML when the attribute is absent, but stays false with the code-only
	 * constructor, so that form hides the arrow.
	 */
	private boolean showArrow;

	public CusEditProfiItem(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CusEditProfiItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusEditProfiItem);
		title = a.getString(R.styleable.CusEditProfiItem_profi_titleText);
		content = a.getString(R.styleable.CusEditProfiItem_profi_contentText);
		contentHint = a.getString(R.styleable.CusEditProfiItem_profi_hintText);
		showArrow = a.getBoolean(R.styleable.CusEditProfiItem_profi_showArrow, true);
		init();
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views to this view, which is what lets
		// the findViewById calls below locate them.
		inflater.inflate(R.layout.cus_edit_profi_item, this);
		ll_item = (LinearLayout) findViewById(R.id.ll_item);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_content = (TextView) findViewById(R.id.tv_content);
		iv_triangle = (ImageView) findViewById(R.id.iv_triangle);
		initData();
	}

	/**
	 * Null or empty attribute values leave the layout's own text and hint in place.
	 */
	private void initData() {
		if (StrUtil.isNotEmpty(title)) {
			tv_title.setText(title);
		}
		if (StrUtil.isNotEmpty(contentHint)) {
			tv_content.setHint(contentHint);
		}
		if (StrUtil.isNotEmpty(content)) {
			tv_content.setText(content);
		}
		iv_triangle.setVisibility(showArrow ? VISIBLE : GONE);
	}

	public LinearLayout getLl_item() {
		return ll_item;
	}

	public void setLl_item(LinearLayout ll_item) {
		this.ll_item = ll_item;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public void setTv_title(TextView tv_title) {
		this.tv_title = tv_title;
	}

	public TextView getTv_content() {
		return tv_content;
	}

	public void setTv_content(TextView tv_content) {
		this.tv_content = tv_content;
	}

	public ImageView getIv_triangle() {
		return iv_triangle;
	}

	public void setIv_triangle(ImageView iv_triangle) {
		this.iv_triangle = iv_triangle;
	}

}
