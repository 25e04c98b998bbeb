package com.tormetra.dfka2dsfinvk.summary;

import com.tormetra.dfka2dsfinvk.models.DfkaTaxonomieModel;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;

import java.math.BigDecimal;
import java.util.List;

/**
 * Builds Z-bons from taxonomy models, with X-bon and practice-mode flags.
 */
public interface SummaryBuilder<T extends DfkaTaxonomieModel<T>> {
    List<Zbon> buildZBons(List<T> taxonomieModels, boolean isXbon, boolean isPractisemode);
    BigDecimal calcDebitValue(T taxonomieModel);
    int getVersion();
}
