package com.tormetra.android.pos.view.fragments;

import androidx.fragment.app.Fragment;

/**
 * The X-bon (interim report) screen of the cash point. Its parent is told when the screen closes.
 */
public class XBonFragment extends Fragment {

    public interface XBonFragmentListener {
        void onCloseView();

        void onBackToCashdesk();
    }
}
