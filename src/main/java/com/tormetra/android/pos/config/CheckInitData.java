package com.tormetra.android.pos.config;

import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Principal;

import java.util.Arrays;
import java.util.List;

/**
 * Which sync types the first sync must have brought rows of before the till can be used: booths,
 * their locations and principals, and the persons who log in. Every other type may be empty.
 */
public final class CheckInitData {

    private static final List<String> NEEDED = Arrays.asList(Booth.class.getName(), Location.class.getName(),
            Principal.class.getName(), PersonMobile.class.getName());

    private CheckInitData() {
    }

    /**
     * true if the type (class name) may be empty after the first sync.
     */
    public static boolean isExcluded(String synctype) {
        return !NEEDED.contains(synctype);
    }
}
