/*
 * Shows the password-check screen by inflating its layout; the class adds no behavior of its own
 * and relies on the Hilt base class it extends for injection.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tormetra.android.pos.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(Fragment.class)
public class CheckPasswordFragment extends Hilt_CheckPasswordFragment {

    public CheckPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment's container.
        return inflater.inflate(R.layout.fragment_check_password, container, false);
    }
}
