/*
 * Supplies the request header for a URL, and implementations may throw.
 */
package com.tormetra.android.signage.nearby;

import com.tormetra.android.signage.pojo.RequestHeader;

public interface RequestHeaderProvider {
    RequestHeader getWicloudRequestHeader(String url) throws Exception;
}
