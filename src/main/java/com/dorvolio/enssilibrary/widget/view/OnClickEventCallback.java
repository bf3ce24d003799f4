/*
 * Callback pair for a plain click and a long click at x, y.
 */
package com.dorvolio.enssilibrary.widget.view;

public interface OnClickEventCallback {
	public abstract void onClick();
	public abstract void onLongClick(int x,int y);
}
