package com.tormetra.dfka2dsfinvk.summary;

import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;

import java.math.BigDecimal;
import java.util.List;

/**
 * Builds Z-bons from taxonomy models, as X-bons or not, with product details or one total product.
 */
public interface SummaryBuilder<T extends DfkaTaxonomieModel<T>> {
    List<Zbon> buildZBons(List<T> taxonomieModels, boolean isXbon, boolean fillProducts);
    BigDecimal calcDebitValue(T taxonomieModel);
    int getVersion();
}
