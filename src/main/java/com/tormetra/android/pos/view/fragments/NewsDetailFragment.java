/*
 * Shows one News item that is passed in through the fragment arguments. The subject is shown
 * underlined and the message is rendered from HTML. If the argument is absent, the inflated layout
 * is returned without any text filled in.
 */
package com.tormetra.android.pos.view.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.tormetra.android.pos.R;
import com.tormetra.base.pojo.News;

public class NewsDetailFragment extends Fragment {

    public static final String FRAGTAG = NewsDetailFragment.class.getName();

    /**
     * News is stored as a Serializable argument, so it must be serializable and survives fragment
     * re-creation as a copy.
     */
    public static NewsDetailFragment newInstance(News news) {
        Bundle args = new Bundle();
        args.putSerializable("news", news);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        News news = (News)getArguments().getSerializable("news");

        View view = inflater.inflate(R.layout.fragment_newsdetail, container, false);

        TextView subject = view.findViewById(R.id.newsSubject);
        TextView message = view.findViewById(R.id.newsText);

        if (news != null){
            subject.setText(news.getSubject());
            // OR-ing the underline flag into the current paint flags keeps the flags the TextView
            // already has.
            subject.setPaintFlags(subject.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            message.setText(getMessageFromHtml(news));
        }

        return view;
    }

    private Spanned getMessageFromHtml(News news) {
        // FROM_HTML_MODE_COMPACT separates block-level elements with a single newline instead of a
        // blank line.
        return Html.fromHtml(news.getMessage(), Html.FROM_HTML_MODE_COMPACT);
    }
}
