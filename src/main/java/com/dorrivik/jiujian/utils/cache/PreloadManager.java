/*
 * Downloads list videos ahead of playback into a video-cache folder under the app cache, one at a
 * time on a single daemon thread, and gives players a local file URI once a video is fully stored.
 * Callers register each url with its list position. When scrolling starts, pausePreload cancels
 * every download except the current page's. When it stops, resumePreload restarts the current page
 * and up to PRELOAD_DISTANCE pages ahead in the scroll direction. The methods that touch tasks,
 * running or isPaused are synchronized on the one shared instance.
 */
package com.dorrivik.jiujian.utils.cache;

import android.content.Context;

import com.dorrivik.jiujian.utils.Md5;
import com.dorrivik.jiujian.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频预加载：把列表中当前页附近（滑动方向上 PRELOAD_DISTANCE 页以内）的视频下载到缓存目录，
 * 播放时 getPlayUrl 对已下载完的视频返回本地文件，否则返回网络地址。滑动中暂停，停下后继续。
 */
public class PreloadManager {

    /**
     * With 2, resuming at position 5 while scrolling forward starts positions 5, 6 and 7, and in
     * reverse starts 5, 4 and 3.
     */
    private static final int PRELOAD_DISTANCE = 2;
    private static PreloadManager sInstance;

    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * With one thread, queued downloads run one after another in submit order; as a daemon thread
     * it never keeps the process alive.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-preload");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * url -> 它在列表中的位置。
     */
    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    /**
     * Maps a url to the Future of its queued or running download; a finished entry stays here
     * until the url is cancelled or removed.
     */
    private final Map<String, Future<?>> running = new LinkedHashMap<>();
    /**
     * Set by pausePreload and cleared by resumePreload; while it is set, addPreloadTask only
     * records the url.
     */
    private boolean isPaused;

    private PreloadManager(Context context) {
        cacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    /**
     * Only the first caller's context is used, and only to find the application cache folder.
     */
    public static synchronized PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreloadManager(context);
        }
        return sInstance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Adding a url again keeps its place in the map but stores the new position.
        tasks.put(url, position);
        if (!isPaused) {
            start(url);
        }
    }

    public synchronized void removePreloadTask(String url) {
        if (url == null) {
            return;
        }
        tasks.remove(url);
        cancel(url);
    }

    public synchronized void removeAllPreloadTask() {
        // Copies the keys first, because removePreloadTask removes entries from tasks while this
        // loop is iterating.
        for (String url : tasks.keySet().toArray(new String[0])) {
            removePreloadTask(url);
        }
    }

    /**
     * 开始滑动：暂停除当前页以外的下载。
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        isPaused = true;
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            // Only the download at position keeps going. A cancelled one starts again from the
            // first byte on resume, since its partial file is deleted.
            if (task.getValue() != position) {
                cancel(task.getKey());
            }
        }
    }

    /**
     * 停止滑动：继续下载当前页以及滑动方向上 PRELOAD_DISTANCE 页以内的视频。
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        isPaused = false;
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            // Forward from 5: a task at 7 gives 2 and starts, at 8 gives 3 and waits, at 4 gives
            // -1 and waits.
            int distance = isReverseScroll ? position - task.getValue() : task.getValue() - position;
            if (distance >= 0 && distance <= PRELOAD_DISTANCE) {
                start(task.getKey());
            }
        }
    }

    /**
     * 已完整缓存的视频返回本地文件地址，否则返回原地址。
     */
    public String getPlayUrl(String url) {
        File file = cacheFile(url);
        // Only the renamed, complete file is checked; a download still in progress has the .tmp
        // name, so it is never played.
        return file != null && file.exists() ? file.toURI().toString() : url;
    }

    private File cacheFile(String url) {
        return StringUtil.isEmpty(url) ? null : new File(cacheDir, Md5.encode(url));
    }

    private void start(final String url) {
        Future<?> future = running.get(url);
        // Skips urls already queued or downloading and urls already cached. A done Future without
        // a file, from a failed download, lets the url be tried again.
        if ((future != null && !future.isDone()) || cacheFile(url).exists()) {
            return;
        }
        running.put(url, executor.submit(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }));
    }

    private void cancel(String url) {
        Future<?> future = running.remove(url);
        if (future != null) {
            // cancel(true) drops a queued task and interrupts a running one, which download
            // notices between reads.
            future.cancel(true);
        }
    }

    /**
     * 先写入 .tmp 文件，完整下载后才改名，所以缓存文件总是完整的。
     */
    private void download(String url) {
        File file = cacheFile(url);
        File tmp = new File(file.getPath() + ".tmp");
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Checked after each read of up to 8192 bytes; returning here leaves the
                    // finally block to delete the partial file.
                    if (Thread.currentThread().isInterrupted()) {
                        return;
                    }
                    out.write(buffer, 0, len);
                }
            }
            // The cached name appears only after every byte is written, so getPlayUrl and start
            // see either nothing or a whole file.
            tmp.renameTo(file);
        } catch (Exception e) {
            // 下载失败（地址无效、被取消等）时不缓存，播放时直接用网络地址
        } finally {
            // After a rename tmp no longer exists, so this only removes partial or failed
            // downloads.
            tmp.delete();
        }
    }
}
