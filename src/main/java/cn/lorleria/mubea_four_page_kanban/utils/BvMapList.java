/*
 * Pairs a board's index with its URL; it only has setters.
 */
package cn.lorleria.mubea_four_page_kanban.utils;

/**
 * 看板序号与网址
 */
public class BvMapList {
    private int index;
    private String url;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
