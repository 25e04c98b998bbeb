/*
 * Holds a summary record with its signature fields and defines the bytes hashed for signing: under
 * hash version 1, the signature timestamp followed by the raw data bytes. Both writeHashData and
 * the single variant from getVariants go through writeHashDataV1, so the default stream and the
 * version-1 variant produce identical bytes. The encrypted property is an alias for signature. The
 * JSON mapping ignores encrypted, variants, currentHashversion and hash.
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
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.Setter;

import org.threeten.bp.OffsetDateTime;

@Data
@JsonIgnoreProperties({"encrypted", "variants", "currentHashversion", "hash"})
public class SummaryDto extends HashableBase implements VerifiableHashable<HashableVariant<SummaryDto>> {

    private long clientObjectId;

    private long summarytypeId;

    private int version;

    private String description;
    private OffsetDateTime created;
    private long principalId;
    private String customerName;
    private long cashdeskId;
    private long cashdeskNumber;
    private String cashdeskserial;
    private String cashdeskversion;
    private boolean practisemode;
    private OffsetDateTime starttime;
    private OffsetDateTime endtime;
    private Long startnumber;
    private Long endnumber;
    private Long summarynumber;

    @Setter
    private String publickey;
    private String signature;
    private long signatureCreated;
    private int signatureHashversion;

    // Raw payload appended to the hash stream after signatureCreated. It must be non-null whenever
    // hash data is written.
    private byte[] data;

    private boolean signatureValid;

    @Override
    public void writeHashData(ObjectOutputStream objectOutputStream) throws IOException {
        writeHashDataV1(objectOutputStream);
    }

    // Writes the 8-byte signatureCreated value, then every byte of data. This order and content
    // define the version-1 stream, so changing either changes what is hashed. A null data array
    // makes write throw NullPointerException.
    public void writeHashDataV1(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.writeLong(getSignatureCreated());
        objectOutputStream.write(getData());
    }

    // Exposes the signature under the encrypted name the base type uses.
    @Override
    public String getEncrypted() {
        return getSignature();
    }

    @Override
    public void setEncrypted(String encrypted) {
        setSignature(encrypted);
    }

    @Override
    public List<HashableVariant<SummaryDto>> getVariants() {
        List<HashableVariant<SummaryDto>> list = new ArrayList<>();
        // Anonymous variant bound to this object as parent with version 1; it delegates back to
        // writeHashDataV1.
        list.add(new HashableVariantBase<SummaryDto>(this, 1, "Version 1") {
            @Override
            public void writeHashData(ObjectOutputStream objectOutputStream) throws IOException {
                getParent().writeHashDataV1(objectOutputStream);
            }
        });
        return list;
    }

    @Override
    public int getCurrentHashversion() {
        // Matches the version number of the only variant returned by getVariants.
        return 1;
    }
}
