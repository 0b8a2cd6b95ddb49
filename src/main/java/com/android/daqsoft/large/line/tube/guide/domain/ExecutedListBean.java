/*
 * Empty domain type; it declares no fields or methods.
 */
package com.android.daqsoft.large.line.tube.guide.domain;

public class ExecutedListBean {
}
