package com.tormetra.sign.helper;

import com.tormetra.sign.pojo.Signcreator;

public interface SigncreatorConfig {

	public Signcreator initSigncreator();
	
	public Signcreator getSigncreator();

}
