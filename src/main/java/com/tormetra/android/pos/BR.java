package com.tormetra.android.pos;

/**
 * Ids of the app's binding variables and bindable properties, as the data binding generator would
 * number them (alphabetically; written by hand: there is no generator in this build). _all stands
 * for every property.
 */
public final class BR {
    public static final int _all = 0;
    public static final int callback = 1;
    public static final int clickListener = 2;
    public static final int coinsum = 3;
    public static final int currencyFormatter = 4;
    public static final int discountAdapter = 5;
    public static final int discountvalue = 6;
    public static final int goodsissueViewModel = 7;
    public static final int item = 8;
    public static final int itemidx = 9;
    public static final int notesum = 10;
    public static final int orderitem = 11;
    public static final int price = 12;
    public static final int quantity = 13;
    public static final int roundingvalue = 14;
    public static final int specialprice = 15;
    public static final int totalsum = 16;
    public static final int unitprice = 17;
    public static final int vatvalue = 18;
    public static final int viewModel = 19;
    public static final int viewmodel = 20;
    public static final int weightFormatter = 21;

    private BR() {
    }
}
