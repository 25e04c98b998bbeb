package com.tormetra.android.pos;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The app under Robolectric: WicashApp whose WorkManager (the KMP licence task) starts on first use,
 * because Robolectric runs the start-up initializers for the first app of a run only.
 */
public class WicashTestApp extends WicashApp implements Configuration.Provider {

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
