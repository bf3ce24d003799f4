/*
 * Sends device records to the wear API as fire-and-forget Retrofit calls. Each static method
 * copies its arguments into a matching request entity, gets the service from the NetWorkManager
 * singleton and enqueues the call, so the reply arrives later on a callback. Callbacks only log,
 * and linkEquipment also shows a toast. No method returns a result to its caller, and each
 * onFailure is empty, so network errors pass silently.
 */
package com.dorvolio.medical.health.utils;

import android.util.Log;

import com.dorvolio.enssilibrary.util.ToastUtil;
import com.dorvolio.medical.health.network.NetWorkManager;
import com.dorvolio.medical.health.patrol.entity.EquipmentData;
import com.dorvolio.medical.health.patrol.entity.EquipmentDetele;
import com.dorvolio.medical.health.patrol.entity.EquipmentLight;
import com.dorvolio.medical.health.patrol.entity.EquipmentLink;
import com.dorvolio.medical.health.patrol.entity.EquipmentTime;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipmentService {

    /**
     * Uploads the device's identity, model, firmware and image fields, then reads the reply as
     * JSON to look up its ErrorCode.
     */
    public static void addEquipmentData(String PID, String MAC, String DeviceModel, String FirmwareVersion, String DeviceImage) {
        EquipmentData equipmentData = new EquipmentData();
        equipmentData.setPID(PID);
        equipmentData.setMAC(MAC);
        equipmentData.setDeviceModel(DeviceModel);
        equipmentData.setFirmwareVersion(FirmwareVersion);
        equipmentData.setDeviceImage(DeviceImage);
        NetWorkManager.getInstance().getWearApiService().addEquipmentData(equipmentData).enqueue(new Callback<ResponseBody>() {
            // Holds the body text between the read in the first try block and the JSON parse; each
            // call gets its own callback, so concurrent uploads do not share it.
            private String json;

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // the body can only be read once
                    if (response.body() == null) return;
                    // string() consumes the body stream, so the text is kept in json for the parse
                    // below instead of being read twice.
                    json = response.body().string();
                    Log.i("onResponse", "Log---" + json);
                }
                catch (IOException e) {
                    e.printStackTrace();
                }


                JSONObject jsonObject = null;
                // A reply that is not valid JSON is logged by the catch and leaves jsonObject
                // null, which the check below skips.
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonObject != null) {
                    // optInt returns 0 when ErrorCode is missing or not numeric instead of
                    // throwing.
                    jsonObject.optInt("ErrorCode");
                }
            }

            @Override

            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the server to remove the device identified by PID and MAC; the reply body is logged
     * only when present.
     */
    public static void deteleEquipment(String PID, String MAC) {
        EquipmentDetele equipmentData = new EquipmentDetele();
        equipmentData.setPID(PID);
        equipmentData.setMAC(MAC);
        NetWorkManager.getInstance().getWearApiService().deteleEquipment(equipmentData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.body() != null) Log.i("onResponse", "Log---" + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public static void addTimeEquipment(String PID, String MAC, String time) {
        // parseInt runs before the request is built, so a time such as "30" becomes interval 30,
        // while a non-numeric value throws NumberFormatException to the caller and nothing is
        // sent.
        int interval = Integer.parseInt(time);
        EquipmentTime equipmentData = new EquipmentTime();
        equipmentData.setPID(PID);
        equipmentData.setMAC(MAC);
        equipmentData.setInterval(interval);
        NetWorkManager.getInstance().getWearApiService().timeEquipment(equipmentData).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Logs Response.toString(), which gives the status and URL but not the body, and
                // leaves the body unread.
                Log.i("onResponse", "Log---" + response);

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Sends IsLight unchanged; nothing here limits its range.
     */
    public static void lightEquipment(String PID, String MAC, int IsLight) {
        EquipmentLight equipmentLight = new EquipmentLight();
        equipmentLight.setPID(PID);
        equipmentLight.setMAC(MAC);
        equipmentLight.setIsLight(IsLight);
        NetWorkManager.getInstance().getWearApiService().lightEquipment(equipmentLight).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("onResponse", "Log---" + response);


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    public static void linkEquipment(String PID, String MAC, String DeviceModel, String FirmwareVersion, String DeviceType) {
        EquipmentLink equipmentLink = new EquipmentLink();
        equipmentLink.setPID(PID);
        equipmentLink.setMAC(MAC);
        equipmentLink.setDeviceModel(DeviceModel);
        equipmentLink.setFirmwareVersion(FirmwareVersion);
        equipmentLink.setDeviceType(DeviceType);
        NetWorkManager.getInstance().getWearApiService().linkEquipment(equipmentLink).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i("onResponse", "Log---" + response);
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so this
                // toast appears whenever the server answers at all.
                ToastUtil.show("设备已连接，详见我的—关于设备");

                }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
