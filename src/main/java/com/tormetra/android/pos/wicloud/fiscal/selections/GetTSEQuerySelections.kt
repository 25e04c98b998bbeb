/*
 * Describes the selection tree for the TSE config query. The root getTSEConfig field takes three
 * variables and returns a response whose __typename decides which fragment applies: an error type
 * yields a message, and TSEConfig yields the TSE details plus the service authorisation needed to
 * use it. Lists are declared leaf-first because each one is referenced by a list declared later,
 * and the object's properties initialise in that order.
 */
package com.tormetra.android.pos.wicloud.fiscal.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.tormetra.android.pos.wicloud.fiscal.type.AuthType
import com.tormetra.android.pos.wicloud.fiscal.type.GraphQLString
import com.tormetra.android.pos.wicloud.fiscal.type.Query
import com.tormetra.android.pos.wicloud.fiscal.type.ServiceAuth
import com.tormetra.android.pos.wicloud.fiscal.type.ServiceAuthResponse
import com.tormetra.android.pos.wicloud.fiscal.type.ServiceName
import com.tormetra.android.pos.wicloud.fiscal.type.TSE
import com.tormetra.android.pos.wicloud.fiscal.type.TSEConfigResponse
import com.tormetra.android.pos.wicloud.fiscal.type.TSEManufacturer

internal object GetTSEQuerySelections {
  /**
   * Selected only when the response's runtime type is InternalServerError; this overlaps with the
   * Error fragment below, which also covers that type.
   */
  private val __onInternalServerError = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Supplies message for any of the three types listed under the Error fragment.
   */
  private val __onError = listOf(
    CompiledField.Builder(
      name = "message",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * tssId and clientId are the only nullable fields here, so a FiskalyTSE response may carry null
   * for them while the other six must be present.
   */
  private val __onFiskalyTSE = listOf(
    CompiledField.Builder(
      name = "manufacturer",
      type = TSEManufacturer.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "certificate",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serialNumber",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sigAlgo",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sigTimestampFormat",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "publicKey",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tssId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename decides whether __onFiskalyTSE applies; any other TSE type would yield only its
   * typename.
   */
  private val __tse = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FiskalyTSE",
      possibleTypes = listOf(
        "FiskalyTSE"
      )
    ).selections(
      selections = __onFiskalyTSE
    ).build()
  )

  private val __onBearerServiceAuth = listOf(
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
   * Selection for the inner serviceAuth field, distinct from __serviceAuth, which selects the
   * outer ServiceAuthResponse object.
   */
  private val __serviceAuth1 = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BearerServiceAuth",
      possibleTypes = listOf(
        "BearerServiceAuth"
      )
    ).selections(
      selections = __onBearerServiceAuth
    ).build()
  )

  /**
   * Same four fields as the getServiceAuth response in GetServiceAuthQuerySelections, in a
   * different order: name, serviceendpoint, authType, then serviceAuth.
   */
  private val __serviceAuth = listOf(
    CompiledField.Builder(
      name = "name",
      type = ServiceName.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serviceendpoint",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "authType",
      type = AuthType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serviceAuth",
      type = ServiceAuth.type.notNull()
    ).selections(
      selections = __serviceAuth1
    ).build()
  )

  /**
   * Both tse and serviceAuth are nullable, so a TSEConfig can arrive without a TSE or without
   * authorisation details, and readers must handle either being null.
   */
  private val __onTSEConfig = listOf(
    CompiledField.Builder(
      name = "tse",
      type = TSE.type
    ).selections(
      selections = __tse
    ).build(),
    CompiledField.Builder(
      name = "serviceAuth",
      type = ServiceAuthResponse.type
    ).selections(
      selections = __serviceAuth
    ).build()
  )

  /**
   * An InternalServerError matches both the InternalServerError and Error fragments, and each
   * selects message, so one field is requested twice under the same name. NoClientFoundError and
   * UnauthorizedError match only Error, and a TSEConfig matches only the last fragment.
   */
  private val __getTSEConfig = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "InternalServerError",
      possibleTypes = listOf(
        "InternalServerError"
      )
    ).selections(
      selections = __onInternalServerError
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Error",
      possibleTypes = listOf(
        "InternalServerError",
        "NoClientFoundError",
        "UnauthorizedError"
      )
    ).selections(
      selections = __onError
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TSEConfig",
      possibleTypes = listOf(
        "TSEConfig"
      )
    ).selections(
      selections = __onTSEConfig
    ).build()
  )

  /**
   * The variable names do not match the argument names. wiuuid is passed as organisationId,
   * locationId as location, and cashdeskserial as itself. Because the variables adapter writes
   * locationId only when it is present, that variable may be missing from the request.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getTSEConfig",
      type = TSEConfigResponse.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__getTSEConfig_cashdeskserial
      ).value(
        CompiledVariable("cashdeskserial")
      ).build(),
      CompiledArgument.Builder(
        Query.__getTSEConfig_location
      ).value(
        CompiledVariable("locationId")
      ).build(),
      CompiledArgument.Builder(
        Query.__getTSEConfig_organisationId
      ).value(
        CompiledVariable("wiuuid")
      ).build()
    )).selections(
      selections = __getTSEConfig
    ).build()
  )
}
