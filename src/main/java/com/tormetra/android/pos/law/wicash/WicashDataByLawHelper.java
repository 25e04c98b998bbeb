package com.tormetra.android.pos.law.wicash;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The cash desk's data by law (DFKA / DSFinV-K). The settings only hold it; the screens that export or check the
 * data add their members.
 */
@Singleton
public class WicashDataByLawHelper {

    @Inject
    public WicashDataByLawHelper() {
    }
}
