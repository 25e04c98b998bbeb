/*
 * Defines nine transaction types as constants pairing ids 1 to 9 with description strings and
 * keeps them in a read-only list; getById and getByDescription scan that list and return the
 * shared constant or null.
 */
package com.tormetra.base.pojo.system;

import com.tormetra.android.common.pojo.IdentityBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Transactiontype extends IdentityBase {

    public static final Transactiontype BELEG = new Transactiontype(1L, "Beleg");
    public static final Transactiontype AVTRANSFER = new Transactiontype(2L, "AVTransfer");
    public static final Transactiontype AVBESTELLUNG = new Transactiontype(3L, "AVBestellung");
    public static final Transactiontype AVTRAINING = new Transactiontype(4L, "AVTraining");
    public static final Transactiontype AVBELEGSTORNO = new Transactiontype(5L, "AVBelegstorno");
    public static final Transactiontype AVBELEGABBRUCH = new Transactiontype(6L, "AVBelegabbruch");
    public static final Transactiontype AVSACHBEZUG = new Transactiontype(7L, "AVSachbezug");
    public static final Transactiontype AVRECHNUNG = new Transactiontype(8L, "AVRechnung");
    public static final Transactiontype AVSONSTIGE = new Transactiontype(9L, "AVSonstige");

    private static List<Transactiontype> ALL;
    static {
        // Static initializers run in textual order, so the constants above already exist when
        // added; only entries added here are visible to the lookups.
        List list = new ArrayList<>();
        list.add(BELEG);
        list.add(AVTRANSFER);
        list.add(AVBESTELLUNG);
        list.add(AVTRAINING);
        list.add(AVBELEGSTORNO);
        list.add(AVBELEGABBRUCH);
        list.add(AVSACHBEZUG);
        list.add(AVRECHNUNG);
        list.add(AVSONSTIGE);
        ALL = Collections.unmodifiableList(list);
    };

    public Transactiontype(long id, String description) {
        super(id);
        this.description = description;
    }

    private Transactiontype(){

    }

    private String description;

    public String getDescription() {
        return description;
    }

    /**
     * Linear scan in declaration order: getById(5) returns AVBELEGSTORNO, and ids outside 1 to 9
     * return null.
     */
    public static Transactiontype getById(long id){
        for (Transactiontype transactiontype : ALL) {
            if (transactiontype.getId() == id) {
                return transactiontype;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive comparison: "avsonstige" returns null, and a null argument returns
     * null since no catalogued description is null.
     */
    public static Transactiontype getByDescription(String description){
        for (Transactiontype transactiontype : ALL) {
            if (transactiontype.getDescription().equals(description)) {
                return transactiontype;
            }
        }
        return null;
    }

}
