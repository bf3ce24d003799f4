/*
 * Converts a reminder to and from bytes for the config reminder commands, choosing the layout by
 * model. The layout is type; year (two bytes), month and day for date models; hour, minute; shock
 * for models at or above PROTOCOL_SHOCK; cycle, enable; and two two-byte repeat fields for
 * PROTOCOL_DATE_SHOCK_REPEAT only. setBytes wraps toBytes into a write payload, and read walks a
 * reply in the same order and appends the result to BluetoothVar.
 */
package cn.selnorex.bluetooth.command.config;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.base.ValueCommand;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.util.ByteUtils;

import java.util.LinkedList;

/** The bytes of a reminder in the five reminder commands, by model (ReminderBT.PROTOCOL_*), and back. */
final class ReminderFields {

    private ReminderFields() {
    }

    static byte[] toBytes(ReminderBT r, int model) {
        boolean date = hasDate(model);
        boolean repeat = model == ReminderBT.PROTOCOL_DATE_SHOCK_REPEAT;
        return ValueCommand.join(0, r.type, date ? ByteUtils.intToBytes(r.year, 2) : null, date ? r.month : null,
                date ? r.day : null, r.hour, r.min, model >= ReminderBT.PROTOCOL_SHOCK ? r.shock : null, r.cycle, r.enable,
                repeat ? ByteUtils.intToBytes(r.repeatType, 2) : null, repeat ? ByteUtils.intToBytes(r.repeatValue, 2) : null);
    }

    /** control code 1 (change) carries the old reminder before the new one */
    static byte[] setBytes(byte controlCode, ReminderBT old, byte[] content, ReminderBT reminder, int model) {
        // The payload is the control code, the old reminder only when the code is 1, the new
        // reminder, then content at the very end.
        return ValueCommand.join(0, controlCode, controlCode == 1 ? toBytes(old, model) : null, toBytes(reminder, model), content);
    }

    static void read(BluetoothVar var, byte[] data, int model, int id) {
        // The minimum length is the size of an empty reminder in this model, so a reply missing
        // any fixed field is dropped without touching the list.
        if (data.length < toBytes(new ReminderBT(), model).length) {
            return;
        }
        ReminderBT r = new ReminderBT();
        r.index = id;
        r.protocolType = model;
        int i = 0;
        // The fields must be read in exactly the order toBytes writes them, or every later offset
        // shifts.
        r.type = data[i++];
        if (hasDate(model)) {
            // For a date model, the year sits at offsets 1–2, month at 3 and day at 4, and hour
            // follows at 5.
            r.year = (int) ValueCommand.number(data, i, 2);
            r.month = data[i + 2];
            r.day = data[i + 3];
            i += 4;
        }
        r.hour = data[i++];
        r.min = data[i++];
        if (model >= ReminderBT.PROTOCOL_SHOCK) {
            r.shock = data[i++];
        }
        // Only cycle goes through u8, while type, date parts, hour, minute and shock are taken
        // straight from the byte array.
        r.cycle = ValueCommand.u8(data, i++);
        // enable is true only for exactly 1.
        r.enable = data[i++] == 1;
        if (model == ReminderBT.PROTOCOL_DATE_SHOCK_REPEAT) {
            r.repeatType = (int) ValueCommand.number(data, i, 2);
            r.repeatValue = (int) ValueCommand.number(data, i + 2, 2);
            i += 4;
        }
        // Whatever bytes remain after the fixed fields are read as the content text.
        r.content = ValueCommand.text(data, i);
        // Created on demand and then appended to, so replies from several queries accumulate in
        // one list.
        if (var.reminderBTDataList == null) {
            var.reminderBTDataList = new LinkedList<>();
        }
        var.reminderBTDataList.add(r);
    }

    private static boolean hasDate(int model) {
        return model == ReminderBT.PROTOCOL_DATE || model == ReminderBT.PROTOCOL_DATE_SHOCK
                || model == ReminderBT.PROTOCOL_DATE_SHOCK_REPEAT;
    }
}
