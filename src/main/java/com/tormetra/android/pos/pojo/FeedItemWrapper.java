package com.tormetra.android.pos.pojo;

import com.tormetra.base.pojo.News;
import com.tormetra.base.pojo.Transfer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the delivery slip's feed: a news item, or the transfers of a tour stop (or a single
 * transfer without one). Rows sort newest first; rows without a time go last.
 */
public class FeedItemWrapper implements Comparable<FeedItemWrapper>, Serializable {

    private final News news;
    private final List<Transfer> transferList;
    private final Long datetime;
    private int deliveryCount;

    public FeedItemWrapper(News news) {
        this.news = news;
        this.transferList = new ArrayList<>();
        this.datetime = news.getValidfrom();
    }

    public FeedItemWrapper(List<Transfer> transferList, Long datetime) {
        this.news = null;
        this.transferList = transferList;
        this.datetime = datetime;
    }

    public News getNews() {
        return news;
    }

    public List<Transfer> getTransferList() {
        return transferList;
    }

    public Long getDatetime() {
        return datetime;
    }

    public int getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public boolean isTransferItem() {
        return news == null && !transferList.isEmpty();
    }

    @Override
    public int compareTo(FeedItemWrapper other) {
        if (datetime == null || other.datetime == null) {
            return datetime == null ? (other.datetime == null ? 0 : 1) : -1;
        }
        return Long.compare(other.datetime, datetime);
    }
}
