/*
 * Empty class; it declares no fields and no methods.
 */
package com.android.daqsoft.large.line.tube.manager.questionnaire.survey.entity;

public class QuestionItemsBean {
}
