package app.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs ImageCompressor's work off the main thread, one task at a time, and hands the resulting
 * file back on the main thread.
 */
public final class AsyncImageHelper {

  /**
   * Gets the compressed file, or null when compression failed.
   */
  public interface ImageCallback {
    void onImageReady(File file);
  }

  public static final ImageExecutor executor = new ImageExecutor();

  private AsyncImageHelper() {
  }

  public static final class ImageExecutor {
    private final ExecutorService service = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A task that throws gives the callback null.
     */
    public void runAsync(@NonNull Callable<File> task, @NonNull ImageCallback callback) {
      service.execute(() -> {
        File file = null;
        try {
          file = task.call();
        } catch (Exception e) {
          e.printStackTrace();
        }
        final File result = file;
        mainHandler.post(() -> callback.onImageReady(result));
      });
    }
  }
}
