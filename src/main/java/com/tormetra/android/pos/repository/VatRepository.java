package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.base.pojo.Vatvalue;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * VAT types and values. The login screen only holds it; the screens that read and write
 * them add their members.
 */
@Singleton
public class VatRepository extends DatabaseRepositoryBase {

    @Inject
    public VatRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The VAT rate in percent valid now for the VAT of a product; null when it has none.
     */
    public Double getCurrentVatvalue(long vatId) {
        List<Vatvalue> values = getSqlHelper().select(Vatvalue.class, "vat_id = ? and validfrom <= ?",
                new String[]{String.valueOf(vatId), String.valueOf(DatetimeUtils.currentTimeMillisUTC())}, "validfrom desc");
        return isNullOrEmpty(values) ? null : values.get(0).getValue();
    }
}
