package com.dorvolio.medical.health.face;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.activity.FaceDetectorActivity;
import com.dorvolio.medical.health.activity.InfoDetailActivity;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.face.arcfacedemo.activity.RegisterAndRecognizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user enrols a face from the profile; the face test then names the user, and another face is not in the system. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceIdTest extends AppTestSupport {

    @Test
    public void enrolsTheUsersFaceAndRecognisesItButNotAnother() throws Exception {
        // Both permissions are granted before the app starts, so no permission request comes
        // between a tap and the screen it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        loginAs("13300133010", "secret1", "郑十");
        MainActivity main = startApp();
        tapText(main, "我的");
        tapText(main, "郑十");
        InfoDetailActivity profile = follow(main, InfoDetailActivity.class);

        tapText(profile, "人脸录入");
        // Enrolment uses an all-red photo; the first recognition below sends red again, so it must
        // match the enrolled face.
        faceScreen(profile, Color.RED);
        assertEquals("人脸录入成功", ShadowToast.getTextOfLatestToast());

        tapText(profile, "人脸识别");
        faceScreen(profile, Color.RED);
        // The dialog is polled rather than read once, because recognition answers only after the
        // face server replies.
        waitFor(() -> "识别成功，这是 [郑十]".equals(dialogMessage()));

        tapText(profile, "人脸识别");
        // An all-blue photo differs from the enrolled red one, so it must not be recognised.
        faceScreen(profile, Color.BLUE);
        assertEquals("刷脸系统里没有这个用户呢", dialogMessage());
    }

    /** Follows the face screen the caller asked for: its photo is taken, it answers the face server, then the caller. */
    public static void faceScreen(Activity caller, int color) throws Exception {
        final RegisterAndRecognizeActivity face = follow(caller, RegisterAndRecognizeActivity.class);
        takePhoto(face, color);
        // The face screen is answered only once it is finishing; handing its result back earlier
        // would pass a result it has not set yet.
        waitFor(face::isFinishing);
        answer(caller, face);
    }

    /** Follows the camera screen the caller asked for; the phone's camera app answers with a photo of one colour. */
    public static void takePhoto(Activity caller, int color) {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.android.camera";
        cameraApp.activityInfo.name = "com.android.camera.Camera";
        // Robolectric resolves an intent only to activities registered with its package manager;
        // without this camera app the capture intent has nowhere to go.
        shadowOf(caller.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        FaceDetectorActivity detector = follow(caller, FaceDetectorActivity.class);
        Intent camera = shadowOf(detector).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A small bitmap in the "data" extra is how a camera app returns ACTION_IMAGE_CAPTURE when
        // no output file is given.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        shadowOf(detector).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        answer(caller, detector);
    }

    /** Hands the finished screen's result to the one that started it, as Android does. */
    private static void answer(Activity caller, Activity called) {
        // The called screen's own intent lets Robolectric find the request code it was started
        // with, so the caller's result handler sees the right request.
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /**
     * Returns null when no dialog is shown or it has no standard message view, so a waitFor on it
     * keeps polling instead of throwing.
     */
    public static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null
                : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
