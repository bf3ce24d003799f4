/*
 * Builds UpdateAct with an LXVersion parsed from JSON and checks the dialog it shows. The summary
 * must appear as the message with real line breaks, beside an ignore button and an update-now
 * button. Clicking update-now must post, through EventBus, an Intent carrying the version; the
 * test instance receives it as a subscriber. The click must also finish the activity.
 */
package com.dorvolio.enssilibrary.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorvolio.enssilibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateActTest {

    /**
     * Set by onEvent when the activity posts its upgrade Intent; stays null if nothing is posted.
     */
    private Intent upgrade;

    /**
     * EventBus delivers every posted Intent here while the test instance is registered, which
     * covers only the activity's setup and the click.
     */
    @Subscribe
    public void onEvent(Intent intent) {
        upgrade = intent;
    }

    @Test
    public void showsTheNewVersionAndAsksForItsDownload() throws Exception {
        // The Java literal \\\\n is \\n in the JSON text, and parsing turns that into a backslash
        // followed by n. The dialog shows a real newline, so that two-character sequence is
        // converted before display.
        LXVersion version = new LXVersion(new JSONObject("{\"version_code\":12,\"version_name\":\"2.1.0\","
                + "\"summary\":\"1. Faster\\\\n2. Fixes\",\"update_url\":\"http://update.example/health-2.1.0.apk\",\"app_force\":0}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateAct.class).putExtra("obj", version);
        // Registered before the activity is built, so no event posted during setup or the click is
        // missed.
        EventBus.getDefault().register(this);
        UpdateAct activity = Robolectric.buildActivity(UpdateAct.class, intent).setup().get();

        // The dialog the activity opened during setup; its views are found by the dialog layout
        // ids.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1. Faster\n2. Fixes", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        // The button texts are the Chinese words for ignore and update now.
        assertEquals("忽略", ((TextView) dialog.findViewById(R.id.dialog_negative)).getText().toString());
        TextView updateNow = dialog.findViewById(R.id.dialog_positive);
        assertEquals("立即更新", updateNow.getText().toString());
        // Unregistering right after the click relies on the Intent being delivered during it,
        // which EventBus's default posting mode does on the posting thread.
        updateNow.performClick();
        EventBus.getDefault().unregister(this);

        assertEquals("com.lianxi.action.upgrade.client", upgrade.getAction());
        // The version travels as a Serializable extra under the key LXVersion, with its URL and
        // version code intact.
        LXVersion asked = (LXVersion) upgrade.getSerializableExtra("LXVersion");
        assertEquals("http://update.example/health-2.1.0.apk", asked.getUpdateUrl());
        assertEquals(12, asked.getLatestVersionId());
        // The activity finishes once it has asked for the download.
        assertTrue(activity.isFinishing());
    }
}
