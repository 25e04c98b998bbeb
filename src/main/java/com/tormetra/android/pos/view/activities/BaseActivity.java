/*
 * Abstract activity base whose onCreate first runs the superclass setup and then calls
 * applyEdgeToEdgeInsets with the activity and the drawable from
 * R.drawable.pos_drawable_dropdown_pressed, so subclasses that call super.onCreate get that inset
 * handling.
 */
package com.tormetra.android.pos.view.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.util.EdgeToEdgeLayoutUtilKt;

/**
 * Basisklasse für Activities, die das Edge-to-Edge-Layout anwenden.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeLayoutUtilKt.applyEdgeToEdgeInsets(this, ContextCompat.getDrawable(this, R.drawable.pos_drawable_dropdown_pressed));
    }
}
