package com.tormetra.android.pos.dao;

import android.content.Context;

import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.SettingMobile;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Settings of the cash desk that the back office sends as SettingMobile rows, one per option
 * definition. The option definition ids of the cash desk start at 100 (the wibase settings use
 * ids below 100, see com.tormetra.base.Settings).
 */
@Singleton
public class SettingsDao {

    /**
     * Persons log in with their password ("1" or "true").
     */
    public static final long OPTION_SET_PASSWORD_FEATURE = 101;
    /**
     * The delivery slip may create transfers on this till ("1" or "true").
     */
    public static final long OPTION_CREATE_TRANSFERS_ON_CLIENT = 170;

    /**
     * How the code of a voucher is taken at the cash point; 3: a code must be given.
     */
    public static final long OPTION_VOUCHERCODE_HANDLING = 130;

    private final Context context;

    @Inject
    public SettingsDao(@ApplicationContext Context context) {
        this.context = context;
    }

    public boolean isSetPasswordFeatureActive() {
        return isTrue(getValue(OPTION_SET_PASSWORD_FEATURE));
    }

    public boolean getCreateTransfersOnClient() {
        return isTrue(getValue(OPTION_CREATE_TRANSFERS_ON_CLIENT));
    }

    /**
     * 1 when the back office sent none.
     */
    public int getVouchercodeHandling() {
        try {
            String value = getValue(OPTION_VOUCHERCODE_HANDLING);
            return value != null ? Integer.parseInt(value.trim()) : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * The value of the option; null if the back office sent none.
     */
    protected String getValue(long optionDefinitionId) {
        List<SettingMobile> settings = SyncApp.getSqlHelper(context).select(SettingMobile.class, "optiondefinition_id = ?",
                new String[]{String.valueOf(optionDefinitionId)});
        return settings == null || settings.isEmpty() ? null : settings.get(0).getValue();
    }

    private static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }
}
