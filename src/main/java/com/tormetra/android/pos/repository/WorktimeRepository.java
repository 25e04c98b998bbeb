package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.pos.pojo.WorktimePeriod;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.BoothopenMobile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Worktimes of a booth: its opening times of the day (BoothopenMobile, day of week 1 = Monday to
 * 7 = Sunday, times of day in the app's time zone), widened by the booth's work buffers (minutes
 * before opening and after closing). The booth's flags say whether login before and logout after
 * them are restricted.
 */
@Singleton
public class WorktimeRepository extends DatabaseRepositoryBase {

    private final WicashPreferencesRepository preferencesRepository;

    @Inject
    public WorktimeRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
    }

    public long getActiveBoothId() {
        return preferencesRepository.getBoothId();
    }

    public boolean isRestrictStartActive(long boothId) {
        Booth booth = getBooth(boothId);
        return booth != null && booth.isUsebufferworkstart();
    }

    public boolean isRestrictEndActive(long boothId) {
        Booth booth = getBooth(boothId);
        return booth != null && booth.isUsebufferworkend();
    }

    /**
     * The open periods of the booth on the day of now; empty if it does not open that day.
     */
    public List<WorktimePeriod> getPeriods(long boothId, long now) {
        List<WorktimePeriod> periods = new ArrayList<>();
        Booth booth = getBooth(boothId);
        if (booth == null) {
            return periods;
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        int dayOfWeek = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        List<BoothopenMobile> openingTimes = getSqlHelper().select(BoothopenMobile.class, "booth_id = ? AND dayofweek = ?",
                new String[]{String.valueOf(boothId), String.valueOf(dayOfWeek)}, "openfrom");
        long bufferStart = booth.getBufferworkstart() != null ? booth.getBufferworkstart() * 60000L : 0L;
        long bufferEnd = booth.getBufferworkend() != null ? booth.getBufferworkend() * 60000L : 0L;
        if (openingTimes != null) {
            for (BoothopenMobile open : openingTimes) {
                if (open.isIsopen() && open.getOpenfrom() != null && open.getOpentill() != null) {
                    periods.add(new WorktimePeriod(onDay(now, open.getOpenfrom()) - bufferStart, onDay(now, open.getOpentill()) + bufferEnd));
                }
            }
        }
        return periods;
    }

    private Booth getBooth(long boothId) {
        return boothId > 0 ? getSqlHelper().select(Booth.class, boothId) : null;
    }

    /**
     * The time of day of the given timestamp on the day of now.
     */
    private static long onDay(long now, long timeOfDay) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeOfDay);
        Calendar result = Calendar.getInstance();
        result.setTimeInMillis(now);
        result.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, 0);
        result.set(Calendar.MILLISECOND, 0);
        return result.getTimeInMillis();
    }
}
