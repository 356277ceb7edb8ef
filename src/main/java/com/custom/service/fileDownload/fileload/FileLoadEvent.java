package com.custom.service.fileDownload.fileload;

/**
 * Bytes read so far of a download, out of its total.
 */
public class FileLoadEvent {

    private final long total;
    private final long progress;

    public FileLoadEvent(long total, long progress) {
        this.total = total;
        this.progress = progress;
    }

    public long getTotal() {
        return total;
    }

    public long getProgress() {
        return progress;
    }
}
