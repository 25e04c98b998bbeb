/*
 * Reads app options out of a list of SettingMobile entries, each keyed by an option definition id,
 * and turns the stored strings into typed values with defaults. Getters take either a ready list
 * or a WibaseDatabaseController; with a controller, the list is fetched through getSettings on
 * every call. Both routes end in getSettingValue, which returns the value of the first entry whose
 * id matches, or null. Every method holds the Settings.class monitor, either as a static
 * synchronized method or through a synchronized block, and nested calls re-enter the same lock.
 * The isTechniqueChoice and isLocationChoice checks interpret the strings that the matching
 * getters return.
 */
package com.tormetra.base;

import android.content.Context;

import com.tormetra.android.core.wibase.R;
import com.tormetra.android.log.WiLog;
import com.tormetra.base.pojo.SettingMobile;

import java.util.List;

public final class Settings {

    private static final String LOGTAG = Settings.class.getName();

	/**
	 * Returns null when the controller is null, so every controller-based getter falls back to its
	 * default in that case.
	 */
	public static synchronized List<SettingMobile> getSettings(WibaseDatabaseController controller) {
        List<SettingMobile> settings = null;
        if (controller != null) {
            settings = controller.getSettingMobiles();
        }
        return settings;
    }

	public static long getSyncWarnOrangeIntervalInMillis(List<SettingMobile> settings) {
	    // Setting value is given in seconds
	    synchronized (Settings.class) {
			// Id 10 holds a count of seconds: 300 becomes 300 * 1000 = 300000 ms. Zero or
			// negative, a missing entry, or text that Long.parseLong rejects (an empty string
			// included) all yield the default 600000 ms, which is ten minutes; parse failures are
			// logged first.
			String value = getSettingValue(10, settings);
			if(value != null) {
				try {
					long minutes = Long.parseLong(value);
					return minutes > 0 ? minutes * 1000 : 600000L;
				} catch (NumberFormatException e) {
					WiLog.e(LOGTAG,"",e);
				}
			}
	        return 600000L;
	    }
	}

	public static long getSyncWarnRedIntervalInMillis(List<SettingMobile> settings) {
	    // Setting value is given in seconds
	    synchronized (Settings.class) {
			// Same scheme as the orange interval, using id 11 and a default of 1200000 ms (twenty
			// minutes), e.g. 900 gives 900000.
			String value = getSettingValue(11, settings);
			if(value != null) {
				try {
					long minutes = Long.parseLong(value);
					return minutes > 0 ? minutes * 1000 : 1200000L;
				} catch (NumberFormatException e) {
					WiLog.e(LOGTAG,"",e);
				}
			}
	        return 1200000L;
	    }
	}

    public static synchronized String getTechniqueChoiceTimeSettingValue(List<SettingMobile> settings) {
        // Returns the raw string for id 7, or null; isTechniqueChoiceChip,
        // isTechniqueChoiceBarcode and isTechniqueChoiceChipOrBarcode classify it.
        return getSettingValue(7, settings);
    }

    public static synchronized String getTechniqueChoiceStockSettingValue(List<SettingMobile> settings) {
        // Raw string for id 8, classified by the same three checks as the time variant.
        return getSettingValue(8, settings);
    }

    /**
     * Exact, case-sensitive match: only "1" is true; null or any other text, such as " 1", is
     * false.
     */
    public static synchronized boolean isTechniqueChoiceChip(String technique) {
        boolean isTechniqueChoiceChip = false;
        if(technique != null) {
            isTechniqueChoiceChip = technique.equals("1");
        }
        return isTechniqueChoiceChip;
    }

    /**
     * True only for exactly "2"; a value of "3" does not count here, it has its own check.
     */
    public static synchronized boolean isTechniqueChoiceBarcode(String technique) {
        boolean isTechniqueChoiceBarcode = false;
        if(technique != null) {
            isTechniqueChoiceBarcode = technique.equals("2");
        }
        return isTechniqueChoiceBarcode;
    }

    /**
     * True only for "3"; the three checks never overlap, so "3" reports false from the chip and
     * barcode checks.
     */
    public static synchronized boolean isTechniqueChoiceChipOrBarcode(String technique) {
        boolean isTechniqueChoiceChipOrBarcode = false;
        if(technique != null) {
            isTechniqueChoiceChipOrBarcode = technique.equals("3");
        }
        return isTechniqueChoiceChipOrBarcode;
    }

