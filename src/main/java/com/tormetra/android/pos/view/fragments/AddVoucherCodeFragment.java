/*
 * Collects a voucher code in a text field that can be typed into or filled from
 * SimpleScannerActivity. onCreate registers an activity-result launcher, and onCreateView makes
 * the field's start icon launch the scanner through it. When the scanner returns an Intent with
 * extras, the "qe_code" string is written into the field. getVoucherCode and setError read and
 * write the same field, and both do nothing harmful if the view does not exist yet.
 */
package com.tormetra.android.pos.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.view.activities.SimpleScannerActivity;

public class AddVoucherCodeFragment extends Fragment {

    private TextInputLayout inputLayout;
    private ActivityResultLauncher<Intent> scannerActivityResultLauncher;


    public static AddVoucherCodeFragment newInstance() {
        Bundle args = new Bundle();
        AddVoucherCodeFragment fragment = new AddVoucherCodeFragment();
        // The bundle is empty; no arguments are read back anywhere in this class.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Activity Result API requires registration before the fragment reaches STARTED, so
        // this has to happen in onCreate rather than in the click handler.
        scannerActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    // A cancelled scan or a result without extras leaves whatever is already typed
                    // in the field.
                    if (data != null && data.getExtras() != null) {
                        // The result can arrive when no view exists, because inputLayout is
                        // assigned only in onCreateView.
                        if (inputLayout != null && inputLayout.getEditText() != null) {
                            inputLayout.getEditText().setText(data.getExtras().getString("qe_code"));
                        }
                    }
                });
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_voucher_code_fragment, container, false);

        inputLayout = view.findViewById(R.id.textlayout);
        inputLayout.setStartIconOnClickListener(view1 -> {
            Intent scannerIntent = new Intent(requireActivity(), SimpleScannerActivity.class);
            scannerActivityResultLauncher.launch(scannerIntent);
        });

        return view;
    }

    /**
     * The code as typed or scanned.
     */
    public String getVoucherCode() {
        // Surrounding whitespace is removed, so "  AB12 " gives "AB12". With no view or no
        // EditText, an empty string is returned.
        return inputLayout != null && inputLayout.getEditText() != null ? inputLayout.getEditText().getText().toString().trim() : "";
    }

    public void setError(String error) {
        if (inputLayout != null) {
            inputLayout.setError(error);
        }
    }
}
