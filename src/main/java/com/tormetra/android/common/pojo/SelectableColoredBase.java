package com.tormetra.android.common.pojo;

/**
 * Base of items shown in a color. The color is an Android color int and is display state only.
 */
public class SelectableColoredBase extends IdentityBase {

    private static final long serialVersionUID = 1L;

    private int color;

    public SelectableColoredBase() {
    }

    public void setColor(int color) {
        this.color = color;
    }

}
