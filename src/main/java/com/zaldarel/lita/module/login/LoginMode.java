/*
 * Modes LTLoginRegisterDialog is built with; LoginEntryFragment opens REGISTER, LOGIN and
 * USER_INFO.
 */
package com.zaldarel.lita.module.login;

/**
 * 注册弹出框的模式
 */
enum LoginMode {
    REGISTER ,
    LOGIN,
    USER_INFO,
    FIND_PASSWORD
}
