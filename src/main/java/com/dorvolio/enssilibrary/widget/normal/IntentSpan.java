/*
 * Clickable text span that draws in a color resource without underline and, on click, calls an
 * optional listener and then starts an optional intent. A span built with an intent can also get a
 * listener through setLisenter, and then both run, listener first.
 */
package com.dorvolio.enssilibrary.widget.normal;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvolio.enssilibrary.R;

public class IntentSpan extends ClickableSpan {

	private Intent mIntent;
	private Context context;
	/**
	 * Any value up to 0, including the default -1, means no custom color, so
	 * R.color.text_name_color is used instead.
	 */
	private int colorRes = -1;
	private OnClickLisenter lisenter;
	
	public IntentSpan(Context context, Intent intent) {
		this.context = context;
		mIntent = intent;
	}
	public IntentSpan(Context context, OnClickLisenter lisenter) {
		this.lisenter = lisenter;
		this.context = context;
	}
	
	public Intent getIntent(){
		return mIntent;
	}
	
	
	public OnClickLisenter getLisenter() {
		return lisenter;
	}
	public void setLisenter(OnClickLisenter lisenter) {
		this.lisenter = lisenter;
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		if(colorRes <= 0)
			ds.setColor(context.getResources().getColor(R.color.text_name_color));
		else
			ds.setColor(context.getResources().getColor(colorRes));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		if(lisenter != null)
			lisenter.onClick();
		if(mIntent != null)
			context.startActivity(mIntent);
	}
	
	public void setColorRes(int colorRes) {
		this.colorRes = colorRes;
	}

	public interface OnClickLisenter{
		void onClick();
	}
}
