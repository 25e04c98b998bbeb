/*
 * A plain sync bean for a person: name parts, employee number, tag, login name, password salt and
 * hash, language id and photo bytes, each stored and returned as given. The salt and hash are
 * opaque strings that this class neither computes nor compares. The only logic is toString, which
 * joins the name parts.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * A person as the device knows it: name, chip tag, login and password hash. The barcode of a
 * person is made from its id (BarcodeUtils), so it is no column.
 */
public class PersonMobile extends SyncBase {

    private String firstname;
    private String lastname;
    private long employeenumber;
    private String tag;
    private String loginname;
    private String passwordsalt;
    private String passwordhash;
    private long language_id;
    /**
     * The array itself is stored and returned without a copy, so a caller that changes its bytes
     * changes the bean's photo.
     */
    private byte[] photo;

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

    public long getEmployeenumber() {
        return employeenumber;
    }

    public void setEmployeenumber(long employeenumber) {
        this.employeenumber = employeenumber;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getPasswordsalt() {
        return passwordsalt;
    }

    public void setPasswordsalt(String passwordsalt) {
        this.passwordsalt = passwordsalt;
    }

    public String getPasswordhash() {
        return passwordhash;
    }

    public void setPasswordhash(String passwordhash) {
        this.passwordhash = passwordhash;
    }

    public long getLanguage_id() {
        return language_id;
    }

    public void setLanguage_id(long language_id) {
        this.language_id = language_id;
    }

    public byte[] getPhoto() {
        return photo;
    }

    public void setPhoto(byte[] photo) {
        this.photo = photo;
    }

    /**
     * The display name, e.g. "Anna Berger"; a missing part is left out.
     */
    @Override
    public String toString() {
        StringBuilder name = new StringBuilder();
        if (firstname != null) {
            name.append(firstname);
        }
        if (lastname != null) {
            // The space is added only after a first name that is already there. So a lone last
            // name gives "Berger", and an empty first name "" with a last name gives no leading
            // blank either.
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastname);
        }
        // With both parts null the result is an empty string, not null.
        return name.toString();
    }
}
