package com.zaldarel.lita.module.posting;

/**
 * Callback held by the image adapters.
 *
 */
public interface AdapterCallback {
}
