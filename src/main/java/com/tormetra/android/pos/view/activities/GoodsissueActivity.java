/*
 * Shows the goods issue list in the drawer layout's content frame, titled as the drawer entry is.
 */
package com.tormetra.android.pos.view.activities;

import android.os.Bundle;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.fragments.GoodsissueFragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The goods issues of the day (the drawer's "Warenausgaben").
 */
@AndroidEntryPoint(NavigationDrawerActivity.class)
public class GoodsissueActivity extends Hilt_GoodsissueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.navigation_goodsissues);
        // Added only on a fresh start; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new GoodsissueFragment(), GoodsissueFragment.class.getName()).commit();
        }
    }
}
