package com.tormetra.android.http;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Upload of a (log) file as multipart form data below the base URL of the Retrofit instance. The
 * auth string is sent as the Authorization header as it is given.
 */
public interface RetrofitMultipartRequestInterface {

    @Multipart
    @POST("logfile")
    Call<ResponseBody> pushLogfile(@Header("Authorization") String auth, @Part MultipartBody.Part file);
}
