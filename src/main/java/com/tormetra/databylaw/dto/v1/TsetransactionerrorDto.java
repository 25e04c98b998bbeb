/*
 * Holds one transaction error with its signature and feeds selected fields into a hash stream for
 * signing. The encrypted accessors alias the signature field, and writeHashData delegates to
 * writeHashDataV1. getVariants returns a single version-1 variant whose anonymous subclass calls
 * back into the same V1 writer on its parent, matching getCurrentHashversion.
 */
package com.tormetra.databylaw.dto.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.tormetra.sign.HashableBase;
import com.tormetra.sign.HashableVariant;
import com.tormetra.sign.HashableVariantBase;
import com.tormetra.sign.VerifiableHashable;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.threeten.bp.OffsetDateTime;

/**
 * Jackson skips encrypted, variants, currentHashversion and hash, so JSON carries only the fields;
 * encrypted would repeat signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@JsonIgnoreProperties({"encrypted", "variants", "currentHashversion", "hash"})
public class TsetransactionerrorDto extends HashableBase implements VerifiableHashable<HashableVariant<TsetransactionerrorDto>> {

    private long clientObjectId;
    private long transactionnumber;
    private String serialnumber;
    private long errornumber;
    private String errordescription;
    private long correction_cashdesk_id;
    private OffsetDateTime correctedat;
    private String publickey;

    //Signature
    private String signature;
    private long signatureCreated;
    private int signatureHashversion;
    private boolean signatureValid;

    @Override
    public String getEncrypted() {
        return getSignature();
    }

    @Override
    public void setEncrypted(String encrypted) {
        setSignature(encrypted);
    }

    @Override
    public void writeHashData(ObjectOutputStream out) throws IOException {
        writeHashDataV1(out);
    }

    public void writeHashDataV1(ObjectOutputStream out) throws IOException {
        // Writes five fields in a fixed order; errordescription, correctedat, publickey and
        // clientObjectId are not hashed, and reordering or adding fields changes every hash, so
        // stored signatures would no longer match.
        out.writeLong(getSignatureCreated());
        out.writeLong(getTransactionnumber());
        // writeChars emits two bytes per char with no length prefix, and needs serialnumber to be
        // non-null because it reads the string's length.
        out.writeChars(getSerialnumber());
        out.writeLong(getErrornumber());
        out.writeLong(getCorrection_cashdesk_id());
    }

    @Override
    public List<HashableVariant<TsetransactionerrorDto>> getVariants() {
        List<HashableVariant<TsetransactionerrorDto>> variants = new ArrayList<>();
        // The version number 1 given here pairs with the value returned by getCurrentHashversion.
        variants.add(new HashableVariantBase<TsetransactionerrorDto>(this, 1, "Version 1") {
            @Override
            public void writeHashData(ObjectOutputStream out) throws IOException {
                getParent().writeHashDataV1(out);
            }
        });
        return variants;
    }

    @Override
    public int getCurrentHashversion() {
        return 1;
    }

}
