package com.tormetra.android.pos.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.tormetra.android.pos.R;
import com.tormetra.android.pos.scale.WeighHelper;
import com.tormetra.android.pos.scale.WeighRepository;
import com.tormetra.android.wiegen.dto.Product;
import com.tormetra.android.wiegen.dto.WeighingResult;

/**
 * The scale dialog: first a hint what to lay on the scale, then, while weighing, the product with
 * its unit price, quota and tare, and the scale's result. Subclasses fill the model and give the
 * product the scale weighs.
 */
public abstract class ScaleDialogViewModel extends AndroidViewModel {

    protected final WeighRepository weighRepository;
    protected final WeighHelper weighHelper = new WeighHelper();
    protected Double defaultTare;
    private boolean weighingActive;
    private Double weighedTare;

    private final MutableLiveData<String> productLabel = new MutableLiveData<>();
    private final MutableLiveData<Pair<Double, String>> productUnitpriceAndLabel = new MutableLiveData<>();
    private final MutableLiveData<Double> productQuota = new MutableLiveData<>();
    private final MutableLiveData<Boolean> tareEditActive = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> weighResultActive = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> tareEditWithPackcountActive = new MutableLiveData<>(false);
    private final MutableLiveData<String> scaleHint = new MutableLiveData<>();
    private final MutableLiveData<WeighingResult> weighingResult = new MutableLiveData<>();
    private final MutableLiveData<Pair<Integer, Integer>> error = new MutableLiveData<>();

    public ScaleDialogViewModel(@NonNull Application application, WeighRepository weighRepository) {
        super(application);
        this.weighRepository = weighRepository;
    }

    public abstract void fillModel();

    /**
     * The product the scale weighs with the tare given; null when there is none.
     */
    protected abstract Product getScaleProduct(Double tare);

    public boolean isWeighingActive() {
        return weighingActive;
    }

    /**
     * The hint is read: the product goes to the scale.
     */
    public void startWeighing() {
        weighingActive = true;
        fillModel();
    }

    /**
     * Weighs with the tare (the default tare when none is given); a result without weight is an
     * error.
     */
    public void weigh(Double tare) {
        Product product = getScaleProduct(tare != null ? tare : defaultTare);
        if (product == null) {
            return;
        }
        weighedTare = product.getTarevalue();
        WeighingResult result = weighRepository.weigh(product);
        if (weighHelper.isValid(result)) {
            weighingResult.postValue(result);
            weighResultActive.postValue(true);
        } else {
            weighResultActive.postValue(false);
            postError(R.string.dialog_item_weighing_title, R.string.dialog_item_weighing_message_no_weight);
        }
    }

    /**
     * The whole tare of the last weighing.
     */
    public Double getWeighedTare() {
        return weighedTare;
    }

    public Double getDefaultTare() {
        return defaultTare;
    }

    public MutableLiveData<String> getProductLabel() {
        return productLabel;
    }

    public MutableLiveData<Pair<Double, String>> getProductUnitpriceAndLabel() {
        return productUnitpriceAndLabel;
    }

    public MutableLiveData<Double> getProductQuota() {
        return productQuota;
    }

    public MutableLiveData<Boolean> getTareEditActive() {
        return tareEditActive;
    }

    public MutableLiveData<Boolean> getWeighResultActive() {
        return weighResultActive;
    }

    public MutableLiveData<Boolean> getTareEditWithPackcountActive() {
        return tareEditWithPackcountActive;
    }

    public MutableLiveData<String> getScaleHint() {
        return scaleHint;
    }

    public MutableLiveData<WeighingResult> getWeighingResult() {
        return weighingResult;
    }

    /**
     * Title and message (string resources) of the last error.
     */
    public MutableLiveData<Pair<Integer, Integer>> getError() {
        return error;
    }

    public void postError(int titleRes, int messageRes) {
        error.postValue(new Pair<>(titleRes, messageRes));
    }
}
