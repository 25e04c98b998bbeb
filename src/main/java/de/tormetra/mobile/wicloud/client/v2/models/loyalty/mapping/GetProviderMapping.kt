/*
 * Turns the data of a GetProvider query into a ProviderResponse. Control runs from
 * mapToProviderResponse to mapToProviderData, then into the customer list. Each customer's
 * settings and coupon templates go to their own mappers. Missing parts never produce a null
 * result. A null provider or customer list yields null ids and an empty list, and a null coupon
 * template yields an object with a null couponTemplateID. Settings and card types are non-null
 * parameters, so the query must supply them. The error is passed through unchanged.
 */
package de.tormetra.mobile.wicloud.client.v2.models.loyalty.mapping

import de.tormetra.mobile.wicloud.client.v2.loyalty.GetProviderQuery
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardProviderCustomerExternal1
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardTypeCustomerExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CardTypeEmployeeExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.CustomerCardTypeCouponTemplateExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.EmployeeCardTypeCouponTemplateExternal
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.ProviderData
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.ProviderResponse
import de.tormetra.mobile.wicloud.client.v2.models.loyalty.SettingsExternal
import de.tormetra.mobile.wicloud.client.v2.models.utils.WicloudError

/**
 * The error is copied as given whatever the data holds. A null data or a null customercard still
 * produces a ProviderResponse whose ProviderData is empty.
 */
fun mapToProviderResponse(data: GetProviderQuery.Data?,
                          error: WicloudError): ProviderResponse {
    return ProviderResponse(
        data = mapToProviderData(data?.customercard?.getProvider),
        error = error
    )
}

/**
 * A null provider gives ProviderData(id = null, name = null, cardProviderCustomers = empty list).
 */
fun mapToProviderData(provider: GetProviderQuery.GetProvider?): ProviderData{
    return ProviderData(
        id = provider?.id,
        name = provider?.name,
        cardProviderCustomers = mapToCardProviderCustomersExternal(provider?.cardProviderCustomers)
    )
}

fun mapToCardProviderCustomersExternal(cardProviderCustomers: List<GetProviderQuery.CardProviderCustomer>?): List<CardProviderCustomerExternal1>{
    // A null list becomes an empty list, so a missing customer list and an empty one look the same
    // to callers.
    if(cardProviderCustomers == null) return listOf()
    // Yields one CardProviderCustomerExternal1 per input entry, in input order. For example, three
    // customers map to three entries in the same sequence.
    return cardProviderCustomers.map { cardProviderCustomer -> CardProviderCustomerExternal1(
        customerID = cardProviderCustomer.customerID,
        settings = mapToSettingsExternal(cardProviderCustomer.settings),
        customerCardTypeCouponTemplate = mapToCustomerCardTypeCouponTemplateExternal(cardProviderCustomer.customerCardTypeCouponTemplate),
        employeeCardTypeCouponTemplate = mapToEmployeeCardTypeCouponTemplateExternal(cardProviderCustomer.employeeCardTypeCouponTemplate)
    ) }
}

/**
 * Both card types are read from settings without null checks. They are mapped by separate
 * functions because the query types differ even though the fields match.
 */
fun mapToSettingsExternal(settings: GetProviderQuery.Settings): SettingsExternal{
    return SettingsExternal(
        cardTypeCustomer = mapToCardTypeCustomerExternal(cardTypeCustomer = settings.cardTypeCustomer),
        cardTypeEmployee = mapToCardTypeEmployeeExternal(cardTypeCustomer = settings.cardTypeEmployee)
    )
}

fun mapToCardTypeCustomerExternal(cardTypeCustomer: GetProviderQuery.CardTypeCustomer): CardTypeCustomerExternal{
    return CardTypeCustomerExternal(
        supported = cardTypeCustomer.supported,
        selectable = cardTypeCustomer.selectable
    )
}

/**
 * Copies supported and selectable exactly as mapToCardTypeCustomerExternal does. The parameter
 * keeps the name cardTypeCustomer but holds the employee card type.
 */
fun mapToCardTypeEmployeeExternal(cardTypeCustomer: GetProviderQuery.CardTypeEmployee): CardTypeEmployeeExternal{
    return CardTypeEmployeeExternal(
        supported = cardTypeCustomer.supported,
        selectable = cardTypeCustomer.selectable
    )
}

/**
 * A null template still returns an object, with couponTemplateID set to null.
 */
fun mapToCustomerCardTypeCouponTemplateExternal(customerCardTypeCouponTemplate: GetProviderQuery.CustomerCardTypeCouponTemplate?): CustomerCardTypeCouponTemplateExternal{
    return CustomerCardTypeCouponTemplateExternal(
        couponTemplateID = customerCardTypeCouponTemplate?.couponTemplateID
    )
}

fun mapToEmployeeCardTypeCouponTemplateExternal(employeeCardTypeCouponTemplate: GetProviderQuery.EmployeeCardTypeCouponTemplate?): EmployeeCardTypeCouponTemplateExternal{
    return EmployeeCardTypeCouponTemplateExternal(
        couponTemplateID = employeeCardTypeCouponTemplate?.couponTemplateID
    )
}
