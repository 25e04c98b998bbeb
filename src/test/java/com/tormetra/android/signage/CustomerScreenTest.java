/*
 * Tests the two customer screens. On a presentation display, SignagePresentationService loads the
 * signage page and pushes a basket sent by broadcast into it as a JavaScript call. A second test
 * checks that the page asset defines every hook name the app calls. The third runs both sides of a
 * Nearby pairing in one process. The cash box's NearbyBasketConnector advertises, and the page in
 * SignageActivity discovers it and asks to connect twice, rejected and then accepted. The page
 * then receives the basket as a bytes payload through its JavaScript interfaces.
 */
package com.tormetra.android.signage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.hardware.display.DisplayManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tormetra.android.signage.nearby.NearbyBasketConnector;
import com.tormetra.android.signage.nearby.NearbyBasketEndpoint;
import com.tormetra.android.signage.nearby.NearbyEndpoint;
import com.tormetra.android.signage.nearby.NearbyEndpointCollection;
import com.tormetra.android.signage.nearby.NearbyInterface;
import com.tormetra.android.signage.nearby.NearbyPayloadJavascriptInterface;
import com.tormetra.android.signage.nearby.NearbyService;
import com.tormetra.android.signage.pojo.RequestHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The customer screens: the integrated display and a second screen paired over Nearby. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreenTest {

    /**
     * One basket item as JSON. The same string must arrive unchanged both as the argument of
     * localBasket.onUpdate and as the bytes of a Nearby payload.
     */
    static final String BASKET = "{\"items\":[{\"quantity\":2.0,\"unitName\":\"kg\",\"productName\":\"Äpfel\",\"price\":3.98}],\"total\":3.98}";
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the work posted to the main looper, such as broadcasts, service callbacks and script
     * evaluations, before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void integratedDisplayShowsTheBasketSentByBroadcast() {
        // The presentation flag is what lets hasPresentationScreen find this virtual display.
        app.getSystemService(DisplayManager.class).createVirtualDisplay("Kundenanzeige", 480, 272, 160, null,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION);
        idle();
        assertTrue(SignagePresentationService.hasPresentationScreen(app));
        SignagePresentationService service = Robolectric.buildService(SignagePresentationService.class).create().startCommand(0, 1).get();
        assertEquals("file:///android_asset/index.html", shadowOf(service.webView).getLastLoadedUrl());

        // The basket text goes into the call verbatim, with no quoting, so it must itself be a
        // valid script expression, as JSON is.
        app.sendBroadcast(new Intent(SignagePresentationService.UPDATE_CUSTOMER_SCREEN).putExtra("basket", BASKET));
        idle();
        assertEquals("localBasket.onUpdate(" + BASKET + ")", shadowOf(service.webView).getLastEvaluatedJavascript());
    }

    @Test
    public void theSignagePageDefinesTheHooksTheAppCalls() throws Exception {
        try (InputStream in = app.getAssets().open("index.html")) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Each name must occur literally in index.html. Renaming a hook on either side breaks
            // the calls the app evaluates in the page.
            for (String hook : new String[]{"localBasket", "onUpdate:", "_android:", "discoveredEndpoint:", "lostEndpoint:",
                    "requestedConnection:", "acceptedConnection:", "rejectedConnection:", "disconnected:", "receivedPayload:",
                    "receivedPayloadUpdate:", "window.NearbyInterface", "window.nearby_payloads.readBytes"}) {
                assertTrue(hook, page.contains(hook));
            }
        }
    }

    @Test
    public void cashboxAdvertisesPairsASecondScreenAndSendsItTheBasket() {
        // the cash box: NearbyService of this device, advertising as started by the start-up
        NearbyService posService = Robolectric.buildService(NearbyService.class).create().get();
        // The two NearbyService instances stand for two devices under one component name, so the
        // order of these bindings and starts decides which side talks to which instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NearbyService.class), posService.onBind(null));
        // The cash box's header provider gives the fixed device id "pos"; the URL plays no part
        // here.
        NearbyBasketConnector pos = new NearbyBasketConnector(app, url -> new RequestHeader("pos", "-"));
        pos.startService();
        pos.startAdvertisingCashbox();
        List<Intent> dialogs = new ArrayList<>();
        // Collects each request to show the connection dialog, which the cash box broadcasts when
        // a screen asks to connect. Each carries the type, endpoint and auth extras read below.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dialogs.add(intent);
            }
        }, new IntentFilter(NearbyBasketConnector.SHOW_NEARBY_CONNECTION_DIALOG), Context.RECEIVER_EXPORTED);
        idle();

        // the second screen: another device running the signage page in SignageActivity
        NearbyService screenService = Robolectric.buildService(NearbyService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, NearbyService.class), screenService.onBind(null));
        // Set before the activity is built, so that the page's bridge uses this provider.
        SignageActivity.setRequestHeaderProvider(url -> new RequestHeader("screen-1", "sig:" + url));
        SignageActivity activity = Robolectric.buildActivity(SignageActivity.class).setup().get();
        idle();
        // The WebView is the first child of the activity's content view.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView page = shadowOf(webView);
        assertEquals("file:///android_asset/index.html", page.getLastLoadedUrl());
        NearbyInterface bridge = (NearbyInterface) page.getJavascriptInterface(SignageActivity.JS_INTERFACE);
        NearbyPayloadJavascriptInterface payloads = (NearbyPayloadJavascriptInterface) page.getJavascriptInterface("nearby_payloads");
        // The bridge gives the header as JSON, with the provider's signature for the given URL.
        assertEquals("{\"deviceId\":\"screen-1\",\"requestSig\":\"sig:https://cloud.example/a\"}",
                bridge.getWicloudRequestHeader("https://cloud.example/a"));

        // what the page's script does: discover, request, accept
        bridge.startDiscovering("wipos");
        idle();
        // The discovery callback names the endpoint id and "cashbox". The id is not known in
        // advance, so the regex group captures it instead of the test comparing it.
        Matcher found = Pattern.compile("nearby._android.discoveredEndpoint\\(\"(\\w+)\", \"cashbox\"\\)").matcher(page.getLastEvaluatedJavascript());
        assertTrue(page.getLastEvaluatedJavascript(), found.matches());
        String cashbox = found.group(1);

        bridge.requestConnection("secondscreen", cashbox);
        idle();
        assertEquals(1, dialogs.size());
        assertEquals("secondscreen", dialogs.get(0).getStringExtra("type"));
        // A rejection by the endpoint id from the dialog reaches the page as rejectedConnection,
        // with a JSON reason of "rejected".
        pos.rejectConnection(dialogs.get(0).getStringExtra("endpoint"));
        idle();
        assertEquals("nearby._android.rejectedConnection(\"" + cashbox + "\", \"{\\\"reason\\\":\\\"rejected\\\"}\")", page.getLastEvaluatedJavascript());

        // A new request after the rejection is allowed and raises a second dialog.
        bridge.requestConnection("secondscreen", cashbox);
        idle();
        Intent dialog = dialogs.get(1);
        // The page's requestedConnection call ends with "cashbox", the same auth token that the
        // cash box's dialog carries, and "false".
        assertTrue(page.getLastEvaluatedJavascript().endsWith("\"cashbox\", \"" + dialog.getStringExtra("auth") + "\", \"false\")"));
        // Both sides accept before the looper idles, and the page then gets acceptedConnection for
        // the cash box.
        pos.acceptConnection(dialog.getStringExtra("endpoint"));
        bridge.acceptConnection(cashbox);
        idle();
        assertEquals("nearby._android.acceptedConnection(\"" + cashbox + "\")", page.getLastEvaluatedJavascript());

        // the cash box sends the basket to every connected screen
        List<SignageEndpoint> screens = new ArrayList<>();
        // Adding the listener reports the screen that is already connected at once: the list holds
        // one entry right after, with no idle in between.
        pos.addEndpointListener(new NearbyEndpointCollection.Listener() {
            @Override
            public void addEndpoint(NearbyEndpoint endpoint) {
                screens.add(new NearbyBasketEndpoint(endpoint));
            }

            @Override
            public void removeEndpoint(NearbyEndpoint endpoint) {
            }
        });
        assertEquals(1, screens.size());
        screens.get(0).updateBasket(BASKET);
        idle();
        // getAllPayloads gives a JSON array of ids. Stripping brackets and quotes leaves a usable
        // id only while exactly one payload has arrived.
        String id = payloads.getAllPayloads().replaceAll("[\\[\\]\"]", "");
        assertEquals("bytes", payloads.type(id));
        assertEquals(BASKET, payloads.readBytes(id));
        // For an unknown id the type is the text "null".
        assertEquals("null", payloads.type("unknown"));
    }
}
