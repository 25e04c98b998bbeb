/*
 * Describes the loginUser GraphQL mutation for an Apollo client. The email and pwd properties
 * become the operation's variables, and the document passes pwd to the server's password argument.
 * The response adapter parses the reply into a Data with one Login entry. rootField anchors the
 * selections on the schema's Mutation type.
 */
package com.tormetra.android.pos.wicloud.auth

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.tormetra.android.pos.wicloud.auth.adapter.LoginUserMutation_ResponseAdapter
import com.tormetra.android.pos.wicloud.auth.adapter.LoginUserMutation_VariablesAdapter
import com.tormetra.android.pos.wicloud.auth.selections.LoginUserMutationSelections

data class LoginUserMutation(
  val email: String,
  val pwd: String
) : Mutation<LoginUserMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The variables adapter writes email and pwd under the names declared in the document, $email
    // and $pwd; withDefaultValues is passed through.
    LoginUserMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = LoginUserMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.tormetra.android.pos.wicloud.auth.type.Mutation.type
  ).selections(LoginUserMutationSelections.__root).build()

  data class Data(
    val login: Login
  ) : Mutation.Data

  /**
   * user is nullable, so callers must handle a Login that comes back without a user; only the
   * user's id is selected.
   */
  data class Login(
    val user: User?
  )

  data class User(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "ed3f4cc7c62fd1af52f15c584ad26d8eee9e2d93de0c61eaa689ecab6337902a"

    const val OPERATION_NAME: String = "loginUser"

    /**
     * Both variables are declared String!, so neither may be null, and the email property feeds
     * the login argument of the same name.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation loginUser(${'$'}email: String!, ${'$'}pwd: String!) { login(email: ${'$'}email, password: ${'$'}pwd) { user { id } } }"
  }
}
