package com.android.daqsoft.large.line.tube.web;

public class RequestHtmlData {


}
