package com.tormetra.android.http;

/**
 * Receives the outcome of one request of HttpCommunication: the parsed JSON object on success,
 * the Volley error (or the ExecutionException wrapping it in synchronous mode) otherwise.
 */
public interface HttpResponseListener {

    void onSuccess(Object result);

    void onError(Object error);
}
