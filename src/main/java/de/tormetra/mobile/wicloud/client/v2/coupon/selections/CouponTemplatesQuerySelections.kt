/*
 * Describes the field tree of the coupon-templates query: coupon, then couponTemplates, and for
 * each template its scalar fields and three nested objects. salesUnit and each entry of
 * purposeSalesUnits select the same fields, including a list of prices whose currency is expanded.
 * redeeming carries an external id and a label. Child lists are attached to their parent through
 * selections(), and only __root is public. The couponTemplates field takes one argument from the
 * customerID variable and two arguments fixed to true.
 */
package de.tormetra.mobile.wicloud.client.v2.coupon.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponQuery
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponTemplate
import de.tormetra.mobile.wicloud.client.v2.coupon.type.CouponType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.Currency
import de.tormetra.mobile.wicloud.client.v2.coupon.type.DiscountType
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLFloat
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.coupon.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.coupon.type.Price
import de.tormetra.mobile.wicloud.client.v2.coupon.type.Redeeming
import de.tormetra.mobile.wicloud.client.v2.coupon.type.SalesUnit
import de.tormetra.mobile.wicloud.client.v2.coupon.type.Time
import de.tormetra.mobile.wicloud.client.v2.coupon.type.VatType

public object CouponTemplatesQuerySelections {
  /**
   * A currency is read as label, abbreviation and internalCode, all required, and no id field is
   * selected for it.
   */
  private val __currency: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "internalCode",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * unitPrice is a GraphQLFloat, so prices come back as floating-point numbers, and each price
   * names its currency.
   */
  private val __prices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unitPrice",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = Currency.type.notNull()
    ).selections(__currency).build()
  )

  /**
   * This is the template's main sales unit. vatType has no sub-selection, so it is read as a leaf
   * value. prices is a non-null list of non-null entries.
   */
  private val __salesUnit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "vatType",
      type = VatType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "externalID",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = Price.type.notNull().list().notNull()
    ).selections(__prices).build()
  )

  /**
   * Identical to __currency but placed under the purpose sales units' prices, so changing one
   * leaves the other as it was.
   */
  private val __currency1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "abbreviation",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "internalCode",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Same fields as __prices, but it points at __currency1 instead of __currency.
   */
  private val __prices1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unitPrice",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = Currency.type.notNull()
    ).selections(__currency1).build()
  )

  /**
   * Same field set as __salesUnit, kept as its own list for the purposeSalesUnits branch and wired
   * to __prices1.
   */
  private val __purposeSalesUnits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "vatType",
      type = VatType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "externalID",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "prices",
      type = Price.type.notNull().list().notNull()
    ).selections(__prices1).build()
  )

  /**
   * redeeming is identified by externalID and label, and no id field is selected for it.
   */
  private val __redeeming: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "externalID",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * validFrom is required but validTo is nullable, so a template without an end time gives null.
   * purposeSalesUnits is a nullable list of non-null units, so the whole list may be null while
   * its entries may not. couponType and discountType have no sub-selections.
   */
  private val __couponTemplates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "label",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "couponType",
      type = CouponType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "discountType",
      type = DiscountType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "validFrom",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "validTo",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "salesUnit",
      type = SalesUnit.type.notNull()
    ).selections(__salesUnit).build(),
    CompiledField.Builder(
      name = "purposeSalesUnits",
      type = SalesUnit.type.notNull().list()
    ).selections(__purposeSalesUnits).build(),
    CompiledField.Builder(
      name = "redeeming",
      type = Redeeming.type.notNull()
    ).selections(__redeeming).build()
  )

  /**
   * customerID comes from the query variable of that name, while pointsOnly and validOnly are
   * literals. Every request made with this tree therefore sends both flags as true, and changing
   * that means changing the literal here.
   */
  private val __coupon: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "couponTemplates",
      type = CouponTemplate.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(CouponQuery.__couponTemplates_customerID).value(CompiledVariable("customerID")).build(),
      CompiledArgument.Builder(CouponQuery.__couponTemplates_pointsOnly).value(true).build(),
      CompiledArgument.Builder(CouponQuery.__couponTemplates_validOnly).value(true).build()
    )).selections(__couponTemplates).build()
  )

  /**
   * This is the public entry point. coupon, typed CouponQuery, is the only nullable level in the
   * tree.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "coupon",
      type = CouponQuery.type
    ).selections(__coupon).build()
  )
}
