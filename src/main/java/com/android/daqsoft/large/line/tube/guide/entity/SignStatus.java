package com.android.daqsoft.large.line.tube.guide.entity;

/**
 * Describe: 签到、签离的返回，只用 code
 */
public class SignStatus {
}
