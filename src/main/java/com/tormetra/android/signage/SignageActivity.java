package com.tormetra.android.signage;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.signage.nearby.NearbyBasketConnector;
import com.tormetra.android.signage.nearby.NearbyInterface;
import com.tormetra.android.signage.nearby.NearbyJavascriptEndpointCallback;
import com.tormetra.android.signage.nearby.RequestHeaderProvider;

/**
 * This device as second screen of a cash box: the signage page fills the screen and reaches Nearby
 * through the JavaScript object {@link #JS_INTERFACE} (the NearbyInterface of the NearbyService);
 * Nearby events come back to the page as calls of nearby._android.*, received payloads through the
 * object nearby_payloads.
 */
public class SignageActivity extends Activity {

    private static final String LOGTAG = SignageActivity.class.getName();
    public static final String JS_INTERFACE = "NearbyInterface";

    private static RequestHeaderProvider requestHeaderProvider;

    private WebView webView;
    private NearbyBasketConnector connector;
    private NearbyInterface nearbyInterface;
    private NearbyJavascriptEndpointCallback endpointCallback;

    /**
     * Gives the page the wicloud request header of this device (NearbyInterface.getWicloudRequestHeader).
     */
    public static void setRequestHeaderProvider(RequestHeaderProvider provider) {
        requestHeaderProvider = provider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        setContentView(webView);

        connector = new NearbyBasketConnector(this, requestHeaderProvider);
        connector.runWithInterface(nearbyInterface -> {
            this.nearbyInterface = nearbyInterface;
            endpointCallback = new NearbyJavascriptEndpointCallback(webView);
            webView.addJavascriptInterface(nearbyInterface, JS_INTERFACE);
            nearbyInterface.addCallback(endpointCallback);
            String url = SignagePresentationService.getSignageURL(getApplicationContext());
            WiLog.d(LOGTAG, "onCreate: loading " + url);
            webView.loadUrl(url);
        });
    }

    @Override
    protected void onDestroy() {
        if (nearbyInterface != null) {
            nearbyInterface.removeCallback(endpointCallback);
        }
        connector.close();
        webView.destroy();
        super.onDestroy();
    }
}
