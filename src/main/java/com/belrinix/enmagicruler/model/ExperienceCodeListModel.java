package com.belrinix.enmagicruler.model;

import java.util.List;

/**
 * Result of Api/Product/ExperienceCodeList: the codes anyone logged in may open.
 */
public class ExperienceCodeListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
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
