/*
 * Creates the Signcreator record during first key setup and returns the current one for signing.
 */
package com.tormetra.sign.helper;

import com.tormetra.base.pojo.Signcreator;

public interface SigncreatorConfig {

	public Signcreator initSigncreator();
	
	public Signcreator getSigncreator();

}
