/*
 * A Hashable that wraps an object with a timestamp. SignHelperBase signs it through getHash(long),
 * passing the signing time.
 */
package com.tormetra.sign;

import com.tormetra.sign.exception.SignatureException;

public interface Signable extends Hashable {

	public long getWisystemtableId();

	public Object getObject();

	public void setObject(Object object);

	public long getTimestamp();

	public void setTimestamp(long timestamp);

	public int getHash(long timestamp) throws SignatureException;
}
