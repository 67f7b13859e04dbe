/* Stand-in for OkGo 3: a callback that saves the body to destFileDir/destFileName and reports the download's progress. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

public abstract class FileCallback extends Callback<File> {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response, Executor mainThread) throws Throwable {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastReport = Long.MIN_VALUE / 2;
        byte[] buffer = new byte[8192];
        boolean done = false;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime() / 1000000;
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    report(mainThread, new Progress(current, total));
                }
            }
            done = true;
        } finally {
            if (!done) {
                file.delete();
            }
        }
        report(mainThread, new Progress(current, total > 0 ? total : current));
        return file;
    }

    private void report(Executor mainThread, final Progress progress) {
        mainThread.execute(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
