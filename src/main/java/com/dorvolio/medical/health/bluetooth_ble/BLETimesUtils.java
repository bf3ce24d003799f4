/*
 * Limits BLE scans with one enum instance holding the timestamps of granted canScan calls; a call
 * is refused if it would be the sixth within 30 seconds of the oldest one.
 */
package com.dorvolio.medical.health.bluetooth_ble;

import com.dorvolio.medical.health.utils.ELog;

import java.util.ArrayList;
import java.util.Date;

public enum BLETimesUtils {

    INSTANCE;

    ArrayList<Long> mList = new ArrayList<>();

    public static BLETimesUtils getInstance() {
        return INSTANCE;
    }

    public ArrayList<Long> getList() {
        return mList;
    }

    /**
     * Example: calls at 0, 1, 2, 3 and 4 s are granted; a call at 10 s is refused and its time
     * dropped, while one at 31 s drops the 0 s entry and is granted.
     */
    public boolean canScan() {
        ArrayList<Long> list = getList();
        if (list.size() < 6) {
            long time = new Date().getTime();
            list.add(time);
            if (list.size() == 6) {
                Long oldestTime = list.get(0);
                ELog.log("hkj", "距离上5次调用时间差：" + (time - oldestTime));
                if ((time - oldestTime) > 30 * 1000) { //30s 外调用
                    list.remove(0);
                    ELog.log("hkj", "30s 外调用");
                    return true;
                } else { //30s 内调用
                    list.remove(5);
                    ELog.log("hkj", "30s 内调用");
                    return false;
                }
            }
        }
        return true;
    }
}
