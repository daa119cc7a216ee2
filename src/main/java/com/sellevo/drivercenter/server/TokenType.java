/*
 * Source-only annotation holding the two token type strings reported in token refresh callbacks.
 */
package com.sellevo.drivercenter.server;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Token类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TokenType {
    String MX = "mxToken";
    String ON_STYLE = "onStyleToken";
}
