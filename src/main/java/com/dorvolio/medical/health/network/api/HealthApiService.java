/*
 * Declares four POST calls that each emit the raw response body; body objects are sent as JSON by
 * the shared Gson converter.
 */
package com.dorvolio.medical.health.network.api;

import com.dorvolio.medical.health.network.wear.RequestAddBP;
import com.dorvolio.medical.health.network.wear.RequestAddBS;
import com.dorvolio.medical.health.network.wear.RequestAddPhoneStep;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HealthApiService {


    @POST("/PatientBloodSugar.cgi")
    Observable<ResponseBody> addBSData(@Body RequestAddBS body);

    @POST("/PatientBloodPressure.cgi")
    Observable<ResponseBody> addBPData(@Body RequestAddBP body);

    /**
     * The full URL here replaces the base URL, and the file goes out as a multipart form part.
     */
    @Multipart
    @POST("http://service.example:10000/app//upload")
    Observable<ResponseBody> addFile(@Part MultipartBody.Part file);

    @POST("/SmartWatch/PhoneStep.cgi")
    Observable<ResponseBody> addPhoneStep(@Body RequestAddPhoneStep body);
}
