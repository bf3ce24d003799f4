/*
 * Static helpers that show a dialog while recording the show time, and that dismiss a dialog while
 * swallowing any exception dismiss() throws.
 */
package com.dorvolio.enssilibrary.controller;

import android.app.Dialog;
import android.os.Handler;

public class DialogTrafficController
{

    private static final long MINIMUM_INTERVAL = 0 ;
    private static  Handler handler = new Handler();
    private static long currentShowTime = 0;

    public static void showDialog(Dialog dialog){
        dialog.show();
        currentShowTime = System.currentTimeMillis();
    }

    /**
     * hideDialog and dismissDialog behave identically, and a failing dismiss is silently ignored.
     */
    public static void hideDialog(Dialog dialog){
        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {

        }
    }

    public static void dismissDialog(Dialog dialog){
        try
        {
            dialog.dismiss();
        }
        catch (Exception e)
        {

        }
    }


}
