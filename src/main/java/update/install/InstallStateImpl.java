/*
 * An immutable value holding the five install-state fields that InstallState exposes. Each
 * accessor returns its field, and equals, hashCode and toString are all built from the same five
 * values.
 */
package update.install;

import com.google.android.play.core.install.InstallState;

public final class InstallStateImpl extends InstallState {
    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateImpl(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // packageName is the only field that is checked. Rejecting null here lets equals, hashCode
        // and toString call its methods without a check.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        } else {
            this.packageName = packageName;
        }
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytesToDownload;
    }

    @Override
    public final int installErrorCode() {
        return this.installErrorCode;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Compares with any InstallState through its accessors, not only this class, so an
            // instance can equal another implementation that holds the same values.
            if (o instanceof InstallState) {
                InstallState state = (InstallState)o;
                if (this.installStatus == state.installStatus() && this.bytesDownloaded == state.bytesDownloaded() && this.totalBytesToDownload == state.totalBytesToDownload() && this.installErrorCode == state.installErrorCode() && this.packageName.equals(state.packageName())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in order with the multiplier 1000003: status, downloaded, total, error
        // code, then the name's hash.
        int status = this.installStatus ^ 1000003;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        // Each long is folded to an int by XOR of its high and low halves. For example, a total of
        // 2^32+5 becomes 1 XOR 5, which is 4.
        return (((int)(total >>> 32 ^ total) ^ ((int)(downloaded >>> 32 ^ downloaded) ^ status * 1000003) * 1000003) * 1000003 ^ this.installErrorCode) * 1000003 ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytesToDownload;
        int errorCode = this.installErrorCode;
        String name = this.packageName;
        int nameLength = name.length();
        // The initial size is the name length plus 120 for the fixed labels and the numbers. The
        // builder still grows if the text runs longer.
        StringBuilder builder = new StringBuilder(nameLength + 120);
        builder.append("InstallState{installStatus=");
        builder.append(status);
        builder.append(", bytesDownloaded=");
        builder.append(downloaded);
        builder.append(", totalBytesToDownload=");
        builder.append(total);
        builder.append(", installErrorCode=");
        builder.append(errorCode);
        builder.append(", packageName=");
        builder.append(name);
        builder.append("}");
        return builder.toString();
    }
}