    /**
     * Only activity id 5 reads id 15, which can return null when the entry is absent; every other
     * activity gets the fixed "1", which isLocationChoiceManual reports as manual.
     */
    public static synchronized String getLocationChoiceSettingValueByActivityId(long activity_id, List<SettingMobile> settings) {
        if(activity_id == 5) {
            return getSettingValue(15, settings);
        } else {
            return "1";
        }
    }

    /**
     * True only for exactly "1", which includes the fixed value returned for activities other than
     * 5; null gives false.
     */
    public static synchronized boolean isLocationChoiceManual(String techniqueValue) {
        boolean isLocationChoiceManual = false;
        if(techniqueValue != null) {
            isLocationChoiceManual = techniqueValue.equals("1");
        }
        return isLocationChoiceManual;
    }

    public static synchronized boolean isLocationChoiceScan(String techniqueValue) {
        boolean isLocationChoiceScan = false;
        if(techniqueValue != null) {
            isLocationChoiceScan = techniqueValue.equals("2");
        }
        return isLocationChoiceScan;
    }

    /**
     * True only for "3"; it is not implied by "1" or "2".
     */
    public static synchronized boolean isLocationChoiceManualOrScan(String techniqueValue) {
        boolean isLocationChoiceManualOrScan = false;
        if(techniqueValue != null) {
            isLocationChoiceManualOrScan = techniqueValue.equals("3");
        }
        return isLocationChoiceManualOrScan;
    }

    /**
     * Activities other than 5 report false without looking at the settings; activity 5 reads id
     * 16.
     */
    public static synchronized boolean isProcessingtypeChangeActiveByActivityId(long activity_id, List<SettingMobile> settings) {
        boolean isProcessingtypeChangeActive = false;
        if(activity_id == 5) {
            isProcessingtypeChangeActive = isProcessingtypeChangeActive(16, settings);
        }
        return isProcessingtypeChangeActive;
    }

    public static synchronized boolean isProcessingtypeChangeActive(long option_definition_id, List<SettingMobile> settings) {
        boolean processingtypeChangeActive = false;
        // Case-insensitive: "TRUE" or "True" count as active; a missing entry or any other text,
        // including "1" or "yes", gives false.
        String value = getSettingValue(option_definition_id, settings);
        if(value != null) {
            processingtypeChangeActive = value.equalsIgnoreCase("true");
        }
        return processingtypeChangeActive;
    }

    public static synchronized boolean isAutoCloseProcessingActive(List<SettingMobile> settings) {
        boolean isAutoCloseProcessingActive = false;
        String value = getSettingValue(12, settings);
        if(value != null) {
            isAutoCloseProcessingActive = value.equalsIgnoreCase("true");
        }
        return isAutoCloseProcessingActive;
    }

    public static long getAutoCloseProcessingTime(List<SettingMobile> settings) {
        // Default 23 * 60 * 60 * 1000 = 82800000 ms, i.e. 23 hours. A present non-empty value
        // replaces it as is, with no unit conversion; text that is not a whole number throws
        // NumberFormatException to the caller, since nothing here catches it.
        long closeTime = 23 * 60 * 60 * 1000;
        synchronized (Settings.class) {
            String value = getSettingValue(13, settings);
            if(value != null && !value.isEmpty()) {
                closeTime = Long.parseLong(value);
            }
        }
        return closeTime;
    }

    public static double getAutoCloseProcessingMinHours(List<SettingMobile> settings) {
        // Defaults to 0.0 when id 14 is absent or empty; fractional values such as "1.5" are
        // accepted by Double.parseDouble.
        double minHours = 0.0;
        synchronized (Settings.class) {
            String value = getSettingValue(14, settings);
            if(value != null && !value.isEmpty()) {
                minHours = Double.parseDouble(value);
            }
        }
        return minHours;
    }

    public static synchronized boolean isRemindCloseProcessingActive(List<SettingMobile> settings) {
        // Starts true, so the reminder stays on when id 17 is missing; once present, only a
        // case-insensitive "true" keeps it on and anything else turns it off.
        boolean remindCloseProcessingActive = true;
        String value = getSettingValue(17, settings);
        if(value != null) {
            remindCloseProcessingActive = value.equalsIgnoreCase("true");
        }
        return remindCloseProcessingActive;
    }

