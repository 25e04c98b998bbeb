/*
 * Shows goods issues in a RecyclerView through data binding, giving each row holder its own
 * GoodsissueViewModel scoped to the fragment passed in. setGoodsissueList has to be called before
 * the list is shown, since getItemCount reads the stored list; the first call reports every item
 * as inserted, and later calls compute a diff against the previous list. onBindViewHolder hands
 * the item and the fragment to the holder, which reuses the view model already in its binding or
 * creates one under a new key.
 */
package com.tormetra.android.pos.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.pos.databinding.GoodissueItemBinding;
import com.tormetra.android.pos.viewmodel.GoodsissueViewModel;
import com.tormetra.base.pojo.Goodsissue;

import java.util.List;
import java.util.Objects;

public class GoodsissueListViewModelAdapter extends RecyclerView.Adapter<GoodsissueListViewModelAdapter.GoodsissueViewHolder> {

    private List<Goodsissue> goodsissues;
    Fragment fragment;

    public GoodsissueListViewModelAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setGoodsissueList(final List<Goodsissue> goodsissueList){

        if(goodsissues == null){
            goodsissues = goodsissueList;
            notifyItemRangeInserted(0, goodsissueList.size());
        }else {
            // Items are matched by id, and a matched row is rebound only when one of the three
            // compared fields differs, so other changes to a goods issue do not refresh its row.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return goodsissues.size();
                }

                @Override
                public int getNewListSize() {
                    return goodsissueList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return goodsissues.get(oldItemPosition).getId() == goodsissueList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    Goodsissue newGoodsissue = goodsissueList.get(newItemPosition);
                    Goodsissue oldGoodsissue = goodsissues.get(oldItemPosition);
                    // Contents are the fields a row shows: issue date, packing unit and discount.
                    return Objects.equals(newGoodsissue.getIssuedate(), oldGoodsissue.getIssuedate())
                            && Objects.equals(newGoodsissue.getPackingunit_id(), oldGoodsissue.getPackingunit_id())
                            && Objects.equals(newGoodsissue.getDiscount_id(), oldGoodsissue.getDiscount_id());
                }
            });
            // calculateDiff reads the old list through goodsissues, so the field is swapped only
            // afterwards, and before dispatching so that the rebinds the dispatch triggers read
            // the new list.
            goodsissues = goodsissueList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        return goodsissues.size();
    }

    @NonNull
    @Override
    public GoodsissueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GoodissueItemBinding goodissueItemBinding =
                GoodissueItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GoodsissueViewHolder(goodissueItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsissueViewHolder holder, int position) {

        holder.bindGoodsissue(goodsissues.get(position), fragment);
        // Applies the binding at once instead of on the next frame, so the row already has its
        // content when it is measured.
        holder.mGoodissueListItemBinding.executePendingBindings();
    }

    static class GoodsissueViewHolder extends RecyclerView.ViewHolder {
        /**
         * Static, so it is shared by all holders of all adapters in the process; keys run
         * goodsissue_row_0, goodsissue_row_1 and so on, and none is handed out twice.
         */
        private static int rowCount;
        final GoodissueItemBinding mGoodissueListItemBinding;

        GoodsissueViewHolder(GoodissueItemBinding goodsissueListItemBinding) {
            super(goodsissueListItemBinding.goodsissueListItem);
            this.mGoodissueListItemBinding = goodsissueListItemBinding;
        }

        void bindGoodsissue(Goodsissue goodsissue, Fragment fragment) {

            // Each holder has a view model of its own (its key), set again so the row is bound anew.
            GoodsissueViewModel goodsissueViewModel = mGoodissueListItemBinding.getGoodsissueViewModel();
            if(goodsissueViewModel == null) {
                goodsissueViewModel = new ViewModelProvider(fragment).get("goodsissue_row_" + rowCount++, GoodsissueViewModel.class);
            }
            goodsissueViewModel.setGoodsissue(goodsissue);
            mGoodissueListItemBinding.setGoodsissueViewModel(goodsissueViewModel);
        }
    }
}
