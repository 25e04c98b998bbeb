/*
 * Describes the logout mutation as one non-null Boolean field, logout, with no arguments or
 * sub-selections, so it needs no variables.
 */
package com.tormetra.android.pos.wicloud.auth.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.tormetra.android.pos.wicloud.auth.type.GraphQLBoolean

object LogoutUserMutationSelections {
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
      name = "logout",
      type = GraphQLBoolean.type.notNull()
      ).build()
  )
}
