/*
 * Defines nine country-bound transaction type entries, each linking its own id to a
 * Transactiontype id and a country id, and stores them in a read-only list for the static lookups.
 * Every entry shown uses its own id as transactiontype_id and country_id 38, so entry n mirrors
 * Transactiontype n, and either lookup returns null when nothing matches.
 */
package com.tormetra.base.pojo.system;

import com.tormetra.android.common.pojo.IdentityBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Transactiontypebylaw extends IdentityBase {

    /**
     * Arguments are id, description, transactiontype_id and country_id; an entry must also be
     * added in the static block below to be found.
     */
    public static final Transactiontypebylaw DFKA_BELEG = new Transactiontypebylaw(1l, "Beleg", 1l, 38l);
    public static final Transactiontypebylaw DFKA_AVTRANSFER = new Transactiontypebylaw(2l, "AVTransfer", 2l, 38l);
    public static final Transactiontypebylaw DFKA_AVBESTELLUNG = new Transactiontypebylaw(3l, "AVBestellung", 3l, 38l);
    public static final Transactiontypebylaw DFKA_AVTRAINING = new Transactiontypebylaw(4l, "AVTraining", 4l, 38l);
    public static final Transactiontypebylaw DFKA_AVBELEGSTORNO = new Transactiontypebylaw(5l, "AVBelegstorno", 5l, 38l);
    public static final Transactiontypebylaw DFKA_AVBELEGABBRUCH = new Transactiontypebylaw(6l, "AVBelegabbruch", 6l, 38l);
    public static final Transactiontypebylaw DFKA_AVSACHBEZUG = new Transactiontypebylaw(7l, "AVSachbezug", 7l, 38l);
    public static final Transactiontypebylaw DFKA_AVRECHNUNG = new Transactiontypebylaw(8l, "AVRechnung", 8l, 38l);
    public static final Transactiontypebylaw DFKA_AVSONSTIGE = new Transactiontypebylaw(9l, "AVSonstige", 9l, 38l);

    private static List<Transactiontypebylaw> ALL;
    static {
        List list = new ArrayList<>();
        list.add(DFKA_BELEG);
        list.add(DFKA_AVTRANSFER);
        list.add(DFKA_AVBESTELLUNG);
        list.add(DFKA_AVTRAINING);
        list.add(DFKA_AVBELEGSTORNO);
        list.add(DFKA_AVBELEGABBRUCH);
        list.add(DFKA_AVSACHBEZUG);
        list.add(DFKA_AVRECHNUNG);
        list.add(DFKA_AVSONSTIGE);
        ALL = Collections.unmodifiableList(list);
    };

    /**
     * Stores the link ids without checking that a matching Transactiontype or country exists.
     */
    public Transactiontypebylaw(long id, String description, long transactiontype_id, long country_id) {
        super(id);
        this.description = description;
        this.transactiontype_id = transactiontype_id;
        this.country_id = country_id;
    }

    private Transactiontypebylaw(){

    }

    private long transactiontype_id;
    private long country_id;
    private String description;

    public String getDescription() {
        return description;
    }

    public long getTransactiontype_id() {
        return transactiontype_id;
    }

    public long getCountry_id() {
        return country_id;
    }

    /**
     * Matches this class's own id: getById(8) returns DFKA_AVRECHNUNG, and unknown ids return
     * null.
     */
    public static Transactiontypebylaw getById(long id){
        for (Transactiontypebylaw transactiontypebylaw : ALL) {
            if (transactiontypebylaw.getId() == id) {
                return transactiontypebylaw;
            }
        }
        return null;
    }

    /**
     * Both ids must match in one entry: (2, 38) yields DFKA_AVTRANSFER, while any country id other
     * than 38 yields null for every type.
     */
    public static Transactiontypebylaw getByTypeIdAndCountryId(long transactiontype_id, long country_id){
        for (Transactiontypebylaw transactiontypebylaw : ALL) {
            if ((transactiontypebylaw.getTransactiontype_id() == transactiontype_id) && (transactiontypebylaw.getCountry_id() == country_id)) {
                return transactiontypebylaw;
            }
        }
        return null;
    }

}
