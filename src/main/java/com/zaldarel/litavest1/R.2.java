package com.zaldarel.litavest1;

public final class R {

}
