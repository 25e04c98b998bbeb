package com.tormetra.android.pos.wicloud.utils;

import com.apollographql.apollo.api.Optional;
import com.tormetra.android.pos.wicloud.auth.type.JsonWebKeyInput;
import com.tormetra.base.util.WicloudSignUtils;

import de.tormetra.mobile.wicloud.client.v2.models.signing.JSONWebKey;

/**
 * The device key of the wicloud: request headers as WicloudSignUtils makes them (device id and
 * signature from the key in the Android key store), and the public key as the V1 input type.
 */
public class WicloudKeyHelper extends WicloudSignUtils {

    public JsonWebKeyInput getPublicKeyAsJsonWebKeyInput(JSONWebKey publicKey) {
        return new JsonWebKeyInput(
                Optional.presentIfNotNull(publicKey.getAlg()), Optional.absent(), Optional.absent(), Optional.absent(),
                Optional.absent(), Optional.present(publicKey.getE()), Optional.absent(), Optional.absent(), Optional.absent(),
                Optional.present(publicKey.getKty()), Optional.present(publicKey.getN()), Optional.absent(), Optional.absent(),
                Optional.absent(), Optional.absent(), Optional.presentIfNotNull(publicKey.getUse()), Optional.absent(), Optional.absent());
    }
}
