/*
 * Static facade over MBluetooth for one watch, addressed by the MAC saved in connectByMAC.
 * connectByMAC has to run first: it stores the MAC and connection callback, registers the EventBus
 * receiver that turns connect and disconnect events into TYPE_CONNECT and TYPE_DISCONNECT,
 * installs the SOS and NFC handler and starts the connection. Each request method then passes a
 * Result wrapper, which reports onSuccess or onFail with its fixed type code. For data reads,
 * Result.values converts the device's stored lists into the app's models, with sleep records
 * grouped into nights by nights.
 */
package cn.selnorex.bluetoothsdk.app;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IExtendDataCallback;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The app's entry to the watch: one watch, the one last connected by connectByMAC. Results come to the
 * ResultCallBack with a ResultCallBack.TYPE_* code; connection changes and the watch's own reports (SOS, NFC)
 * come to the callback given to connectByMAC.
 */
public class BluetoothSDK {
    /**
     * Passed as the timeout of every request that waits for a reply.
     */
    private static final int TIMEOUT = 10000;
    /** bindStart's type for a watch bound by its QR code */
    private static final byte BIND_TYPE_QR_CODE = 2;
    /**
     * Indexed by SleepBT.type, so the order has to follow the codes 0 to 4.
     */
    private static final String[] SLEEP_STATES = {"END", "LIGHT", "DEEP", "AWAKE", "BEGIN"};

    /**
     * Null until connectByMAC; requests made earlier pass a null MAC to MBluetooth.
     */
    private static String mac;
    /**
     * Set by connectByMAC and replaced by disConnect when given a non-null callback; EventReceiver
     * reports to whichever is current.
     */
    private static ResultCallBack connectCallBack;
    /**
     * One shared instance, so the isRegistered check in connectByMAC sees earlier registrations.
     */
    private static final Object eventReceiver = new EventReceiver();

    /** EventBus calls onEvent by reflection, which reaches only a public class's method */
    public static class EventReceiver {
        @Subscribe
        public void onEvent(String event) {
            // Read once into a local so one event reaches a single callback even if the field
            // changes meanwhile; events before any connect are dropped, and strings other than the
            // two below are ignored.
            ResultCallBack cb = connectCallBack;
            if (cb == null) {
                return;
            }
            if ("cn.selnorex.bluetooth.connected".equals(event)) {
                cb.onSuccess(ResultCallBack.TYPE_CONNECT, null);
            } else if ("cn.selnorex.bluetooth.disconnected".equals(event)) {
                cb.onSuccess(ResultCallBack.TYPE_DISCONNECT, null);
            }
        }
    }

    public static void connectByMAC(ResultCallBack callBack, String deviceMAC) {
        connectCallBack = callBack;
        mac = deviceMAC;
        // EventBus rejects registering the same subscriber twice, hence the check on repeated
        // connects.
        if (!EventBus.getDefault().isRegistered(eventReceiver)) {
            EventBus.getDefault().register(eventReceiver);
        }
        // Replaced on every call, so SOS and NFC reports go to the latest connect callback, not to
        // connectCallBack as changed by disConnect.
        BluetoothLeService.extendDataCallback = new IExtendDataCallback() {
            // Three-axis sensor data is received but dropped.
            @Override
            public void getThreeAxesSensorData(byte[] pContent) {
            }

            @Override
            public void getSOSSignal() {
                callBack.onSuccess(ResultCallBack.TYPE_DEVICE_SEND_SOS_SIGNAL, null);
            }

            @Override
            public void uploadNFCData(byte[] pData) {
                callBack.onSuccess(ResultCallBack.TYPE_DEVICE_UPLOAD_NFC_DATA, new Object[]{pData});
            }
        };
        // The service is started only if not already running, and connect follows; the result
        // comes back through EventReceiver, not from this call.
        if (!MBluetooth.INSTANCE.isBluetoothLeServiceRunning()) {
            MBluetooth.INSTANCE.startService();
        }
        MBluetooth.INSTANCE.connect(deviceMAC);
    }

    public static boolean isConnected() {
        // False before any connect, without asking MBluetooth.
        return mac != null && MBluetooth.INSTANCE.isConnect(mac);
    }

    public static void disConnect(ResultCallBack callBack) {
        // A null callback keeps the earlier one, which then gets TYPE_DISCONNECT.
        if (callBack != null) {
            connectCallBack = callBack;
        }
        if (mac != null) {
            MBluetooth.INSTANCE.disConnect(mac);
        }
    }

