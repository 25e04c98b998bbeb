/*
 * Combines the cashdesk query and mutation interfaces into one client type.
 */
package de.tormetra.mobile.wicloud.client.v2.api

interface CashdeskClient : CashdeskQueryApi, CashdeskMutationApi
