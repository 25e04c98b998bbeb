package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.News;
import com.tormetra.base.pojo.NewsRead;
import com.tormetra.base.pojo.NewsRecipientMobile;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * News of the back office for this booth: a news item reaches the location and price category its
 * recipient rows name (a row without location or price category reaches all) while they are
 * valid. Who read which news is kept on this till only (NewsRead).
 */
@Singleton
public class NewsRepository extends DatabaseRepositoryBase {

    @Inject
    public NewsRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The news valid at now (local time as UTC ms, as the back office writes it), newest first,
     * each with its read entries; never null.
     */
    public List<News> getCurrentNews(long pricecategoryId, long locationId, long nowWithOffset) {
        String now = String.valueOf(nowWithOffset);
        List<NewsRecipientMobile> recipients = getSqlHelper().select(NewsRecipientMobile.class,
                "(location_id IS NULL OR location_id = ?) AND (pricecategory_id IS NULL OR pricecategory_id = ?)"
                        + " AND validfrom <= ? AND (expirydate IS NULL OR expirydate = 0 OR expirydate > ?)",
                new String[]{String.valueOf(locationId), String.valueOf(pricecategoryId), now, now});
        List<News> news = new ArrayList<>();
        if (recipients == null) {
            return news;
        }
        List<String> newsIds = new ArrayList<>();
        for (NewsRecipientMobile recipient : recipients) {
            if (!newsIds.contains(String.valueOf(recipient.getNews_id()))) {
                newsIds.add(String.valueOf(recipient.getNews_id()));
            }
        }
        if (newsIds.isEmpty()) {
            return news;
        }
        List<News> found = getSqlHelper().selectInId(News.class, newsIds, "validfrom", false);
        if (found != null) {
            for (News item : found) {
                item.setNewsReadList(getSqlHelper().select(NewsRead.class, "news_id = ?", new String[]{String.valueOf(item.getId())}));
                news.add(item);
            }
        }
        return news;
    }

    /**
     * Notes that the user read the news; once per user.
     */
    public void createReadEntry(long newsId, Long userId) {
        if (userId == null || getSqlHelper().selectCount(NewsRead.class, "news_id = ? AND person_id = ?",
                new String[]{String.valueOf(newsId), String.valueOf(userId)}) > 0) {
            return;
        }
        NewsRead last = getSqlHelper().selectHighest(NewsRead.class, "id", null, null);
        NewsRead newsRead = new NewsRead();
        newsRead.setId(last == null ? 1 : last.getId() + 1);
        newsRead.setNews_id(newsId);
        newsRead.setPerson_id(userId);
        getSqlHelper().insert(newsRead);
    }
}
