/*
 * Records that one person has read one news item by news id and person id; it extends IdentityBase
 * rather than SyncBase, and News.isReadByUser compares person_id against a user id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.common.pojo.IdentityBase;

import java.io.Serializable;

public class NewsRead extends IdentityBase implements Serializable {

    private long news_id;
    private long person_id;

    public long getNews_id() {
        return news_id;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public long getPerson_id() {
        return person_id;
    }

    public void setPerson_id(long person_id) {
        this.person_id = person_id;
    }
}
