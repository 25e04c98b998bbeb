/*
 * Describes the remote device-authorization mutation: addDeviceRemotely takes app, customer, email
 * and publicKey arguments and returns a non-null ID, with nothing selected beneath it.
 */
package com.tormetra.android.pos.wicloud.auth.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.tormetra.android.pos.wicloud.auth.type.GraphQLID
import com.tormetra.android.pos.wicloud.auth.type.Mutation

object RequestDeviceAuthMutationSelections {
  /**
   * As in the register mutation, app is the hard-coded literal wicash. The other three arguments
   * read the customerId, email and publicKey variables written by
   * RequestDeviceAuthMutation_VariablesAdapter.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "addDeviceRemotely",
      type = GraphQLID.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(Mutation.__addDeviceRemotely_app)
          .value("wicash")
          .build(),
          CompiledArgument.Builder(Mutation.__addDeviceRemotely_customer)
          .value(CompiledVariable("customerId"))
          .build(),
          CompiledArgument.Builder(Mutation.__addDeviceRemotely_email)
          .value(CompiledVariable("email"))
          .build(),
          CompiledArgument.Builder(Mutation.__addDeviceRemotely_publicKey)
          .value(CompiledVariable("publicKey"))
          .build()
      ))
      .build()
  )
}
