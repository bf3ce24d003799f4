/*
 * Checks and requests Android runtime permissions, then reports per-permission grant results to
 * the Activity or Fragment that implements IPermissionCallback. requestPermission asks the system
 * only for permissions not yet granted. It ORs their request codes into the caller's code and
 * saves a PermissionRequestMission, so onRequestPermissionsResult can rebuild results for the full
 * original set. showPermissionDialog is the shared exit: it forwards results at once when all are
 * granted, or shows a dialog that leads to app settings or records a never-ask bit mask in
 * SharedPreferences. The caller must pass its own onRequestPermissionsResult into this class for
 * the flow to finish.
 */
package com.dorvolio.enssilibrary.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.enssilibrary.util.AndroidSysUtil;
import com.dorvolio.enssilibrary.widget.view.LXDialog;

import java.util.ArrayList;

/**
 *  Used for app need check dangerous permission for API23+
 */
public class PermissionManager implements IPermissionEnum {
    /**
     * Links a system result back to the caller's call: requestCode is the combined code sent to
     * the system and used as the lookup key, while oriRequestCode and oriPermissionArr are what
     * the caller passed in.
     */
    private static class PermissionRequestMission {
        int requestCode;
        int oriRequestCode;
        PERMISSION[] oriPermissionArr;
    }

    /**
     * Requests waiting for a system result, shared by all callers; every access locks on the list
     * itself, and an entry is removed when its result arrives.
     */
    private static ArrayList<PermissionRequestMission> missionList = new ArrayList<>();

