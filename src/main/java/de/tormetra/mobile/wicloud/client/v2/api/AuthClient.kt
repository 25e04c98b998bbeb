/*
 * Groups the auth query, mutation and subscription APIs into one client type.
 */
package de.tormetra.mobile.wicloud.client.v2.api

interface AuthClient : AuthQueryApi, AuthMutationApi, AuthSubscriptionsApi
