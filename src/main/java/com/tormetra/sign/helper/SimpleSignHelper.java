/*
 * Signs a Hashable by handing its hash to an EncryptHelper. Verifies a VerifiableHashable by
 * testing its stored encrypted text, with its stored public key, against each versioned variant's
 * hash. The VerifyHashableResult records the verifiable and, on a match, the flag and the matching
 * version.
 */
package com.tormetra.sign.helper;

import com.tormetra.sign.Hashable;
import com.tormetra.sign.HashableVariant;
import com.tormetra.sign.SignatureUtils;
import com.tormetra.sign.VerifiableHashable;
import com.tormetra.sign.exception.SignatureException;
import com.tormetra.sign.verify.VerifyHashableResult;
import com.tormetra.wisecurity.EncryptHelper;
import com.tormetra.wisecurity.HashHelper;

import java.security.PublicKey;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SimpleSignHelper {

    public <T extends Hashable> String sign(EncryptHelper encryptHelper, T hashable) throws SignatureException {
        // The hash is computed here; how it is signed is up to EncryptHelper.
        return encryptHelper.sign(hashable.getHash());
    }

    public <T extends VerifiableHashable<? extends Hashable>> VerifyHashableResult verify(T verifiable) throws SignatureException {
        VerifyHashableResult verifyHashableResult = new VerifyHashableResult();
        verifyHashableResult.setVerifiable(verifiable);
        String publicKeyString = verifiable.getPublickey();
        // Key text that does not parse gives null here, because createPublicKeyFromString catches
        // its own failures.
        PublicKey publickey = SignatureUtils.createPublicKeyFromString(publicKeyString);
        String encrypted = verifiable.getEncrypted();
        List<? extends HashableVariant<? extends Hashable>> variants = verifiable.getVariants();
        // At least one variant is required. A null or empty list throws rather than returning a
        // not-valid result.
        if(variants == null || variants.isEmpty()){
            throw new SignatureException("No hashable variants defined for "+verifiable.getClass().getName());
        }
        // the first variant in list order that matches the signature wins
        for(HashableVariant<? extends Hashable> hashableVariant : variants){
            // getHash may throw SignatureException, which propagates as is and ends the check.
            int hashHashabale = hashableVariant.getHash();
            boolean verified = false;
            try {
                verified = HashHelper.verify(publickey, encrypted, hashHashabale);
            } catch (Exception e) {
                // An exception from HashHelper.verify stops the loop, so later variants are not
                // tried.
                throw new SignatureException(e);
            }
            if(verified){
                verifyHashableResult.setValid(verified);
                verifyHashableResult.setValidhashversion(hashableVariant.getVersion());
                break;
            }
        }
        // If no variant matches, valid and validhashversion keep the values a new
        // VerifyHashableResult has. For example, with variants 1 and 2 where only 2 matches,
        // variant 1 returns false, variant 2 returns true, and the result is valid with version 2.
        return verifyHashableResult;
    }

    /**
     * Returns the same epoch milliseconds as DateUtils.getNowUTC, without taking that class's
     * lock.
     */
    protected long currentTimeMillisUTC(){
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
    }

}
