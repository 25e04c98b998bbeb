/*
 * RecyclerView adapter that shows basket order items as data-bound cards. setData keeps a private
 * list of serialized deep copies that leaves out canceling items. On later calls it diffs that
 * list against the new filtered data before replacing it, so only changed rows are updated. Each
 * copy remembers its index in the full incoming list, and the delete and discount actions report
 * that index to the view model rather than the adapter position. The view model must be set before
 * binding, since bind hands it to the layout and asks it for discount, sum, pack count, tare,
 * offer and rounding texts.
 */
package com.tormetra.android.pos.view.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.BasketItemClickListener;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.databinding.BasketItemCardBinding;
import com.tormetra.android.pos.helper.OrderitemDiffUtilsCallback;
import com.tormetra.android.pos.scale.WeighHelper;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.android.pos.viewmodel.BasketViewModel;
import com.tormetra.android.view.OnSingleClickListener;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Selfpicker;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BasketListItemAdapterRedesign extends RecyclerView.Adapter<BasketListItemAdapterRedesign.BasketListItemRedesignViewHolder> {
    /**
     * The plain weight formatter is used for quantities and gross weight; the kg formatter only
     * for the tare.
     */
    private final NumberFormat weightFormatter;
    private final NumberFormat weightKGFormatter;
    private BasketViewModel basketViewModel;

    private WeighHelper weighHelper;


    private List<Productorderitem> orderitems;

    /**
     * Copies an object by writing it with Java serialization and reading it back, so the object
     * and everything it references must be Serializable; otherwise the write throws and
     * addDataAsClones skips the item. The cast back to T is unchecked.
     */
    private static synchronized <T> T deepClone(T object) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        return (T)objectInputStream.readObject();
    }

    public BasketListItemAdapterRedesign() {
        weightFormatter = WiposUtils.getWeightFormatter();
        weightKGFormatter = WiposUtils.getWeightFormatteKG();

        weighHelper = new WeighHelper();
    }

    public void setBasketViewModel(BasketViewModel basketViewModel) {
        this.basketViewModel = basketViewModel;
    }

    private List<Productorderitem> getOrderitems() {
        if(orderitems == null)
            orderitems = new ArrayList<>();
        return orderitems;
    }

    /**
     * Appends copies of the non-canceling items to the adapter list. originalPositionInBasket
     * counts every incoming item, canceling ones included, so for [A, canceling C, B] A gets 0 and
     * B gets 2, matching their indexes in the full basket.
     */
    private void addDataAsClones(List<Productorderitem> orderitems){
        int originalPositionInBasket = 0;
        List<Productorderitem> currentOrderitems = getOrderitems();
        for(Productorderitem orderitem : orderitems){
            try {
                if(!orderitem.isIs_cancelingitem()) {
                    Productorderitem clonedOrderitem = deepClone(orderitem);
                    clonedOrderitem.setOriginalPositionInBasket(originalPositionInBasket);
                    currentOrderitems.add(clonedOrderitem);
                }
                originalPositionInBasket++;
            }
            catch (Exception e) {
                e.printStackTrace();
                WiLog.e(e);
            }
        }
    }

    /**
     * Takes the full basket, canceling items included; only the other items are shown.
     */
    public void setData(List<Productorderitem> newOrderitems) {
        List<Productorderitem> currentOrderitems = getOrderitems();

        // An empty adapter list counts as a first run, also after the basket was emptied, so rows
        // are just inserted without a diff; an empty new list then notifies a range of zero.
        final boolean isFirstRun = currentOrderitems.isEmpty();
        if(isFirstRun) {
            addDataAsClones(newOrderitems);
            notifyItemRangeInserted(0, currentOrderitems.size());
        }
        else {
            // The diff compares the held copies with the filtered new items, so neither side
            // contains canceling items and positions match what is shown.
            OrderitemDiffUtilsCallback callback = new OrderitemDiffUtilsCallback(currentOrderitems, removeCancelingItemsFromData(newOrderitems));
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
            result.dispatchUpdatesTo(this);
            // The old copies are replaced only after dispatching; the new copies then match the
            // filtered list that the diff was computed against.
            currentOrderitems.clear();
            addDataAsClones(newOrderitems);
        }
    }

    /**
     * Builds and returns a new list; the argument is left unchanged.
     */
    private List<Productorderitem> removeCancelingItemsFromData(List<Productorderitem> orderitems){
        List<Productorderitem> filteredOrderitems = new ArrayList<>();
        for(Productorderitem orderitem : orderitems){
            if(!orderitem.isIs_cancelingitem()){
                filteredOrderitems.add(orderitem);
            }
        }
        return filteredOrderitems;
    }

    @NonNull
    @Override
    public BasketListItemRedesignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BasketItemCardBinding binding = BasketItemCardBinding.inflate(layoutInflater, parent, false);
        return new BasketListItemRedesignViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BasketListItemRedesignViewHolder holder, int position) {
        // Binds the stored copy, not the caller's object.
        holder.bind(getOrderitems().get(position), basketViewModel);
        holder.mBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return getOrderitems().size();
    }

    public class BasketListItemRedesignViewHolder extends RecyclerView.ViewHolder implements BasketItemClickListener {
        final BasketItemCardBinding mBinding;

        public BasketListItemRedesignViewHolder(BasketItemCardBinding binding) {
            super(binding.basketItemCard);
            mBinding = binding;
        }

        /**
         * Views are recycled, so most states below are set or reset in both branches of each
         * check; otherwise a row would keep the previous item's visibility, color or
         * strike-through.
         */
        void bind(Productorderitem item, BasketViewModel basketViewModel){
            NumberFormat priceFormatter = WiposUtils.getCurrencyFormatter(mBinding.basketItemCard.getContext().getResources().getConfiguration());

            mBinding.setCallback(basketViewModel);
            mBinding.setClickListener(this);
            mBinding.setOrderitem(item);

            mBinding.setCurrencyFormatter(priceFormatter);
            mBinding.setWeightFormatter(weightFormatter);

            // Flushes the data binding now so its updates land before the manual visibility, text
            // and paint changes below and cannot overwrite them on a later frame.
            mBinding.executePendingBindings();

            // A canceled item strikes through every product, sum and rounding text, while a
            // non-canceled one has all of them cleared.
            if(item.is_canceled()){
                //Product
                setStriketrough(mBinding.basketitemCardProductname);
                setStriketrough(mBinding.basketitemCardPrice);
                setStriketrough(mBinding.basketitemCardProductquantity);
                setStriketrough(mBinding.basketitemCardManualTareInfo);
                setStriketrough(mBinding.basketitemCardOffer);
                setStriketrough(mBinding.basketitemCardPackingunitlabel);
                setStriketrough(mBinding.basketitemCardProductquantityGross);
                //SUM
                setStriketrough(mBinding.basketitemCardSum);
                setStriketrough(mBinding.basketitemCardDiscount);

                //Rounding
                setStriketrough(mBinding.basketitemRoundingInfo);
            }else{
                //Product
                removeStriketrough(mBinding.basketitemCardProductname);
                removeStriketrough(mBinding.basketitemCardPrice);
                removeStriketrough(mBinding.basketitemCardProductquantity);
                removeStriketrough(mBinding.basketitemCardManualTareInfo);
                removeStriketrough(mBinding.basketitemCardOffer);
                removeStriketrough(mBinding.basketitemCardPackingunitlabel);
                removeStriketrough(mBinding.basketitemCardProductquantityGross);
                //SUM
                removeStriketrough(mBinding.basketitemCardSum);
                removeStriketrough(mBinding.basketitemCardDiscount);

                //Rounding
                removeStriketrough(mBinding.basketitemRoundingInfo);
            }

            mBinding.basketitemCardDelete.setOnClickListener(new OnSingleClickListener(3000) {
                @Override
                public void onSingleClick(View v) {
                    onDeleteBasketItem(v);
                }
            });

            //Discount
            if(item.getDiscount_id() != null){
                mBinding.basketitemCardDiscount.setVisibility(View.VISIBLE);
                mBinding.basketitemCardDiscount.setText(basketViewModel.getDiscountText(item));
            }else{
                mBinding.basketitemCardDiscount.setVisibility(View.GONE);
            }

            //SUM or ROUNDING
            if(item.getDiscount_id() != null || hasRoundingInfoToShow(item)) {
                mBinding.basketitemCardSum.setVisibility(View.VISIBLE);
                mBinding.basketitemCardSum.setText(basketViewModel.getPositionSum(item));
                //strike out original price
                setStriketrough(mBinding.basketitemCardPrice);
                mBinding.basketitemCardPrice.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.trans_grey));
            }else{
                // Restores the price color from the product name's colors, undoing the grey left
                // by an earlier bind of this holder.
                mBinding.basketitemCardPrice.setTextColor(mBinding.basketitemCardProductname.getTextColors());
                mBinding.basketitemCardSum.setVisibility(View.GONE);
                mBinding.basketitemCardSum.setText(null);
            }

            if(basketViewModel.showPiececount(item)) {
                mBinding.basketitemPackCount.setVisibility(View.VISIBLE);
                mBinding.basketitemPackCount.setText(mBinding.getCallback().getPackcountText(item));
            }else{
                mBinding.basketitemPackCount.setVisibility(View.GONE);
            }

            //Tare
            if(item.getTare() != null){
                mBinding.basketitemCardManualTareInfo.setVisibility(View.VISIBLE);
                StringBuilder tareSb = new StringBuilder();
                if(item.getSelfpicker_id() != null) {
                    Selfpicker selfpicker = basketViewModel.getSelfpicker(item.getSelfpicker_id());
                    tareSb.append(" Behälter: ").append(selfpicker.getBoxnumber()).append(" (");
                }

                tareSb.append("Tara: ");
                tareSb.append(weightKGFormatter.format(item.getTare()));

                if(item.getSelfpicker_id() != null) {
                    tareSb.append(")");
                }

                mBinding.basketitemCardManualTareInfo.setText(tareSb.toString());

                mBinding.basketitemCardProductquantityGross.setVisibility(View.VISIBLE);
                // The gross weight comes from the view model, followed by the packing unit name
                // and "brutto".
                String grossWeightInfo = String.format("%s %s brutto", weightFormatter.format(basketViewModel.getGrossWeight(item)), basketViewModel.getPackingunitname(item.getPackingunit_id()));
                mBinding.basketitemCardProductquantityGross.setText(grossWeightInfo);
            }
            else{
                //Tare
                mBinding.basketitemCardManualTareInfo.setVisibility(View.GONE);
                //Gross amount
                mBinding.basketitemCardProductquantityGross.setVisibility(View.GONE);
            }

            //Weighing mode
            Double weighingPrice = item.getWeighingPrice();
            // Shown only when a weighing price exists and differs from the item price.
            // Double.equals compares exact values, so 2.5 against 2.5 hides the line, while any
            // other price, or a null price, shows it.
            if(weighingPrice != null && !weighingPrice.equals(item.getPrice())){
                mBinding.basketitemCardWeighingresult.setVisibility(View.VISIBLE);
                String weighingResultText = weighHelper.buildWeighingResultTextForBasket(item.getWeighingUnitprice(), item.getWeighingWeight(), weighingPrice);
                mBinding.basketitemCardWeighingresult.setText(weighingResultText);
            }else{
                mBinding.basketitemCardWeighingresult.setVisibility(View.GONE);
            }

            //Offer
            if(item.getOffer_id() != null) {
                mBinding.basketitemCardOffer.setVisibility(View.VISIBLE);
                mBinding.basketitemCardOffer.setText(mBinding.getCallback().getOfferText(item));
            }
            //Special price
            else if(item.getSpecialprice() != null) {
                mBinding.basketitemCardOffer.setVisibility(View.VISIBLE);
                mBinding.basketitemCardOffer.setText("Manueller Preis");
            }
            if(item.getOffer_id() == null && item.getSpecialprice() == null){
                mBinding.basketitemCardOffer.setVisibility(View.GONE);
            }

            //Voucher
            if(item.getVouchercode() != null) {
                mBinding.basketitemCardVouchercode.setText(String.format("Gutscheinnr.: %s", item.getVouchercode()));
            }

            //Rounding info
            if(hasRoundingInfoToShow(item)){
                mBinding.basketitemRoundingInfo.setVisibility(View.VISIBLE);
                mBinding.basketitemRoundingInfo.setText(basketViewModel.getRoundingTest(item));
            }else{
                mBinding.basketitemRoundingInfo.setVisibility(View.GONE);
                mBinding.basketitemRoundingInfo.setText(null);
            }
        }

        /**
         * ORs in only the strike-through bit, keeping the other paint flags.
         */
        private void setStriketrough(TextView textView){
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        /**
         * Masks out only the strike-through bit, keeping the other paint flags.
         */
        private void removeStriketrough(TextView textView){
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        public void onDeleteBasketItem(View view) {
            // Reports the item's index in the full basket, stored by addDataAsClones, rather than
            // the adapter position, because canceling items are left out of this list.
            mBinding.getCallback().onDeleteBasketItem(getOrderitems().get(getAdapterPosition()).getOriginalPositionInBasket(), view.getContext());
        }

        /**
         * Acts only when the bound item has a discount, then shows a toast; it returns true either
         * way, so the event is reported as handled.
         */
        public boolean onRemoveDiscount(View view) {
            if(mBinding.getOrderitem().getDiscount_id() != null) {
                mBinding.getCallback().removeDiscount(getOrderitems().get(getAdapterPosition()).getOriginalPositionInBasket(), view.getContext());
                Toast.makeText(view.getContext(), "Rabatt entfernt.", Toast.LENGTH_LONG).show();
            }
            return true;
        }
    }

    /**
     * Hat die Bestellposition Rundungsinformationen, die im Warenkorb angezeigt werden müssen?
     */
    private boolean hasRoundingInfoToShow(Productorderitem orderitem){
        // A rounding mode without a value, or a value of 0, counts as nothing to show; for
        // example, a mode set with value 0 gives false.
        return orderitem.getRoundingmode_id() != null && orderitem.getRoundingvalue() != null && orderitem.getRoundingvalue() != 0;
    }
}
