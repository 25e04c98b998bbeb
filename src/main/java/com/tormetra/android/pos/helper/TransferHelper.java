package com.tormetra.android.pos.helper;

import com.tormetra.android.pos.pojo.FeedItemWrapper;
import com.tormetra.base.pojo.News;
import com.tormetra.base.pojo.Tourstop;
import com.tormetra.base.pojo.Transfer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds the rows of the delivery slip's feed.
 */
@Singleton
public class TransferHelper {

    @Inject
    public TransferHelper() {
    }

    /**
     * The row holding the transfer; -1 for none.
     */
    public int getPosToAutoSelect(ArrayList<FeedItemWrapper> wrappers, long transferId) {
        for (int i = 0; i < wrappers.size(); i++) {
            for (Transfer transfer : wrappers.get(i).getTransferList()) {
                if (transfer.getId() == transferId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * One row per tour stop with transfers (at its scheduled time), per transfer of no listed
     * tour stop (at its start) and per news item (valid from).
     */
    public ArrayList<FeedItemWrapper> toFeetItemWrappers(List<Tourstop> tourstops, List<News> news, List<Transfer> transfers) {
        ArrayList<FeedItemWrapper> wrappers = new ArrayList<>();
        List<Transfer> rest = new ArrayList<>(transfers);
        for (Tourstop tourstop : tourstops) {
            List<Transfer> ofTourstop = new ArrayList<>();
            for (Transfer transfer : transfers) {
                if (transfer.getTourstop_id() != null && transfer.getTourstop_id() == tourstop.getId()) {
                    ofTourstop.add(transfer);
                }
            }
            if (!ofTourstop.isEmpty()) {
                rest.removeAll(ofTourstop);
                wrappers.add(new FeedItemWrapper(ofTourstop, tourstop.getScheduledtime() != null ? tourstop.getScheduledtime() : ofTourstop.get(0).getStart()));
            }
        }
        for (Transfer transfer : rest) {
            List<Transfer> single = new ArrayList<>();
            single.add(transfer);
            wrappers.add(new FeedItemWrapper(single, transfer.getStart()));
        }
        for (News item : news) {
            wrappers.add(new FeedItemWrapper(item));
        }
        return wrappers;
    }
}
