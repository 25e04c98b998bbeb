package com.tormetra.android.pos.pojo;

/**
 * A booth to deliver a preorder to, with its opening times on the delivery day; a booth whose place
 * is inactive is listed but cannot be chosen.
 */
public class PreorderBoothListItem {

    private final long id;
    private final String boothName;
    private final String infoText;
    private final boolean selectable;

    public PreorderBoothListItem(long id, String boothName, String infoText, boolean selectable) {
        this.id = id;
        this.boothName = boothName;
        this.infoText = infoText;
        this.selectable = selectable;
    }

    public long getId() {
        return id;
    }

    public String getBoothName() {
        return boothName;
    }

    public String getInfoText() {
        return infoText;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
