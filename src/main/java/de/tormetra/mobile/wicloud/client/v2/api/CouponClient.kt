/*
 * Groups the coupon query and mutation APIs into one client type, with no subscription part.
 */
package de.tormetra.mobile.wicloud.client.v2.api

interface CouponClient : CouponQueryApi, CouponMutationApi
