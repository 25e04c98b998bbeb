/*
 * Selects the add-TSE-using mutation. __root reads fiskaly, then fiskalySubmission, then calls
 * addTSEUsing with the externalTSS and client variables. addTSEUsing returns a required Boolean,
 * so it takes no selections of its own. The whole response therefore reduces to that one flag plus
 * __typename at each object level.
 */
package de.tormetra.mobile.wicloud.client.v2.fiskaly.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalyMutation
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.FiskalySubmissionMutation
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.fiskaly.type.GraphQLString

public object AddTSEUsingMutationSelections {
  /**
   * Both arguments are bound from operation variables of the same names; the call's outcome is the
   * non-null Boolean result.
   */
  private val __fiskalySubmission: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "addTSEUsing",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(FiskalySubmissionMutation.__addTSEUsing_externalTSS).value(CompiledVariable("externalTSS")).build(),
      CompiledArgument.Builder(FiskalySubmissionMutation.__addTSEUsing_client).value(CompiledVariable("client")).build()
    )).build()
  )

  /**
   * fiskalySubmission is required whenever fiskaly is present.
   */
  private val __fiskaly: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fiskalySubmission",
      type = FiskalySubmissionMutation.type.notNull()
    ).selections(__fiskalySubmission).build()
  )

  /**
   * The fiskaly root has no notNull() and may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fiskaly",
      type = FiskalyMutation.type
    ).selections(__fiskaly).build()
  )
}
