/*
 * Describes a GraphQL mutation that creates a customer card and returns its stored fields. An
 * instance holds the variables, serializeVariables writes them through the variables adapter, and
 * OPERATION_DOCUMENT is the query text sent with them. The reply is parsed by the response adapter
 * into Data, then Customercard, then CreateCustomerCard.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CreateCustomerCardMutation_ResponseAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.adapter.CreateCustomerCardMutation_VariablesAdapter
import de.tormetra.mobile.wicloud.client.v2.loyalty.selections.CreateCustomerCardMutationSelections
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCardType
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender

/**
 * The Optional fields default to Optional.Absent, which leaves that variable out of the request.
 * Optional.Present(null) sends an explicit null instead.
 */
data class CreateCustomerCardMutation(
  val customerID: String,
  val cardType: CustomerCardType,
  val cardID: String,
  val yearOfBirth: Optional<Int?> = Optional.Absent,
  val gender: Optional<Gender?> = Optional.Absent,
  val zip: Optional<Int?> = Optional.Absent,
  val practisemode: Boolean
) : Mutation<CreateCustomerCardMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * withDefaultValues is passed through unchanged, so this class does not decide how defaults are
   * handled.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = CreateCustomerCardMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * obj() makes the adapter read the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = CreateCustomerCardMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the response shape starting at the "data" field of the Mutation type, taken from the
   * selections object.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = de.tormetra.mobile.wicloud.client.v2.loyalty.type.Mutation.type)
      .selections(CreateCustomerCardMutationSelections.__root)
      .build()

  /**
   * customercard is nullable, but when it is present its createCustomerCard must be present too.
   */
  data class Data(
    val customercard: Customercard?,
  ) : Mutation.Data

  data class Customercard(
    val __typename: String,
    val createCustomerCard: CreateCustomerCard,
  )

  data class CreateCustomerCard(
    val __typename: String,
    val id: String,
    val cardID: String,
    val yearOfBirth: Int?,
    val gender: Gender?,
    val zip: Int?,
    val availableCoins: Int,
    val practisemode: Boolean,
  )

  companion object {
    /**
     * Fixed identifier returned by id(); it is separate from the operation's name.
     */
    const val OPERATION_ID: String = "6efbbd6c895576e3717c7544071e0dce53cbedc245446e461fb3bd999b2651ee"

    const val OPERATION_NAME: String = "createCustomerCard"

    /**
     * The $cardType variable is bound to the server argument customerCardType. Every other
     * variable keeps its own name.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation createCustomerCard(\$customerID: ID!, \$cardType: CustomerCardType!, \$cardID: String!, \$yearOfBirth: Int, \$gender: Gender, \$zip: Int, \$practisemode: Boolean!) { customercard { __typename createCustomerCard(customerID: \$customerID, customerCardType: \$cardType, cardID: \$cardID, yearOfBirth: \$yearOfBirth, gender: \$gender, zip: \$zip, practisemode: \$practisemode) { __typename id cardID yearOfBirth gender zip availableCoins practisemode } } }"
  }
}
