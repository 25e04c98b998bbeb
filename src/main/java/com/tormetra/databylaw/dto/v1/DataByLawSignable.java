/*
 * Hashable type that also reads and writes a public key and signature as strings.
 */
package com.tormetra.databylaw.dto.v1;

import com.tormetra.sign.Hashable;

public interface DataByLawSignable extends Hashable {

    void setPublickey(String b64);

    String getPublickey();

    void setSignature(String b64);

    String getSignature();

}
