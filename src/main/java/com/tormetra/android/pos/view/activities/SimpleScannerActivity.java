package com.tormetra.android.pos.view.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Reads one code with the camera and returns it to the caller as the String extra "qe_code";
 * cancelled without one.
 */
public class SimpleScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private static final String LOGTAG = SimpleScannerActivity.class.getName();

    public static final String EXTRA_CODE = "qe_code";

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_scanner);
        scannerView = findViewById(R.id.simple_scanner_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.setResultHandler(this);
        scannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        WiLog.i(LOGTAG, "handleResult: " + result.getBarcodeFormat());
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_CODE, result.getText()));
        finish();
    }
}
