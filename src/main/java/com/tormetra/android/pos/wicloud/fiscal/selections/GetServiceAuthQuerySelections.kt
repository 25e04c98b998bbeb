/*
 * Describes, as compiled selection trees, the fields the service-auth query asks for. The tree is
 * built bottom-up: first the token fields, then the serviceAuth object narrowed by a type
 * fragment, then the response fields, and last the root getServiceAuth field. Each private list is
 * referenced by a list declared after it. Kotlin initialises an object's properties in declaration
 * order, so moving a list below its user would make that user see null.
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

internal object GetServiceAuthQuerySelections {
  /**
   * These fields are read only when the serviceAuth object's runtime type is BearerServiceAuth,
   * and both tokens are non-null strings.
   */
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
   * __typename is selected so the reader can tell whether the BearerServiceAuth fragment applies;
   * for any other runtime type, only __typename comes back.
   */
  private val __serviceAuth = listOf(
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

  private val __getServiceAuth = listOf(
    CompiledField.Builder(
      name = "name",
      type = ServiceName.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "authType",
      type = AuthType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serviceendpoint",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "serviceAuth",
      type = ServiceAuth.type.notNull()
    ).selections(
      selections = __serviceAuth
    ).build()
  )

  /**
   * organisationId is bound to the orgaId variable when the query runs, while service is a literal
   * written here, so this query can only request that one service.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getServiceAuth",
      type = ServiceAuthResponse.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__getServiceAuth_organisationId
      ).value(
        CompiledVariable("orgaId")
      ).build(),
      CompiledArgument.Builder(
        Query.__getServiceAuth_service
      ).value(
        "FISKALY_SIGN_API"
      ).build()
    )).selections(
      selections = __getServiceAuth
    ).build()
  )
}
