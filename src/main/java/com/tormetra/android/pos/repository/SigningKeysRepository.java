package com.tormetra.android.pos.repository;

import android.content.Context;
import android.util.Base64;

import com.tormetra.android.common.util.DatetimeUtils;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Publickey;
import com.tormetra.base.pojo.Signcreator;

import java.security.PublicKey;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The sign creator of this till and the public keys of its signing key pairs, synced so the back
 * office can check the signatures.
 */
@Singleton
public class SigningKeysRepository extends DatabaseRepositoryBase {

    private static final String LOGTAG = SigningKeysRepository.class.getName();

    @Inject
    public SigningKeysRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The public key of the sign creator that is valid at the given time, or, for null, the one
     * still valid (no end); null if there is none.
     */
    public Publickey getPublickey(long signcreatorId, Long at) {
        String where = at == null ? "signcreator_id = ? AND validtill IS NULL"
                : "signcreator_id = ? AND validfrom <= ? AND (validtill IS NULL OR validtill >= ?)";
        String[] args = at == null ? new String[]{String.valueOf(signcreatorId)}
                : new String[]{String.valueOf(signcreatorId), String.valueOf(at), String.valueOf(at)};
        List<Publickey> keys = getSqlHelper().select(Publickey.class, where, args, "validfrom DESC", 1);
        return isNullOrEmpty(keys) ? null : keys.get(0);
    }

    /**
     * Ends the validity of the key at validTo.
     */
    public void invalidatePublickey(Publickey publickey, long validTo) {
        publickey.setValidtill(validTo);
        SyncUtils.save(getSqlHelper(), publickey, true);
    }

    public Signcreator createSigncreator(long deviceId, String name) {
        Signcreator signcreator = new Signcreator();
        signcreator.setDevice_id(deviceId);
        signcreator.setDescription(name);
        SyncUtils.save(getSqlHelper(), signcreator, true);
        WiLog.i(LOGTAG, "createSigncreator: " + signcreator.getId() + " for device " + deviceId);
        return signcreator;
    }

    /**
     * Stores the key (X.509, Base64) valid from now; null if it has no encoding.
     */
    public Publickey createPublickey(long signcreatorId, PublicKey publicKey) {
        byte[] encoded = publicKey != null ? publicKey.getEncoded() : null;
        if (encoded == null) {
            return null;
        }
        Publickey publickey = new Publickey();
        publickey.setSigncreator_id(signcreatorId);
        publickey.setPublickey(Base64.encodeToString(encoded, Base64.NO_WRAP));
        publickey.setValidfrom(DatetimeUtils.currentTimeMillisUTC());
        SyncUtils.save(getSqlHelper(), publickey, true);
        return getSqlHelper().select(Publickey.class, publickey.getId());
    }
}
