/*
 * Turns Nearby endpoint and payload events into calls on the page's nearby._android object. Each
 * event builds a JavaScript statement and runs it in the WebView with no result callback. Received
 * payloads are kept in the attached payload interface, which the constructor registers with the
 * WebView. Only their ids are passed to the page, which reads them back through that interface.
 */
package com.tormetra.android.signage.nearby;

import android.webkit.WebView;

import com.google.android.gms.nearby.connection.Payload;
import com.google.android.gms.nearby.connection.PayloadTransferUpdate;

import org.json.JSONObject;

public class NearbyJavascriptEndpointCallback extends NearbyEndpointCallback {

    private final WebView webView;
    private final NearbyPayloadJavascriptInterface payloadInterface;

    public NearbyJavascriptEndpointCallback(WebView webView)
    {
        this.webView = webView;
        this.payloadInterface = new NearbyPayloadJavascriptInterface(webView);
    }

    public NearbyPayloadJavascriptInterface getPayloadInterface()
    {
        return payloadInterface;
    }

    @Override
    public void acceptedConnection(String endpointId)
    {
        String script = "nearby._android.acceptedConnection(\""+endpointId+"\")";
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void rejectedConnection(String endpointId, String reason)
    {
        // The reason goes through toJsLiteral, so "404" arrives as the number 404, "true" as a
        // boolean, null as null and "busy" as the string "busy".
        String script = "nearby._android.rejectedConnection(\""+endpointId+"\", "+toJsLiteral(reason)+")";
        webView.evaluateJavascript(script, null);
    }

    // numbers, booleans and null stay JS literals; any other text becomes a JS string literal
    private static String toJsLiteral(String value)
    {
        if (value == null)
        {
            return "null";
        }
        // The pattern accepts an optional minus sign and digits with an optional fraction, such as
        // "-3.5". Forms like "1e3" or ".5" do not match and are quoted.
        if (value.matches("-?\\d+(\\.\\d+)?") || value.equals("true") || value.equals("false") || value.equals("null"))
        {
            return value;
        }
        // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
        // control characters.
        return JSONObject.quote(value);
    }

    @Override
    public void discoveredEndpoint(String endpointId, String name)
    {
        // the name comes from the remote device, so it is quoted as a JS string literal
        String script = "nearby._android.discoveredEndpoint(\""+endpointId+"\", "+JSONObject.quote(String.valueOf(name))+")";
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void lostEndpoint(String endpointId)
    {
        String script = "nearby._android.lostEndpoint(\""+endpointId+"\")";
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void requestedConnection(String endpointId, String type, String auth, Boolean incoming)
    {
        // type and auth come from the remote device, so they are quoted as JS string literals
        String script = "nearby._android.requestedConnection(\""+endpointId+"\", "+JSONObject.quote(String.valueOf(type))+", "+JSONObject.quote(String.valueOf(auth))+", \""+incoming+"\")";
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void disconnected(String endpointId)
    {
        String script = "nearby._android.disconnected(\""+endpointId+"\")";
        webView.evaluateJavascript(script, null);
        // The base class handler runs after the page has been told.
        super.disconnected(endpointId);
    }

    @Override
    public void onPayloadReceived(String endpointId, Payload payload)
    {
        // The payload stays buffered until the page calls release with this id.
        String id = payloadInterface.addPayload(payload);
        String script = "nearby._android.receivedPayload(\""+endpointId+"\",\""+id+"\")";
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void onPayloadTransferUpdate(String endpointId, PayloadTransferUpdate payloadTransferUpdate)
    {
        // Only the endpoint id is passed, and the transfer progress itself is not forwarded to the
        // page.
        String script = "nearby._android.receivedPayloadUpdate(\""+endpointId+"\")";
        webView.evaluateJavascript(script, null);
    }

}
