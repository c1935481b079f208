/*
 * Lists the three load states of the personal page.
 */
package com.zaldarel.lita.module.personal;

enum PersonalLoadState {
    LOADING, FAIL, NOTING
}
