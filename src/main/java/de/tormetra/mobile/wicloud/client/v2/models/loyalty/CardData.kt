/*
 * Card record with required id, cardType, cardID and provider; the remaining profile and coin
 * fields are nullable.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class CardData(
    val id: String,
    val cardType: CustomerCardTypeExternal,
    val cardID: String,
    val yearOfBirth: Int?,
    val gender: GenderExternal?,
    val zip: Int?,
    val practisemode: Boolean?,
    val availableCoins: Int?,
    val provider: ProviderExternal
)
