/*
 * Decides whether a booth may log in or log out now under worktime limits, and shows an info
 * dialog when it may not. Both checks apply only when the timekeeping module is licensed and the
 * booth's start or end restriction is on. In that case the current UTC time is tested against the
 * booth's worktime periods from the repository. Login answers at once with a boolean, while logout
 * answers through a callback, because in the blocked case the answer is handed to the dialog as
 * its action.
 */
package com.tormetra.android.pos.view.helper;

import android.app.Activity;

import com.tormetra.android.common.gui.Dialog;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.WorktimeHelper;
import com.tormetra.android.pos.pojo.WorktimePeriod;
import com.tormetra.android.pos.repository.LicenceRepository;
import com.tormetra.android.pos.repository.WorktimeRepository;
import com.tormetra.android.pos.util.WicashDatetimeUtils;

import java.util.List;

import javax.inject.Inject;

public class WorktimeViewHelper {

    private final WorktimeRepository repo;
    private final WorktimeHelper helper;
    private final LicenceRepository licenceRepository;

    @Inject
    public WorktimeViewHelper(WorktimeRepository repo, WorktimeHelper helper, LicenceRepository licenceRepository) {
        this.repo = repo;
        this.helper = helper;
        this.licenceRepository = licenceRepository;
    }

    /**
     * Looks up the booth currently marked as active and runs the same check as checkLogin for it.
     */
    public boolean checkLoginForActiveBooth(Activity activity) {
        long boothId = repo.getActiveBoothId();
        return checkLogin(activity, boothId);
    }

    public boolean checkLogin(Activity activity, long boothId) {
        // The && short-circuits, so the booth's start restriction is not read at all when the
        // timekeeping module is unlicensed.
        boolean checkRestrictStart = isTimekeepingActive() && repo.isRestrictStartActive(boothId);
        if(checkRestrictStart) {
            long now = WicashDatetimeUtils.currentTimeMillisUTC();
            List<WorktimePeriod> periods = repo.getPeriods(boothId, now);
            // Login is refused only when now falls outside every period returned for the booth; a
            // period that covers now lets the login through.
            if(!helper.isTimestampInPeriods(now, periods)) {
                showLoginNotAllowedDialog(activity, periods);
                return false;
            }
        }
        return true;
    }

    /**
     * Receives null when logout timing raises no objection, or the nearest period end before now
     * when the early-workend dialog was shown.
     */
    public interface CheckLogoutCallback {
        void checked(Long newLogoutTimestamp);
    }

    /**
     * Each branch either calls the callback with null right away or hands it to the dialog, whose
     * action passes the earlier period end; callers should therefore continue the logout inside
     * the callback.
     */
    public void checkLogoutForActiveBooth(Activity activity, CheckLogoutCallback callback) {
        long now = WicashDatetimeUtils.currentTimeMillisUTC();
        long boothId = repo.getActiveBoothId();
        boolean checkRestrictEnd = isTimekeepingActive() && repo.isRestrictEndActive(boothId);
        if(checkRestrictEnd) {
            List<WorktimePeriod> periods = repo.getPeriods(boothId, now);
            if(!helper.isTimestampInPeriods(now, periods)) {
                // Outside all periods but with no period end before now, there is no earlier end
                // to report, so logout goes ahead with null.
                Long closestPeriodEndBefore = helper.getClosestPeriodEndBefore(now, periods);
                if (closestPeriodEndBefore != null) {
                    showLogoutWorkendEarlierDialog(activity, closestPeriodEndBefore, callback);
                } else {
                    //closestPeriodEndBefore is null, so no problem here
                    callback.checked(null);
                }
            }else{
                //no problem with timing: timestamp in timeframes
                callback.checked(null);
            }
        }else{
            //no problem with timing: checkRestrictEnd is false
            callback.checked(null);
        }
    }

    /**
     * The body is the localized message, a blank line, then the periods as rendered by the
     * worktime helper, so the user sees the allowed time frames.
     */
    private boolean showLoginNotAllowedDialog(Activity activity, List<WorktimePeriod> periods){
        String nl = System.lineSeparator();
        String periodsString = helper.periodsStartAndEndToString(periods);

        Dialog.info(
                activity,
                activity.getString(R.string.worktime_logoutdialog_loginnotallowed_title),
                activity.getString(R.string.worktime_logoutdialog_loginnotallowed_body) + nl + nl + periodsString
        );
        return false;
    }

    private void showLogoutWorkendEarlierDialog(Activity activity, long periodEndBefore, CheckLogoutCallback callback){
        String nl = System.lineSeparator();

        // Formats the time with the HH:mm pattern, so a period ending at 17:30 local time reads
        // 17:30; the same text fills both body strings.
        String formattedPeriodEndBefore = WicashDatetimeUtils.formatInOurTimeZone(periodEndBefore, "HH:mm");

        String title = activity.getString(R.string.worktime_logoutdialog_title);
        String body = activity.getString(R.string.worktime_logoutdialog_body, formattedPeriodEndBefore) + nl + nl + activity.getString(R.string.worktime_logoutdialog_body2, formattedPeriodEndBefore);
        // The callback is not called here; it is passed to the dialog as its action and receives
        // the earlier period end.
        Dialog.info(activity, title, body, () -> callback.checked(periodEndBefore));
    }

    /**
     * The license is looked up again on every check, so a license change takes effect on the next
     * login or logout check.
     */
    private boolean isTimekeepingActive() {
        return licenceRepository.isModuleLicensed("wicash_timekeeping");
    }
}
