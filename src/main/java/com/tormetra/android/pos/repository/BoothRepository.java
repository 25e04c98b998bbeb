package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Location;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Booths of the back office. A booth is a place of the location tree, so it shares its id with
 * its Location.
 */
@Singleton
public class BoothRepository extends DatabaseRepositoryBase {

    @Inject
    public BoothRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * null for 0 or an unknown id.
     */
    public Booth getBooth(long boothId) {
        return boothId > 0 ? getSqlHelper().select(Booth.class, boothId) : null;
    }

    public Booth getBoothByLocationId(long locationId) {
        return getBooth(locationId);
    }

    /**
     * The booths whose location is not inactive, sorted by name; never null. Rows the back office
     * deletes are removed by the sync.
     */
    public List<Booth> getActiveBoothAsList() {
        List<Booth> active = new ArrayList<>();
        List<Booth> booths = getSqlHelper().select(Booth.class, "name");
        if (booths != null) {
            for (Booth booth : booths) {
                Location location = getSqlHelper().select(Location.class, booth.getId());
                if (location == null || !location.isInactive()) {
                    active.add(booth);
                }
            }
        }
        return active;
    }
}
