/*
 * Checks two DataManager frame builders: person info is encoded as one complete frame, and a
 * long-sit reminder with an invalid start hour yields no frame at all.
 */
package com.android.mltcode.blecorelib.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.android.mltcode.blecorelib.bean.Longsit;
import com.android.mltcode.blecorelib.bean.Person;
import com.android.mltcode.blecorelib.mode.SexMode;
import com.android.mltcode.blecorelib.mode.SwithMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void personSettingIsOneFrameWithChecksum() {
        // Each value fits in one payload byte: 170 is written as (byte) 170 and 30 stays 30.
        Person person = new Person();
        person.setSex(SexMode.FEMALE);
        person.setAge(30);
        person.setWalkUnit(1);
        person.setHeight(170);
        person.setWeight(60);
        // header, sum of bytes 2.., ctl (bits 3-6), cmd 0x00, length 6 LE, sex, age, unit, height, weight, 0
        byte[] expected = {(byte) 0xAE, (byte) 0x84, 0x78, 0x00, 0x06, 0x00, 1, 30, 1, (byte) 170, 60, 0};
        // Worked checksum: the bytes from index 2 on add up to 0x78+6+1+30+1+170+60 = 388, and 388
        // & 0xff = 132 = 0x84, the second byte. The length 6 counts sex through weight plus the
        // trailing 0.
        assertArrayEquals(expected, DataManager.getWritePersonInfoBytes(person, false));
    }

    @Test
    public void longSitWithAnHourPast23IsRejected() {
        Longsit longsit = new Longsit();
        longsit.setMode(SwithMode.ON);
        // 24 is one past 23; the other fields hold ordinary values, so the rejection is tied to
        // the start hour.
        longsit.setStartHour((byte) 24);
        longsit.setEndHour((byte) 18);
        longsit.setDuration(60);
        longsit.setRepeat(new byte[7]);
        // Invalid input yields null rather than a frame or an exception, so callers must check for
        // null before queueing.
        assertNull(DataManager.getSettingLongsitBytes(longsit, false));
    }
}
