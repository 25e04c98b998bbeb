/*
 * Runs a barcode scan inside a dialog and hands the first decoded text to a
 * CameraFragmentListener, then closes. When PrintUtils.isSunmiDevice() is true, scanning goes
 * through a SunmiScannerManager bound in onCreate, observed in onViewCreated and unbound in
 * onDestroy, with a start button to retry. Otherwise the ZXing camera view is started in onResume
 * and stopped in onPause. Both paths meet in handleScanResult, so setListener must be called
 * before a code can arrive.
 */
package com.tormetra.android.pos.view.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.SunmiScannerManager;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.view.BaseClickListener;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class CodeScannerFragment extends DialogFragment {

    private ZXingScannerView scannerView;
    /**
     * Receives the scanned text; it is also checked by the cancel button, which closes the dialog
     * only when a listener is set.
     */
    private CameraFragmentListener listener;
    private View progressOverlay;
    private TextView scannerHint;
    private MaterialButton cancelButton, startScanButton;
    /**
     * Only created on devices where PrintUtils.isSunmiDevice() is true; it stays null on the
     * camera path.
     */
    private SunmiScannerManager scannerManager;

    public interface CameraFragmentListener {
        void onCodeScanned(String result);
    }

    public void setListener(CameraFragmentListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        scannerView = view.findViewById(R.id.scannerView);
        progressOverlay = view.findViewById(R.id.progressOverlay);
        scannerHint = view.findViewById(R.id.textScannerHint);
        cancelButton = view.findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                dismiss();
            }
        });
        // The start button is looked up and wired only on this path, so startScanButton stays null
        // on camera devices.
        if (PrintUtils.isSunmiDevice()) {
            startScanButton = view.findViewById(R.id.startButton);
            startScanButton.setOnClickListener(new BaseClickListener() {
                @Override
                public void onHandleClick(View v) {
                    // Starts a new scan, shows the progress overlay and hides the button and hint
                    // until the delayed reset brings them back.
                    scannerManager.startScan();
                    progressOverlay.setVisibility(View.VISIBLE);
                    startScanButton.setVisibility(View.INVISIBLE);
                    scannerHint.setVisibility(View.GONE);
                    enableStartScanButtonAfterDelay();
                }
            });
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PrintUtils.isSunmiDevice()) {
            scannerManager = new SunmiScannerManager();
            // Once the scanner service connects, a scan starts on its own, so the user doesn't
            // need to press start the first time.
            scannerManager.bindScannerService(getContext(), new SunmiScannerManager.ConnectionCallback() {
                @Override
                public void onConnected() {
                    progressOverlay.setVisibility(View.VISIBLE);
                    scannerManager.startScan();
                    enableStartScanButtonAfterDelay();
                }
                @Override
                public void onDisconnected() {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scannerManager != null) {
            scannerManager.unbindScannerService();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (PrintUtils.isSunmiDevice()) {
            // Observing with the view's lifecycle owner ties the subscription to the view, so a
            // code arriving after the view is destroyed isn't delivered.
            scannerManager.getCode().observe(getViewLifecycleOwner(), code -> {
                handleScanResult(code);
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizes the dialog to 90% of the screen in each direction; on a 1080×1920 display the
        // window becomes 972×1728 pixels.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(
                    (int) (requireContext().getResources().getDisplayMetrics().widthPixels * 0.9),
                    (int) (requireContext().getResources().getDisplayMetrics().heightPixels * 0.9)
            );
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!PrintUtils.isSunmiDevice()) {
            scannerView.stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!PrintUtils.isSunmiDevice()) {
            // The result handler is set again on each resume, before the camera starts, so decoded
            // frames always reach handleScanResult.
            scannerView.setResultHandler(result -> {
                handleScanResult(result.getText());
            });
            scannerView.startCamera();
            scannerView.setAutoFocus(true);
        }
    }

    /**
     * Shared end point for both scanning paths: the camera is stopped and hidden, the text goes to
     * the listener, the dialog is dismissed, and on the scanner-service path the running scan is
     * stopped too.
     */
    private void handleScanResult(String result) {
        scannerView.stopCamera();
        scannerView.setVisibility(View.GONE);
        listener.onCodeScanned(result);
        dismiss();
        if (PrintUtils.isSunmiDevice()) {
            scannerManager.stopScan();
        }
    }

    /**
     * After 5000 ms on the main thread, the overlay is hidden and the start button and hint are
     * shown again, whatever the scan's outcome; a scan started at t=0 frees the button at t=5 s.
     */
    private void enableStartScanButtonAfterDelay() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            progressOverlay.setVisibility(View.GONE);
            startScanButton.setVisibility(View.VISIBLE);
            scannerHint.setVisibility(View.VISIBLE);
        }, 5000);
    }
}
