/*
 * AdapterCallback bound to one FolderAdapter; it only keeps the adapter reference.
 */
package com.zaldarel.lita.module.posting;

class FolderAdapterCallback implements AdapterCallback {

    final FolderAdapter adapter;

    FolderAdapterCallback(FolderAdapter adapter) {
        this.adapter = adapter;
    }
}
