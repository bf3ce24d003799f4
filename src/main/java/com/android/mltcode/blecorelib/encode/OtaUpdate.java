/*
 * Drives a BLE firmware update as a chain of commands. Each command is sent through the device
 * with the shared OtaCommandCallback, and its tag string tells the callback which step just
 * finished. Data packets (tag "1") are written one after another until the parser runs out. Then a
 * read (tag "10"), a final index command (tag "3") and an end command (tag "8") follow, each
 * started only by the success of the one before. Progress is reported after each packet. An error
 * or timeout resets the parser and reports an error, except on the end command, which is still
 * reported as finished.
 */
package com.android.mltcode.blecorelib.encode;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.imp.CmdHandler;
import com.android.mltcode.blecorelib.imp.Device;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.mode.OtaMode;
import com.android.mltcode.blecorelib.utils.Arrays;
import com.android.mltcode.blecorelib.utils.DebugLogger;

import java.util.UUID;

/**
 * @des BLE平台OTA升级:写数据包 ->读取结果 ->写最后指令 ->写END指令
 */
public class OtaUpdate {

    private Device device;           // 指令中心设备
    private OtaPacketParser packetParser; // OTA数据包生成器
    private OtaCommandCallback commandCallback; // 指令回调处理
    /**
     * Parser index taken right after the latest packet was queued; notifyProgress divides it by
     * the total packet count.
     */
    private int offset;
    private UUID serviceUuid;
    private UUID characteristicUuid;

    /**
     * 发送END指令
     */
    private void sendEndCommand() {
        Command command = Command.newInstance();
        command.serviceUUID = serviceUuid;
        command.characteristicUUID = characteristicUuid;
        command.type = Command.CommandType.WRITE_NO_RESPONSE; // 注意这里是无响应的
        // Tag "8" marks the end command, and the callback reports finish for it on success, error
        // and timeout alike.
        command.tag = "8";

        byte[] data = new byte[2];
        data[0] = 0x02;
        data[1] = (byte) 0xff;
        command.data = data;

        device.sendCommand(commandCallback, command);
    }

    /**
     * 发送OTA具体的数据包
     */
    private void sendNextPacketCommand(int delay) {
        // With no parser, nothing is sent and the command chain simply stops.
        if (packetParser == null) return;

        if (packetParser.hasNext()) {
            DebugLogger.i("OtaUpdate", "sendNextOtaPacketCommand");
            Command command = Command.newInstance();
            command.serviceUUID = serviceUuid;
            command.characteristicUUID = characteristicUuid;
            command.type = Command.CommandType.WRITE_NO_RESPONSE;
            command.data = packetParser.nextPacket();
            command.tag = "1";
            // Every call in the callback passes 0, so packets are queued without extra delay.
            command.delay = delay;
            device.sendCommand(commandCallback, command);

            // Read after nextPacket, so it already counts the packet just queued; the callback's
            // notifyProgress runs after this and reports it.
            offset = packetParser.nextIndex();
        } else {
            // When no packet is left, the read (tag "10") starts the closing sequence; its success
            // leads to sendLastCommand.
            sendReadCommand();
        }
    }

    /**
     * 数据包发送完后读取OTA操作结果（结果在回调中处理）
     */
    private void sendReadCommand() {
        Command command = Command.newInstance();
        command.serviceUUID = serviceUuid;
        command.characteristicUUID = characteristicUuid;
        command.type = Command.CommandType.READ;
        command.tag = "10";

        device.sendCommand(commandCallback, command);
    }


