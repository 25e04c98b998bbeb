/*
 * Builds the device identity and body signature attached to requests. The device id is derived
 * from the public key: it is wrapped as a JWK marked for signature use, and the first 12
 * characters of its Base64URL-encoded modulus are taken. The signature is SHA256withRSA over the
 * raw body bytes using the private key, Base64URL-encoded. Both getWicloudRequestHeader overloads
 * fetch the key pair from AndroidEnctyptionHelper and pair the id with the signature. One overload
 * signs a JSON string as UTF-8; the other signs an OkHttp request body.
 */
package com.tormetra.base.util;

import com.nimbusds.jose.jwk.KeyUse;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.util.Base64URL;
import com.tormetra.android.security.AndroidEnctyptionHelper;
import com.tormetra.base.pojo.simple.WicloudRequestHeader;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;

import okhttp3.Request;

import okio.Buffer;

/**
 * Util für Signieren von requests
 */
public class WicloudSignUtils {

    public RSAKey createJWK(RSAPublicKey publicKey) {
        RSAKey jwk =
                new RSAKey.Builder(publicKey)
                        .keyUse(KeyUse.SIGNATURE)
                        .build();
        return jwk;
    }

    public String getWicloudDeviceId(RSAPublicKey publicKey) {
        RSAKey jwk = createJWK(publicKey);
        // The modulus is already Base64URL text, so the id is a fixed 12-character prefix of it. A
        // 2048-bit modulus encodes to 342 characters, so the substring has room.
        String deviceId = jwk.getModulus().toString().substring(0, 12);
        return deviceId;
    }

    public WicloudRequestHeader getWicloudRequestHeader(String json) throws NoSuchAlgorithmException, SignatureException, IOException, InvalidKeyException {
        RSAPublicKey publicKey = (RSAPublicKey) AndroidEnctyptionHelper.getPublicKey();
        PrivateKey privateKey = new AndroidEnctyptionHelper().getPrivatekey();
        String wicloudDeviceId = getWicloudDeviceId(publicKey);
        String signature = createRequestBodySignature(privateKey, json.getBytes(StandardCharsets.UTF_8));

        WicloudRequestHeader wicloudRequestHeader = new WicloudRequestHeader(wicloudDeviceId, signature);
        return wicloudRequestHeader;
    }

    public WicloudRequestHeader getWicloudRequestHeader(Request okHttpRequest) throws NoSuchAlgorithmException, SignatureException, IOException, InvalidKeyException {
        RSAPublicKey publicKey = (RSAPublicKey) AndroidEnctyptionHelper.getPublicKey();
        PrivateKey privateKey = new AndroidEnctyptionHelper().getPrivatekey();
        String wicloudDeviceId = getWicloudDeviceId(publicKey);
        String signature = createRequestBodySignature(privateKey, okHttpRequest);

        WicloudRequestHeader wicloudRequestHeader = new WicloudRequestHeader(wicloudDeviceId, signature);
        return wicloudRequestHeader;
    }

    public String createRequestBodySignature(PrivateKey privateKey, Request okHttpRequest) throws NoSuchAlgorithmException, SignatureException, InvalidKeyException, IOException {
        final Buffer buffer = new Buffer();
        // A request without a body yields an empty signature string, not a signature over zero
        // bytes.
        if (okHttpRequest.body() != null) {
        okHttpRequest.body().writeTo(buffer);
        // writeTo serializes the body into the buffer, and readByteArray drains it, giving exactly
        // the bytes that are signed.
        byte[] bodyBytes = buffer.readByteArray();
        return createRequestBodySignature(privateKey, bodyBytes);
    }
        return "";
}

    public String createRequestBodySignature(PrivateKey privateKey, byte[] requestBodyAsBytes) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        Signature privateSignature = Signature.getInstance("SHA256withRSA");
        privateSignature.initSign(privateKey);
        privateSignature.update(requestBodyAsBytes);
        byte[] signature = privateSignature.sign();

        // Converts the raw signature bytes into URL-safe Base64 text.
        String signatureAsString = String.valueOf(Base64URL.encode(signature));
        return signatureAsString;
    }
}
