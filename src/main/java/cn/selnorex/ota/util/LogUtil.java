/*
 * Sends log messages to one static ILogPrintfCall that init sets and onDestroy clears; while it is
 * null, every message is silently dropped. The tag-less overloads take the caller's source file
 * name and line number from a fresh Throwable's stack trace. They prefix the line number to the
 * message and hand it to the tagged overload of the same level.
 */
package cn.selnorex.ota.util;

import android.text.TextUtils;

import cn.selnorex.ota.interfaces.ILogPrintfCall;

public class LogUtil {

    /**
     * Shared by all callers process-wide; a later init replaces the earlier sink.
     */
    private static ILogPrintfCall logPrintfCall;

    public static void init(ILogPrintfCall printfCall){
        logPrintfCall = printfCall;
    }
    public static void onDestroy(){
        logPrintfCall = null;
    }
    public static void i(String tag, String msg) {
        if(logPrintfCall!=null){
            logPrintfCall.iPrintf(tag,msg);
        }
    }
    public static void i(String m) {
        // The Throwable is created here so that s[0] is this method and s[1] is its caller; moving
        // this call into a helper would shift the frame read below.
        Throwable t = new Throwable();
        printfClassNameAndLineNumber(t.getStackTrace(),m,"i");
    }



    public static void w(String tag, String msg) {
        if(logPrintfCall!=null){
            logPrintfCall.wPrintf(tag,msg);
        }
    }

    public static void w(String m) {
        Throwable t = new Throwable();
        printfClassNameAndLineNumber(t.getStackTrace(),m,"w");
    }

    public static void e(String tag, String msg) {
        if(logPrintfCall!=null){
            logPrintfCall.ePrintf(tag,msg);
        }

    }

    public static void e(String m) {
        Throwable t = new Throwable();
        printfClassNameAndLineNumber(t.getStackTrace(),m,"e");
    }


    public static void v(String tag, String msg) {
        if(logPrintfCall!=null){
            logPrintfCall.vPrintf(tag,msg);
        }
    }


    public static void v(String m) {
        Throwable t = new Throwable();
        printfClassNameAndLineNumber(t.getStackTrace(),m,"v");
    }

    private static void printfClassNameAndLineNumber(StackTraceElement[] s,final String m,final String  type){
        String className = s[1].getFileName();
        int lineNumber = s[1].getLineNumber();
        String module = className;
        // getFileName can return null when the frame lacks debug info, in which case the message
        // is discarded rather than logged without a tag.
        if(!TextUtils.isEmpty(className)){
            String strTemp = "[第"+lineNumber+"行] "+m;
            switch (type){
                case "v":
                    v(module,strTemp);
                    break;
                case "w":
                    w(module,strTemp);
                    break;
                case "e":
                    e(module,strTemp);
                    break;
                // "i" and any unrecognised type both fall through to info level.
                default:
                    i(module,strTemp);
                    break;
            }

        }
    }
}
