/*
 * Covers family members. The list screen is built through an ActivityController, so the test can
 * pause it while the add screen is in front and resume it afterwards to reload. One test fills the
 * add form, takes a face photo through FaceIdTest, submits, sees the relative listed, switches to
 * the relative's login with their phone filled in, and checks that the profile's face test names
 * the relative. The other submits an ID card the server answers as already registered and expects
 * that message with the form still open.
 */
package com.dorvolio.medical.health.common.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvolio.medical.health.AppTestSupport;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.activity.InfoDetailActivity;
import com.dorvolio.medical.health.activity.MainActivity;
import com.dorvolio.medical.health.face.FaceIdTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The family list, adding a relative (here with a face photo), and switching to the relative's login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FamilyActivityTest extends AppTestSupport {

    @Test
    public void addsARelativeWithAFaceAndOpensTheRelativesLogin() throws Exception {
        loginAs("13300133020", "secret1", "冯一");
        MainActivity main = startApp();
        ActivityController<FamilyActivity> family = openFamily(main);

        final AddRelationshipActivity add = openAdd(family);
        // fill picks the relation and the last choice through wheel pickers and types the name, ID
        // card and phone.
        fill(add, "子女", "褚二", "110101201205150028", "13300133021");
        tapText(add, "人脸录入");
        FaceIdTest.takePhoto(add, Color.GREEN);
        // Submission waits until the face photo is accepted, shown by the success toast.
        waitFor(() -> "人脸识别成功~".equals(ShadowToast.getTextOfLatestToast()));
        tapText(add, "提交");
        waitFor(add::isFinishing);
        // Resuming the paused list lets it fetch again, so the new relative appears.
        family.resume();
        waitFor(() -> family.get().findViewById(R.id.realname) != null);
        assertEquals("褚二", ((TextView) family.get().findViewById(R.id.realname)).getText().toString());

        tapText(family.get(), "切换用户");
        // The switch asks for confirmation in a dialog, and the tap confirms it.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        LoginActivity login = follow(family.get(), LoginActivity.class);
        // The login screen opens with the relative's phone already filled in.
        assertEquals("13300133021", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());

        // the face was bound to the relative's new PID: the profile's face test names the relative
        tapText(main, "我的");
        tapText(main, "冯一");
        InfoDetailActivity profile = follow(main, InfoDetailActivity.class);
        tapText(profile, "人脸识别");
        FaceIdTest.faceScreen(profile, Color.GREEN);
        waitFor(() -> "识别成功，这是 [褚二]".equals(FaceIdTest.dialogMessage()));
    }

    @Test
    public void showsTheServersMessageForAnIdCardAlreadyRegistered() throws Exception {
        loginAs("13300133022", "secret1", "卫三");
        final AddRelationshipActivity add = openAdd(openFamily(startApp()));
        fill(add, "父母", "蒋四", "110101199003071233", "13300133023");
        tapText(add, "提交");
        // The server's message arrives as a toast, and the form must stay open for a correction.
        waitFor(() -> "该身份证号已登记".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    private static ActivityController<FamilyActivity> openFamily(MainActivity main) {
        tapText(main, "我的");
        tapText(main, "家庭成员");
        // The intent is taken and checked by class name rather than followed, so the list can be
        // built with a controller.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FamilyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FamilyActivity.class, next).setup();
    }

    /** Opens the add screen from the list, which goes to the background meanwhile; waits for the relation lists. */
    private static AddRelationshipActivity openAdd(ActivityController<FamilyActivity> family) throws Exception {
        tapText(family.get().findViewById(R.id.topbar), "添加");
        final AddRelationshipActivity add = follow(family.get(), AddRelationshipActivity.class);
        // The list is paused to match it being in the background while the add screen is in front.
        family.pause();
        // Picking a relation needs the lists loaded, which is taken to be the case once
        // getJypvOptions is non-null.
        waitFor(() -> add.getJypvOptions() != null);
        return add;
    }

    private static void fill(AddRelationshipActivity add, String relation, String name, String cardId, String tel) {
        choose(add, "点击选择关系", relation);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_id)).setText(cardId);
        ((EditText) add.findViewById(R.id.et_phone)).setText(tel);
        // The second picker opens from its "请选择" label and is set to "是".
        choose(add, "请选择", "是");
    }

    /** Turns the picker's wheel to the option and confirms. */
    private static void choose(Activity screen, String shown, String option) {
        tapText(screen, shown);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Takes the NumberPicker as the first child of the dialog's custom area.
        NumberPicker wheel = (NumberPicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        // Sets the value to the option's position among the displayed values, which assumes the
        // wheel's minimum value is 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(option));
        tapText(picker.getWindow().getDecorView(), "确定");
    }
}
