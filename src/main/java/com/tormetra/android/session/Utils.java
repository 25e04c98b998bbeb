package com.tormetra.android.session;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {

	/**
	 * Creates a hashed password using SHA-256 algorithm.
	 * 
	 * @param password
	 *            to get hashed
	 * @param salt
	 *            salt to get appended
	 * @return a hashed password
	 */
	public static synchronized String createdSaltedPassword(String password,
													 String salt) {
		String tmp = new StringBuffer().append(password).append(salt)
				.toString();
		StringBuffer hexString = new StringBuffer();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
			md.update(tmp.getBytes());

			byte byteData[] = md.digest();

			// convert the byte to hex format
			for (int i = 0; i < byteData.length; i++) {
				String hex = Integer.toString((0xff & byteData[i]) + 0x100, 16)
						.substring(1);
				hexString.append(hex);
			}

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return hexString.toString();
	}
}
