/*
 * Carries the display data of a user: id, names, photo bytes and locale, with plain getters and
 * setters and no checks.
 */
package com.tormetra.android.session.pojo;

/**
 * A logged-in user as shown to the UI; locale is the abbreviation of the person's language.
 */
public class SimpleUser {

    /**
     * A primitive long, so it reads 0 until set.
     */
    private long id;
    private String firstname;
    private String lastname;
    /**
     * The array is stored and returned as given, so later changes the caller makes to it show up
     * here.
     */
    private byte[] photo;
    private String locale;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
