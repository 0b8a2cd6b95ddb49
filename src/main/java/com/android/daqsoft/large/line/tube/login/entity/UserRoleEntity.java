/*
 * Holds the signed-in user's role list, profile and ossKey as returned by the server. Only getters
 * are provided. Fields the response does not set stay null, so callers must check the lists and
 * the nested user before use.
 */
package com.android.daqsoft.large.line.tube.login.entity;

import java.util.List;

/**
 * Describe: 用户角色与信息 (/rest/rolesAndMenus 的 data)
 */
public class UserRoleEntity {

    /**
     * Each role entry carries only a code string.
     */
    private List<RolesBean> roles;
    private User user;
    /**
     * Passed through as a plain string; nothing here interprets it.
     */
    private String ossKey;

    public List<RolesBean> getRoles() {
        return roles;
    }

    public User getUser() {
        return user;
    }

    public String getOssKey() {
        return ossKey;
    }

    public static class RolesBean {
        private String code;//ROLE_SUPERVISOR 等

        public String getCode() {
            return code;
        }
    }

    /**
     * Every profile field is a String, including gender and idNo, and none is parsed or validated
     * here.
     */
    public static class User {
        private String id;
        private String name;
        private String account;
        private String gender;
        private String phone;
        private String position;//职务
        private String department;//部门
        private String idNo;//身份证号
        private String resourceCode;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getGender() {
            return gender;
        }

        public String getPhone() {
            return phone;
        }

        public String getPosition() {
            return position;
        }

        public String getDepartment() {
            return department;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getResourceCode() {
            return resourceCode;
        }
    }
}