    public static void setTransparentPassageCallBack(final ResultCallBack callBack) {
        // Each block of passthrough data reaches the app as a one-element array.
        MBluetooth.INSTANCE.registerTransparentPassage(data ->
                callBack.onSuccess(ResultCallBack.TYPE_TRANSPARENT_PASSAGE_DATA, new Object[]{data}));
    }

    public static void bindStartQRCode(ResultCallBack callBack) {
        MBluetooth.INSTANCE.bindStart(result(callBack, ResultCallBack.TYPE_BIND_START_QR_CODE), BIND_TYPE_QR_CODE, 0, TIMEOUT, mac);
    }

    public static void bindEnd(ResultCallBack callBack) {
        MBluetooth.INSTANCE.bindEnd(result(callBack, ResultCallBack.TYPE_BIND_END), TIMEOUT, mac);
    }

    public static void setDeviceTime(ResultCallBack callBack, int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; the time of day is irrelevant because only
        // the weekday is read.
        c.set(year, month - 1, day);
        BluetoothVar var = MBluetooth.INSTANCE.getBluetoothVarByMAC(mac);
        // DAY_OF_WEEK - 1 gives Sunday 0 through Saturday 6; the height comes from the device's
        // stored state, or 0 when there is none.
        MBluetooth.INSTANCE.setDateTime(result(callBack, ResultCallBack.TYPE_SET_DEVICE_TIME), 1, year, month, day,
                c.get(Calendar.DAY_OF_WEEK) - 1, hour, minute, second, 0, 0, var == null ? 0 : var.height, TIMEOUT, mac);
    }

    public static void setAutoSleep(ResultCallBack callBack, int startHour, int startMinute, int endHour, int endMinute, int flag) {
        // The app's argument order is rearranged here: flag goes first.
        MBluetooth.INSTANCE.setAutoSleep(result(callBack, ResultCallBack.TYPE_SET_AUTO_SLEEP), flag, startHour, startMinute, endHour, endMinute, TIMEOUT, mac);
    }

    public static void setSwitchSetting(ResultCallBack callBack, int switchType, boolean isOpen) {
        MBluetooth.INSTANCE.setSwitchSetting(result(callBack, ResultCallBack.TYPE_SET_SWITCH_SETTING), switchType, isOpen, TIMEOUT, mac);
    }

    /** answers the watch's NFC report; no reply is awaited */
    public static void sendNFCDataResult(boolean ok) {
        // Success is sent as 0 and failure as 1.
        MBluetooth.INSTANCE.sendNFCDataResult(ok ? 0 : 1, 0, mac);
    }

    public static void sendSOSResult(boolean ok) {
        MBluetooth.INSTANCE.sendSOSResult(ok ? 0 : 1, 0, mac);
    }

    public static void getHeartRateData(final ResultCallBack callBack) {
        // values runs only after success and copies the device's heart-rate list; a null list
        // gives an empty one.
        MBluetooth.INSTANCE.getHeartRateData(new Result(callBack, ResultCallBack.TYPE_GET_HEART_RATE_DATA) {
            @Override
            Object[] values(BluetoothVar var) {
                List<HeartRateData> list = new ArrayList<>();
                if (var.heartRateBTDataList != null) {
                    for (HeartRateBT bt : var.heartRateBTDataList) {
                        list.add(new HeartRateData(bt.id, bt.avg, bt.timeStamp));
                    }
                }
                return new Object[]{list};
            }
        }, 0, TIMEOUT, mac);
    }

    public static void getSleepData(final ResultCallBack callBack) {
        MBluetooth.INSTANCE.getSleepData(new Result(callBack, ResultCallBack.TYPE_GET_SLEEP_DATA) {
            @Override
            Object[] values(BluetoothVar var) {
                // Records are grouped into nights here, while the data also arrives as a
                // one-element array holding the list.
                return new Object[]{nights(var.sleepBTDataList)};
            }
        }, 0, TIMEOUT, mac);
    }

