package com.zaldarel.litavest1;

/**
 * Type byte 0x0b marks menu resources. Entry 0x0000 is the only one.
 */
public final class R$menu {
    public static final int main=0x7f0b0000;
}
