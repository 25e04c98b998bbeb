/*
 * Backs a dialog where the user picks one discount and ticks items from the current basket to
 * apply it to. init loads the basket's order items and the discounts of type 1, puts a placeholder
 * entry first and selects it. init must run before anything that touches the selection. The dialog
 * then reads the items paired with whether each may be discounted. On confirm, ticked items
 * receive the selected discount through DataManager, and unticked items that already carry that
 * discount lose it.
 */
package com.tormetra.android.pos.viewmodel;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tormetra.android.pos.DataManager;
import com.tormetra.android.pos.repository.BasketRepository;
import com.tormetra.android.pos.repository.DiscountRepository;
import com.tormetra.base.pojo.Discount;
import com.tormetra.base.pojo.Productorderitem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class AddDiscountDialogViewModel extends ViewModel {

    private final DataManager dataManager;
    private final DiscountRepository discountRepository;
    private final BasketRepository basketRepository;

    /**
     * Filled by init: index 0 holds the placeholder with id -1, and the fetched discounts follow
     * it.
     */
    private List<Discount> discountList;

    private List<Productorderitem> currentOrderitems;
    private MutableLiveData<Discount> selectDiscountObs;
    private Discount selectedDiscount;
    private String title;

    @Inject
    AddDiscountDialogViewModel(DataManager dataManager, DiscountRepository discountRepository, BasketRepository basketRepository) {
        this.discountRepository = discountRepository;
        this.basketRepository = basketRepository;
        this.dataManager = dataManager;
    }

    /**
     * Creates selectDiscountObs before selecting, because setSelectedDiscount posts to it; calling
     * setSelectedDiscount before init fails on the null observable.
     */
    public void init(){
        currentOrderitems = basketRepository.getProductorder().getOrderItems();

        discountList = discountRepository.getDiscountByType(1L);
        Discount noDiscount = new Discount();
        noDiscount.setId(-1L);
        noDiscount.setDescription("Bitte wählen Sie einen Rabatt:");
        // The placeholder is inserted into the list the repository returned, which moves each
        // fetched discount up by one index.
        discountList.add(0, noDiscount);
        setTitle("Rabatt hinzufüfgen.");

        selectDiscountObs = new MutableLiveData<>();
        setSelectedDiscount(discountList.get(0));
    }

    public List<Discount> getDiscountList() {
        return discountList;
    }

    /**
     * Builds a new list on every call, pairing each item with its discountable flag in basket
     * order, so list positions can serve as the keys used in onAddDiscountDialogOk.
     */
    public List<Pair<Boolean, Productorderitem>> getCurrentOrderitems(){
        if(currentOrderitems != null) {
            return  currentOrderitems.stream().map(item -> new Pair<>(isItemDiscountable(item), item)).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * An item qualifies only if its packing unit allows discounts and it is neither canceled nor a
     * canceling item.
     */
    private boolean isItemDiscountable(Productorderitem item){
        return item.getCalculationPackingunit().isDiscountable()
                && !item.is_canceled()
                && !item.isIs_cancelingitem();
    }

    public Discount getSelectedDiscount() {
        return selectedDiscount;
    }

    public void setSelectedDiscount(Discount selectedDiscount) {
        this.selectedDiscount = selectedDiscount;
        // postValue delivers on the main thread later; if several values are posted before that,
        // observers see only the last one.
        selectDiscountObs.postValue(selectedDiscount);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MutableLiveData<Discount> getSelectDiscountObs() {
        return selectDiscountObs;
    }

    /**
     * Keys of sparseBooleanArray are positions in orderitems, and only positions present in the
     * array are touched. Example: with {0: true, 2: false} and selected discount id 5, item 0 gets
     * discount 5, item 2 loses its discount only if that discount's id is 5, and item 1 is left
     * alone.
     */
    public void onAddDiscountDialogOk(SparseBooleanArray sparseBooleanArray, List<Pair<Boolean, Productorderitem>> orderitems, Context ctx){
        List<Productorderitem> orderItemsWithDiscount = new ArrayList<>();
        List<Productorderitem> orderItemsWithoutDiscount = new ArrayList<>();
        for(int i = 0; i < sparseBooleanArray.size(); i++) {
            int key = sparseBooleanArray.keyAt(i);
            if(sparseBooleanArray.valueAt(i)){
                Productorderitem item = orderitems.get(key).second;
                if(item != null){
                    orderItemsWithDiscount.add(item);
                }
            }else{
                orderItemsWithoutDiscount.add(orderitems.get(key).second);
            }
        }
        if(!orderItemsWithoutDiscount.isEmpty()){
            for(Productorderitem item : orderItemsWithoutDiscount){
                // Removes a discount only if it matches the one selected, so unticking an item
                // does not clear a different discount it already has.
                if(item.getDiscount_id() != null && item.getDiscount_id().equals(getSelectedDiscountId())){
                    dataManager.removeDiscount(item, ctx);
                }
            }
        }
        if(!orderItemsWithDiscount.isEmpty()) {
            dataManager.setDiscountForOrderItems(orderItemsWithDiscount,getSelectedDiscountId(), null, ctx);
        }else{
            // With nothing ticked, no discount is set and the numpad is only told to close.
            dataManager.sendCloseNumpadBroadcast();
        }
    }

    public long getSelectedDiscountId(){
        return getSelectedDiscount().getId();
    }
}
