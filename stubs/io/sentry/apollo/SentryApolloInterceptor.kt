// Stand-in for io.sentry:sentry-apollo (SentryApolloInterceptor), whose served build is an Apollo 2
// interceptor: here an Apollo 4 interceptor that records each operation as a Sentry breadcrumb and
// passes the request on unchanged.
package io.sentry.apollo

import com.apollographql.apollo.api.ApolloRequest
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain

import io.sentry.Breadcrumb
import io.sentry.Sentry

import kotlinx.coroutines.flow.Flow

class SentryApolloInterceptor : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: ApolloInterceptorChain): Flow<ApolloResponse<D>> {
        val breadcrumb = Breadcrumb("graphql " + request.operation.name())
        breadcrumb.category = "graphql"
        Sentry.addBreadcrumb(breadcrumb)
        return chain.proceed(request)
    }
}
