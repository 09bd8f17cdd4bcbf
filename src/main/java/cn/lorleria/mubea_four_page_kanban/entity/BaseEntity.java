/*
 * Base for the JSON response bodies: a success flag plus an optional error. It has no setters, so
 * a JSON parser fills both fields; the tests parse it with GsonUtils.
 */
package cn.lorleria.mubea_four_page_kanban.entity;

import java.io.Serializable;

/**
 * <p>
 * 基 实体类：success 与 error
 * </p>
 *
 * @param <T> 返回体数据内容
 */
public class BaseEntity<T> implements Serializable {

    private boolean success;
    private ErrorBaseEntity.Error error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorBaseEntity.Error getError() {
        return error;
    }
}
