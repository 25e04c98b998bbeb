/*
 * Describes, as Apollo compiled selections, the field tree this mutation requests. The root field
 * is cashdesk. Beneath it is addCashdesk, called with the three variables. Beneath that are the
 * scalar fields of CashdeskCustomerSettings. The lists are declared bottom-up because each
 * property initializer reads the one declared above it, and object properties initialize in
 * declaration order. Moving __root above __cashdesk would make it read a not-yet-set list.
 */
package de.tormetra.mobile.wicloud.client.v2.cashdesk.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.CashdeskCustomerSettings
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.CashdeskCustomerTSEType
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.CashdeskMutation
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.DateTime
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.cashdesk.type.GraphQLString

@Suppress(
    "NAME_SHADOWING",
    "UNUSED_ANONYMOUS_PARAMETER",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "RedundantVisibilityModifier",
    "RedundantUnitReturnType",
    "RedundantSamConstructor",
    "MemberVisibilityCanBePrivate",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "CAST_NEVER_SUCCEEDS",
)
object RegisterCashdeskMutationSelections {
  /**
   * These are the leaf fields of the addCashdesk result. Every one is wrapped in notNull except
   * deletedAt, which a response may return as null.
   */
  private val __addCashdesk: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "customerID",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = DateTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = DateTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "deletedAt",
      type = DateTime.type
    )
    .build(),
    CompiledField.Builder(
      name = "customerTSEType",
      type = CashdeskCustomerTSEType.type.notNull()
    )
    .build()
  )

  /**
   * Each CompiledArgument pairs an argument definition from CashdeskMutation with a
   * CompiledVariable by name. These names must match the keys written by
   * RegisterCashdeskMutation_VariablesAdapter for the values to line up.
   */
  private val __cashdesk: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "addCashdesk",
      type = CashdeskCustomerSettings.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(CashdeskMutation.__addCashdesk_cashdeskNumber)
        .value(CompiledVariable("cashdeskNumber")).build(),
      CompiledArgument.Builder(CashdeskMutation.__addCashdesk_customerID)
        .value(CompiledVariable("customerID")).build(),
      CompiledArgument.Builder(CashdeskMutation.__addCashdesk_serialNumber)
        .value(CompiledVariable("serialNumber")).build()
    ))
    .selections(__addCashdesk)
    .build()
  )

  /**
   * This is the only public list: the single root field cashdesk, of type CashdeskMutation, with
   * the nested selections hanging beneath it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cashdesk",
      type = CashdeskMutation.type.notNull()
    )
    .selections(__cashdesk)
    .build()
  )
}
