package unnamed;

// The app's download callback.
public interface DownloadCallback {

    void onDownloadSuccess(String path);

    void onDownloading(int progress);

    void onDownloadFailed();
}
