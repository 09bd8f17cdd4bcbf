/*
 * Generic response envelope whose private fields Gson fills by their capitalised JSON keys;
 * ApiWcfCallback reads the copy nested under key d and treats Status 1 as success.
 */
package cn.lorleria.mubea_four_page_kanban.entity;

import java.io.Serializable;

/**
 * <p>
 * 基 实体类
 * </p>
 *
 * @param <T> 返回体数据内容
 */

public class BaseWcfEntity<T> implements Serializable {


    /**
     * Status : 1
     * Data :
     * Msg : 操作成功
     */

    private int Status;
    private T Data;
    private String Msg;
    // 外层包装对象，字段名对应 JSON 键 "d"
    private BaseWcfEntity<T> d;


    public int getStatus() {
        return Status;
    }

    public T getData() {
        return Data;
    }

    public String getMsg() {
        return Msg;
    }

    public BaseWcfEntity<T> getD() {
        return d;
    }

}
