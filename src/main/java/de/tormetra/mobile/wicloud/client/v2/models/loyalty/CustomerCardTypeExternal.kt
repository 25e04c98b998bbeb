/*
 * Two card types; CardData holds one as its required cardType.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty

enum class CustomerCardTypeExternal {
    CUSTOMER,
    EMPLOYEE
}
