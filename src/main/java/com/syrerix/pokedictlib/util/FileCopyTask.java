/*
 * Copies a file, a directory tree or a supplied input stream to a destination on a background
 * thread, while a LoadingDialog shows the bytes copied out of the total. Callers set the source or
 * source stream, the destination, and an optional title and callback, then execute the task.
 * onPreExecute sizes the source and shows the dialog. doInBackground walks the tree through
 * copyFiles and copyStream, and each chunk publishes progress for updateProgress on the UI thread.
 * onPostExecute dismisses the dialog and reports the result. copiedBytes and totalSize are reset
 * in onPreExecute, and copiedBytes then grows on the background thread.
 */
package com.syrerix.pokedictlib.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;

import com.syrerix.pokedictlib.dialogs.LoadingDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileCopyTask extends AsyncTask {
    private Context context;
    private File destFile;
    private LoadingDialog progress;
    private File sourceFile;
    /**
     * When this stream is set, copyStream copies it instead of opening the source file, and
     * copyStream closes it.
     */
    private InputStream sourceStream;
    private long copiedBytes = 0;
    private CopyCallback callback = null;
    private String title = null;
    private long totalSize = 0;

    public FileCopyTask(Context context) {
        this.context = context;
        this.progress = new LoadingDialog(context);
    }

    private void copyFiles(File source, File dest) throws IOException {
        // With no source file but a stream, the stream is written to dest as a single file.
        if ((source == null && this.sourceStream != null) || source.isFile()) {
            copyStream(source, dest);
        } else if (source.isDirectory()) {
            // A missing destination folder is created, with its parents, before children are
            // copied into it.
            if (!dest.isDirectory()) {
                dest.mkdirs();
            }
            // Subfolders recurse and files keep their names under dest, so the shape of the tree
            // is kept.
            for (File f : source.listFiles()) {
                if (f.isDirectory()) {
                    copyFiles(f, new File(dest.getPath() + "/" + f.getName()));
                } else if (f.isFile()) {
                    copyStream(f, new File(dest.getPath() + "/" + f.getName()));
                }
            }
        }
    }

    /**
     * reset is true only for the top call, so recursive calls for subfolders add to the running
     * total instead of zeroing it.
     */
    private void computeTotalSize(File file, boolean reset) throws FileNotFoundException {
        if (reset) {
            this.totalSize = 0;
            this.copiedBytes = 0;
        }
        if (file != null || this.sourceStream == null) {
            if (file.exists()) {
                if (file.isDirectory()) {
                    for (File f : file.listFiles()) {
                        if (f.isDirectory()) {
                            computeTotalSize(f, false);
                        } else if (f.isFile()) {
                            this.totalSize += f.length();
                        }
                    }
                } else if (file.isFile()) {
                    this.totalSize = file.length();
                }
            } else {
                // Thrown for a missing source path; onPreExecute catches it and still shows the
                // dialog.
                throw new FileNotFoundException();
            }
        } else {
            try {
                // For a stream the total comes from available(), which only estimates the bytes
                // readable without blocking.
                this.totalSize = this.sourceStream.available();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void copyStream(File source, File dest) throws IOException {
        InputStream in;
        if (this.sourceStream != null) {
            in = this.sourceStream;
        } else {
            in = new FileInputStream(source);
        }
        FileOutputStream out = new FileOutputStream(dest);
        // Data moves in 4096-byte chunks. Each chunk adds its length to copiedBytes before
        // progress is published, so a 10000-byte file updates after 4096, 8192 and 10000 bytes.
        byte[] buf = new byte[4096];
        try {
            while (true) {
                int len = in.read(buf);
                if (len <= 0) {
                    break;
                }
                out.write(buf, 0, len);
                this.copiedBytes += len;
                // The values array is empty because updateProgress reads the byte counters from
                // fields.
                publishProgress(new Integer[0]);
            }
            out.flush();
        } finally {
            out.close();
            // Both streams are closed even when a read or write throws, including a
            // caller-supplied source stream.
            in.close();
        }
        // This update also covers an empty file, whose loop publishes nothing.
        publishProgress(new Integer[0]);
    }

    /**
     * Returns false only on IOException; other exceptions are not caught here.
     */
    protected Boolean runCopy(Void... params) {
        try {
            copyFiles(this.sourceFile, this.destFile);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setDestination(File dest) {
        this.destFile = dest;
    }

    public void setSource(File source) {
        this.sourceFile = source;
    }

    public void setCallback(CopyCallback callback) {
        this.callback = callback;
    }

    public void setSourceStream(InputStream in) {
        this.sourceStream = in;
    }

    protected void onCopyFinished(Boolean result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the callback is told the result.
        this.progress.dismiss();
        if (this.callback != null) {
            this.callback.onResult(result);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(values);
        // The counter shows copied/total as sizes formatted by Formatter.formatFileSize.
        this.progress.updateProgress(this.copiedBytes, this.totalSize);
        this.progress.setCounterText(Formatter.formatFileSize(this.context, this.copiedBytes) + "/" + Formatter.formatFileSize(this.context, this.totalSize));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Task parameters are ignored; the source and destination come from the setters.
        return runCopy();
    }

    @Override
    protected void onPostExecute(Object result) {
        onCopyFinished((Boolean) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Without a title, the copying_files string resource is used. If that resource is missing,
        // StringUtils falls back to "Copying files".
        this.progress.setMessage(this.title != null ? this.title : StringUtils.getStringResource(this.context, "copying_files"));
        try {
            computeTotalSize(this.sourceFile, true);
            this.progress.updateProgress(this.copiedBytes, this.totalSize);
            this.progress.setCounterText(Formatter.formatFileSize(this.context, this.copiedBytes) + "/" + Formatter.formatFileSize(this.context, this.totalSize));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        this.progress.show();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        // The cast works because copyStream always publishes an Integer[].
        updateProgress((Integer[]) values);
    }
}
