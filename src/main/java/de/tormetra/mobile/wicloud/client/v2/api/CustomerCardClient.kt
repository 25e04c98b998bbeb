/*
 * Combines the customer card query and mutation interfaces into one client interface.
 */
package de.tormetra.mobile.wicloud.client.v2.api

interface CustomerCardClient : CustomerCardQueryApi, CustomerCardMutationApi
