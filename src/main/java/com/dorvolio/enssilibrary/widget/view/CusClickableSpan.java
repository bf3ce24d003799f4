/*
 * Clickable span with a settable color and no underline that forwards taps to the SetOnClick
 * listener given to OnClcik. Long presses are not detected here: a caller invokes
 * performLongClick, which reaches the listener only when it implements
 * SetOnClickWithLongClickSupport.
 */
package com.dorvolio.enssilibrary.widget.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CusClickableSpan extends ClickableSpan {
	private String content;
	private int color;
	private SetOnClick mSetOnClick;
	public void OnClcik(SetOnClick setOnClick){
		this.mSetOnClick=setOnClick;
	}
	public CusClickableSpan(String string) {
		this.content = string;
	}
	public void setColor(int color){
		this.color=color;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// A color of 0 counts as unset and falls back to the fixed literal color.
		ds.setColor(this.color==0?Color.parseColor("#157efb"):this.color);
		ds.setUnderlineText(false);
	}

	public void performLongClick(){
		if (mSetOnClick!=null&&mSetOnClick instanceof SetOnClickWithLongClickSupport){
			SetOnClickWithLongClickSupport mSetOnClickWithLongClickSupport= (SetOnClickWithLongClickSupport) mSetOnClick;
			mSetOnClickWithLongClickSupport.onViewLongClick();
		}
	}

	@Override
	public void onClick(View widget) {
		if (mSetOnClick!=null)
			mSetOnClick.onViewClick(widget);
	}
	public interface SetOnClickWithLongClickSupport extends SetOnClick{
		void onViewLongClick();
	}
	public interface SetOnClick  {
		void onViewClick(View view);
	}
}
