/*
 * Turns the JSON object fetched by HttpJsonCheckStrategy into a CheckResult that names the update
 * to download, or null when none applies. Gson maps the JSON onto UpdateFile. Entries are first
 * filtered by profile version and by the licence's customer name. Among the remaining entries, the
 * largest version code above the current one wins. If no entry has such a code, version names are
 * compared instead. Priority is folded into two levels before it is stored in the result.
 */
package com.tormetra.android.update.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.tormetra.android.licence.LicenceController;
import com.tormetra.android.licence.pojo.Licence;
import com.tormetra.android.update.strategy.impl.HttpJsonCheckStrategy;
import com.tormetra.android.update.strategy.result.CheckResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SynclogCheckStrategy extends HttpJsonCheckStrategy {

    /**
     * Profile version of this installation; when null or empty only wildcard entries are accepted.
     */
    private String profileVersion;

    private final String jsonProfileVersionWildcard = "*";
    private Context context;

    public SynclogCheckStrategy(String checkUrl, String basicauth, String profileVersion, Context context) {
        super(checkUrl, basicauth);
        this.profileVersion = profileVersion;
        this.context = context;
    }

    @Override
    public CheckResult toCheckResult(long currentVersionCode, String currentVersionName, Object result) {
        // A null result or any other type, such as a JSONArray, means no update.
        if(null == result || !(result instanceof JSONObject)) {
            return null;
        }

        Gson gson = new Gson();
        // The JSONObject is serialised back to a string so Gson can bind it to the typed classes.
        UpdateFile updatefile = gson.fromJson(result.toString(), UpdateFile.class);
        List<Update> updates = getJSONUpdatesByProfileVersion(updatefile);
        if(null == updates || updates.isEmpty()) {
            return null;
        }

        Update maxVersionUpdate = null;

        // Example: current code 10 and entries with codes 9, 12, null, 12 pick the first 12; 9 and
        // null are skipped, and the strict comparison keeps the earlier of equal codes.
        for(Update update : updates) {
            Long appVersionCode = update.getAppVersionCode();
            //update if version-code is newer and there is no candidate yet or current version-code is newer than maxVersionUpdate versionCode
            if(null != appVersionCode && appVersionCode > currentVersionCode &&
                    (null == maxVersionUpdate || appVersionCode > maxVersionUpdate.getAppVersionCode())) {
                maxVersionUpdate = update;
            }
        }

        if(null != maxVersionUpdate) {
            return setCheckResultValues(new CheckResult(), maxVersionUpdate.getAppVersion(), maxVersionUpdate.getRetrieveURL(), getPriority(maxVersionUpdate), true, maxVersionUpdate.getAppVersionCode());
        }

        // Reached only when no entry had a larger version code; each entry that passes the name
        // comparison and has a non-empty URL replaces the previous pick, so the last such entry in
        // list order is returned.
        CheckResult maxVersionResult = null;
        for(Update update : updates) {
            if(compareVersionsForUpdate(currentVersionName, update.getAppVersion())) {
                String retrieveUrl = update.getRetrieveURL();
                if(null != retrieveUrl && !retrieveUrl.isEmpty()) {
                    // The version code is left null here because this match was made on the
                    // version name alone.
                    maxVersionResult = setCheckResultValues(new CheckResult(), update.getAppVersion(), retrieveUrl, getPriority(update), true, null);
                }
            }
        }
        return maxVersionResult;

    }

    private CheckResult setCheckResultValues(CheckResult update, String appVersion, String retrieveURL, Long priority, boolean success, Long appVersionCode) {
        update.setVersion(appVersion);
        update.setRetrieveURL(retrieveURL);
        update.setPriority(priority);
        update.setVersionCode(appVersionCode);
        update.setSuccess(success);
        return update;
    }

    /**
     * Priority 1 or 2 maps to 2; null, zero, negative or above 2 maps to 1. Since intValue
     * truncates, 4294967297 becomes 1 and also maps to 2.
     */
    protected long getPriority(Update update) {
        if(null != update) {
            Long priority = update.getPriority();
            return null != priority && priority.intValue() > 0 && priority.intValue() <= 2 ? 2L : 1L;
        }
        return 1L;
    }

    /**
     * Returns null when the file, its update list or the licence is missing, otherwise a list that
     * may be empty.
     */
    public List<Update> getJSONUpdatesByProfileVersion(UpdateFile updatefile) {
        List<Update> validUpdates;
        if(null == updatefile) { return null; }

        List<Update> updates = updatefile.getUpdates();
        if(null == updates || updates.size() <= 0) {
            return null;
        }
        Licence licence = LicenceController.getLicence(context);
        if(null == licence) {
            return null;
        }
        String currentCustomer = licence.getName();

        validUpdates = new ArrayList<>();
        for(int i = 0; i < updates.size(); i++) {
            Update o = updates.get(i);
            if(null != o) {
                String jsonProfileVersion = o.getProfileVersion();

                // Entries without a profile version are never accepted.
                if(null != jsonProfileVersion && !jsonProfileVersion.isEmpty()) {
                        if(null != profileVersion && !profileVersion.isEmpty()) {
                        //if profileVersion has a value, then only valid if same value and valid for the customer.

                        if(jsonProfileVersion.equals(profileVersion)) {
                            if(isValidForCustomer(currentCustomer, o)) {
                                validUpdates.add(o);
                            }
                        }
                    } else {
                        //if profileVersion has no value, then only valid if profileVersion of valid update is *
                        if(jsonProfileVersion.equals(jsonProfileVersionWildcard)) {
                            validUpdates.add(o);
                        }
                    }
                }
            }
        }
        return validUpdates;
    }


    /**
     * A null or empty customer list makes the entry valid for every customer.
     */
    private boolean isValidForCustomer(String currentCustomer, Update o) {
        return null == o.getCustomers() || o.getCustomers().isEmpty() ||
                o.getCustomers().contains(currentCustomer);
    }

}
