package com.tormetra.android.pos.view.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tormetra.android.pos.R;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The settings screen. Its preference fragments (@AndroidEntryPoint) go into the container
 * R.id.settings_container.
 */
@AndroidEntryPoint(AppCompatActivity.class)
public class SettingActivity extends Hilt_SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitle(R.string.pos_login_settings);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
