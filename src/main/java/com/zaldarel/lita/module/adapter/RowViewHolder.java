/*
 * Empty base type for the holders stored as row view tags.
 */
package com.zaldarel.lita.module.adapter;

public abstract class RowViewHolder {

}
