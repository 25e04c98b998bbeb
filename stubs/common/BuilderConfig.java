// Stand-in for the vr:Pay me SDK (common.BuilderConfig): what a request builder is made with. The SDK's
// internal.BuilderConfig is the same configuration (it extends this one), so every builder accepts
// either.
package common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import de.valnero.vrpayme.lib.DeepLinkType;

public class BuilderConfig {

    private String apiKey;
    private Activity activity;
    private Fragment fragment;
    private Context context;
    private String callbackScheme;
    private DeepLinkType deepLinkType;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getCallbackScheme() {
        return callbackScheme;
    }

    public void setCallbackScheme(String callbackScheme) {
        this.callbackScheme = callbackScheme;
    }

    public DeepLinkType getDeepLinkType() {
        return deepLinkType;
    }

    public void setDeepLinkType(DeepLinkType deepLinkType) {
        this.deepLinkType = deepLinkType;
    }
}
