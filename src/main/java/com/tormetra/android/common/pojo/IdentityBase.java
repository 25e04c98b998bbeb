package com.tormetra.android.common.pojo;

import androidx.databinding.BaseObservable;

import com.tormetra.android.common.poji.Identifiable;

import java.io.Serializable;

/**
 * Base of the model classes: an id, observable for data binding and serializable, so instances
 * can go into a Bundle or be deep-copied by serialization.
 */
public class IdentityBase extends BaseObservable implements Identifiable, Serializable {

    private static final long serialVersionUID = 1L;

    private long id;

    public IdentityBase() {
    }

    public IdentityBase(long id) {
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

}
