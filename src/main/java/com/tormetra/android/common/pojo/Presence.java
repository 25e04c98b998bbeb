package com.tormetra.android.common.pojo;

/**
 * A person as shown in a presence list: who (tag, barcode, names, photo), whether present, since
 * when, and in which processing type. Sorted by name, ignoring case.
 */
public class Presence extends IdentityBase implements Comparable<Presence> {

    private static final long serialVersionUID = 1L;

    private String tag;
    private String barcode;
    private String firstname;
    private String lastname;
    private String name;
    private byte[] photo;
    private boolean present;
    private String description;
    private long creationTime;
    private long processingtype_id;
    private String processingtype_description;
    private boolean multiprocessing;

    public Presence() {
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

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setProcessingtype_id(long processingtype_id) {
        this.processingtype_id = processingtype_id;
    }

    public void setProcessingtype_description(String processingtype_description) {
        this.processingtype_description = processingtype_description;
    }

    public void setMultiprocessing(boolean multiprocessing) {
        this.multiprocessing = multiprocessing;
    }

    /**
     * Sorts by name, ignoring case. Null names sort first; a null argument sorts before this one.
     */
    @Override
    public int compareTo(Presence presence) {
        if (presence == null) {
            return 1;
        }
        String name1 = getName();
        String name2 = presence.getName();
        if (name1 == null && name2 == null) {
            return 0;
        }
        if (name1 == null) {
            return -1;
        }
        if (name2 == null) {
            return 1;
        }
        return name1.compareToIgnoreCase(name2);
    }

}
