/*
 * Describes the device-registration mutation: addDeviceByToken is called with app, publicKey and
 * token arguments and returns a non-null Boolean, with no nested fields selected.
 */
package com.tormetra.android.pos.wicloud.auth.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.tormetra.android.pos.wicloud.auth.type.GraphQLBoolean
import com.tormetra.android.pos.wicloud.auth.type.Mutation

object RegisterDeviceMutationSelections {
  /**
   * The app argument is the fixed literal wicash rather than a variable, so it never appears among
   * the serialized variables and callers cannot change it. publicKey and token read the variables
   * of those names.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "addDeviceByToken",
      type = GraphQLBoolean.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(Mutation.__addDeviceByToken_app)
          .value("wicash")
          .build(),
          CompiledArgument.Builder(Mutation.__addDeviceByToken_publicKey)
          .value(CompiledVariable("publicKey"))
          .build(),
          CompiledArgument.Builder(Mutation.__addDeviceByToken_token)
          .value(CompiledVariable("token"))
          .build()
      ))
      .build()
  )
}
