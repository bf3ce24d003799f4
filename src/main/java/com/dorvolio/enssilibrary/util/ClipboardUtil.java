/*
 * Copies text to and reads text from the system clipboard through the older, text-only
 * ClipboardManager API.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.text.ClipboardManager;
import android.widget.Toast;

public class ClipboardUtil {

    @SuppressWarnings("deprecation")
	public static void copyToClipboard(Context context, String text){
		//得到剪贴板管理器 
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
        cmb.setText(text); 
        // A long toast confirms every copy, so callers need not show their own.
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_LONG).show();
	}
	
	@SuppressWarnings("deprecation")
	public static String getFromClipboard(Context context){
		//得到剪贴板管理器 
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
        // An empty clipboard yields an empty string rather than null.
        if(cmb.getText() != null){
        	return cmb.getText().toString();
        }else{
        	return "";
        }
	}
}
