/*
 * Maps the GraphQL BusinessCaseType enum to Kotlin constants that each carry their raw schema
 * string. The companion's EnumType names the 25 schema values, `knownEntries` lists the same
 * constants without UNKNOWN__, and `safeValueOf` turns a server string into a constant, falling
 * back to UNKNOWN__ instead of failing on values it does not know. Adding a value means updating
 * the constant, the `values` list and `knownEntries` together.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.type

import com.apollographql.apollo.api.EnumType

/**
 * Every rawValue here equals its constant's name, but lookups compare rawValue and not the enum
 * name.
 */
public enum class BusinessCaseType(
  public val rawValue: String,
) {
  UMSATZ("UMSATZ"),
  PFAND("PFAND"),
  PFANDRUECKZAHLUNG("PFANDRUECKZAHLUNG"),
  RABATT("RABATT"),
  AUFSCHLAG("AUFSCHLAG"),
  ZUSCHUSSECHT("ZUSCHUSSECHT"),
  ZUSCHUSSUNECHT("ZUSCHUSSUNECHT"),
  TRINKGELDAG("TRINKGELDAG"),
  EINZWECKGUTSCHEINKAUF("EINZWECKGUTSCHEINKAUF"),
  EINZWECKGUTSCHEINEINLOESUNG("EINZWECKGUTSCHEINEINLOESUNG"),
  MEHRZWECKGUTSCHEINKAUF("MEHRZWECKGUTSCHEINKAUF"),
  MEHRZWECKGUTSCHEINEINLOESUNG("MEHRZWECKGUTSCHEINEINLOESUNG"),
  FORDERUNGSENTSTEHUNG("FORDERUNGSENTSTEHUNG"),
  FORDERUNGSAUFLOESUNG("FORDERUNGSAUFLOESUNG"),
  ANZAHLUNGSEINSTELLUNG("ANZAHLUNGSEINSTELLUNG"),
  ANZAHLUNGSAUFLOESUNG("ANZAHLUNGSAUFLOESUNG"),
  PRIVATEINLAGE("PRIVATEINLAGE"),
  GELDTRANSIT("GELDTRANSIT"),
  LOHNZAHLUNG("LOHNZAHLUNG"),
  EINZAHLUNG("EINZAHLUNG"),
  AUSZAHLUNG("AUSZAHLUNG"),
  DIFFERENZSOLLIST("DIFFERENZSOLLIST"),
  ANFANGSBESTAND("ANFANGSBESTAND"),
  PRIVATENTNAHME("PRIVATENTNAHME"),
  TRINKGELDAN("TRINKGELDAN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The `values` list holds the same 25 strings as the constants above, in the same order, and
     * leaves out UNKNOWN__.
     */
    public val type: EnumType = EnumType(
      name = "BusinessCaseType",
      values = listOf("UMSATZ", "PFAND", "PFANDRUECKZAHLUNG", "RABATT", "AUFSCHLAG",
          "ZUSCHUSSECHT", "ZUSCHUSSUNECHT", "TRINKGELDAG", "EINZWECKGUTSCHEINKAUF", "EINZWECKGUTSCHEINEINLOESUNG",
          "MEHRZWECKGUTSCHEINKAUF", "MEHRZWECKGUTSCHEINEINLOESUNG", "FORDERUNGSENTSTEHUNG", "FORDERUNGSAUFLOESUNG",
          "ANZAHLUNGSEINSTELLUNG", "ANZAHLUNGSAUFLOESUNG", "PRIVATEINLAGE", "GELDTRANSIT", "LOHNZAHLUNG",
          "EINZAHLUNG", "AUSZAHLUNG", "DIFFERENZSOLLIST", "ANFANGSBESTAND", "PRIVATENTNAHME", "TRINKGELDAN")
    )

    /**
     * The list of all known values.
     *
     * Note: if the server adds a new enum value, it won't be in this list.
     * @see knownEntries
     */
    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries")
    )
    /**
     * The `knownEntries` getter builds a new list on every read, and this call copies that list
     * into a new array each time.
     */
    public fun knownValues(): Array<BusinessCaseType> = knownEntries.toTypedArray()

    /**
     * The list of all known entries.
     * They don't include the [UNKNOWN__] entry.
     */
    public val knownEntries: List<BusinessCaseType>
      get() = listOf(
        UMSATZ,
        PFAND,
        PFANDRUECKZAHLUNG,
        RABATT,
        AUFSCHLAG,
        ZUSCHUSSECHT,
        ZUSCHUSSUNECHT,
        TRINKGELDAG,
        EINZWECKGUTSCHEINKAUF,
        EINZWECKGUTSCHEINEINLOESUNG,
        MEHRZWECKGUTSCHEINKAUF,
        MEHRZWECKGUTSCHEINEINLOESUNG,
        FORDERUNGSENTSTEHUNG,
        FORDERUNGSAUFLOESUNG,
        ANZAHLUNGSEINSTELLUNG,
        ANZAHLUNGSAUFLOESUNG,
        PRIVATEINLAGE,
        GELDTRANSIT,
        LOHNZAHLUNG,
        EINZAHLUNG,
        AUSZAHLUNG,
        DIFFERENZSOLLIST,
        ANFANGSBESTAND,
        PRIVATENTNAHME,
        TRINKGELDAN)

    /**
     * Maps the given [rawValue] to an [BusinessCaseType]
     * If [rawValue] doesn't match any of [knownEntries], return [UNKNOWN__]
     */
    public fun safeValueOf(rawValue: String): BusinessCaseType = BusinessCaseType.entries.firstOrNull {
        // This is a case-sensitive linear scan over all entries, including UNKNOWN__, so "UMSATZ"
        // gives UMSATZ, while "umsatz" or any unlisted string falls through to UNKNOWN__.
        it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
