/*
 * Describes, as Apollo compiled selections, the field tree that an SCU configuration query
 * requests: fiskaly, then scu, then scuConfig with three arguments bound to variables. Under
 * scuConfig it reads the cash register id, the SCU's scuID and an optional service endpoint with
 * its bearer tokens. Each nested list is built from the lists declared above it. Only __root is
 * public, so callers reach the whole tree through it.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskalyAT.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.BearerServiceAuth
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.FiskalyCashRegister
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.FiskalyQuery
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.FiskalySCU
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.FiskalySCUQuery
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.SCUConfig
import de.tormetra.mobile.wicloud.client.v2.fiskalyAT.type.ServiceAuthResponse

/**
 * Properties of an object are initialised top to bottom, so every child list must be declared
 * before the parent that passes it to selections. A parent moved above its child would capture
 * null instead of the list.
 */
public object GetScuConfigQuerySelections {
  /**
   * Leaf selection for cashRegister: besides __typename, only its non-null id is read.
   */
  private val __cashRegister: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Selections of the FiskalySCU object under scuConfig. The suffix 1 keeps it apart from __scu,
   * which belongs to FiskalySCUQuery one level higher.
   */
  private val __scu1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "scuID",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Selections of BearerServiceAuth: both the access and refresh token are declared as non-null
   * strings.
   */
  private val __serviceAuth1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "accessToken",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "refreshToken",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Selections of ServiceAuthResponse. Its nested serviceAuth field is non-null and binds its
   * forceRefresh argument to the operation variable of the same name.
   */
  private val __serviceAuth: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serviceEndpoint",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serviceAuth",
      type = BearerServiceAuth.type.notNull()
    ).arguments(
        listOf(
        CompiledArgument.Builder(ServiceAuthResponse.__serviceAuth_forceRefresh)
          .value(CompiledVariable("forceRefresh"))
          .build()
        )
    ).selections(__serviceAuth1)
    .build()
  )

  /**
   * Of the three object fields here, only serviceAuth is nullable. A configuration may therefore
   * come back without endpoint and tokens, while cashRegister and scu are always required.
   */
  private val __scuConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cashRegister",
      type = FiskalyCashRegister.type.notNull()
    ).selections(__cashRegister)
    .build(),
    CompiledField.Builder(
      name = "scu",
      type = FiskalySCU.type.notNull()
    ).selections(__scu1)
    .build(),
    CompiledField.Builder(
      name = "serviceAuth",
      type = ServiceAuthResponse.type
    ).selections(__serviceAuth)
    .build()
  )

  /**
   * The organisationID argument is filled from the variable wiuuid rather than a variable named
   * organisationID. The other two arguments share their variable's name.
   */
  private val __scu: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "scuConfig",
      type = SCUConfig.type.notNull()
    ).arguments(
        listOf(
        CompiledArgument.Builder(FiskalySCUQuery.__scuConfig_cashdeskserial)
          .value(CompiledVariable("cashdeskserial"))
          .build(),
        CompiledArgument.Builder(FiskalySCUQuery.__scuConfig_locationID)
          .value(CompiledVariable("locationID"))
          .build(),
        CompiledArgument.Builder(FiskalySCUQuery.__scuConfig_organisationID)
          .value(CompiledVariable("wiuuid"))
          .build()
        )
    ).selections(__scuConfig)
    .build()
  )

  /**
   * The scu field here is nullable, as is fiskaly at the root, so the whole configuration can be
   * absent from a response.
   */
  private val __fiskaly: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "scu",
      type = FiskalySCUQuery.type
    ).selections(__scu)
    .build()
  )

  /**
   * Entry point of the tree: the single public list, rooted at the nullable fiskaly field.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fiskaly",
      type = FiskalyQuery.type
    ).selections(__fiskaly)
    .build()
  )
}
