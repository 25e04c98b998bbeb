/*
 * Runs as an unbound started service that, when the selected live-video media route has a
 * presentation display, builds a themed context for that display, adds a full-screen
 * JavaScript-enabled WebView there as an overlay window and loads the signage URL from
 * preferences. While the view exists, non-exported broadcasts carrying a basket string are passed
 * into the page as a call to localBasket.onUpdate, and changing the URL preference reloads the
 * page. onStartCommand sets webView and wm, and onDestroy relies on them to remove the view and
 * unregister the receiver.
 */
package com.tormetra.android.signage;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.media.MediaRouter;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.tormetra.android.log.WiLog;

import io.sentry.android.core.SentryLogcatAdapter;

/*
 * Shows the signage web page on the presentation display and forwards basket updates to it.
 */
public class SignagePresentationService extends Service {

    private static final String LOGTAG = SignagePresentationService.class.getName();

    WebView webView;
    protected SharedPreferences.OnSharedPreferenceChangeListener updatePreferencesListener;

    /**
     * Handles UPDATE_CUSTOMER_SCREEN broadcasts. The basket extra is placed into the script text
     * as is, so the sender must supply a valid JavaScript expression, such as a JSON object
     * literal. Broadcasts that arrive while webView is null are dropped.
     */
    private BroadcastReceiver messageSink = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String basket = intent.getExtras().getString("basket");
            if (webView != null)
                webView.evaluateJavascript("localBasket.onUpdate(" + basket + ")", null);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Context context = getApplicationContext();
        MediaRouter mediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        // Asks for the route currently selected for live video. A null result ends the call
        // without stopping the service.
        MediaRouter.RouteInfo routeInfo = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        if (routeInfo != null) {
            Display presentationDisplay = routeInfo.getPresentationDisplay();
            // Displays whose name contains the checked marker text are refused, and the service
            // stops itself instead of drawing on them.
            if (presentationDisplay != null && presentationDisplay.getName().contains("teamviewer")) {
                stopSelf();
                return START_NOT_STICKY;
            }
            WiLog.d(LOGTAG, "showPresentation: presentationDisplay is " + (presentationDisplay == null ? "null" : "not null"));
            if (presentationDisplay != null) {
                Context displayContext = buildDisplayContext(presentationDisplay);
                // The WebView is built from the display context, so it uses that display's
                // resources and the application theme.
                webView = new WebView(displayContext);
                // Registered on the application context so that onDestroy can unregister it
                // through getApplicationContext(). Because it is not exported, other apps cannot
                // deliver this action to it.
                ContextCompat.registerReceiver(displayContext.getApplicationContext(), messageSink, new IntentFilter(UPDATE_CUSTOMER_SCREEN), ContextCompat.RECEIVER_NOT_EXPORTED);

                //Reload the signage page when its URL preference changes
                if (webView != null) {
                    // The listener is also stored in a field because SharedPreferences holds its
                    // listeners weakly; without a strong reference the listener could be collected
                    // and reloads would stop. The default preferences file is the same one
                    // getPreferences reads.
                    PreferenceManager.getDefaultSharedPreferences(displayContext.getApplicationContext()).registerOnSharedPreferenceChangeListener(
                            updatePreferencesListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                                @Override
                                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                                    if (key.equals(SIGNAGE_URL_PREFERENCE)) {
                                        webView.loadUrl(getSignageURL(displayContext.getApplicationContext()));
                                    }
                                }
                            }
                    );
                }
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webView.getSettings().setJavaScriptEnabled(true);
                WebView.setWebContentsDebuggingEnabled(true);
                // This is the initial load. An unset or blank preference falls back to the bundled
                // asset page.
                webView.loadUrl(getSignageURL(getApplicationContext()));
                // The window manager comes from the wrapped display context, so addView places the
                // overlay on the presentation display. Setting wm also tells onDestroy that a view
                // was added.
                wm = (WindowManager) displayContext.getSystemService(Context.WINDOW_SERVICE);
                wm.addView(webView, buildLayout());
            } else {
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    WindowManager wm;

    /**
     * Builds a full-screen, opaque overlay window with no flags. TYPE_APPLICATION_OVERLAY needs
     * the draw-over-other-apps permission; without it, addView throws.
     */
    private WindowManager.LayoutParams buildLayout() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                0,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                0,
                PixelFormat.OPAQUE
        );

        return params;
    }

    /**
     * Wraps the display context in the application's manifest theme and pins
     * getSystemService(WINDOW_SERVICE) to that display's WindowManager, which is captured up
     * front. Views built from the wrapper and windows added through it therefore both target the
     * given display. Returns null if the package lookup fails.
     */
    private Context buildDisplayContext(final Display display) {
        final Context outerContext = createDisplayContext(display);
        WiLog.i(LOGTAG, "DisplayName: " + display.getName());
        final WindowManager windowManager = (WindowManager)outerContext.getSystemService(Context.WINDOW_SERVICE);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),  0);
            int themeID = packageInfo.applicationInfo.theme;
            SentryLogcatAdapter.d(LOGTAG, "ThemeID: " + themeID);
            return new ContextThemeWrapper(outerContext, themeID) {
                @Override
                public Object getSystemService(String name) {
                    if (Context.WINDOW_SERVICE.equals(name)) {
                        return windowManager;
                    }
                    return super.getSystemService(name);
                }
            };
        } catch (PackageManager.NameNotFoundException e) {
            SentryLogcatAdapter.d(LOGTAG, "Application Theme not found");
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // wm is set only after a view was added, so a service that stopped early skips removal.
        if (wm!= null)
            wm.removeView(webView);

        if (messageSink != null) {
            try {
                // Throws IllegalArgumentException when the receiver was never registered, which is
                // the case whenever onStartCommand found no usable display. The exception is
                // logged and ignored.
                getApplicationContext().unregisterReceiver(messageSink);
            } catch (IllegalArgumentException e) {
                WiLog.w(LOGTAG, e.getMessage());
            }

        }

        super.onDestroy();
    }

    /**
     * Reads the same file that PreferenceManager.getDefaultSharedPreferences uses (package name
     * plus _preferences). This way the change listener and getSignageURL see the same values.
     */
    protected static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * An absent value and a stored blank value both yield DEFAULT_SIGNAGE_URL, the bundled
     * index.html asset.
     */
    protected static String getSignageURL(Context context) {
        String signageURL = getPreferences(context).getString(SIGNAGE_URL_PREFERENCE, DEFAULT_SIGNAGE_URL);
        if (signageURL.equals(""))
            signageURL = DEFAULT_SIGNAGE_URL;
        return signageURL;
    }

    /**
     * Performs the same route lookup as onStartCommand but without the display-name check, so it
     * can report true for a display the service will refuse.
     */
    public static boolean hasPresentationScreen(Context context) {
        MediaRouter mediaRouter = (MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        MediaRouter.RouteInfo routeInfo = mediaRouter.getSelectedRoute(MediaRouter.ROUTE_TYPE_LIVE_VIDEO);
        return (routeInfo != null && routeInfo.getPresentationDisplay() != null);
    }

    /**
     * This is a started service only, so binding returns no interface.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static final String SIGNAGE_URL_PREFERENCE = "pref_signage_url";
    public static final String DEFAULT_SIGNAGE_URL = "file:///android_asset/index.html";

    /**
     * Broadcast action whose basket extra is forwarded into the page by messageSink.
     */
    public static final String UPDATE_CUSTOMER_SCREEN = "update_customer_screen";
}
