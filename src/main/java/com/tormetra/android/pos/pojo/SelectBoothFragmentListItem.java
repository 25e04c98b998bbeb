package com.tormetra.android.pos.pojo;

import com.tormetra.base.pojo.Booth;

/**
 * One booth in the booth choice; booths of the licence's principal are marked.
 */
public class SelectBoothFragmentListItem {

    private final long id;
    private final String name;
    private final Booth booth;
    private final boolean licencePrincipal;

    public SelectBoothFragmentListItem(long id, String name, Booth booth, boolean licencePrincipal) {
        this.id = id;
        this.name = name;
        this.booth = booth;
        this.licencePrincipal = licencePrincipal;
    }

    public long getId() {
        return id;
    }

    public Booth getBooth() {
        return booth;
    }

    public boolean isLicencePrincipal() {
        return licencePrincipal;
    }

    /**
     * The text the spinner shows.
     */
    @Override
    public String toString() {
        return licencePrincipal ? name + " ★" : name;
    }
}
