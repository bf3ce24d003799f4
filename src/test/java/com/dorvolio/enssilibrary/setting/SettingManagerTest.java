/*
 * Checks that SettingManager keeps settings per account id. Two values are set for account 42, and
 * the test polls that account's settings file until the second key appears. Afterwards account 42
 * reads both values back, while account 43 does not see them.
 */
package com.dorvolio.enssilibrary.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvolio.enssilibrary.util.FileUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingManagerTest {

    @Test
    public void settingsAreSavedPerAccountAndReadBackFromTheFile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // An int 3 is stored under font_size and later read with getLongProperty, so the int must
        // come back widened to a long.
        SettingManager.getInstance(ctx, 42).setProperty(ctx, "font_size", 3);
        SettingManager.getInstance(ctx, 42).setProperty(ctx, "sound", true);

        // Path of account 42's settings: the per-account directory from FileUtil plus the fixed
        // name settingManager_1.
        String file = FileUtil.getFileDicByAccountId(ctx, 42) + "settingManager_1";
        // The save finishes after setProperty returns, so this polls up to 100 × 50 ms until the
        // file holds a Map containing the later key, sound, before any read.
        for (int i = 0; i < 100 && !(FileUtil.getFile(file) instanceof Map && ((Map) FileUtil.getFile(file)).containsKey("sound")); i++) {
            Thread.sleep(50);
        }

        // Account 43 never set sound, so its boolean reads as false.
        assertFalse(SettingManager.getInstance(ctx, 43).getBooleanProperty("sound"));
        SettingManager account42 = SettingManager.getInstance(ctx, 42);
        assertEquals(3, account42.getLongProperty("font_size"));
        assertTrue(account42.getBooleanProperty("sound"));
    }
}
