/*
 * Returns the Creator that handles a given signable class. SignHelperBase.createSignable treats
 * null as no creator.
 */
package com.tormetra.sign.helper;

import com.tormetra.sign.Signable;
import com.tormetra.sign.VerifiableSignable;
import com.tormetra.sign.create.Creator;

public interface ICreator {
    public <T1 extends Signable, T2 extends VerifiableSignable> Creator<T1, T2> getCreatorBySignableClass(Class<T1> signableClass);
}
