/*
 * Lists today's preorders and lets the user sell one into the basket. onCreateView gets the
 * preorders once from PreorderHelper and shows one row per preorder, or an empty hint when there
 * are none. A click passes the matching preorder to onPreorderClicked, which checks that it can be
 * sold and asks the helper to sell it.
 */
package com.tormetra.android.pos.view.fragments.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.helper.PreorderHelper;
import com.tormetra.base.pojo.Preorder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The preorders to pick up today at this booth with their state; a packed one not yet picked up
 * goes into the sale's basket when chosen.
 */
@AndroidEntryPoint(DialogFragment.class)
public class PreorderListDialog extends Hilt_PreorderListDialog {

    public static final String FRAGTAG = PreorderListDialog.class.getName();

    @Inject
    PreorderHelper preorderHelper;

    public static PreorderListDialog newInstance() {
        return new PreorderListDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preorder_list, container, false);
        // Rows are built in this list's order, so the click position indexes the same preorder.
        List<Preorder> preorders = preorderHelper.getPreordersOfToday();
        List<String> rows = new ArrayList<>();
        for (Preorder preorder : preorders) {
            // Each row has two lines: the name, then the time and the status.
            rows.add(String.format("%s\n%s - %s", preorder.getDisplayName(), preorder.getDisplayTime(), preorder.getStatus()));
        }
        ListView list = view.findViewById(R.id.preorder_list);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, v, position, id) -> onPreorderClicked(preorders.get(position)));
        // The empty hint shows only when there are no preorders today.
        view.findViewById(R.id.preorder_list_empty).setVisibility(preorders.isEmpty() ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.preorder_list_cancel_btn).setOnClickListener(v -> dismiss());
        return view;
    }

    /**
     * The dialog stays open after either refusal so that another preorder can be picked; it closes
     * only when sellPreorder reports success.
     */
    private void onPreorderClicked(Preorder preorder) {
        if (!preorder.isSalebale()) {
            Toast.makeText(requireContext(), R.string.preorder_not_saleable, Toast.LENGTH_LONG).show();
            return;
        }
        if (!preorderHelper.sellPreorder(preorder)) {
            Toast.makeText(requireContext(), R.string.preorder_nothing_to_sell, Toast.LENGTH_LONG).show();
            return;
        }
        dismiss();
    }
}
