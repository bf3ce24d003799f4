/*
 * Checks that FaceConversionUtil's expression converter puts an ImageSpan over each bracketed face
 * code it knows and leaves an unknown code as plain text. It runs under Robolectric with
 * LXApplication, so the converter has a real context to read from.
 */
package com.dorvolio.enssilibrary.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.dorvolio.enssilibrary.widget.application.LXApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LXApplication.class)
public class FaceConversionUtilTest {

    @Test
    public void turnsEachKnownFaceCodeIntoAnImage() {
        Context ctx = RuntimeEnvironment.getApplication();
        SpannableString text = new SpannableString("Hi [微笑] see you [再见] [unknown]");

        SpannableString shown = FaceConversionUtil.getInstace().getExpressionString(ctx, text, null);

        ImageSpan[] faces = shown.getSpans(0, shown.length(), ImageSpan.class);
        // Only two spans: "[unknown]" gets no image, so only the two known codes count.
        assertEquals(2, faces.length);
        // Each span must cover exactly its bracketed code, brackets included, which checks the
        // span bounds as well as the count. The test expects spans back in text order.
        assertEquals("[微笑]", shown.subSequence(shown.getSpanStart(faces[0]), shown.getSpanEnd(faces[0])).toString());
        assertEquals("[再见]", shown.subSequence(shown.getSpanStart(faces[1]), shown.getSpanEnd(faces[1])).toString());
    }
}
