/*
 * Computes a hex digest of an object's hash data for its current hash version, either storing it
 * on the object as a Hash or comparing it with a server value. Both paths hash the same
 * getHashData output with the algorithm named by getHashalgorithm.
 */
package com.tormetra.base;

import com.tormetra.base.poji.Hashable;
import com.tormetra.base.pojo.Hash;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AndroidHashHelper {

	public String getHashalgorithm() {
		return "md5";
	}
	
	public <T extends Hashable> void hashObject(T object) {
		Hash hash = new Hash();
		hash.setHashversion(object.getCurrentHashversion());
		byte[] hashable = object.getHashData(object.getCurrentHashversion());
		String hashcode = getCustomHash(hashable);
		hash.setHashvalue(hashcode);
		object.setHash(hash);
	}

	/**
	 * Compares the hash of the current hash data with the given hash.
	 */
	public <T extends Hashable> boolean isHashValid(T object, String hashOnServer) {
		byte[] hashable = object.getHashData(object.getCurrentHashversion());
		String hashcode = getCustomHash(hashable);
		return hashcode.equals(hashOnServer);
	}


	public String getCustomHash(byte[] hashable) {
		String myHash = null;
        MessageDigest md;
		try {
			md = MessageDigest.getInstance(getHashalgorithm());
			md.update(hashable);
	        byte[] digest = md.digest();
	        myHash = bytesToHex(digest);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return myHash;
	}

	private String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// %02x writes each byte as two lowercase hex digits without a sign, so 10 gives "0a"
			// and -1 gives "ff", and a 16-byte digest becomes 32 characters.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

}
