/*
 * Runs the profile flows against the HealthServerStub that AppTestSupport starts before each test.
 * Each test logs a user in, opens the profile from the Me tab by tapping the shown name, and then
 * builds each started activity by hand with follow, since Robolectric only records the start. The
 * avatar test hands results back with receiveResult for the gallery, the camera and the crop. It
 * then checks that a fresh login reports the newest logo. Native graphics mode lets real JPEG
 * files be written and decoded.
 */
package com.dorvolio.medical.health.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorvolio.enssilibrary.util.FileUtil;
import com.dorvolio.enssilibrary.util.PicturesCoreUtil;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.clipview.ClipImageAct;
import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.common.user.ChangeMmActivity;
import com.dorvolio.medical.health.common.user.RenewAccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** From the Me tab the user opens the profile, sets the account name, the avatar and the password, and logs out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoDetailActivityTest extends AppTestSupport {

    /**
     * The profile row is found by the user's shown name. follow fails unless InfoDetailActivity
     * was the next activity main started.
     */
    private static InfoDetailActivity openProfile(String name) {
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, name);
        return follow(main, InfoDetailActivity.class);
    }

    @Test
    public void showsTheProfileSetsTheAccountAndLogsOut() throws Exception {
        loginAs("13300133000", "secret1", "孙七");
        final InfoDetailActivity profile = openProfile("孙七");
        assertEquals("孙七", ((android.widget.TextView) profile.findViewById(R.id.tv_name)).getText().toString());

        tapText(profile, "账号");
        final RenewAccountActivity account = follow(profile, RenewAccountActivity.class);
        ((EditText) account.findViewById(R.id.et_account)).setText("sunqi");
        // The search is limited to the top bar, so only its "保存" can be hit.
        tapText(account.findViewById(R.id.topbar), "保存");
        // The account screen finishes only after the server replies, so the test waits on the main
        // looper for it.
        waitFor(() -> account.isFinishing());

        tapText(profile, "退出登录");
        // Logging out asks for confirmation in a dialog, which is tapped through its own window.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> profile.isFinishing());
        assertFalse(LXApplication.getInstance().isLogin());
    }

    @Test
    public void cropsAndUploadsTheAvatarFromGalleryAndCameraAndKeepsItAtTheNextLogin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // the phone's storage stays where the app's folders were first set (FileUtil.ROOT_FOLDER), as on a phone
        File storage = new File(FileUtil.ROOT_FOLDER).getParentFile();
        // The folder is created, marked mounted, and given 100000 blocks in StatFs, so storage and
        // free-space checks made during the avatar flow find room.
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        loginAs("13300133001", "secret1", "周八");
        InfoDetailActivity profile = openProfile("周八");

        // The gallery choice must start ACTION_PICK. It is answered with a file Uri of a red JPEG
        // written to the cache folder.
        pickAvatar(profile, "从手机相册选择");
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = photo(new File(profile.getCacheDir(), "picked.jpg"), Color.RED);
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        final String fromGallery = cropAndUpload(profile);

        pickAvatar(profile, "拍摄");
        Intent camera = shadowOf(profile).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // For the camera, the app has already chosen its output file. The test writes a blue JPEG
        // there and returns with null data, as a camera writing to the requested file does.
        photo(PicturesCoreUtil.getInstance().getCurrentPhotoFile(), Color.BLUE);
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        final String fromCamera = cropAndUpload(profile);
        // Red and blue pictures give different uploads, so the two logos must differ.
        assertNotEquals(fromGallery, fromCamera);

        // Clearing the local account and logging in again means the logo can only come from the
        // server's login reply.
        LXApplication.getInstance().clearAccountInfo();
        loginAs("13300133001", "secret1", "周八");
        assertEquals(fromCamera, LXApplication.getInstance().getLogo());
        final ImageView head = openProfile("周八").findViewById(R.id.iv_head);
        // The head image loads asynchronously, so the test waits for a bitmap to appear.
        waitFor(() -> head.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() throws Exception {
        loginAs("13300133002", "secret1", "吴九");
        InfoDetailActivity profile = openProfile("吴九");
        tapText(profile, "修改密码");
        final ChangeMmActivity change = follow(profile, ChangeMmActivity.class);

        // A wrong old password must end in the "原密码错误" toast with the screen still open.
        typePasswords(change, "wrong1", "newpw3");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        typePasswords(change, "secret1", "newpw3");
        waitFor(() -> change.isFinishing());
        LXApplication.getInstance().clearAccountInfo();
        // The new password must now work at login.
        loginAs("13300133002", "newpw3", "吴九");
        assertTrue(LXApplication.getInstance().isLogin());
    }

    private static void pickAvatar(InfoDetailActivity profile, String source) {
        tapText(profile, "头像");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source);
    }

    /** Follows the crop request to the crop screen, confirms it, and waits until the upload shows in the profile. */
    private static String cropAndUpload(final InfoDetailActivity profile) throws Exception {
        // The crop request is resolved through the package manager, so it must target ClipImageAct
        // whether or not it names the class directly.
        Intent crop = shadowOf(profile).getNextStartedActivity();
        assertEquals(ClipImageAct.class.getName(),
                profile.getPackageManager().resolveActivity(crop, 0).activityInfo.name);
        // The crop screen is built from a copy of the request, confirmed, and its result code and
        // intent are handed back to the profile.
        ClipImageAct clip = Robolectric.buildActivity(ClipImageAct.class, new Intent(crop)).setup().get();
        tapText(clip.getWindow().getDecorView(), "确定");
        shadowOf(profile).receiveResult(crop, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
        final String before = LXApplication.getInstance().getLogo();
        // String.valueOf lets a null logo, before or after, compare as "null" instead of throwing,
        // and the wait ends once the logo changes.
        waitFor(() -> !String.valueOf(LXApplication.getInstance().getLogo()).equals(String.valueOf(before)));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        return LXApplication.getInstance().getLogo();
    }

    private static File photo(File file, int color) throws Exception {
        // Parent folders are created first, so the camera's output path can be written even if its
        // folder does not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The new password goes into both new fields, so only the old password decides the outcome.
     */
    private static void typePasswords(ChangeMmActivity change, String old, String fresh) {
        ((EditText) change.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) change.findViewById(R.id.et_new_pwd_again)).setText(fresh);
        tapText(change, "确定");
    }
}