    /**
     * 发送OTA最后一条指令，包含数据包索引及其反码
     */
    private void sendLastCommand() {
        DebugLogger.i("OtaUpdate", "sendOTALastCommand");
        Command command = Command.newInstance();
        command.serviceUUID = this.serviceUuid;
        command.characteristicUUID = this.characteristicUuid;
        command.type = Command.CommandType.WRITE_NO_RESPONSE;
        command.tag = "3";
        command.delay = 0;

        byte[] data = new byte[6];
        data[0] = 0x02;
        data[1] = (byte) 0xFF;

        // Example: index 0x0123 gives bytes 23 01 DC FE. (255 - index) & 0xFF always equals 255
        // minus the low byte, so bytes 4-5 are the bitwise complement of bytes 2-3.
        int index = this.packetParser.currentIndexValue();
        data[2] = (byte) (index & 0xFF);
        data[3] = (byte) (index >> 8 & 0xFF);
        data[4] = (byte) ((255 - index) & 0xFF);
        data[5] = (byte) (255 - (index >> 8 & 0xFF));

        command.data = data;
        this.device.sendCommand(this.commandCallback, command);
    }



    private void resetParser() {
        packetParser.reset();
    }

    private void notifyProgress(CmdHandler cmdHandler) {
        // The float cast keeps the fraction: offset 30 of 120 packets gives 25.0.
        float progress = ((float) offset / packetParser.getTotalPackets()) * 100.0F;
        cmdHandler.getListener().onOtaUpdateReceived(OtaMode.PROGRESS, progress);
    }


    private void notifyFinish(CmdHandler cmdHandler) {
        // Finish and error both pass 100 as the value.
        cmdHandler.getListener().onOtaUpdateReceived(OtaMode.FINISH, 100);
    }

    private void notifyError(CmdHandler cmdHandler) {
        cmdHandler.getListener().onOtaUpdateReceived(OtaMode.ERROR, 100);
    }


    /**
     * OTA指令的回调处理
     */
    private final class OtaCommandCallback implements OnReplyCallback {
        OtaUpdate otaUpdate = OtaUpdate.this;

        @Override
        public void success(CmdHandler cmdHandler, Command command, Object o) {
            // Dispatches on the tag of the command that succeeded; unmatched tags are ignored.
            // None of the send methods here set tags "4", "7" or "2"; "7" and "2" just continue
            // with the next packet.
            if (command.tag.equals("4")) {
                byte[] readUpdatedMark = (byte[]) o;
                DebugLogger.d("OtaUpdate", "read =========> " + Arrays.bytesToHexString(readUpdatedMark, "-"));
            } else if(command.tag.equals("7")) {
                otaUpdate.sendNextPacketCommand(0);
            } else if (command.tag.equals("8")) {
                otaUpdate.resetParser();
                otaUpdate.notifyFinish(cmdHandler);
            } else if (command.tag.equals("3")) {
                otaUpdate.sendEndCommand();
            } else if (command.tag.equals("1")) {
                //发送数据包正常
                otaUpdate.sendNextPacketCommand(0);
                // Reported after the next packet is queued, so offset already includes that
                // packet.
                otaUpdate.notifyProgress(cmdHandler);
            } else if (command.tag.equals("2")) {
                otaUpdate.sendNextPacketCommand(0);
            } else if (command.tag.equals("10")) {
                // The bytes read in o are not inspected; any successful read moves on to the last
                // command.
                otaUpdate.sendLastCommand();
            }
        }

        @Override
        public void error(CmdHandler cmdHandler, Command command, String errorMsg) {
            DebugLogger.d("OtaUpdate", "error packet : " + command.tag + " errorMsg : " + errorMsg);
            // 不管成功或者是中断都要reset
            if (command.tag.equals("8")) {
                otaUpdate.resetParser();
                otaUpdate.notifyFinish(cmdHandler);
            } else {
                otaUpdate.resetParser();
                otaUpdate.notifyError(cmdHandler);
            }
        }

        @Override
        public boolean timeout(CmdHandler cmdHandler, Command command) {
            DebugLogger.d("OtaUpdate", "timeout : " + Arrays.bytesToHexString(command.data, ":"));
            // 不管成功或者是中断都要reset
            if (command.tag.equals("8")) {
                otaUpdate.resetParser();
                otaUpdate.notifyFinish(cmdHandler);
            } else {
                otaUpdate.resetParser();
                otaUpdate.notifyError(cmdHandler);
            }
            return false;
        }
    }
}
