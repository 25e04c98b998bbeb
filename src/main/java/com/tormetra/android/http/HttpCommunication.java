package com.tormetra.android.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.RequestFuture;
import com.tormetra.android.log.WiLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * JSON over HTTP with Volley. Asynchronous by default: the listener is called on the main thread.
 * In synchronous mode the request is sent and answered on the calling (worker) thread, and the
 * listener has been called when the method returns; errors then come as the ExecutionException
 * that wraps the Volley error.
 */
public class HttpCommunication {

    private static final String LOGTAG = HttpCommunication.class.getName();

    private final Context context;
    private final HttpCommunicationPolicy policy;
    private boolean synchronous;
    private RequestQueue asyncQueue;
    private RequestQueue syncQueue;

    public HttpCommunication(Context context, HttpCommunicationPolicy policy) {
        this.context = context.getApplicationContext();
        this.policy = policy != null ? policy : new HttpCommunicationPolicy();
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public void getJson(String url, HashMap<String, String> headers, HttpResponseListener listener) {
        send(Request.Method.GET, url, null, headers, listener);
    }

    public void postJson(String url, JSONObject json, HttpResponseListener listener, HashMap<String, String> headers) {
        send(Request.Method.POST, url, json, headers, listener);
    }

    private void send(int method, String url, JSONObject json, HashMap<String, String> headers, final HttpResponseListener listener) {
        WiLog.d(LOGTAG, (method == Request.Method.GET ? "GET " : "POST ") + url);
        if (synchronous) {
            RequestFuture<JSONObject> future = RequestFuture.newFuture();
            future.setRequest(getSyncQueue().add(new JsonRequest(method, url, json, headers, future, future)));
            JSONObject result;
            try {
                result = future.get();
            } catch (InterruptedException | ExecutionException e) {
                listener.onError(e);
                return;
            }
            listener.onSuccess(result);
        } else {
            getAsyncQueue().add(new JsonRequest(method, url, json, headers, listener::onSuccess, listener::onError));
        }
    }

    private synchronized RequestQueue getAsyncQueue() {
        if (asyncQueue == null) {
            asyncQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            asyncQueue.start();
        }
        return asyncQueue;
    }

    /**
     * Answers are delivered on the network thread, so a caller blocked on the future is never
     * waiting for the main thread.
     */
    private synchronized RequestQueue getSyncQueue() {
        if (syncQueue == null) {
            syncQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1,
                    new ExecutorDelivery(Runnable::run));
            syncQueue.start();
        }
        return syncQueue;
    }

    private class JsonRequest extends JsonObjectRequest {

        private final HashMap<String, String> headers;

        JsonRequest(int method, String url, JSONObject json, HashMap<String, String> headers,
                    com.android.volley.Response.Listener<JSONObject> listener,
                    com.android.volley.Response.ErrorListener errorListener) {
            super(method, url, json, listener, errorListener);
            this.headers = headers;
            setRetryPolicy(policy.toRetryPolicy());
            setShouldCache(false);
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            return headers != null ? headers : super.getHeaders();
        }
    }
}
