/*
 * One news entry for NewsPageList, holding the id, title, summary, url and publish time.
 * setPublishTime keeps the raw text and parses it with the pattern "yyyy-MM-dd HH:mm:ss". If
 * parsing fails, the stack trace is printed and publishTime keeps its earlier value, which is null
 * on a new item.
 */
package com.evtanix.android.bank.widget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class NewsItem {
    final NewsPageList pageList;        // top-level
    String id;
    String title;
    String summary;
    String url;
    private String publishTimeText;
    
    Date publishTime;
    
    NewsItem(NewsPageList newsPageList) {
        this.pageList = newsPageList;
    }
    
    public final void setPublishTime(String publishTimeText) {
        this.publishTimeText = publishTimeText;
        
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.CHINA);
        
        try {
            this.publishTime = dateFormat.parse(this.publishTimeText);
            
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
