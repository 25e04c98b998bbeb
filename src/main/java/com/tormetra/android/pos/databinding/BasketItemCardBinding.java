/*
 * Links basket_item_card to five variables: the order item, the basket view model used as a
 * callback, the click listener, and the currency and weight formatters. Each setter, reached
 * directly or through setVariable, stores its value and requests a rebind. executeBindings writes
 * only the name, price, quantity, packing-unit label, voucher-code visibility and the long-click
 * handler. The card's other views are looked up in the constructor and exposed as fields for the
 * adapter to fill. A missing input clears the text it feeds rather than failing, so a card can be
 * bound before all of its variables are set.
 */
package com.tormetra.android.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormetra.android.pos.BR;
import com.tormetra.android.pos.BasketItemClickListener;
import com.tormetra.android.pos.R;
import com.tormetra.android.pos.viewmodel.BasketViewModel;
import com.tormetra.base.pojo.Productorderitem;

import java.text.NumberFormat;

/**
 * Binding of basket_item_card (written by hand in the generator's form): a basket card shows the
 * item's name, price, quantity, packing unit and voucher code; a long click on the card removes its
 * discount. The adapter fills in the card's other lines.
 */
public class BasketItemCardBinding extends ViewDataBinding {

    /**
     * This is the layout root itself, not a child view.
     */
    public final LinearLayout basketItemCard;
    public final TextView basketitemCardProductname;
    public final TextView basketitemCardPrice;
    public final TextView basketitemCardProductquantity;
    public final TextView basketitemCardManualTareInfo;
    public final TextView basketitemCardOffer;
    public final TextView basketitemCardPackingunitlabel;
    public final TextView basketitemCardProductquantityGross;
    public final TextView basketitemCardSum;
    public final TextView basketitemCardDiscount;
    public final TextView basketitemRoundingInfo;
    public final TextView basketitemPackCount;
    public final TextView basketitemCardWeighingresult;
    public final TextView basketitemCardVouchercode;
    public final ImageView basketitemCardDelete;

    /**
     * Used only to turn the item's packing-unit id into a display name.
     */
    private BasketViewModel mCallback;
    private BasketItemClickListener mClickListener;
    private Productorderitem mOrderitem;
    private NumberFormat mCurrencyFormatter;
    private NumberFormat mWeightFormatter;

    protected BasketItemCardBinding(View root) {
        super(null, root, 0);
        // The cast requires basket_item_card's root to be a LinearLayout; any other root type
        // throws ClassCastException here.
        basketItemCard = (LinearLayout) root;
        basketitemCardProductname = root.findViewById(R.id.basketitem_card_productname);
        basketitemCardPrice = root.findViewById(R.id.basketitem_card_price);
        basketitemCardProductquantity = root.findViewById(R.id.basketitem_card_productquantity);
        basketitemCardManualTareInfo = root.findViewById(R.id.basketitem_card_manual_tare_info);
        basketitemCardOffer = root.findViewById(R.id.basketitem_card_offer);
        basketitemCardPackingunitlabel = root.findViewById(R.id.basketitem_card_packingunitlabel);
        basketitemCardProductquantityGross = root.findViewById(R.id.basketitem_card_productquantity_gross);
        basketitemCardSum = root.findViewById(R.id.basketitem_card_sum);
        basketitemCardDiscount = root.findViewById(R.id.basketitem_card_discount);
        basketitemRoundingInfo = root.findViewById(R.id.basketitem_rounding_info);
        basketitemPackCount = root.findViewById(R.id.basketitem_pack_count);
        basketitemCardWeighingresult = root.findViewById(R.id.basketitem_card_weighingresult);
        basketitemCardVouchercode = root.findViewById(R.id.basketitem_card_vouchercode);
        basketitemCardDelete = root.findViewById(R.id.basketitem_card_delete);
    }

    public static BasketItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is used only for layout parameters, and the view is added by hand, so bind
        // gets the card root whichever way attachToRoot is set.
        View view = inflater.inflate(R.layout.basket_item_card, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static BasketItemCardBinding bind(View view) {
        return new BasketItemCardBinding(view);
    }

    public void setCallback(BasketViewModel callback) {
        this.mCallback = callback;
        requestRebind();
    }

    public BasketViewModel getCallback() {
        return mCallback;
    }

    public void setClickListener(BasketItemClickListener clickListener) {
        this.mClickListener = clickListener;
        requestRebind();
    }

    public BasketItemClickListener getClickListener() {
        return mClickListener;
    }

    public void setOrderitem(Productorderitem orderitem) {
        this.mOrderitem = orderitem;
        requestRebind();
    }

    public Productorderitem getOrderitem() {
        return mOrderitem;
    }

    public void setCurrencyFormatter(NumberFormat currencyFormatter) {
        this.mCurrencyFormatter = currencyFormatter;
        requestRebind();
    }

    public NumberFormat getCurrencyFormatter() {
        return mCurrencyFormatter;
    }

    public void setWeightFormatter(NumberFormat weightFormatter) {
        this.mWeightFormatter = weightFormatter;
        requestRebind();
    }

    public NumberFormat getWeightFormatter() {
        return mWeightFormatter;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Each known BR id goes to its setter and answers true; any other id answers false and
        // changes nothing.
        if (variableId == BR.callback) {
            setCallback((BasketViewModel) value);
        } else if (variableId == BR.clickListener) {
            setClickListener((BasketItemClickListener) value);
        } else if (variableId == BR.orderitem) {
            setOrderitem((Productorderitem) value);
        } else if (variableId == BR.currencyFormatter) {
            setCurrencyFormatter((NumberFormat) value);
        } else if (variableId == BR.weightFormatter) {
            setWeightFormatter((NumberFormat) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Fields are read once into locals, and the rest of the pass uses these values.
        Productorderitem orderitem = mOrderitem;
        BasketViewModel callback = mCallback;
        BasketItemClickListener clickListener = mClickListener;
        // A null item clears the name, so a reused card does not show the previous item's text.
        basketitemCardProductname.setText(orderitem != null ? orderitem.getProductname() : null);
        // Text is shown only when the item, its price and the currency formatter are all present.
        // For example, a euro currency formatter for a German locale turns 2.5 into 2,50 €.
        basketitemCardPrice.setText(orderitem != null && orderitem.getPrice() != null && mCurrencyFormatter != null
                ? mCurrencyFormatter.format(orderitem.getPrice()) : null);
        // The quantity always goes through the weight formatter. For example, a formatter with
        // three fraction digits for an English locale turns 1.5 into 1.500.
        basketitemCardProductquantity.setText(orderitem != null && orderitem.getQuantity() != null && mWeightFormatter != null
                ? mWeightFormatter.format(orderitem.getQuantity()) : null);
        // The label comes from the view model's lookup by packing_unit id, not from the item
        // itself; without a callback it stays empty.
        basketitemCardPackingunitlabel.setText(orderitem != null && callback != null
                ? callback.getPackingunitname(orderitem.getPackingunit_id()) : null);
        // GONE removes the view from the layout, so a card without a voucher code takes no room
        // for it. Only the visibility is set in this pass.
        basketitemCardVouchercode.setVisibility(orderitem != null && orderitem.getVouchercode() != null ? View.VISIBLE : View.GONE);
        // onRemoveDiscount must match OnLongClickListener's signature. Passing null when no
        // listener is set removes a handler left from an earlier binding of a reused card.
        basketItemCard.setOnLongClickListener(clickListener == null ? null : clickListener::onRemoveDiscount);
    }
}