    public static long getRemindCloseProcessingTime(List<SettingMobile> settings) {
        // Defaults to 0 when id 18 is absent or empty; other text that is not a whole number
        // throws NumberFormatException.
        long closeTime = 0;
        synchronized (Settings.class) {
            String value = getSettingValue(18, settings);
            if(value != null && !value.isEmpty()) {
                closeTime = Long.parseLong(value);
            }
        }
        return closeTime;
    }

    public static long getBarcodeKeepDays(List<SettingMobile> settings) {
        // Defaults to 7 when id 36 is absent or empty.
        long barcodeKeepDays = 7;
        synchronized (Settings.class) {
            String value = getSettingValue(36, settings);
            if(value != null && !value.isEmpty()) {
                barcodeKeepDays = Long.parseLong(value);
            }
        }
        return barcodeKeepDays;
    }

    public static long getProductviewIdForCashPoint(WibaseDatabaseController controller) {
        // Returns 0 when id 19 is absent or empty.
        long productviewIdForCashPoint = 0;
        synchronized (Settings.class) {
            // The controller overload re-reads the whole settings list from the controller on each
            // call, so a change there shows up on the next read.
            String value = getSettingValue(19, controller);
            if (value != null && !value.isEmpty()) {
                productviewIdForCashPoint = Long.parseLong(value);
            }
        }
        return productviewIdForCashPoint;
    }

    /**
     * Same parsing as the cash point variant, using id 20.
     */
    public static long getProductviewIdForPreorder(WibaseDatabaseController controller) {
        long productviewIdForPreorder = 0;
        synchronized (Settings.class) {
            String value = getSettingValue(20, controller);
            if (value != null && !value.isEmpty()) {
                productviewIdForPreorder = Long.parseLong(value);
            }
        }
        return productviewIdForPreorder;
    }

    public static synchronized boolean isEndingTransferNeed(WibaseDatabaseController controller) {
        boolean endingTransferNeed = false;
        String value = getSettingValue(21, controller);
        if (value != null && !value.isEmpty()) {
            // Boolean.parseBoolean ignores case and yields false for anything but "true", so "yes"
            // or "1" read as false.
            endingTransferNeed = Boolean.parseBoolean(value);
        }
        return endingTransferNeed;
    }

    public static long getBoothTeardownTime(WibaseDatabaseController controller) {
        // Long.valueOf returns a boxed value that is unboxed into the primitive; 0 when id 22 is
        // absent or empty.
        long boothTeardownTime = 0;
        synchronized (Settings.class) {
            String value = getSettingValue(22, controller);
            if (value != null && !value.isEmpty()) {
                boothTeardownTime = Long.valueOf(value);
            }
        }
        return boothTeardownTime;
    }

    public static synchronized boolean getShowZBonInApplication(WibaseDatabaseController controller) {
        boolean showZBonInApplication = false;
        String value = getSettingValue(29, controller);
        if(value != null && !value.isEmpty()) {
            // Boolean.valueOf follows the same rules as parseBoolean: only a case-insensitive
            // "true" gives true.
            showZBonInApplication = Boolean.valueOf(value);
        }
        return showZBonInApplication;
    }

    public static synchronized boolean showBuyOnDeliverynote(WibaseDatabaseController controller) {
        boolean showBuyOnDeliveryBoll = false;
        String value = getSettingValue(23, controller);
        if(value != null && !value.isEmpty()) {
            showBuyOnDeliveryBoll = Boolean.valueOf(value);
        }
        return showBuyOnDeliveryBoll;
    }

    public static synchronized boolean showOrderInventory(WibaseDatabaseController controller) {
        boolean orderInventory = false;
        String value = getSettingValue(24, controller);
        if(value != null && !value.isEmpty()) {
            orderInventory = Boolean.valueOf(value);
        }
        return orderInventory;
    }

    public static synchronized boolean getInventoryRequestOnShiftChange(WibaseDatabaseController controller) {
        boolean interfacecalldevicewatchdog_active = false;
        // Reads id 25; false when the entry is missing or empty.
        String value = getSettingValue(25, controller);
        if(value != null && !value.isEmpty()) {
            interfacecalldevicewatchdog_active = Boolean.valueOf(value);
        }
        return interfacecalldevicewatchdog_active;
    }

    public static long getDaysToDisplayInProductorderHistory(WibaseDatabaseController controller) {
        // 0 when id 27 is absent or empty.
        long daysToDisplayInProductorderHistory = 0;
        synchronized (Settings.class) {
            String value = getSettingValue(27, controller);
            if (value != null && !value.isEmpty()) {
                daysToDisplayInProductorderHistory = Long.valueOf(value);
            }
        }
        return daysToDisplayInProductorderHistory;
    }

