/*
 * OkHttp request body that streams a whole file and, after each segment of up to SEGMENT_SIZE
 * bytes, tells a listener how many bytes have been written in total. The content length comes from
 * file.length() at call time, and the media type is parsed from the stored string.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class FileProgressRequestBody extends RequestBody {
    public interface ProgressListener {
        void transferred(long num);
    }

    protected File file;
    protected String contentType;

    protected FileProgressRequestBody.ProgressListener listener;
    public static final int SEGMENT_SIZE = 2048;

    public FileProgressRequestBody(File file, String contentType, FileProgressRequestBody.ProgressListener listener) {
        this.file = file;
        this.contentType = contentType;
        this.listener = listener;
    }

    /**
     * Lets subclasses fill the protected fields themselves instead of passing a file.
     */
    protected FileProgressRequestBody() {
    }


    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(contentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source;
        source = Okio.source(file);
        try {
            long readCount;
            long total = 0;
            // 按块写出文件，每块写完后通知已写出的字节数
            while ((readCount = source.read(sink.buffer(), SEGMENT_SIZE)) != -1) {
                total += readCount;
                // Flushing before notifying means the reported total counts bytes already handed
                // to the sink. The listener must be non-null, or the first segment throws.
                sink.flush();
                listener.transferred(total);
            }
        } finally {
            // Runs even when a read or the listener throws, so the file source is always closed.
            Util.closeQuietly(source);
        }
    }
}
