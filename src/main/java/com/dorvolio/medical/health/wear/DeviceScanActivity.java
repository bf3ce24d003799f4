/*
 * Starts a band scan on create, lists each newly found device by name and address, and on a tap
 * stops scanning and connects to the chosen device. The devices list and the adapter are filled
 * together, so a clicked position indexes both. When the manager reports the connected state while
 * a device is pending, it sets a reconnect flag, registers the device with the server through two
 * calls and closes. The listener and the scan are released in onDestroy.
 */
package com.dorvolio.medical.health.wear;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvolio.enssilibrary.widget.application.LXApplication;
import com.dorvolio.medical.health.R;
import com.dorvolio.medical.health.utils.EquipmentService;
import com.valbelia.bluetooth.KCTBluetoothManager;
import com.valbelia.bluetooth.bean.BluetoothLeDevice;
import com.valbelia.bluetooth.callback.IConnectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索并绑定手环：列出扫描到的设备，点击后连接，连上后返回
 */
public class DeviceScanActivity extends AppCompatActivity implements IConnectListener {
    /**
     * onConnectState compares the reported state against this value to decide that the chosen
     * device is connected.
     */
    private static final int STATE_CONNECTED = 3;

    private TextView tvScanState;
    private ListView lvDevice;
    private ArrayAdapter<String> adapter;
    /**
     * Entry i is the device shown in adapter row i; the click handler depends on this alignment.
     */
    private final List<BluetoothLeDevice> devices = new ArrayList<>();
    /**
     * Set on tap and null until then, so connection states reported before any tap are ignored.
     */
    private BluetoothLeDevice connecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        tvScanState = (TextView) findViewById(R.id.tv_scan_state);
        lvDevice = (ListView) findViewById(R.id.lv_device);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvDevice.setAdapter(adapter);
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothLeDevice device = devices.get(position);
                connecting = device;
                KCTBluetoothManager.getInstance().scanDevice(false);
                tvScanState.setText("正在连接 " + device.getNameOrEmpty() + "...");
                KCTBluetoothManager.getInstance().connect(device.getDevice(), device.getDeviceType());
            }
        });
        // The listener is registered before the scan starts, so onScanDevice can receive the first
        // results.
        KCTBluetoothManager.getInstance().registerListener(this);
        tvScanState.setText("正在搜索手环...");
        KCTBluetoothManager.getInstance().scanDevice(true);
    }

    @Override
    protected void onDestroy() {
        // Stops the scan and unregisters, so the manager no longer calls back into this activity
        // after it is destroyed.
        KCTBluetoothManager.getInstance().scanDevice(false);
        KCTBluetoothManager.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onScanDevice(BluetoothLeDevice bluetoothLeDevice) {
        // contains relies on BluetoothLeDevice.equals; a repeated report is dropped only if equals
        // treats the two objects as equal.
        if (devices.contains(bluetoothLeDevice)) {
            return;
        }
        devices.add(bluetoothLeDevice);
        // The label is added in the same step as the devices entry, which keeps their positions
        // aligned.
        adapter.add(bluetoothLeDevice.getNameOrEmpty() + "\n" + bluetoothLeDevice.getAddress());
    }

    @Override
    public void onConnectState(int state) {
        // Other states, or a connection with no tapped device, are ignored and the screen stays
        // open.
        if (state == STATE_CONNECTED && connecting != null) {
            // 已绑定：之后断开时需要重连
            getSharedPreferences("bluetooth", Context.MODE_PRIVATE).edit().putBoolean("reconnect", true).apply();
            // 登记到服务器：我的设备列表和手环设置
            String pid = LXApplication.getInstance().getPID();
            // The version and type strings are constants here, not values read from the band.
            EquipmentService.linkEquipment(pid, connecting.getAddress(), connecting.getNameOrEmpty(), "V1.0.0", "运动手环");
            EquipmentService.addEquipmentData(pid, connecting.getAddress(), connecting.getNameOrEmpty(), "V1.0.0", "");
            Toast.makeText(this, "手环已连接", Toast.LENGTH_SHORT).show();
            // Closes right after showing the toast, returning to the previous screen.
            finish();
        }
    }

    @Override
    public void onConnectDevice(BluetoothDevice device) {
    }

    @Override
    public void onCommand_d2a(byte[] data) {
    }
}
