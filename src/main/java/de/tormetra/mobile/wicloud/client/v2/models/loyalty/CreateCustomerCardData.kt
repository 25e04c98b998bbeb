/*
 * Unlike CardData, availableCoins and practisemode are non-null here; yearOfBirth, gender and zip
 * stay optional.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

data class CreateCustomerCardData(
    val id: String,
    val cardID: String,
    val yearOfBirth: Int?,
    val gender: GenderExternal?,
    val zip: Int?,
    val availableCoins: Int,
    val practisemode: Boolean
)
