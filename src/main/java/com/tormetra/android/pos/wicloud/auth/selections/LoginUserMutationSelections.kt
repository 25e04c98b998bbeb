/*
 * Describes the login mutation's selection: login takes email and password arguments and returns a
 * non-null Session, from which only the nullable user and that user's non-null id are read.
 */
package com.tormetra.android.pos.wicloud.auth.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.tormetra.android.pos.wicloud.auth.type.GraphQLID
import com.tormetra.android.pos.wicloud.auth.type.Mutation
import com.tormetra.android.pos.wicloud.auth.type.Session
import com.tormetra.android.pos.wicloud.auth.type.User

object LoginUserMutationSelections {
  private val __user = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )

  /**
   * The user field carries no notNull, so a session without a user is accepted and no id is read
   * in that case.
   */
  private val __login = listOf(
      CompiledField.Builder(
          name = "user",
          type = User.type
      ).selections(__user)
          .build()
  )

  /**
   * The password argument reads the variable named pwd, which matches the key written by
   * LoginUserMutation_VariablesAdapter, so renaming only one side leaves the argument unbound.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "login",
          type = Session.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(Mutation.__login_email)
              .value(CompiledVariable("email"))
              .build(),
          CompiledArgument.Builder(Mutation.__login_password)
              .value(CompiledVariable("pwd"))
              .build()
      ))
          .selections(__login)
          .build()
  )
}
