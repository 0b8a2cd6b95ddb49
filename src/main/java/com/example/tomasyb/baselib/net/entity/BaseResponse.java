/*
 * Generic envelope for every API answer, filled field by field by the Gson converter, since it has
 * no setters. A single result sits in data, a list in datas, paging in page. Fields missing from
 * the JSON keep their defaults, so code reads 0 and the others null. Callers must check code
 * themselves.
 */
package com.example.tomasyb.baselib.net.entity;

import java.util.List;

/**
 * 接口返回的统一结构 {code, message, data, datas, page}
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;
    private List<T> datas;
    private PageBean page;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public List<T> getDatas() {
        return datas;
    }

    public PageBean getPage() {
        return page;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", message='" + message + "', data=" + data
                + ", datas=" + datas + ", page=" + page + "}";
    }

    public static class PageBean {
        private int currPage;
        private int totalPage;

        public int getCurrPage() {
            return currPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        @Override
        public String toString() {
            return "PageBean{currPage=" + currPage + ", totalPage=" + totalPage + "}";
        }
    }
}
