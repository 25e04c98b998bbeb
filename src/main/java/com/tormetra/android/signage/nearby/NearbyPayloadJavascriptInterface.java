/*
 * Buffers received Nearby payloads under short string ids. Page JavaScript, through the object
 * registered as nearby_payloads, can list them, check their type, read byte contents and release
 * them. All access to the buffer is synchronized on the map, because the Nearby callbacks that add
 * payloads and the JavaScript bridge that reads them may run on different threads. Each entry
 * keeps its arrival time from System.nanoTime, so listings come out in arrival order.
 */
package com.tormetra.android.signage.nearby;

import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.google.android.gms.nearby.connection.Payload;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class NearbyPayloadJavascriptInterface {

    private final ArrayMap<String, Pair<Long,Payload>> payloadBuffer;

    public NearbyPayloadJavascriptInterface(WebView webView)
    {
        this.payloadBuffer = new ArrayMap<>();
        // The WebView exposes this name to pages loaded after this call.
        webView.addJavascriptInterface(this, "nearby_payloads");
    }

    String addPayload(Payload payload)
    {
        synchronized (payloadBuffer)
        {
            // The id is the payload's long id as minimal two's-complement bytes in URL-safe Base64
            // with padding, so id 1 becomes the byte 0x01 and then "AQ==". A payload whose id is
            // already buffered replaces the earlier entry and its timestamp.
            String id = Base64.encodeToString(BigInteger.valueOf(payload.getId()).toByteArray(), Base64.URL_SAFE | Base64.NO_WRAP);
            payloadBuffer.put(id, new Pair(System.nanoTime(),payload));
            return id;
        }
    }

    @JavascriptInterface
    public String type(String id)
    {
        // Type values 1, 2 and 3 map to bytes, file and stream. Any other value returns
        // "undefined", and an unknown id returns "null".
        String type = "undefined";
        synchronized (payloadBuffer)
        {
            Payload payload = payloadBuffer.containsKey(id) ? payloadBuffer.get(id).second : null;
            if(payload == null)
            {
                return "null";
            }
            switch(payload.getType())
            {
                case 1:
                    type = "bytes";
                    break;
                case 2:
                    type = "file";
                    break;
                case 3:
                    type = "stream";
                    break;
                default:
                    break;
            }
            return type;
        }
    }

    @JavascriptInterface
    public String readBytes(String id)
    {
        synchronized (payloadBuffer)
        {
            // The string "null" is returned both for an unknown id and for a payload with no byte
            // content, such as a file or stream payload.
            if(payloadBuffer.get(id) == null || payloadBuffer.get(id).second.asBytes() == null)
                return "null";

            // Bytes are decoded with the platform default charset, which matches how send encodes
            // text.
            String payload = new String(payloadBuffer.get(id).second.asBytes());
            return payload;
        }
    }

    @JavascriptInterface
    public void release(String id)
    {
        synchronized (payloadBuffer)
        {
            // Removing the entry and closing its payload frees it, and unknown ids are ignored.
            Pair<Long,Payload> removed = payloadBuffer.remove(id);
            if(removed != null && removed.second != null)
                removed.second.close();
        }
    }

    @JavascriptInterface
    public String getAllPayloads()
    {
        synchronized (payloadBuffer)
        {
            List<Map.Entry<String,Pair<Long,Payload>>> entries = new ArrayList<Map.Entry<String, Pair<Long, Payload>>>(payloadBuffer.entrySet());
            // Sorting by the stored nanoTime value orders ids from the oldest arrival to the
            // newest.
            Collections.sort(entries, new Comparator<Map.Entry<String,Pair<Long,Payload>>>() {
                @Override
                public int compare(Map.Entry<String, Pair<Long,Payload>> e1, Map.Entry<String, Pair<Long,Payload>> e2) {
                    return e1.getValue().first.compareTo(e2.getValue().first);
                }
            });

            List<String> keys = new ArrayList<>();
            for(Map.Entry<String, Pair<Long,Payload>> entry: entries)
            {
                keys.add(entry.getKey());
            }

            if(keys.isEmpty())
                return "[]";

            // The JSON array is built by hand, which works because the ids are Base64 text with no
            // quotes or backslashes. For example, two ids give ["AQ==","Ag=="].
            StringBuilder sb = new StringBuilder("[\"" + keys.get(0));
            for(int i=1; i<keys.size(); i++)
            {
                sb.append("\",\"");
                sb.append(keys.get(i));
            }
            sb.append("\"]");
            return sb.toString();
        }
    }
}
