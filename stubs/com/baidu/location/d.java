// Stand-in for the Baidu location SDK, which can't be had here: the location listener (a: a position, b: a point of interest).
package com.baidu.location;

public interface d {
    void a(BDLocation location);

    void b(BDLocation location);
}
