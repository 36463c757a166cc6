/*
 * Request body that writes a byte array held in memory instead of a file, in SEGMENT_SIZE pieces,
 * and reports the array length as its content length.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency;

import java.io.IOException;

import okio.BufferedSink;

public class MDProgressRequestBody extends FileProgressRequestBody {
    protected final byte[] content;

    public MDProgressRequestBody(final byte[] content, final String contentType, FileProgressRequestBody.ProgressListener listener) {
        this.content = content;
        this.contentType = contentType;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Ceiling division into segments: 5000 bytes gives 2 full segments plus 1, so 3. The last
        // delta is 5000 - 4096 = 904, and an empty array writes nothing.
        int count = content.length / SEGMENT_SIZE + ((content.length % SEGMENT_SIZE != 0) ? 1 : 0);
        for (int k = 0, offset = 0; k < count; k++) {
            final int delta = SEGMENT_SIZE * (k + 1) > content.length ? (content.length - SEGMENT_SIZE * k) : SEGMENT_SIZE;

            sink.buffer().write(content, offset, delta);
            sink.buffer().flush();
            offset += delta;
        }
    }
}
