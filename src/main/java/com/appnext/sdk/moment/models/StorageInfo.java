package com.appnext.sdk.moment.models;

/**
 * Carries total and free sizes for internal and external storage as strings, so units and
 * formatting are whatever the caller chose; values are set either all at once through the
 * four-argument constructor or one at a time through the setters.
 */
public class StorageInfo {
    String internalStorageSize;
    String internalStorageFreeSize;
    String externalStorageSize;
    String externalStorageFreeSize;

    /**
     * Arguments go in the order internal total, internal free, external total, external free;
     * swapping two of them goes unnoticed because all four are strings.
     */
    public StorageInfo(String internalStorageSize, String internalStorageFreeSize, String externalStorageSize, String externalStorageFreeSize) {
        this.internalStorageSize = internalStorageSize;
        this.internalStorageFreeSize = internalStorageFreeSize;
        this.externalStorageSize = externalStorageSize;
        this.externalStorageFreeSize = externalStorageFreeSize;
    }

    /**
     * Leaves all four sizes null until the setters fill them.
     */
    public StorageInfo() {

    }

    public String getInternalStorageSize() {
        return internalStorageSize;
    }

    public String getInternalStorageFreeSize() {
        return internalStorageFreeSize;
    }

    public String getExternalStorageSize() {
        return externalStorageSize;
    }

    public String getExternalStorageFreeSize() {
        return externalStorageFreeSize;
    }

    public void setInternalStorageSize(String internalStorageSize) {
        this.internalStorageSize = internalStorageSize;
    }

    public void setInternalStorageFreeSize(String internalStorageFreeSize) {
        this.internalStorageFreeSize = internalStorageFreeSize;
    }

    public void setExternalStorageSize(String externalStorageSize) {
        this.externalStorageSize = externalStorageSize;
    }

    public void setExternalStorageFreeSize(String externalStorageFreeSize) {
        this.externalStorageFreeSize = externalStorageFreeSize;
    }

}
