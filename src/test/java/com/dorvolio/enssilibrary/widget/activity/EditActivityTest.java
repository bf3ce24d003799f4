package com.dorvolio.enssilibrary.widget.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dorvolio.enssilibrary.R;
import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.enssilibrary.widget.view.Topbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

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
        content.setText("  New name ");
        View save = ((Topbar) activity.findViewById(R.id.topbar)).getArea(Topbar.RIGHT_AREA);
        long now = SystemClock.uptimeMillis();
        save.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        save.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("New name", shadowOf(activity).getResultIntent().getStringExtra(EditActivity.KEY_RETURN_VALUE));
        assertEquals(true, activity.isFinishing());
    }
}
