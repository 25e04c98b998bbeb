package com.tormetra.android.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tormetra.android.http.RetrofitMultipartRequestInterface;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Zips one file and uploads it as a multipart request on a background task.
 */
public class UploadUtils {

    /**
     *
     * Pushes the content on the filepath to the server.
     *
     * @param context Android context
     * @param baseUrl The baseURL of the server address where it is uploaded to
     * @param filepath The filepath of the file that should be pushed
     * @param serverFileName The fileName that the pushed content should get on the server
     * @param auth The authorization string in an encoded format (ex: with secret as base64 -> echo -n secret | base64)
     * @param callback Callback that is called on success and error
     */
    public static void pushToServer(Context context, String baseUrl, String filepath, String serverFileName, String auth, final Callback callback){
        // Only failures while creating or starting the task reach the callback here;
        // AsyncTask.execute must be called on the main thread.
        try {
            PushFileToServer pushFileToServer = new PushFileToServer(context, baseUrl, filepath, serverFileName, auth, callback);
            pushFileToServer.execute();
        }catch(Exception exception){
            callback.onError(exception);
        }
    }

    private static class PushFileToServer extends AsyncTask<Void, Void, Void>{
        ProgressDialog progressDialog;
        /**
         * Held weakly so a pending task does not keep the context alive; the dialog is skipped if
         * it is already gone.
         */
        private WeakReference<Context> contextRef;

        private Callback callback;
        private String auth, filepath, serverFileName, baseUrl;

        public PushFileToServer(Context context, String baseUrl, String filepath, String serverFileName, String auth, Callback callback) {

            contextRef = new WeakReference<Context>(context);
            this.callback = callback;
            this.auth = auth;
            this.filepath = filepath;
            this.serverFileName = serverFileName;
            this.baseUrl = baseUrl;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            final Context context = contextRef.get();

            if (context!=null) {
                progressDialog =new ProgressDialog(context);
                progressDialog.setTitle("Sende Daten");
                progressDialog.setMessage("Bitte warten. Daten werden gesendet...");
                progressDialog.setCancelable(false);
                progressDialog.setIndeterminate(true);
                progressDialog.show();
            }
        }

        /**
         * Builds a fresh client and Retrofit instance for each upload.
         */
        @Override
        protected Void doInBackground(Void... notUsedImportant) {

            //prepare retrofit interface with logging
            Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            HttpLoggingInterceptor loggingInterceptor= new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.addInterceptor(loggingInterceptor);

            Retrofit thisRetrofit = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpBuilder.build()).addConverterFactory(GsonConverterFactory.create(gson)).build();
            RetrofitMultipartRequestInterface requestInterface = thisRetrofit.create(RetrofitMultipartRequestInterface.class);

            //get file and compress it into a zip
            final Context context = contextRef.get();
            if (context == null) {
                callback.onError(new IllegalStateException("Context is no longer available"));
                return null;
            }
            File zipFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)+"/"+serverFileName+".zip");
            // For serverFileName "log" this writes "log.zip" to the app's external downloads
            // directory, replacing an earlier file of that name.
            ZipUtils.zip(new String[] {filepath}, zipFile.getPath());

            //add zipFile to multipart to send to server
            MultipartBody.Part partAsFile =
                    MultipartBody.Part.createFormData("file", serverFileName, RequestBody.create(MediaType.parse("multipart/form-data"), zipFile));

            //do request to server
            Call<ResponseBody> thisCall = requestInterface.pushLogfile(auth, partAsFile);
            // The request runs asynchronously, so this method returns and the progress dialog
            // closes before the response arrives.
            thisCall.enqueue(new retrofit2.Callback<ResponseBody>() {
                // Retrofit calls onResponse for every HTTP answer, including error status codes,
                // so onSuccess also gets those.
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    callback.onSuccess(response, zipFile);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callback.onError(t);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog!=null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Callback for the pushToServer() functionality that gives you back either a success with the request and the file or the
     * error
     */
    public interface Callback{
        /**
         * fileToUploaded is the zip that was sent, not the original file.
         */
        void onSuccess(Object successObj, File fileToUploaded);
        void onError(Object errorObj);
    }
}
