/*
 * Contains RSA helpers. One rebuilds a public key from Base64 X.509 text. The other encrypts the
 * decimal text of an int hash with a given key under RSA/ECB/PKCS1Padding and returns the result
 * as Base64. SignHelperBase calls encrypt with its private key. SimpleSignHelper uses the key
 * parser to check stored signatures.
 */
package com.tormetra.sign;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.commons.codec.binary.Base64;

public class SignatureUtils {

	public static final String ALGORITHM = "RSA";
	public static final String CIPHER_SUITE = "RSA/ECB/PKCS1Padding";
	public static final int KEYSIZE = 2048;

	public synchronized static PublicKey createPublicKeyFromString(String publickey){
		// A null argument fails here with NullPointerException before decoding starts.
		byte[] decodedKey = Base64.decodeBase64(publickey.getBytes());
		X509EncodedKeySpec specsDecodedKey = new X509EncodedKeySpec(decodedKey);
		
		PublicKey publicKey = null;
		try {
			publicKey = KeyFactory.getInstance(ALGORITHM).generatePublic(specsDecodedKey);
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return publicKey;
	}

	public synchronized static String encrypt(Key key, int hashOfThisEntity) 
			throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
		// The hash is encrypted as its decimal text. For example, -42 becomes the three bytes of
		// "-42". Such text is at most 11 bytes, well within the PKCS#1 v1.5 payload limit of a
		// 2048-bit RSA key.
		String hashString = String.valueOf(hashOfThisEntity);
		
		/* Encrypt */
		Cipher cipher = Cipher.getInstance(CIPHER_SUITE);
		// A new Cipher is made for each call, since Cipher instances keep state between init and
		// doFinal.
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] bytesEncrypted = cipher.doFinal(hashString.getBytes());
		// Base64 output is ASCII, so decoding it with the default charset keeps it intact.
		String stringEncrypted = new String(Base64.encodeBase64(bytesEncrypted));
		
		return stringEncrypted;

		
	}

	

}
