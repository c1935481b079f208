// Stand-in for the QuickReturn library, which can't be had here: which views return on scroll (here the header).
package com.etiennelawlor.quickreturn.library.enums;

public enum QuickReturnType {
    HEADER
}
