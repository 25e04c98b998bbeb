/*
 * Exposes the keystore password, alias, file name and key configuration directory.
 */
package com.tormetra.sign.helper;

public interface KeyConfig {

	public String getKeystorePassword();
	
	public String getKeystoreAlias();

	public String getKeystoreFilename();

	public String getKeyConfigDir();
	
}
