/*
 * Describes the response shape of the create-customer-card mutation: under customercard,
 * createCustomerCard runs with seven arguments taken from operation variables and returns a
 * non-null CustomerCard, whose fields are listed in __createCustomerCard. The lists are declared
 * innermost first because Kotlin initializes object properties in order, and each outer list holds
 * a reference to the inner one at construction time.
 */
package de.tormetra.mobile.wicloud.client.v2.loyalty.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomerCard
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.CustomercardMutation
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.Gender
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLBoolean
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLID
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLInt
import de.tormetra.mobile.wicloud.client.v2.loyalty.type.GraphQLString

public object CreateCustomerCardMutationSelections {
  /**
   * Of the returned card, id, cardID, availableCoins and practisemode are non-null, while
   * yearOfBirth, gender and zip are nullable, so callers must handle a card created without those
   * profile details. This level also requests __typename.
   */
  private val __createCustomerCard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "cardID",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "yearOfBirth",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "gender",
      type = Gender.type
    ).build(),
    CompiledField.Builder(
      name = "zip",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "availableCoins",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "practisemode",
      type = GraphQLBoolean.type.notNull()
    ).build(),
  )

  /**
   * Most argument and variable names match, but customerCardType is fed from the variable
   * cardType, so the operation must declare cardType rather than customerCardType. A rename on
   * either side has to be made in both places.
   */
  private val __customercard: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createCustomerCard",
      type = CustomerCard.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          CustomercardMutation.__createCustomerCard_cardID
        ).value(CompiledVariable("cardID"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__createCustomerCard_customerCardType
        ).value(CompiledVariable("cardType"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__createCustomerCard_customerID
        ).value(CompiledVariable("customerID"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__createCustomerCard_gender
        ).value(CompiledVariable("gender"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__createCustomerCard_practisemode
        ).value(CompiledVariable("practisemode"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__createCustomerCard_yearOfBirth
        ).value(CompiledVariable("yearOfBirth"))
            .build(),
        CompiledArgument.Builder(
          CustomercardMutation.__createCustomerCard_zip
        ).value(CompiledVariable("zip"))
            .build(),
      )).selections(__createCustomerCard).build(),
  )

  /**
   * This is the only public member. Its root field customercard uses the nullable
   * CustomercardMutation type, unlike the non-null fields beneath it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "customercard",
      type = CustomercardMutation.type
    )
      .selections(__customercard)
      .build(),
  )
}
