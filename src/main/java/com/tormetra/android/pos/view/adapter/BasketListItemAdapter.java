/*
 * Base ListView adapter for basket rows of order items. getView inflates or reuses the row layout,
 * reads the disabled and cancellation flags from the bundle, refreshes the formatters, looks up
 * the product view entry and packing unit through the listener and writes the shared info line,
 * then hands over to the subclass's initView. The current holder, item, packing unit and product
 * view entry are kept in fields rather than passed, so initView relies on getView having set them
 * for the same position just before.
 */
package com.tormetra.android.pos.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.util.WiposUtils;
import com.tormetra.base.poji.OrderItem;
import com.tormetra.base.pojo.Discount;
import com.tormetra.base.pojo.Offer;
import com.tormetra.base.pojo.Packingunit;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.Productviewgroupitem;

import java.text.NumberFormat;
import java.util.List;

public abstract class BasketListItemAdapter<T extends OrderItem> extends ArrayAdapter<T> {

    NumberFormat priceFormatter;
    NumberFormat weightFormatter;

    /**
     * These fields describe the row getView is building now. Each call overwrites them, so they
     * are only valid inside the initView that follows.
     */
    T orderitem;
    Packingunit packingunit;
    Productviewgroupitem pvg;
    ViewHolder vh;

    /**
     * Both flags stay false when no bundle was passed; with a bundle they are re-read on every
     * getView.
     */
    boolean isBasketDisabled = false;
    boolean isCancellation = false;

    /**
     * Callbacks the host supplies for lookups and basket changes; getView itself calls only the
     * two lookups keyed by packing unit id.
     */
    public interface BasketListItemAdapterListener
    {
        void refreshBasketItemList();
        void removeBasketItem(boolean addProductToStock, int removeItemAtPosition);

        Offer getOffer(long offer_id);
        Discount getDiscountById(long id);
        Packingunit getPackingunitById(long packingunit_id);
        Productviewgroupitem getProductviewgroupitem(long packingunit_id, boolean isPreOrderView);
        void removeDiscount(Productorderitem orderitem);
        void onCompleteItemCancellation(Productorderitem orderitem, List<Productorderitem> fullBasket);
        void onPartialItemCancellation(int removeItemAtPosition);
    }

    private final Bundle args;
    BasketListItemAdapterListener mListener;
    private List<T> objects;
    private final Context mContext;

    public List<T> getObjects(){
        return objects;
    }

    /**
     * Forwarded as the pre-order flag of getProductviewgroupitem, so changing it only affects rows
     * drawn afterwards.
     */
    private boolean isPreorderView;
    public void setIsPreorderView(boolean yesno){
        this.isPreorderView = yesno;
    }

    public BasketListItemAdapter(Context context, int resource, List<T> objects, Bundle args, BasketListItemAdapterListener listener) {
        super(context, resource, objects);
        this.args = args;
        this.mListener = listener;
        this.mContext = context;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row: inflate one and cache its child views
        // in a holder tag so later reuses skip the findViewById calls.
        if(null == convertView){
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.basket_item, parent, false);

            vh = new ViewHolder();
            vh.basketItemInfo = convertView.findViewById(R.id.basket_item_info);
            vh.productsum = convertView.findViewById(R.id.basket_item_sum);
            vh.productdiscounttext = convertView.findViewById(R.id.basket_item_discounttext);
            vh.itemOfferInfoText = convertView.findViewById(R.id.basket_item_offer_info_text);
            vh.productdiscountvalue = convertView.findViewById(R.id.basket_item_discountvalue);
            vh.productmanualTare = convertView.findViewById(R.id.basket_item_manual_tara);
            vh.deleteItemBtn = convertView.findViewById(R.id.basket_item_button_delete);
            vh.voucherInfo = convertView.findViewById(R.id.basket_item_voucherinfo);
            convertView.setTag(vh);
        } else{
            vh = (ViewHolder)convertView.getTag();
        }

        // The disabled flag is keyed by a string resource, the cancellation flag by a fixed key; a
        // missing key gives false.
        if(this.args != null) {
            isBasketDisabled = this.args
                    .getBoolean(getContext().getResources()
                            .getString(R.string.bundle_extra_is_basket_disabled), false);

            isCancellation = this.args
                    .getBoolean("is_cancellation", false);
        }

        // Formatters are rebuilt for each row, so a configuration change such as the locale is
        // picked up on the next draw.
        priceFormatter = WiposUtils.getCurrencyFormatter(getContext().getResources().getConfiguration());
        weightFormatter = WiposUtils.getWeightFormatter();

        orderitem = getItem(position);
        // Items without a packing unit id (a coupon's line) skip the lookups and show an empty info line.
        vh.basketItemInfo.setText(null);
        if(orderitem!= null && orderitem.getPackingunit_id() != null) {

            pvg = mListener.getProductviewgroupitem(orderitem.getPackingunit_id(), isPreorderView);

            packingunit = mListener.getPackingunitById(orderitem.getPackingunit_id());
            // If the packing unit is missing from the product view, a long toast shows its id and
            // the info line stays empty.
            if (pvg == null) {
                Toast.makeText(mContext, "Das Produkt konnte nicht in der Produktansicht gefunden werden. Verpackungseinheit-ID: " + orderitem.getPackingunit_id(), Toast.LENGTH_LONG).show();
            } else {
                // Fills the info template with the quantity through the weight formatter, the
                // packing unit's name and the product view label, in that order.
                vh.basketItemInfo.setText(String.format(getContext().getResources().getString(R.string.basket_item_info),
                        weightFormatter.format(orderitem.getQuantity()),
                        packingunit.getName(),
                        pvg.getLabel()));
            }
        }

        // Called last so the subclass finds vh, orderitem, packingunit and pvg already set for
        // this position.
        initView(mContext, position);

        return convertView;

    }

    /**
     * Subclasses fill the rest of the row from the shared fields; the position is the one passed
     * to getView.
     */
    protected abstract void initView(Context context, int position);

    /**
     * Child views of one basket row, stored as the row's tag and reused when the row is recycled.
     */
    public static class ViewHolder {
        TextView basketItemInfo;
        TextView itemOfferInfoText;
        TextView productsum;
        TextView productmanualTare;
        TextView productdiscounttext;
        TextView productdiscountvalue;
        ImageButton deleteItemBtn;
        TextView voucherInfo;
    }

}
