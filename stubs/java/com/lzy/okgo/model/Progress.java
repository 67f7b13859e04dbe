/* Stand-in for OkGo 3: how far a download has got. */
package com.lzy.okgo.model;

public class Progress {
    /** currentSize / totalSize, from 0 to 1 (0 while the size is unknown). */
    public float fraction;
    /** Bytes in the whole body, -1 when the server did not say. */
    public long totalSize;
    /** Bytes received so far. */
    public long currentSize;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
