/*
 * String keys for account types; SOURCE retention discards uses of the annotation after compiling.
 * KU_GOU_CHANG_CHANG holds the value KU_GOU_SING, so match stored values, not constant names.
 */
package com.sellevo.drivercenter.server;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AccountType {
    String QQ_MUSIC = "QQ_MUSIC";
    String KU_GOU = "KU_GOU";
    String KU_GOU_CHANG_CHANG = "KU_GOU_SING";
    String CHANG_BA = "CHANG_BA";
    String XI_MA_LA_YA = "XI_MA_LA_YA";
    String GAO_DE_MAP = "GAO_DE_MAP";
    String AQIYI = "AQIYI";
}
