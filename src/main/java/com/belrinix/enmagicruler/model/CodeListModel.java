package com.belrinix.enmagicruler.model;

import java.util.List;

/**
 * One page of Api/Product/codeList. is_lock is 1 while the user has not unlocked the category;
 * price and category_title describe the category.
 */
public class CodeListModel {

    private List<ListBean> list;
    private int is_lock;
    private Integer price;
    private String category_title;

    public List<ListBean> getList() {
        return list;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public Integer getPrice() {
        return price;
    }

    public String getCategory_title() {
        return category_title;
    }

    public static class ListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