    /**
     * Say: Must call this at Activity or Fragment realize the callback->onRequestPermissionsResult() !!
     * @param activity
     * @param permissionArr
     * @param fragment
     */
    public static void requestPermission(@NonNull Activity activity, Fragment fragment, int oriRequestCode, PERMISSION... permissionArr) {
        // Starts as the caller's code and gains the request code bits of each ungranted
        // permission, so the system result can be matched to its mission.
        int requestCode = oriRequestCode;
        boolean[] result = new boolean[permissionArr.length];
        // Comma-joined indices of ungranted permissions, e.g. "0,2," when the first and third are
        // missing.
        String needPermissionIndex = "";
        String[] needPermissionArr = new String[permissionArr.length];
        for (int i = 0; i < permissionArr.length; i++) {
            needPermissionArr[i] = permissionArr[i].getMenifestStr();
        }

        // Below API 23 every listed permission goes straight to the system, with no pre-check and
        // no saved mission.
        if (!needCheckDangerousPermissionForAPI23()) {
            if (fragment == null) {
                ActivityCompat.requestPermissions(activity, needPermissionArr, requestCode);
            } else {
                fragment.requestPermissions(needPermissionArr, requestCode);
            }
            return;
        }
        //>= API23 then start to check dangerous permission has granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needRequestPermission = false;
            for (int i = 0; i < permissionArr.length; i++) {
                int permissionCheck = activity.checkSelfPermission(permissionArr[i].getMenifestStr());
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermission = true;
                    // Example: oriRequestCode 1 with missing permissions whose codes are 2 and 4
                    // gives 1|2|4 = 7.
                    requestCode |= permissionArr[i].getRequestCode();
                    needPermissionIndex = needPermissionIndex + i + ",";
                }
                result[i] = permissionCheck == PackageManager.PERMISSION_GRANTED ? true : false;
            }
            //must call requestPermission if any permission not OK
            if (needRequestPermission) {
                if (!TextUtils.isEmpty(needPermissionIndex)) {
                    // split drops the trailing empty field, so "0,2," yields two indices and
                    // needPermissionArr shrinks to just the two missing manifest strings.
                    String[] needPermissionIndexArr = needPermissionIndex.split(",");
                    needPermissionArr = new String[needPermissionIndexArr.length];
                    for (int i = 0; i < needPermissionIndexArr.length; i++) {
                        needPermissionArr[i] = permissionArr[Integer.parseInt(needPermissionIndexArr[i])].getMenifestStr();
                    }
                    PermissionRequestMission mission = new PermissionRequestMission();
                    mission.requestCode = requestCode;
                    mission.oriRequestCode = oriRequestCode;
                    // The full original array is kept so that permissions already granted, and not
                    // re-requested, can still be reported later.
                    mission.oriPermissionArr = permissionArr;
                    appendMission(mission);
                }
                if (fragment == null) {
                    ActivityCompat.requestPermissions(activity, needPermissionArr, requestCode);
                } else {
                    fragment.requestPermissions(needPermissionArr, requestCode);
                }
            } else {
                // Every permission is already granted on this path, so result is all true and
                // showPermissionDialog forwards straight to the callback without a dialog.
                showPermissionDialog(activity, fragment, requestCode, permissionArr, result);
            }
        }
    }

    /**
     * This method just called by Activity/Fragment->onRequestPermissionsResult(), thanks for your DEALING by yourself and deal callback
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(@NonNull Activity activity, Fragment fragment,
                                                  int requestCode, String[] permissions, int[] grantResults) {

        // Converts the returned manifest strings back to PERMISSION values; a null result ends
        // handling with no callback at all.
        PERMISSION[] permissionArr = PERMISSION.findTargetPermissions(permissions);
        if (permissionArr == null) {
            return;
        }

        boolean[] result = new boolean[permissionArr.length];
        // grantResults is read by the same index as permissionArr, so both must match the returned
        // permissions in length and order.
        for (int i = 0; i < permissionArr.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                result[i] = true;
            } else {
                result[i] = false;
            }
        }
        //Restore ori permission
        if (reverseOriPermission(activity, fragment, requestCode, permissionArr, result)) {
            return;
        }
        // No mission matched, e.g. a request sent below API 23, so results go out as returned,
        // under the system's request code.
        showPermissionDialog(activity, fragment, requestCode, permissionArr, result);
    }

    /**
     * Maps the result of a partial request back onto the originally requested permissions and request code
     * @param activity
     * @param fragment
     * @param requestCode
     * @param permissionArr
     * @param result
     * @return true if a matching mission was found and handled
     */
    private static boolean reverseOriPermission(@NonNull Activity activity, Fragment fragment,
                                                int requestCode, PERMISSION[] permissionArr, boolean[] result) {
        // The lookup also removes the mission, so a later result with the same code is reported
        // without remapping.
        PermissionRequestMission mission = findAndKillMission(requestCode);
        if (mission == null) {
            return false;
        }

        PERMISSION[] startPermissionArr = mission.oriPermissionArr;
        int startRequestCode = mission.oriRequestCode;

        boolean[] startResult = new boolean[startPermissionArr.length];
        for (int i = 0; i < startPermissionArr.length; i++) {
            PERMISSION tmpPermission = startPermissionArr[i];
            // Permissions left out of the partial request were granted when it was made, so they
            // default to true; the rest take the system's result, matched by request code.
            // Example: original [A,B,C] with only B requested and denied gives [true,false,true].
            startResult[i] = true;// for first ok
            for (int k = 0; k < permissionArr.length; k++) {
                PERMISSION current = permissionArr[k];
                if (tmpPermission.getRequestCode() == current.getRequestCode()) {
                    startResult[i] = result[k];
                    break;
                }
            }
        }
        showPermissionDialog(activity, fragment, startRequestCode, startPermissionArr, startResult);
        return true;
    }

    private static void appendMission(PermissionRequestMission mission) {
        synchronized (missionList) {
            missionList.add(mission);
        }
    }

    /**
     * Removes and returns the first mission whose combined code matches, or null; when two pending
     * missions share a code, the older one is taken.
     */
    private static PermissionRequestMission findAndKillMission(int requestCode) {
        synchronized (missionList) {
            for (int i = 0; i < missionList.size(); i++) {
                if (missionList.get(i).requestCode == requestCode) {
                    return missionList.remove(i);
                }
            }
        }
        return null;
    }

    private static void showPermissionDialog(Activity activity, Fragment fragment,
                                             int requestCode, PERMISSION[] permissionArr, boolean[] result) {
        boolean allOk = true;
        for (int i = 0; i < result.length; i++) {
            if (!result[i]) {
                allOk = false;
                break;
            }
        }
        if (allOk) {
            //Forward permission requestCode and result
            dealPermissionsRequest(activity, fragment, requestCode, permissionArr, result);
            return;
        }
        String tips = "";
        // Bit mask of request codes the user earlier marked as never ask again through this
        // class's dialog; 0 when none are stored.
        int neverAskCode = getNeverAskMeAgainCode(activity);
        boolean isAllNeverAskAgain = true;
        // The dialog is needed only for a denied permission that is not in the mask and for which
        // shouldShowRequestPermissionRationale returns false; denied permissions where it returns
        // true add no tip and do not force the dialog.
        for (int i = 0; i < permissionArr.length; i++) {
            if (!result[i]) {
                // A permission counts as already silenced only when all bits of its request code
                // are set in the stored mask.
                if ((permissionArr[i].getRequestCode() & neverAskCode) == permissionArr[i].getRequestCode()) {
                    //already tagged as never ask again, so skip it
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionArr[i].getMenifestStr())) {
                    //system won't show the request dialog again, and user didn't set not ask again here
                    isAllNeverAskAgain = false;
                    if (!TextUtils.isEmpty(permissionArr[i].tipsWhenUserDeny)) {
                        tips += permissionArr[i].tipsWhenUserDeny;
                    }
                }
            }
        }
        // No denied permission needed the dialog, so results go straight to the callback.
        if (isAllNeverAskAgain) {
            //nothing to show, forward directly
            dealPermissionsRequest(activity, fragment, requestCode, permissionArr, result);
            return;
        }
        // Falls back to a generic message when no collected permission had a deny tip; the
        // settings hint is appended in both cases.
        if (TextUtils.isEmpty(tips)) {
            tips = "相关权限需要开启。";
        }
        tips += "请在设置中开启权限。";


        final LXDialog.Builder builder = new LXDialog.Builder(activity);
        // The positive button opens this app's system settings page; the negative button adds the
        // denied permissions to the never-ask mask.
        builder.setPositiveButton("去设置", new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View v) {
                AndroidSysUtil.toApplicationDetailSetting(activity);
            }
        }).setNegativeButton("不再询问", new LXDialog.Builder.LXDialogInterface() {
            @Override
            public void onClick(DialogInterface dialog, View v) {
                //记录下用户点击了不再询问，就不要再请求打开权限了，不去烦用户
                neverAskMeAgain(activity, permissionArr, result);
            }
        }).setMessage(tips);
        LXDialog dialog = builder.create();
        // Results reach the callback only through this dismiss listener, not from the button
        // handlers themselves.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dealPermissionsRequest(activity, fragment, requestCode, permissionArr, result);
            }
        });
        dialog.show();
    }

    /**
     * SharedPreferences file and key holding the never-ask mask as a single int.
     */
    private static final String SP_NAME = "link5_permission_manager_sp";
    private static final String KEY = "permissions";

    private static int getNeverAskMeAgainCode(@NonNull Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int neverAskCode = sp.getInt(KEY, 0);
        return neverAskCode;
    }


    private static void neverAskMeAgain(@NonNull Activity activity,
                                        PERMISSION[] permissionArr,
                                        boolean[] result) {
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        int neverAskCode = sp.getInt(KEY, 0);
        for (int i = 0; i < permissionArr.length; i++) {
            PERMISSION permission = permissionArr[i];
            if (!result[i]) {
                // Example: a stored mask of 2 plus a denied permission with code 8 saves 10;
                // granted permissions add nothing, and commit writes synchronously.
                neverAskCode = neverAskCode | permission.getRequestCode();
            }
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY, neverAskCode);
        editor.commit();
    }

    /**
     * @param requestCode
     * @param permission_strs
     * @param grantResults
     */
    private static void dealPermissionsRequest(Activity activity,
                                               Fragment fragment,
                                               int requestCode,
                                               PERMISSION[] permission_strs,
                                               boolean[] grantResults) {
        // If both the Fragment and the Activity implement IPermissionCallback, both receive the
        // results; if neither does, the results are dropped.
        if (fragment != null && fragment instanceof IPermissionCallback) {
            ((IPermissionCallback) fragment).dealPermissionsRequest(requestCode, permission_strs, grantResults);
        }
        if (activity != null && activity instanceof IPermissionCallback) {
            ((IPermissionCallback) activity).dealPermissionsRequest(requestCode, permission_strs, grantResults);
        }
    }

    /**
     * Returns true for an empty array.
     */
    public static boolean isAllPermissionGranted(boolean[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (!grantResults[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Always true below API 23, where no runtime check is made.
     */
    public static boolean hasPermission(Activity activity, PERMISSION permission) {
        if (!needCheckDangerousPermissionForAPI23()) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = activity.checkSelfPermission(permission.getMenifestStr());
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True from API 23 (Marshmallow), where dangerous permissions are granted at runtime.
     */
    public static boolean needCheckDangerousPermissionForAPI23() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
