/*
 * Converts the JSON response of GetAssignedCurrenciesQuery into its Data, Coupon and
 * GetAssignedCurrency objects and back. Data reads the optional coupon object, Coupon reads its
 * type name and an array of currencies, and GetAssignedCurrency parses each element of that array.
 * Parsing descends in that order through the obj, list and nullable wrappers, which handle object
 * braces, arrays and JSON null. Each fromJson loops over the keys named in its RESPONSE_NAMES,
 * stores matching values in local variables, then checks the required fields before building the
 * result. Each toJson writes the fields back in the same order.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.coupon.GetAssignedCurrenciesQuery

// @formatter:off
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier",
        "UNCHECKED_CAST", "REDUNDANT_PROJECTION", "DEPRECATION")

public object GetAssignedCurrenciesQuery_ResponseAdapter {
   /**
    * @param getAssignedCurrencies Gibt alle Währungen zurück, die im Kontext des Gutscheins verwendet werden können.
    */
   public object Coupon : Adapter<GetAssignedCurrenciesQuery.Coupon> {
      /**
       * The positions here must match the branches in fromJson: selectName returns 0 for
       * "__typename" and 1 for "getAssignedCurrencies".
       */
      public val RESPONSE_NAMES: List<String> = listOf("__typename", "getAssignedCurrencies")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetAssignedCurrenciesQuery.Coupon {
        var __typename: String? = null
        var getAssignedCurrencies: List<GetAssignedCurrenciesQuery.GetAssignedCurrency>? = null
        // Each selectName result picks a branch, and any result other than a listed index ends the
        // loop. A key seen twice keeps the last value read.
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> getAssignedCurrencies = GetAssignedCurrency.obj().list().fromJson(reader,
                customScalarAdapters)
            else -> break
          }
        }
        // Both fields are required, and missingField throws, so an absent key stops parsing
        // instead of building a Coupon with nulls. An empty currency array passes this check.
        if (__typename == null) {
          missingField(reader, "__typename")
        }
        if (getAssignedCurrencies == null) {
          missingField(reader, "getAssignedCurrencies")
        }
        return GetAssignedCurrenciesQuery.Coupon(
          __typename = __typename,
          getAssignedCurrencies = getAssignedCurrencies
        )
      }

      /**
       * Writes only the field names and values; the opening and closing braces come from the obj()
       * wrapper the caller uses, as in Data.toJson.
       */
      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetAssignedCurrenciesQuery.Coupon,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("getAssignedCurrencies")
        GetAssignedCurrency.obj().list().toJson(writer, customScalarAdapters,
            value.getAssignedCurrencies)
      }
    }

    public object Data : Adapter<GetAssignedCurrenciesQuery.Data> {
      public val RESPONSE_NAMES: List<String> = listOf("coupon")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetAssignedCurrenciesQuery.Data {
        // No missingField check follows, so a missing coupon key and a JSON null both leave coupon
        // null, and Data is built either way.
        var coupon: GetAssignedCurrenciesQuery.Coupon? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> coupon = Coupon.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        return GetAssignedCurrenciesQuery.Data(
          coupon = coupon
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetAssignedCurrenciesQuery.Data,
      ) {
        writer.name("coupon")
        Coupon.obj().nullable().toJson(writer, customScalarAdapters, value.coupon)
      }
    }

    /**
     * @param id Id der Währung
     * @param label Bezeichnung der Währung z.B. US-Dollar
     * @param isoCode Iso code der Währung
     * @param internalCode Interne Code der Währung
     * @param abbreviation Kürzel der Währung
     */
    public object GetAssignedCurrency : Adapter<GetAssignedCurrenciesQuery.GetAssignedCurrency> {
      /**
       * The order sets the indices used in fromJson; for example, "isoCode" at position 3 selects
       * the branch that reads it with NullableStringAdapter.
       */
      public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "label", "isoCode",
          "internalCode", "abbreviation")

      public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          GetAssignedCurrenciesQuery.GetAssignedCurrency {
        var __typename: String? = null
        var id: String? = null
        var label: String? = null
        var isoCode: String? = null
        var internalCode: String? = null
        var abbreviation: String? = null
        while(true) {
          when (reader.selectName(RESPONSE_NAMES)) {
            0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
            2 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
            // isoCode is the only field that may be null: it is read with the nullable adapter and
            // left out of the checks below, so both an absent key and JSON null give null.
            3 -> isoCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            4 -> internalCode = StringAdapter.fromJson(reader, customScalarAdapters)
            5 -> abbreviation = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // Every other field must be present and non-null; the first missing one makes missingField
        // throw, naming that field.
        if (__typename == null) {
          missingField(reader, "__typename")
        }
        if (id == null) {
          missingField(reader, "id")
        }
        if (label == null) {
          missingField(reader, "label")
        }
        if (internalCode == null) {
          missingField(reader, "internalCode")
        }
        if (abbreviation == null) {
          missingField(reader, "abbreviation")
        }
        return GetAssignedCurrenciesQuery.GetAssignedCurrency(
          __typename = __typename,
          id = id,
          label = label,
          isoCode = isoCode,
          internalCode = internalCode,
          abbreviation = abbreviation
        )
      }

      public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: GetAssignedCurrenciesQuery.GetAssignedCurrency,
      ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("label")
        StringAdapter.toJson(writer, customScalarAdapters, value.label)

        // Uses the nullable adapter so that a null isoCode is written as JSON null, matching how
        // fromJson reads it.
        writer.name("isoCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.isoCode)

        writer.name("internalCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.internalCode)

        writer.name("abbreviation")
        StringAdapter.toJson(writer, customScalarAdapters, value.abbreviation)
      }
    }
}
