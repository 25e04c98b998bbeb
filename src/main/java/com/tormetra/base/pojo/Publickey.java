/*
 * Wraps a Base64 public key text, its validity range and a creator id, and presents them as a
 * java.security.PublicKey. getEncoded decodes the text into key bytes. getJavaPublicKey feeds
 * those bytes to an RSA KeyFactory to build a usable key.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.codehaus.jackson.annotate.JsonIgnore;

public class Publickey extends SyncBase implements PublicKey {

	private String publickey;
	private long validfrom;
	private Long validtill;
	private Long signcreator_id;

	public String getPublickey() {
		return publickey;
	}

	public void setPublickey(String publickey) {
		this.publickey = publickey;
	}

	public long getValidfrom() {
		return validfrom;
	}

	public void setValidfrom(long validfrom) {
		this.validfrom = validfrom;
	}

	public Long getValidtill() {
		return validtill;
	}

	public void setValidtill(Long validtill) {
		this.validtill = validtill;
	}

	public Long getSigncreator_id() {
		return signcreator_id;
	}

	public void setSigncreator_id(Long signcreator_id) {
		this.signcreator_id = signcreator_id;
	}

	@Override
	public String getAlgorithm() {
		// A fixed answer: the stored text is always treated as an RSA key in X.509 form.
		return "RSA";
	}

	@Override
	public String getFormat() {
		return "X509";
	}

	@Override
	public byte[] getEncoded() {
		// Decodes the Base64 text and wraps it in an X509EncodedKeySpec, whose getEncoded hands
		// the decoded bytes back.
		byte[] bytes = Base64.decodeBase64(publickey.getBytes());
		return new X509EncodedKeySpec(bytes).getEncoded();
	}

	@JsonIgnore
	public PublicKey getJavaPublicKey() {
		X509EncodedKeySpec keySpec = new X509EncodedKeySpec(this.getEncoded());
		KeyFactory keyFactory;
		PublicKey publicKey = null;
		try {
			keyFactory = KeyFactory.getInstance(this.getAlgorithm());
			publicKey = keyFactory.generatePublic(keySpec);
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return publicKey;
	}

}
