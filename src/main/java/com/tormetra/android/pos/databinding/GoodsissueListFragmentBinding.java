/*
 * Gives typed access to the goods issue list, whose layout root is the RecyclerView itself. It
 * declares no variables, so nothing is bound on a pass and the list is filled by whoever sets its
 * adapter.
 */
package com.tormetra.android.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.R;

/**
 * Binding of goodsissue_list_fragment (written by hand in the generator's form): the list of goods
 * issues, without variables.
 */
public class GoodsissueListFragmentBinding extends ViewDataBinding {

    public final RecyclerView goodsissueList;

    protected GoodsissueListFragmentBinding(View root) {
        super(null, root, 0);
        // The layout's root must be a RecyclerView; any other root fails this cast.
        goodsissueList = (RecyclerView) root;
    }

    public static GoodsissueListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached and added by hand so the cast above sees the list itself rather than
        // a parent.
        View view = inflater.inflate(R.layout.goodsissue_list_fragment, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static GoodsissueListFragmentBinding bind(View view) {
        return new GoodsissueListFragmentBinding(view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
