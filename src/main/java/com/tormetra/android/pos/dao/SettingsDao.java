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
     * Wallet (safe bag) code at the cash counting: 1 none, 2 may be given, 3 must be given.
     */
    public static final long OPTION_WALLET_CODE_HANDLING = 160;
    /**
     * Pattern (regular expression) a wallet code must match; any code without one.
     */
    public static final long OPTION_WALLET_CODE_PATTERN = 161;
    public static final long OPTION_INVALID_WALLET_CODE_MESSAGE = 162;
    /**
     * The seller counts the cash (coins and notes) at the daily closing: 0 no, 1 yes.
     */
    public static final long OPTION_SELLER_COUNTS_CASH = 163;
    public static final long OPTION_CASH_COUNT_AT_SHIFT_CHANGE = 164;
    public static final long OPTION_SHOW_SALARY_REMOVAL = 165;

    public static final int WALLET_CODE_NONE = 1;
    public static final int WALLET_CODE_MANDATORY = 3;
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

    public int getWalletCodeHandling() {
        String value = getValue(OPTION_WALLET_CODE_HANDLING);
        return value == null || value.trim().isEmpty() ? WALLET_CODE_NONE : Integer.parseInt(value.trim());
    }

    public String getWalletCodePattern() {
        String value = getValue(OPTION_WALLET_CODE_PATTERN);
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }

    public String getInvalidWalletCodeMessage() {
        String value = getValue(OPTION_INVALID_WALLET_CODE_MESSAGE);
        return value == null || value.trim().isEmpty() ? "Die Geldtaschennummer ist ungültig." : value;
    }

    public long getSellerCountsCash() {
        String value = getValue(OPTION_SELLER_COUNTS_CASH);
        return value == null || value.trim().isEmpty() || "false".equalsIgnoreCase(value.trim()) ? 0L
                : (isTrue(value) ? 1L : Long.parseLong(value.trim()));
    }

    public boolean getCashCountAtShiftChange() {
        return isTrue(getValue(OPTION_CASH_COUNT_AT_SHIFT_CHANGE));
    }

    public boolean getShowSalaryRemovalOption() {
        return isTrue(getValue(OPTION_SHOW_SALARY_REMOVAL));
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
