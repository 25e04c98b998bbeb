package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.synclog.SyncUtils;
import com.tormetra.base.pojo.Selfpicker;
import com.tormetra.base.pojo.Selfpickerpack;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Self-pickers (customers who pick their own goods into boxes): the bundle of boxes a self-picker
 * takes, with its number and tare, and the kinds of boxes (packs) there are.
 */
@Singleton
public class SelfpickerRepository extends DatabaseRepositoryBase {

    @Inject
    public SelfpickerRepository(@ApplicationContext Context context) {
        super(context);
    }

    public Selfpicker getSelfpicker(Long selfpickerId) {
        return selfpickerId != null ? getSqlHelper().select(Selfpicker.class, selfpickerId) : null;
    }

    /**
     * The packs not inactive, by their sort index.
     */
    public List<Selfpickerpack> getActivePacks() {
        List<Selfpickerpack> packs = getSqlHelper().select(Selfpickerpack.class, "inactive = ?", new String[]{"0"}, "sortindex");
        return packs != null ? packs : new ArrayList<>();
    }

    /**
     * A new bundle with the next number and the tare of its boxes.
     */
    public Selfpicker createSelfpicker(double tara) {
        Selfpicker selfpicker = new Selfpicker();
        selfpicker.setBoxnumber(String.valueOf(getSqlHelper().selectCount(Selfpicker.class, null, null) + 1));
        selfpicker.setTara(tara);
        SyncUtils.save(getSqlHelper(), selfpicker, true);
        return selfpicker;
    }
}