    /**
     * Fetches the list via getSettings, then scans it in order; the first entry with a matching id
     * wins, so a later duplicate is never read. A null controller, a null list or no match returns
     * null.
     */
    private static synchronized String getSettingValue(long optionDefinitionId, WibaseDatabaseController controller) {
        String settingValue = null;
        List<SettingMobile> settings = getSettings(controller);
        if(settings != null) {
            for (SettingMobile setting : settings) {
                if (setting.getOptiondefinition_id() == optionDefinitionId) {
                    settingValue = setting.getValue();
                    break;
                }
            }
        }
        return settingValue;
    }

    /**
     * Same linear scan over a list the caller already holds, so several lookups in a row need only
     * one call to the controller.
     */
    private static synchronized String getSettingValue(long optionDefinitionId, List<SettingMobile> settings) {
        String settingValue = null;
        if(settings != null) {
            for (SettingMobile setting : settings) {
                if (setting.getOptiondefinition_id() == optionDefinitionId) {
                    settingValue = setting.getValue();
                    break;
                }
            }
        }
        return settingValue;
    }

    public static synchronized long getSyncTimeWiposFromSetting(WibaseDatabaseController controller, Context context) {
        long syncTimeWiposSetting;
        // Falls back to the integer resource sync_serviceIntervalInMillis when id 28 is absent or
        // empty; context is only dereferenced on that path, so a present value works even with a
        // null context.
        String value = getSettingValue(28, controller);
        if(value != null && !value.isEmpty()) {
            syncTimeWiposSetting = Long.valueOf(value);
        } else {
            //Default Zeit, falls Setting nicht vorhanden
            syncTimeWiposSetting = context.getResources().getInteger(R.integer.sync_serviceIntervalInMillis);
        }
        return syncTimeWiposSetting;
    }

    public static synchronized boolean getCaptureExchangeMoney(WibaseDatabaseController controller) {
        boolean captureExchangeMoney;
        // An absent or empty entry gives false; a present value is parsed by Boolean.valueOf.
        String value = getSettingValue(30, controller);
        if(value != null && !value.isEmpty()) {
            captureExchangeMoney = Boolean.valueOf(value);
        } else {
            captureExchangeMoney = false;
        }
        return captureExchangeMoney;
    }

    public static synchronized boolean getCreateTransfersOnClient(WibaseDatabaseController controller) {
        boolean createTransfersOnClient;
        String value = getSettingValue(31, controller);
        if(value != null && !value.isEmpty()) {
            createTransfersOnClient = Boolean.valueOf(value);
        } else {
            createTransfersOnClient = false;
        }
        return createTransfersOnClient;
    }

    /**
     * Returns a boxed Long so that an absent or empty id 33 is reported as null rather than a
     * number; callers must check for null before unboxing.
     */
    public static synchronized Long getUserForXorZBonAuthentication(WibaseDatabaseController controller) {
        Long userForZBon;
        String value = getSettingValue(33, controller);
        if(value != null && !value.isEmpty()) {
            userForZBon = Long.valueOf(value);
        } else {
            userForZBon = null;
        }
        return userForZBon;
    }

    /**
     * Unlike most flags here, defaults to true when id 34 is missing or empty; a present value
     * other than a case-insensitive "true" turns it off.
     */
    public static synchronized boolean printZBonAutomaticallyAfterDailyCloseing(WibaseDatabaseController controller) {
        boolean printZBonAutomaticallyAfterDailyCloseing;
        String value = getSettingValue(34, controller);
        if(value != null && !value.isEmpty()) {
            printZBonAutomaticallyAfterDailyCloseing = Boolean.valueOf(value);
        } else {
            printZBonAutomaticallyAfterDailyCloseing = true;
        }
        return printZBonAutomaticallyAfterDailyCloseing;
    }

    /**
     * Null when id 35 is absent or empty; otherwise parsed with Long.parseLong, which throws on
     * non-numeric text.
     */
    public static synchronized Long getReceiptlayoutId(WibaseDatabaseController controller) {
        Long receiptlayoutId;
        String value = getSettingValue(35, controller);
        if(value != null && !value.isEmpty()) {
            receiptlayoutId = Long.parseLong(value);
        } else {
            receiptlayoutId = null;
        }
        return receiptlayoutId;
    }
}
