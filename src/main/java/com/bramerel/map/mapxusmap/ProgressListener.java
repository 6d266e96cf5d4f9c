/*
 * A start signal plus progress reports that carry the loaded tile count as an int.
 */
package com.bramerel.map.mapxusmap;

/**
 * Progress callback
 */
public interface ProgressListener {

    void onStart();

    void onProgress(int loadedTileCount);

}
