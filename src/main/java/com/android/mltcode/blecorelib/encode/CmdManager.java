/*
 * Connects a device to the band's GATT service. initCommands asks the device to enable
 * notifications on two characteristics, and the shared NotifyCallback passes each notified value
 * to decoder or decoder2 depending on which characteristic it came from. Decoders are set
 * separately through setDecoder and setDecoder2, and values that arrive while the matching decoder
 * is null are dropped. setSystemTime writes a prebuilt time frame to the write characteristic.
 */
package com.android.mltcode.blecorelib.encode;

import android.bluetooth.BluetoothGattCharacteristic;

import com.android.mltcode.blecorelib.cmd.Command;
import com.android.mltcode.blecorelib.decode.Decoder;
import com.android.mltcode.blecorelib.imp.CmdHandler;
import com.android.mltcode.blecorelib.imp.Device;
import com.android.mltcode.blecorelib.listener.OnReplyCallback;
import com.android.mltcode.blecorelib.manager.DataManager;
import com.android.mltcode.blecorelib.manager.ICmdManager;

import java.util.UUID;

public class CmdManager implements ICmdManager
{
	private Device device;

	public CmdManager(Device device)
	{
		this.device = device;
	}

	public static final UUID SERVICE_UUID = UUID.fromString("C2E6FBA0-E966-1000-8000-BEF9C223DF6A");
	public static final UUID NOTIFY_UUID = UUID.fromString("C2E6FBA1-E966-1000-8000-BEF9C223DF6A");
	public static final UUID WRITE_UUID = UUID.fromString("C2E6FBA2-E966-1000-8000-BEF9C223DF6A");
	public static final UUID WRN_NOTIFY_UUID = UUID.fromString("C2E6FBA3-E966-1000-8000-BEF9C223DF6A");

	private NotifyCallback notifyCallback = new NotifyCallback();
	Decoder decoder = null;
	Decoder decoder2 = null;
	/**
	 * Only success does any work; it reads the value from the characteristic object passed as
	 * data, so any other kind of data is ignored.
	 */
	private final class NotifyCallback implements OnReplyCallback
	{
		@Override
		public boolean timeout(CmdHandler handler, Command cmd)
		{
			return false;
		}

		@Override
		public void success(CmdHandler handler, Command cmd, Object data)
		{

			if (cmd != null && data != null && data instanceof BluetoothGattCharacteristic)
			{
				// NOTIFY_UUID feeds decoder and WRN_NOTIFY_UUID feeds decoder2; any other
				// characteristic is ignored.
				if (cmd.characteristicUUID.equals(CmdManager.NOTIFY_UUID))
				{
					if (decoder != null)
					{
						byte[] result = ((BluetoothGattCharacteristic) data).getValue();
						decoder.receive(result.length, result);
					}
				}
				else if (WRN_NOTIFY_UUID.equals(cmd.characteristicUUID))
				{
					if (decoder2 != null)
					{
						byte[] result = ((BluetoothGattCharacteristic) data).getValue();
						decoder2.receive(result.length, result);
					}
				}
			}

		}

		@Override
		public void error(CmdHandler handler, Command cmd, String errorMsg)
		{
		}
	}

	@Override
	public void initCommands()
  {
	  // Both enable-notify commands report to the same notifyCallback, so results for either one
	  // go through the same routing.
	  Command cmd = Command.newInstance();
	  cmd.serviceUUID = SERVICE_UUID;
	  cmd.characteristicUUID = NOTIFY_UUID;
	  cmd.type = Command.CommandType.ENABLE_NOTIFY;
	  cmd.tag = "D3 enable notify";
	  cmd.delay = 1000;
	  device.writeCmd(notifyCallback, cmd);

	  Command cmd2 = Command.newInstance();
	  cmd2.serviceUUID = SERVICE_UUID;
	  cmd2.characteristicUUID = WRN_NOTIFY_UUID;
	  cmd2.type = Command.CommandType.ENABLE_NOTIFY;
	  cmd2.tag = "D3 enable wrn notify";
	  device.writeCmd(notifyCallback, cmd2);
  }

	@Override
	public void setDecoder(Decoder decoder)
	{
		this.decoder = decoder;
	}

	@Override
	public void setDecoder2(Decoder decoder2)
	{
		this.decoder2 = decoder2;
	}


  @Override
  public void setSystemTime()
  {
  	Command cmd = Command.newInstance();
	  cmd.serviceUUID = SERVICE_UUID;
	  cmd.characteristicUUID = WRITE_UUID;
	  cmd.type = Command.CommandType.WRITE;
	  // The frame comes from DataManager rather than being built here, and no reply callback is
	  // passed with it.
	  byte[] value = DataManager.getWriteSysTimeBytes(false);
	  cmd.data = value;
	  cmd.tag = "setSystemTime";
	  device.writeCmd(cmd);
  }

}
