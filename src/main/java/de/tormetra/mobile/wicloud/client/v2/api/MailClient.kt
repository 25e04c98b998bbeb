/*
 * Combines the mail query and mutation interfaces into a single client type.
 */
package de.tormetra.mobile.wicloud.client.v2.api

interface MailClient : MailQueryApi, MailMutationApi
