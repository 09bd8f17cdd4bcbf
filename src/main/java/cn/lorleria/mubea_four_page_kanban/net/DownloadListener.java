/*
 * Receives integer download progress, which presenters forward to their views.
 */
package cn.lorleria.mubea_four_page_kanban.net;

public interface DownloadListener {
    void onProgress(int progress);
}
