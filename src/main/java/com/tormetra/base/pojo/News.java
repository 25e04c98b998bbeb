/*
 * Carries a news message with subject, text, creator name, validity start, type and the NewsRead
 * records of who has read it. isReadByUser searches that list for a matching person id.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.io.Serializable;
import java.util.List;

public class News extends SyncBase implements Serializable {
    private String subject;
    private String message;
    private String creator;
    private Long validfrom;
    /**
     * The five-argument constructor leaves this null until setNewsReadList is called, and
     * isReadByUser treats null as unread.
     */
    private List<NewsRead> newsReadList;
    private long newstype_id;
    private Newstype newstype;

    public News() {
    }

    /**
     * Sets the inherited id through setId, then the text fields and validfrom; newsReadList,
     * newstype_id and newstype keep their defaults of null, 0 and null.
     */
    public News(long id, String subject, String message, String creator, Long validfrom) {
        setId(id);
        this.subject = subject;
        this.message = message;
        this.creator = creator;
        this.validfrom = validfrom;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Long getValidfrom() {
        return validfrom;
    }

    public void setValidfrom(Long validfrom) {
        this.validfrom = validfrom;
    }

    public List<NewsRead> getNewsReadList() {
        return newsReadList;
    }

    public void setNewsReadList(List<NewsRead> newsReadList) {
        this.newsReadList = newsReadList;
    }

    public long getNewstype_id() {
        return newstype_id;
    }

    public void setNewstype_id(long newstype_id) {
        this.newstype_id = newstype_id;
    }

    public Newstype getNewstype() {
        return newstype;
    }

    public void setNewstype(Newstype newstype) {
        this.newstype = newstype;
    }

    /**
     * Returns true when any NewsRead has person_id equal to userId: userId 7 with entries for
     * persons 3 and 7 gives true, while a null or empty list gives false. The loop visits every
     * entry even after a match.
     */
    public boolean isReadByUser(long userId) {
        boolean readByUser = false;
        if (newsReadList != null && !newsReadList.isEmpty())
            for (NewsRead newsRead : newsReadList)
                if (newsRead.getPerson_id() == userId)
                    readByUser = true;

        return readByUser;
    }
}
