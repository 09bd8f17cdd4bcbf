/*
 * Holds the update-check result: APK location, size, URL, last-version flag, release notes, time
 * and version. Gson fills the private fields by their exact capitalised names, and callers only
 * read them.
 */
package cn.lorleria.mubea_four_page_kanban.entity;

public class UpdateEntity {

    private String FileOSS;
    private long FileSize;
    private String FileUrl;
    private Boolean IsLast;
    private String UpdateContent;
    private String UpdateTime;
    private String Ver;

    public String getFileOSS() {
        return FileOSS;
    }

    public long getFileSize() {
        return FileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    /**
     * IsLast is boxed, so this returns null when the key is absent.
     */
    public Boolean getLast() {
        return IsLast;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public String getVer() {
        return Ver;
    }

    public class d {
    }
}
