package com.tormetra.android.common.pojo;

/**
 * One line of a protocol (journal): who (tag, barcode, names), what (type, object id,
 * description), when, and whether it was corrected. Every property with getter and setter is a
 * column. Editable and icon are display state only and are not stored.
 */
public class ProtocolEntry extends IdentityBase {

    private static final long serialVersionUID = 1L;

    private String tag;
    private String barcode;
    private String name;
    private String firstname;
    private String lastname;
    private long object_id;
    private long type;
    private long creationTime;
    private String description;
    private boolean corrected;

    private boolean editable;
    private long iconResId;

    public ProtocolEntry() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public long getObject_id() {
        return object_id;
    }

    public void setObject_id(long object_id) {
        this.object_id = object_id;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCorrected() {
        return corrected;
    }

    public void setCorrected(boolean corrected) {
        this.corrected = corrected;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Takes a long, as the icon resource ids are handed around as long values.
     */
    public void setIconResId(long iconResId) {
        this.iconResId = iconResId;
    }

}
