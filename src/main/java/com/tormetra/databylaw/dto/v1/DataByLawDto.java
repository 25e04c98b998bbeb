/*
 * Holds one signed data record for a cash desk, location, time span and receipt range, together
 * with its public key and signature. Hashing always ends in writeHashDataV1: writeHashData and the
 * single variant returned by getVariants both delegate to it, and getCurrentHashversion reports 1.
 * The encrypted accessors read and write the signature field. Jackson leaves the hash-related
 * properties out of JSON.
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

import org.threeten.bp.OffsetDateTime;

@Data
@JsonIgnoreProperties(value = {"encrypted", "variants", "currentHashversion", "hash"})
public class DataByLawDto extends HashableBase implements VerifiableHashable<HashableVariant<DataByLawDto>> {

    private long clientObjectId;
    private int version;
    private String description;
    private OffsetDateTime created;
    private long principalId;

    private String customerName;

    private long cashdeskId;
    private long cashdeskNumber;
    private String cashdeskserial;
    private String cashdeskversion;

    private long cashbookId;
    private long locationId;
    private String locationName;

    private OffsetDateTime starttime;
    private OffsetDateTime endtime;

    // Boxed so that these numbers can be null, unlike the primitive fields.
    private Long startreceiptnumber;
    private Long endreceiptnumber;
    private Long zbonnumber;

    private boolean practisemode;

    private String publickey;
    private String signature;

    private long signatureCreated;
    private int signatureHashversion;

    private byte[] data;

	private boolean signatureValid;
    private boolean overwrite;

    @Override
    public String getEncrypted() {
        return getSignature();
    }

    @Override
    public void setEncrypted(String encrypted) {
        setSignature(encrypted);
    }

    @Override
    public List<HashableVariant<DataByLawDto>> getVariants() {
        List<HashableVariant<DataByLawDto>> ret = new ArrayList<>();
        // The variant calls back into the parent, so version 1 and the default writeHashData
        // produce identical bytes.
        ret.add(new HashableVariantBase<DataByLawDto>(this, 1, "Version 1") {
            @Override
            public void writeHashData(ObjectOutputStream outputStream) throws IOException {
                getParent().writeHashDataV1(outputStream);
            }
        });
        return ret;
    }

    @Override
    public int getCurrentHashversion() {
        return 1;
    }

    @Override
    public void writeHashData(ObjectOutputStream outputStream) throws IOException {
		writeHashDataV1(outputStream);
    }

	// Field order is part of the hash: the long comes first, then the raw data. Reordering or
	// adding fields changes every hash.
	public void writeHashDataV1(ObjectOutputStream outputStream) throws IOException {
		outputStream.writeLong(getSignatureCreated());
		// Data must be non-null, because writing a null array throws NullPointerException.
		outputStream.write(getData());
	}
}
