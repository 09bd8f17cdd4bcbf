package cn.lorleria.mubea_four_page_kanban.mvp;

/**
 * <p>
 * 作为所有View的基类接口
 * <p/>
 * <p/>
 */
public interface BaseView {
    /**
     * 显示进度
     * @param message
     */
    void showLoading(String message);

    /**
     * 隐藏进度
     */
    void hideLoading();
}
