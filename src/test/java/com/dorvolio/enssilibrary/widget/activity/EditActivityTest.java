/*
 * Exercises EditActivity only through its launch intent and real touch events. In single-line mode
 * the field is pre-filled from the default value, and tapping the top bar's right area returns the
 * trimmed text with RESULT_OK and finishes. In email mode, typing "@" in the AutoCompleteTextView
 * brings up address completions, and tapping one fills the field.
 */
package com.dorvolio.enssilibrary.widget.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = LXApplication.class)
public class EditActivityTest {

    @Test
    public void returnsTheEditedTextWhenSaved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.KEY_TITLE, "Nickname")
                .putExtra(EditActivity.KEY_DEFAULT_VALUE, "Old name")
                .putExtra(EditActivity.KEY_MODE, EditActivity.MODE_SINGLE_LINE);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();

        EditText content = activity.findViewById(R.id.group_editview);
        assertEquals("Old name", content.getText().toString());
        // The text has leading and trailing spaces so the result check also covers trimming: "
        // New name " must come back as "New name".
        content.setText("  New name ");
        View save = ((Topbar) activity.findViewById(R.id.topbar)).getArea(Topbar.RIGHT_AREA);
        long now = SystemClock.uptimeMillis();
        // Down and up inside the area at (5, 5) make a click on the top bar's right area.
        save.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        save.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("New name", shadowOf(activity).getResultIntent().getStringExtra(EditActivity.KEY_RETURN_VALUE));
        // Saving also finishes the activity, not just sets the result.
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void emailModeOffersMailAddressesToTapWhenTheAtSignIsTyped() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.KEY_TITLE, "邮箱")
                .putExtra(EditActivity.KEY_MODE, EditActivity.MODE_EMAIL);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        AutoCompleteTextView mail = activity.findViewById(R.id.group_actv);
        // Typing the "@" is what starts the completion filtering.
        mail.setText("doc@");

        View suggestion = null;
        for (int i = 0; i < 100 && suggestion == null; i++) { // the suggestions' filter runs on its own thread
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
            for (int j = 0; list != null && j < list.getChildCount(); j++) {
                if ("doc@qq.com".equals(((TextView) list.getChildAt(j)).getText().toString())) {
                    suggestion = list.getChildAt(j);
                }
            }
        }
        int[] at = new int[2];
        suggestion.getLocationInWindow(at);
        // The centre of the row in window coordinates. The touch is sent to the popup's root view
        // so it goes through the popup window as a finger's would, with the up 10 ms after the
        // down.
        float x = at[0] + suggestion.getWidth() / 2f, y = at[1] + suggestion.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        suggestion.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        suggestion.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idles for up to a second so the item click posted after the touch, and the text
        // replacement it causes, both run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("doc@qq.com", mail.getText().toString());
    }
}
