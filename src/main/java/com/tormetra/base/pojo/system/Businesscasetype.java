/*
 * Defines a fixed catalogue of twenty-five business case types, each a constant pairing an id from
 * 1 to 25 with a description string, and collects them in a read-only list that the static lookups
 * scan. Callers turn a stored id or description back into the shared constant through getById or
 * getByDescription, and get null when nothing matches. Businesscasetypebylaw entries carry the
 * same ids 1 to 25 in their businesscasetype_id field.
 */
package com.tormetra.base.pojo.system;

import com.tormetra.android.common.pojo.IdentityBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Businesscasetype extends IdentityBase {

    /**
     * Ids run consecutively from 1 to 25 and each description is distinct, so each lookup below
     * finds at most one constant; a new constant needs an unused id and description.
     */
    public static final Businesscasetype UMSATZ = new Businesscasetype(1l, "Umsatz");
    public static final Businesscasetype PFAND = new Businesscasetype(2l, "Pfand");
    public static final Businesscasetype PFANDRUECKZAHLUNG = new Businesscasetype(3l, "PfandRueckzahlung");
    public static final Businesscasetype RABATT = new Businesscasetype(4l, "Rabatt");
    public static final Businesscasetype AUFSCHLAG = new Businesscasetype(5l, "Aufschlag");
    public static final Businesscasetype ZUSCHUSSECHT = new Businesscasetype(6l, "ZuschussEcht");
    public static final Businesscasetype ZUSCHUSSUNECHT = new Businesscasetype(7l, "ZuschussUnecht");
    public static final Businesscasetype TRINKGELDAG = new Businesscasetype(8l, "TrinkgeldAG");
    public static final Businesscasetype EINZWECKGUTSCHEINKAUF = new Businesscasetype(9l, "EinzweckgutscheinKauf");
    public static final Businesscasetype EINZWECKGUTSCHEINEINLOESUNG = new Businesscasetype(10l, "EinzweckgutscheinEinloesung");
    public static final Businesscasetype MEHRZWECKGUTSCHEINKAUF = new Businesscasetype(11l, "MehrzweckgutscheinKauf");
    public static final Businesscasetype MEHRZWECKGUTSCHEINEINLOESUNG = new Businesscasetype(12l, "MehrzweckgutscheinEinloesung");
    public static final Businesscasetype FORDERUNGSENTSTEHUNG = new Businesscasetype(13l, "Forderungsentstehung");
    public static final Businesscasetype FORDERUNGSAUFLOESUNG = new Businesscasetype(14l, "Forderungsaufloesung");
    public static final Businesscasetype ANZAHLUNGSEINSTELLUNG = new Businesscasetype(15l, "Anzahlungseinstellung");
    public static final Businesscasetype ANZAHLUNGSAUFLOESUNG = new Businesscasetype(16l, "Anzahlungsaufloesung");
    public static final Businesscasetype PRIVATEINLAGE = new Businesscasetype(17l, "Privateinlage");
    public static final Businesscasetype GELDTRANSIT = new Businesscasetype(18l, "Geldtransit");
    public static final Businesscasetype LOHNZAHLUNG = new Businesscasetype(19l, "Lohnzahlung");
    public static final Businesscasetype EINZAHLUNG = new Businesscasetype(20l, "Einzahlung");
    public static final Businesscasetype AUSZAHLUNG = new Businesscasetype(21l, "Auszahlung");
    public static final Businesscasetype DIFFERENZSOLLIST = new Businesscasetype(22l, "DifferenzSollIst");
    public static final Businesscasetype ANFANGSBESTAND = new Businesscasetype(23l, "Anfangsbestand");
    public static final Businesscasetype PRIVATENTNAHME = new Businesscasetype(24l, "Privatentnahme");
    public static final Businesscasetype TRINKGELDAN = new Businesscasetype(25l, "TrinkgeldAN");

    /**
     * Registry scanned by both lookups; a constant declared above but not added in the static
     * block is never found by getById or getByDescription.
     */
    private static List<Businesscasetype> ALL;
    static {
        // Java runs static initializers in textual order, so every constant above already exists
        // when it is added here; placed above the constants, this block would fill the list with
        // nulls.
        List list = new ArrayList<>();
        list.add(UMSATZ);
        list.add(PFAND);
        list.add(PFANDRUECKZAHLUNG);
        list.add(RABATT);
        list.add(AUFSCHLAG);
        list.add(ZUSCHUSSECHT);
        list.add(ZUSCHUSSUNECHT);
        list.add(TRINKGELDAG);
        list.add(EINZWECKGUTSCHEINKAUF);
        list.add(EINZWECKGUTSCHEINEINLOESUNG);
        list.add(MEHRZWECKGUTSCHEINKAUF);
        list.add(MEHRZWECKGUTSCHEINEINLOESUNG);
        list.add(FORDERUNGSENTSTEHUNG);
        list.add(FORDERUNGSAUFLOESUNG);
        list.add(ANZAHLUNGSEINSTELLUNG);
        list.add(ANZAHLUNGSAUFLOESUNG);
        list.add(PRIVATEINLAGE);
        list.add(GELDTRANSIT);
        list.add(LOHNZAHLUNG);
        list.add(EINZAHLUNG);
        list.add(AUSZAHLUNG);
        list.add(DIFFERENZSOLLIST);
        list.add(ANFANGSBESTAND);
        list.add(PRIVATENTNAHME);
        list.add(TRINKGELDAN);
        // The wrapper makes ALL read-only, so any later add or remove throws
        // UnsupportedOperationException.
        ALL = Collections.unmodifiableList(list);
    };

    /**
     * Public, so instances can be built outside the catalogue; such instances are not in ALL and
     * the lookups never return them.
     */
    public Businesscasetype(long id, String description) {
        super(id);
        this.description = description;
    }

    private Businesscasetype(){

    }

    private String description;

    public String getDescription() {
        return description;
    }

    /**
     * Linear scan in declaration order comparing primitive ids: getById(4) returns RABATT, while 0
     * or 26 returns null, so callers must check the result.
     */
    public static Businesscasetype getById(long id){
        for (Businesscasetype businesscasetype : ALL) {
            if (businesscasetype.getId() == id) {
                return businesscasetype;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match: "Rabatt" finds RABATT but "rabatt" returns null. A null
     * argument also yields null, because every catalogued description is non-null and equals(null)
     * is false.
     */
    public static Businesscasetype getByDescription(String description){
        for (Businesscasetype businesscasetype : ALL) {
            if (businesscasetype.getDescription().equals(description)) {
                return businesscasetype;
            }
        }
        return null;
    }

}
