package com.tormetra.android.pos.helper;

import com.tormetra.android.pos.dao.SettingsDao;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.inject.Inject;

/**
 * Checks the wallet (safe bag) code given at a cash counting against the settings: without wallet
 * codes any is accepted; where one must be given, an empty one is refused; a code given must match
 * the pattern of the settings, if there is one.
 */
public class WalletCodeValidator {

    private final SettingsDao settingsDao;

    @Inject
    public WalletCodeValidator(SettingsDao settingsDao) {
        this.settingsDao = settingsDao;
    }

    public boolean isWalletCodeValid(String walletCode) {
        int handling = settingsDao.getWalletCodeHandling();
        if (handling == SettingsDao.WALLET_CODE_NONE) {
            return true;
        }
        if (walletCode == null || walletCode.trim().isEmpty()) {
            return handling != SettingsDao.WALLET_CODE_MANDATORY;
        }
        String pattern = settingsDao.getWalletCodePattern();
        try {
            return pattern == null || Pattern.matches(pattern, walletCode.trim());
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
