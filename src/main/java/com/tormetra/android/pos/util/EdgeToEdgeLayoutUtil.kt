package com.tormetra.android.pos.util

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Draws the activity behind the system bars: the window shows [background] there and the content view is padded by
 * the bars' insets.
 */
fun applyEdgeToEdgeInsets(activity: Activity, background: Drawable?) {
    val window = activity.window
    WindowCompat.setDecorFitsSystemWindows(window, false)
    background?.let { window.setBackgroundDrawable(it) }
    val content = activity.findViewById<View>(android.R.id.content) ?: return
    ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        insets
    }
}
