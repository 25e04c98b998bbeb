package com.tormetra.android.pos.helper;

import com.tormetra.android.signage.nearby.RequestHeaderProvider;
import com.tormetra.android.signage.pojo.RequestHeader;
import com.tormetra.base.pojo.simple.WicloudRequestHeader;
import com.tormetra.base.util.WicloudSignUtils;

/**
 * Signs the requests of the signage pages for wicloud with the device key: the wicloud device id
 * and the signature of the URL.
 */
public class SignageRequestHeaderProvider implements RequestHeaderProvider {

    @Override
    public RequestHeader getWicloudRequestHeader(String url) throws Exception {
        WicloudRequestHeader header = new WicloudSignUtils().getWicloudRequestHeader(url);
        return new RequestHeader(header.getDeviceId(), header.getRequestSig());
    }
}
