/*
 * Stores search text rows through LitePal, which maps this LitePalSupport subclass to a table. The
 * text must be non-null and unique, so a repeated text is rejected rather than stored twice, and
 * searchTime defaults to 0.
 */
package com.evdarex.ebayfinance.bean.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

//创建数据库的时候要继承LitePalSupport
public final class SearchHistroy extends LitePalSupport {

    //此注解表示属性非空
    @Column(nullable = false ,unique = true)
    private String text;

    //此注解表示属性非空且有默认值
    @Column(defaultValue = "0", nullable = false)
    private Long searchTime;

    public final Long getSearchTime() {
        return searchTime;
    }

    public final String getText() {
        return text;
    }



    public final void setSearchTime(Long searchTime) {
        this.searchTime = searchTime;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
