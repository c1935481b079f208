package com.zaldarel.lita.module.adapter.marker;

/**
 * Marker for view holder
 *
 */
public interface RowHolderMarker {
}
