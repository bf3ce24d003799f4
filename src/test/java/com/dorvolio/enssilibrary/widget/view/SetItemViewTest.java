/*
 * Builds a SetItemView from the application context and checks its inflated children. The center
 * text must reach tv_funitem_center, and RIGHT_SHOWCHECK must show the check box and hide the
 * right image. A click on rl_funitem_main must reach the listener with that row as the view.
 */
package com.dorvolio.enssilibrary.widget.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build chain end to end: aapt's R and resource apk, inflated by first-commit code under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class SetItemViewTest {

    @Test
    public void inflatesItsLayoutAndShowsTheChosenRightSide() {
        SetItemView item = new SetItemView(RuntimeEnvironment.getApplication());
        item.setCenterText("Message polling");
        item.setRightConfig(SetItemView.RIGHT_SHOWCHECK);

        assertEquals("Message polling", ((TextView) item.findViewById(R.id.tv_funitem_center)).getText().toString());
        View check = item.findViewById(R.id.cb_funitem_right);
        assertTrue(check instanceof CheckBox);
        assertEquals(View.VISIBLE, check.getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.iv_funitem_right).getVisibility());

        // A one-element array lets the anonymous listener record the clicked view.
        final View[] clicked = new View[1];
        item.setOnMainClickListner(new SetItemView.OnMainClickListner() {
            @Override
            public void onClick(View v) {
                clicked[0] = v;
            }
        });
        // performClick runs the row's own click listener, which the test expects to pass on the
        // row itself.
        item.findViewById(R.id.rl_funitem_main).performClick();
        assertEquals(item.findViewById(R.id.rl_funitem_main), clicked[0]);
    }
}