    /**
     * The watch's sleep states (SleepBT.type: 0 END, 1 LIGHT, 2 DEEP, 3 AWAKE, 4 BEGIN; each lasts until the next record)
     * summed up per night, as the app stores them: minutes of sleep, awake, light and deep, the times woken, the
     * states as "date,yyyy-MM-dd HH:mm:ss&STATE,..." and the date the night ends.
     */
    private static List<SleepData> nights(List<SleepBT> records) {
        // Example: BEGIN at t, LIGHT at t+600, DEEP at t+4200, AWAKE at t+6000, END at t+6300
        // gives light 60, deep 30, awake 5, awakeTime 1 and total 90; awake time and BEGIN's 10
        // minutes are not in total.
        List<SleepData> nights = new ArrayList<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SleepData night = null;
        for (int i = 0; records != null && i < records.size(); i++) {
            SleepBT bt = records.get(i);
            // A night opens on the first record after the previous night closed, taking that
            // record's id.
            if (night == null) {
                night = new SleepData(bt.type, bt.timeStamp);
                night.id = bt.id;
                night.detail = "";
            }
            night.detail += "," + time.format(new Date(bt.timeStamp * 1000)) + "&" + SLEEP_STATES[bt.type];
            // An END record, or the list's final record even without END, closes the night; the
            // closing record counts 0 minutes.
            boolean last = bt.type == 0 || i == records.size() - 1;
            // Duration is the gap to the next record in seconds, divided by 60 with truncation;
            // get(i + 1) is in range because the final record is always last.
            int minutes = last ? 0 : (int) (records.get(i + 1).timeStamp - bt.timeStamp) / 60;
            if (bt.type == 1) {
                night.light += minutes;
            } else if (bt.type == 2) {
                night.deep += minutes;
            } else if (bt.type == 3) {
                night.awake += minutes;
                night.awakeTime++;
            }
            if (last) {
                night.total = night.light + night.deep;
                // The night's date is that of its closing record and is put in front of the state
                // list.
                night.date = day.format(new Date(bt.timeStamp * 1000));
                night.detail = night.date + night.detail;
                nights.add(night);
                night = null;
            }
        }
        return nights;
    }

    public static void getSportData(final ResultCallBack callBack) {
        // Same pattern as heart rate: after success the device's sport list is copied into
        // SportData, and a null list gives an empty one.
        MBluetooth.INSTANCE.getSportData(new Result(callBack, ResultCallBack.TYPE_GET_SPORT_DATA) {
            @Override
            Object[] values(BluetoothVar var) {
                List<SportData> list = new ArrayList<>();
                if (var.sportBTDataList != null) {
                    for (SportBT bt : var.sportBTDataList) {
                        list.add(new SportData(bt.id, bt.step, bt.calories, bt.distance, bt.sportTime, bt.timeStamp));
                    }
                }
                return new Object[]{list};
            }
        }, 0, TIMEOUT, mac);
    }

    public static void deleteSportData(ResultCallBack callBack) {
        // Deletes use the plain Result, so success passes null values.
        MBluetooth.INSTANCE.deleteSportData(result(callBack, ResultCallBack.TYPE_DELETE_SPORT_DATA), TIMEOUT, mac);
    }

    public static void deleteHeartRateData(ResultCallBack callBack) {
        MBluetooth.INSTANCE.deleteHeartRateData(result(callBack, ResultCallBack.TYPE_DELETE_HEART_RATE_DATA), TIMEOUT, mac);
    }

    public static void deleteSleepData(ResultCallBack callBack) {
        MBluetooth.INSTANCE.deleteSleepData(result(callBack, ResultCallBack.TYPE_DELETE_SLEEP_DATA), TIMEOUT, mac);
    }

    private static IBluetoothResultCallback result(ResultCallBack callBack, int type) {
        return new Result(callBack, type);
    }

    /** turns the SDK's per-device result into the app's typed result */
    private static class Result implements IBluetoothResultCallback {
        /**
         * Null makes both outcomes silent.
         */
        private final ResultCallBack callBack;
        private final int type;

        Result(ResultCallBack callBack, int type) {
            this.callBack = callBack;
            this.type = type;
        }

        /**
         * Default for plain commands; data reads override it to return their lists.
         */
        Object[] values(BluetoothVar var) {
            return null;
        }

        @Override
        public void onSuccess(String pBtAddress) {
            if (callBack != null) {
                // Looked up by the address the reply names, not by the stored MAC; with no state
                // found the app gets null values.
                BluetoothVar var = MBluetooth.INSTANCE.getBluetoothVarByMAC(pBtAddress);
                callBack.onSuccess(type, var == null ? null : values(var));
            }
        }

        @Override
        public void onFail(String error) {
            if (callBack != null) {
                callBack.onFail(type);
            }
        }
    }
}
