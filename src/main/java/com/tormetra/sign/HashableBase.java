/*
 * Hashes an object by serializing the fields a subclass writes in writeHashData into a byte array
 * with Java object serialization, then passing those bytes to HashHelperBase.getCustomHash. Any
 * failure during serialization or hashing is rethrown as SignatureException.
 */
package com.tormetra.sign;

import com.tormetra.sign.exception.SignatureException;
import com.tormetra.wisecurity.HashHelperBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public abstract class HashableBase implements Hashable {

	@Override
	public int getHash() throws SignatureException {
		HashHelperBase hashhelper = new HashHelperBase();
		try {
			return hashhelper.getCustomHash(createHashData());
		} catch (Exception e) {
			throw new SignatureException(e);
		}
	}

	private byte[] createHashData() throws IOException {

		ByteArrayOutputStream byteArrayOutputStream = null;
		ObjectOutputStream objectOutputStream = null;
		try {
			byteArrayOutputStream = new ByteArrayOutputStream();
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			// The bytes include the stream header and whatever writeHashData writes, in its order.
			// Changing which fields are written, or their order, changes the bytes that get
			// hashed.
			writeHashData(objectOutputStream);
			// ObjectOutputStream buffers block data, so without this flush toByteArray could miss
			// the last bytes written.
			objectOutputStream.flush();
			return byteArrayOutputStream.toByteArray();
		} finally {
			if (objectOutputStream != null) {
				objectOutputStream.close();
			}
			if (byteArrayOutputStream != null) {
				byteArrayOutputStream.close();
			}
		}
	}

	public abstract void writeHashData(ObjectOutputStream objectOutputStream) throws IOException;

}
