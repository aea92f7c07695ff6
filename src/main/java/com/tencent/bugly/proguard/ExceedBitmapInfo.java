/*
 * Holds the details of one bitmap: source path, file name and path, digest, dimensions, density,
 * sample size, type, file size, an extra note and a timestamp. Equality and hashing use only a
 * subset of these fields. Records that differ only in file name, file path, file size or timestamp
 * therefore count as the same. toString lays every field out in a fixed comma-separated order.
 */
package com.tencent.bugly.proguard;

import java.util.Arrays;

public final class ExceedBitmapInfo {

    public final String path;
    public final String fileName;
    public final String filePath;
    public final String md5;
    public final int width;
    public final int height;
    public final int density;
    public final int sampleSize;
    public final int bitmapType;
    public final long fileSize;
    /**
     * This is the only non-final field, so it can change after construction. Because it takes part
     * in equals and hashCode, changing it while the object is a hash set element or map key stops
     * lookups from finding it.
     */
    public String extra;
    public final long timestamp;

    public ExceedBitmapInfo(String path, String fileName, String filePath, String md5, int width, int height, int density, int sampleSize, int bitmapType, long fileSize, String extra, long timestamp) {
        this.path = path;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.width = width;
        this.height = height;
        this.density = density;
        this.sampleSize = sampleSize;
        this.bitmapType = bitmapType;
        this.fileSize = fileSize;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ExceedBitmapInfo.class == obj.getClass()) {
            ExceedBitmapInfo exceedBitmapInfo = (ExceedBitmapInfo) obj;
            // Ints are compared directly and the three strings null-safely, so two records with
            // null md5 values still match.
            if (this.width == exceedBitmapInfo.width && this.height == exceedBitmapInfo.height && this.density == exceedBitmapInfo.density && this.sampleSize == exceedBitmapInfo.sampleSize && this.bitmapType == exceedBitmapInfo.bitmapType && java.util.Objects.equals(this.path, exceedBitmapInfo.path) && java.util.Objects.equals(this.md5, exceedBitmapInfo.md5) && java.util.Objects.equals(this.extra, exceedBitmapInfo.extra)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Hashes the same eight fields that equals compares, so equal records always get equal
        // hashes.
        return Arrays.hashCode(new Object[]{this.path, this.md5, Integer.valueOf(this.width), Integer.valueOf(this.height), Integer.valueOf(this.density), Integer.valueOf(this.sampleSize), Integer.valueOf(this.bitmapType), this.extra});
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append(this.timestamp);
        sb.append(",");
        sb.append(this.path);
        sb.append(",");
        sb.append(this.density);
        sb.append(",");
        sb.append(this.sampleSize);
        sb.append(",");
        sb.append(this.width);
        sb.append(",");
        sb.append(this.height);
        sb.append(",");
        sb.append(this.md5);
        sb.append(",");
        sb.append(this.fileName);
        sb.append(",");
        sb.append(this.filePath);
        sb.append(",");
        sb.append(this.bitmapType);
        sb.append(",");
        sb.append(this.fileSize);
        sb.append(",");
        sb.append(this.extra);
        // The CRLF ends up inside the braces, giving for example
        // "ExceedBitmapInfo{1,a.png,...,null\r\n}".
        sb.append("\r\n");
        return String.format("ExceedBitmapInfo{%s}", sb.toString());
    }
}
