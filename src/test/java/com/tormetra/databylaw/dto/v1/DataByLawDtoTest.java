/*
 * Builds a DFKA export of the shared closing fixture into a DataByLawDto, signs it with a freshly
 * generated RSA device key and checks three things. It checks that the DTO and two related
 * response types survive a Jackson round trip, that the signed DTO still verifies after that round
 * trip, and that changing the export, the signing time or the signing key breaks verification.
 * signedExport must fill every field before the signature is set, because SIGN_HELPER.sign reads
 * the DTO it signs.
 */
package com.tormetra.databylaw.dto.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeDeserializer;
import com.tormetra.dfka2dsfinvk.serializers.OffsetDateTimeSerializer;
import com.tormetra.dfka2dsfinvk.v3.dfka.DataWriter;
import com.tormetra.dfka2dsfinvk.v3.dfka.DfkaV3Test;
import com.tormetra.sign.exception.SignatureException;
import com.tormetra.sign.helper.SimpleSignHelper;
import com.tormetra.sign.verify.VerifyHashableResult;
import com.tormetra.wisecurity.EncryptHelperBase;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;

import org.junit.Test;
import org.threeten.bp.OffsetDateTime;

public class DataByLawDtoTest {

    /** The device key pair; in the app it lives in the Android key store. */
    private static final KeyPair DEVICE_KEYS = newKeyPair();
    /**
     * Shared by every test so that signing and verifying go through the same helper instance.
     */
    private static final SimpleSignHelper SIGN_HELPER = new SimpleSignHelper();

    /**
     * Creates a new 2048-bit RSA pair each call; checked exceptions are wrapped so the method can
     * initialise a static field.
     */
    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adapts a key pair to the EncryptHelperBase that sign expects, overriding only getPrivatekey.
     */
    private static EncryptHelperBase deviceKey(final KeyPair keys) {
        return new EncryptHelperBase() {
            @Override
            public PrivateKey getPrivatekey() {
                return keys.getPrivate();
            }
        };
    }

    /**
     * OffsetDateTime from threeten has no built-in Jackson support, so a module adds the project's
     * serializer and deserializer; without it starttime could not be written as the offset string
     * checked below.
     */
    private static ObjectMapper mapper() {
        SimpleModule module = new SimpleModule();
        module.addSerializer(OffsetDateTime.class, new OffsetDateTimeSerializer());
        module.addDeserializer(OffsetDateTime.class, new OffsetDateTimeDeserializer());
        return new ObjectMapper().registerModule(module);
    }

    /** The DFKA export of a closing, signed with the device key. */
    private static DataByLawDto signedExport() throws Exception {
        ByteArrayOutputStream export = new ByteArrayOutputStream();
        new DataWriter().writeDfka(export, DfkaV3Test.readClosing());
        DataByLawDto dto = new DataByLawDto();
        dto.setClientObjectId(42);
        dto.setCashbookId(7);
        dto.setZbonnumber(7L);
        dto.setStarttime(OffsetDateTime.parse("2024-03-01T09:01:00+01:00"));
        dto.setData(export.toByteArray());
        dto.setSignatureCreated(1709312400000L);
        // The hash version is stored before signing; verify later reports which version matched,
        // and the test below expects 1.
        dto.setSignatureHashversion(dto.getCurrentHashversion());
        // verify receives only the DTO, so the public key travels in it as the Base64 of its
        // standard encoding.
        dto.setPublickey(Base64.getEncoder().encodeToString(DEVICE_KEYS.getPublic().getEncoded()));
        // Set last, after every field the signature may cover.
        dto.setSignature(SIGN_HELPER.sign(deviceKey(DEVICE_KEYS), dto));
        return dto;
    }

    @Test
    public void dtosToAndFromJson() throws Exception {
        ObjectMapper mapper = mapper();
        DataByLawDto dto = signedExport();
        String json = mapper.writeValueAsString(dto);
        JsonNode tree = mapper.readTree(json);
        // The JSON must not carry hash, encrypted or variants properties; the JSON itself is the
        // failure message.
        assertFalse(json, tree.has("hash") || tree.has("encrypted") || tree.has("variants"));
        // Jackson writes a byte array as a Base64 string, so data must equal the Base64 of the
        // export bytes.
        assertEquals(Base64.getEncoder().encodeToString(dto.getData()), tree.get("data").asText());
        assertEquals("2024-03-01T09:01:00+01:00", tree.get("starttime").asText());
        assertEquals(dto, mapper.readValue(json, DataByLawDto.class));

        TsetransactionerrorDto error = new TsetransactionerrorDto();
        error.setSerialnumber("abab");
        error.setTransactionnumber(103);
        error.setErrordescription("Zeitüberschreitung");
        assertEquals(error, mapper.readValue(mapper.writeValueAsString(error), TsetransactionerrorDto.class));

        AddDataByLawResponse response = new AddDataByLawResponse();
        response.addError(Error.EXISTS_CODE, 42);
        AddDataByLawResponse readResponse = mapper.readValue(mapper.writeValueAsString(response), AddDataByLawResponse.class);
        assertTrue(readResponse.hasErrors());
        assertEquals(Error.EXISTS_CODE, readResponse.getErrors().get(0).getCode());
    }

    @Test
    public void signedExportVerifiesWithTheDeviceKey() throws Exception {
        // Serialized and parsed first, so the signature must survive the JSON form of every signed
        // field.
        DataByLawDto dto = mapper().readValue(mapper().writeValueAsString(signedExport()), DataByLawDto.class);
        VerifyHashableResult result = SIGN_HELPER.verify(dto);
        assertTrue(result.isValid());
        assertEquals(Integer.valueOf(1), result.getValidhashversion());
    }

    @Test
    public void tamperedExportOrSignatureIsRejected() throws Exception {
        DataByLawDto dto = signedExport();
        // Flips the lowest bit of the third byte from the end of the export.
        dto.getData()[dto.getData().length - 3] ^= 1;
        assertFalse(SIGN_HELPER.verify(dto).isValid());

        dto = signedExport();
        // A one millisecond change of the signing time must also fail, so that time is part of
        // what is signed.
        dto.setSignatureCreated(dto.getSignatureCreated() + 1);
        assertFalse(SIGN_HELPER.verify(dto).isValid());

        dto = signedExport();
        // Signed with an unrelated key pair while publickey still holds the device key; verify
        // throws SignatureException instead of returning an invalid result.
        dto.setSignature(SIGN_HELPER.sign(deviceKey(newKeyPair()), dto));
        try {
            SIGN_HELPER.verify(dto);
            fail("a signature of another key must not decrypt");
        } catch (SignatureException expected) {
        }
    }
}
