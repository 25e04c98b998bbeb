/*
 * Selects a cash desk's full TSE configuration. __root reads fiskaly, then tse, then tseConfig for
 * the cashdeskserial and locationID variables. That yields the clientID, the device details in
 * __tse1, and the service endpoint with its tokens. __tse is the FiskalyTSEQuery level, while
 * __tse1 is the FiskalyTSE device under tseConfig. Likewise, __serviceAuth is the response level,
 * while __serviceAuth1 holds the tokens. Children are declared above their parents because the
 * object's properties initialize top to bottom.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.BearerServiceAuth
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalyQuery
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalyTSE
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalyTSEQuery
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.GraphQLString
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.ServiceAuthResponse
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.TSEConfig

public object GetTseConfigQuerySelections {
  /**
   * Device fields of FiskalyTSE. All seven, from manufacturer to tssID, are required Strings, so a
   * response missing any of them does not fit the declared type.
   */
  private val __tse1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "manufacturer",
      type = GraphQLString.type.notNull()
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
      name = "tssID",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Tokens of BearerServiceAuth; accessToken and refreshToken are both required.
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
   * Here forceRefresh is bound to the forceRefresh operation variable, so the caller sets the flag
   * on each request. In GetServiceAuthQuerySelections it is fixed to true.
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
    ).arguments(listOf(
      CompiledArgument.Builder(ServiceAuthResponse.__serviceAuth_forceRefresh).value(CompiledVariable("forceRefresh")).build()
    )).selections(__serviceAuth1).build()
  )

  /**
   * clientID and the tse device are required, while serviceAuth may be null. The device details
   * can therefore arrive without an endpoint or tokens.
   */
  private val __tseConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "clientID",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tse",
      type = FiskalyTSE.type.notNull()
    ).selections(__tse1).build(),
    CompiledField.Builder(
      name = "serviceAuth",
      type = ServiceAuthResponse.type
    ).selections(__serviceAuth).build()
  )

  /**
   * Both cashdeskserial and locationID come from operation variables. tseConfig is required,
   * though its parent tse and the fiskaly root have no notNull() and may be null.
   */
  private val __tse: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tseConfig",
      type = TSEConfig.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(FiskalyTSEQuery.__tseConfig_cashdeskserial).value(CompiledVariable("cashdeskserial")).build(),
      CompiledArgument.Builder(FiskalyTSEQuery.__tseConfig_locationID).value(CompiledVariable("locationID")).build()
    )).selections(__tseConfig).build()
  )

  /**
   * Only tse is read under fiskaly, besides __typename.
   */
  private val __fiskaly: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tse",
      type = FiskalyTSEQuery.type
    ).selections(__tse).build()
  )

  /**
   * Entry point handed to the operation; fiskaly itself may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fiskaly",
      type = FiskalyQuery.type
    ).selections(__fiskaly).build()
  )
}
