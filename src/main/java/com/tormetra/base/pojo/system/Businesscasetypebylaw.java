/*
 * Defines twenty-five country-bound entries that tie a Businesscasetype id and a country id to a
 * description, holding them in a read-only list that the static lookups scan. Every entry shown
 * uses its own id as businesscasetype_id and the same country_id 38, so entry n mirrors
 * Businesscasetype n. getById resolves an entry by its own id, while getByTypeIdAndCountryId
 * resolves it from a general type id plus a country id; both return null when nothing matches.
 */
package com.tormetra.base.pojo.system;

import com.tormetra.android.common.pojo.IdentityBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Businesscasetypebylaw extends IdentityBase {

    /**
     * Arguments are id, description, businesscasetype_id and country_id in that order; the third
     * value points at the Businesscasetype with the same description, so DFKA_RABATT carries type
     * id 4, the id of RABATT.
     */
    public static final Businesscasetypebylaw DFKA_UMSATZ = new Businesscasetypebylaw(1l, "Umsatz", 1l, 38l);
    public static final Businesscasetypebylaw DFKA_PFAND = new Businesscasetypebylaw(2l, "Pfand", 2l, 38l);
    public static final Businesscasetypebylaw DFKA_PFANDRUECKZAHLUNG = new Businesscasetypebylaw(3l, "PfandRueckzahlung", 3l, 38l);
    public static final Businesscasetypebylaw DFKA_RABATT = new Businesscasetypebylaw(4l, "Rabatt", 4l, 38l);
    public static final Businesscasetypebylaw DFKA_AUFSCHLAG = new Businesscasetypebylaw(5l, "Aufschlag", 5l, 38l);
    public static final Businesscasetypebylaw DFKA_ZUSCHUSSECHT = new Businesscasetypebylaw(6l, "ZuschussEcht", 6l, 38l);
    public static final Businesscasetypebylaw DFKA_ZUSCHUSSUNECHT = new Businesscasetypebylaw(7l, "ZuschussUnecht", 7l, 38l);
    public static final Businesscasetypebylaw DFKA_TRINKGELDAG = new Businesscasetypebylaw(8l, "TrinkgeldAG", 8l, 38l);
    public static final Businesscasetypebylaw DFKA_EINZWECKGUTSCHEINKAUF = new Businesscasetypebylaw(9l, "EinzweckgutscheinKauf", 9l, 38l);
    public static final Businesscasetypebylaw DFKA_EINZWECKGUTSCHEINEINLOESUNG = new Businesscasetypebylaw(10l, "EinzweckgutscheinEinloesung", 10l, 38l);
    public static final Businesscasetypebylaw DFKA_MEHRZWECKGUTSCHEINKAUF = new Businesscasetypebylaw(11l, "MehrzweckgutscheinKauf", 11l, 38l);
    public static final Businesscasetypebylaw DFKA_MEHRZWECKGUTSCHEINEINLOESUNG = new Businesscasetypebylaw(12l, "MehrzweckgutscheinEinloesung", 12l, 38l);
    public static final Businesscasetypebylaw DFKA_FORDERUNGSENTSTEHUNG = new Businesscasetypebylaw(13l, "Forderungsentstehung", 13l, 38l);
    public static final Businesscasetypebylaw DFKA_FORDERUNGSAUFLOESUNG = new Businesscasetypebylaw(14l, "Forderungsaufloesung", 14l, 38l);
    public static final Businesscasetypebylaw DFKA_ANZAHLUNGSEINSTELLUNG = new Businesscasetypebylaw(15l, "Anzahlungseinstellung", 15l, 38l);
    public static final Businesscasetypebylaw DFKA_ANZAHLUNGSAUFLOESUNG = new Businesscasetypebylaw(16l, "Anzahlungsaufloesung", 16l, 38l);
    public static final Businesscasetypebylaw DFKA_PRIVATEINLAGE = new Businesscasetypebylaw(17l, "Privateinlage", 17l, 38l);
    public static final Businesscasetypebylaw DFKA_GELDTRANSIT = new Businesscasetypebylaw(18l, "Geldtransit", 18l, 38l);
    public static final Businesscasetypebylaw DFKA_LOHNZAHLUNG = new Businesscasetypebylaw(19l, "Lohnzahlung", 19l, 38l);
    public static final Businesscasetypebylaw DFKA_EINZAHLUNG = new Businesscasetypebylaw(20l, "Einzahlung", 20l, 38l);
    public static final Businesscasetypebylaw DFKA_AUSZAHLUNG = new Businesscasetypebylaw(21l, "Auszahlung", 21l, 38l);
    public static final Businesscasetypebylaw DFKA_DIFFERENZSOLLIST = new Businesscasetypebylaw(22l, "DifferenzSollIst", 22l, 38l);
    public static final Businesscasetypebylaw DFKA_ANFANGSBESTAND = new Businesscasetypebylaw(23l, "Anfangsbestand", 23l, 38l);
    public static final Businesscasetypebylaw DFKA_PRIVATENTNAHME = new Businesscasetypebylaw(24l, "Privatentnahme", 24l, 38l);
    public static final Businesscasetypebylaw DFKA_TRINKGELDAN = new Businesscasetypebylaw(25l, "TrinkgeldAN", 25l, 38l);

    /**
     * Only entries added in the static block are visible to the lookups; declaring a constant
     * alone is not enough.
     */
    private static List<Businesscasetypebylaw> ALL;
    static {
        // Static initializers run in textual order, so each constant above is already built when
        // it is added here.
        List list = new ArrayList<>();
        list.add(DFKA_UMSATZ);
        list.add(DFKA_PFAND);
        list.add(DFKA_PFANDRUECKZAHLUNG);
        list.add(DFKA_RABATT);
        list.add(DFKA_AUFSCHLAG);
        list.add(DFKA_ZUSCHUSSECHT);
        list.add(DFKA_ZUSCHUSSUNECHT);
        list.add(DFKA_TRINKGELDAG);
        list.add(DFKA_EINZWECKGUTSCHEINKAUF);
        list.add(DFKA_EINZWECKGUTSCHEINEINLOESUNG);
        list.add(DFKA_MEHRZWECKGUTSCHEINKAUF);
        list.add(DFKA_MEHRZWECKGUTSCHEINEINLOESUNG);
        list.add(DFKA_FORDERUNGSENTSTEHUNG);
        list.add(DFKA_FORDERUNGSAUFLOESUNG);
        list.add(DFKA_ANZAHLUNGSEINSTELLUNG);
        list.add(DFKA_ANZAHLUNGSAUFLOESUNG);
        list.add(DFKA_PRIVATEINLAGE);
        list.add(DFKA_GELDTRANSIT);
        list.add(DFKA_LOHNZAHLUNG);
        list.add(DFKA_EINZAHLUNG);
        list.add(DFKA_AUSZAHLUNG);
        list.add(DFKA_DIFFERENZSOLLIST);
        list.add(DFKA_ANFANGSBESTAND);
        list.add(DFKA_PRIVATENTNAHME);
        list.add(DFKA_TRINKGELDAN);
        // Read-only wrapper; later attempts to modify ALL throw UnsupportedOperationException.
        ALL = Collections.unmodifiableList(list);
    };

    /**
     * Stores the two link ids without checking that a matching Businesscasetype or country exists;
     * getByTypeIdAndCountryId only finds an entry when these values are right.
     */
    public Businesscasetypebylaw(long id, String description, long businesscasetype_id, long country_id) {
        super(id);
        this.description = description;
        this.businesscasetype_id = businesscasetype_id;
        this.country_id = country_id;
    }

    private Businesscasetypebylaw(){

    }

    /**
     * Id of the related Businesscasetype constant, compared together with country_id by
     * getByTypeIdAndCountryId.
     */
    private long businesscasetype_id;
    private long country_id;
    private String description;

    public String getDescription() {
        return description;
    }

    public long getBusinesscasetype_id() {
        return businesscasetype_id;
    }

    public long getCountry_id() {
        return country_id;
    }

    /**
     * Matches this class's own id, not the type id; in the shown entries the two coincide, so
     * getById(13) returns DFKA_FORDERUNGSENTSTEHUNG, and unknown ids return null.
     */
    public static Businesscasetypebylaw getById(long id){
        for (Businesscasetypebylaw businesscasetypebylaw : ALL) {
            if (businesscasetypebylaw.getId() == id) {
                return businesscasetypebylaw;
            }
        }
        return null;
    }

    /**
     * Both ids must match within the same entry, and the first hit in list order wins. For example
     * (4, 38) returns DFKA_RABATT, but (4, 1) returns null because every listed entry has
     * country_id 38; callers asking for any other country get null and must handle it.
     */
    public static Businesscasetypebylaw getByTypeIdAndCountryId(long businesscasetype_id, long country_id){
        for (Businesscasetypebylaw businesscasetypebylaw : ALL) {
            if ((businesscasetypebylaw.getBusinesscasetype_id() == businesscasetype_id) && (businesscasetypebylaw.getCountry_id() == country_id)) {
                return businesscasetypebylaw;
            }
        }
        return null;
    }

}
