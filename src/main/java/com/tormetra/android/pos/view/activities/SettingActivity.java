/*
 * Shows the settings screen. On first creation it puts WicashPrefereneceFragment into the settings
 * container, and the up arrow closes the screen.
 */
package com.tormetra.android.pos.view.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.WicashPrefereneceFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The settings screen: WicashPrefereneceFragment in the container R.id.settings_container; the
 * German fiscal entry (in pref_fisc_de) opens FiscalisationDEPreferenceFragment in the same container.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class SettingActivity extends Hilt_SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.pos_login_settings);
        // Only on a fresh start. After recreation the fragment manager restores the fragment from
        // the saved state, and replacing it again would build a new one and drop that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new WicashPrefereneceFragment(), WicashPrefereneceFragment.FRAG_TAG)
                    .commit();
        }
        // The action bar is null when the theme provides none, so the up arrow is only enabled
        // when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this activity and so returns to whichever screen started it.
        finish();
        return true;
    }
}
