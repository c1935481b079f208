/*
 * Kinds of account identifier a login input may hold: email or telephone.
 */
package com.zaldarel.lita.module.login;

enum LoginInputType {
    EMAIL,
    TELEPHONE
}
