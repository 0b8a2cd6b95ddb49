/*
 * Models a questionnaire as a tree read only through getters: a title in questionInfo, then a list
 * of questions, each with a required rule, options and fill-in blanks. Options use the same
 * ItemsBean type as the follow-up questions nested under them, so any walk over the questionnaire
 * has to recurse through items down to empty lists. Flags such as required, isDefault, allowFill
 * and isEnd are text rather than booleans, so a field left unset stays null instead of false.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

import java.util.List;

/**
 * Describe: 问卷 (/rest/getQuestionnaire 的 data)。items、fillItems、rules 不能为 null
 */
public class QuestionEntity {

    /**
     * Holder for the questionnaire title; only the title is read from it.
     */
    private QuestionInfoBean questionInfo;
    /**
     * Questions of the questionnaire; the type field of each one names its kind.
     */
    private List<QuestionDataBean> questionData;//题目

    public QuestionInfoBean getQuestionInfo() {
        return questionInfo;
    }

    public List<QuestionDataBean> getQuestionData() {
        return questionData;
    }

    public static class QuestionInfoBean {
        private String title;//问卷名称

        public String getTitle() {
            return title;
        }
    }

    public static class QuestionDataBean {
        private String id;//数字
        private String type;//singleSelect multiSelect filterSelect singleWrite paragraphExplain
        private String content;
        private String number;//题号
        private String explain;//说明
        /**
         * Unlike items and fillItems, rule is not covered by the class-level non-null rule, so a
         * question may come without one.
         */
        private RuleBean rule;
        /**
         * Options of a select question; under the class rule this is an empty list, not null, when
         * there are none.
         */
        private List<ItemsBean> items;//选项
        /**
         * Blanks of a fill-in question, each matched to its placeholder by position.
         */
        private List<FillItemsBean> fillItems;//填空

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getNumber() {
            return number;
        }

        public String getExplain() {
            return explain;
        }

        public RuleBean getRule() {
            return rule;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public List<FillItemsBean> getFillItems() {
            return fillItems;
        }

        /**
         * One rule type serves both questions and options.
         */
        public static class RuleBean {
            private String required;//"true" 必填

            public String getRequired() {
                return required;
            }
        }

        /**
         * An option; its items are the questions it leads to, nested to any depth.
         */
        public static class ItemsBean {
            private String id;//数字，用作控件 id
            private String type;
            /**
             * Lets an option know what kind of question it belongs to without a link back to its
             * parent.
             */
            private String parentType;//所属题目的类型
            private String content;
            private String number;
            private String explain;
            private String isDefault;//"true" 默认选中
            private String allowFill;//"true" 可填写，不能为 null
            private String isEnd;//"true" 选中即结束问卷
            private RuleBean rule;
            private List<ItemsBean> items;
            private List<FillItemsBean> fillItems;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getParentType() {
                return parentType;
            }

            public String getContent() {
                return content;
            }

            public String getNumber() {
                return number;
            }

            public String getExplain() {
                return explain;
            }

            public String getIsDefault() {
                return isDefault;
            }

            public String getAllowFill() {
                return allowFill;
            }

            public String getIsEnd() {
                return isEnd;
            }

            public RuleBean getRule() {
                return rule;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public List<FillItemsBean> getFillItems() {
                return fillItems;
            }
        }

        /**
         * A blank {{n___}} of a fill-in question.
         */
        public static class FillItemsBean {
            /**
             * Parsed as an int, unlike the string ids and numbers elsewhere in the tree.
             */
            private int position;//空的编号
            private String code;//特征编码，不能为 null
            /**
             * Several checks can apply to one blank; each pairs a pattern with a rule code.
             */
            private List<RulesBean> rules;

            public int getPosition() {
                return position;
            }

            public String getCode() {
                return code;
            }

            public List<RulesBean> getRules() {
                return rules;
            }

            public static class RulesBean {
                private int resources;//0 正则 1 计算公式 2 比较
                /**
                 * Read according to resources: a regular expression, a calculation formula or a
                 * comparison.
                 */
                private String pattern;
                private String code;//规则编码，如 number date phone

                public int getResources() {
                    return resources;
                }

                public String getPattern() {
                    return pattern;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
