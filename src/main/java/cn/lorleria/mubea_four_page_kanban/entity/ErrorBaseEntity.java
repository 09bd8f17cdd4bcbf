/*
 * Error-only response body whose nested Error holds a message and details. It has getters only, so
 * a JSON parser fills it. BaseEntity reuses the same nested Error type for its own error field.
 */
package cn.lorleria.mubea_four_page_kanban.entity;

import java.io.Serializable;

/**
 * 错误返回体：{"error":{"message":..,"details":..}}
 */
public class ErrorBaseEntity implements Serializable {

    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error implements Serializable {
        private String message;
        private String details;

        public String getMessage() {
            return message;
        }

        public String getDetails() {
            return details;
        }
    }
}
