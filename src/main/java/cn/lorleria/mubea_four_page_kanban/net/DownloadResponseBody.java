/*
 * Wraps another response body, passing its type and length through, and counts bytes as they are
 * read from its source so the listener gets a running percentage. The wrapped source is built once
 * and cached. The running total therefore belongs to a single stream, however often source() is
 * called.
 */
package cn.lorleria.mubea_four_page_kanban.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载内容：读取时向DownloadListener报告百分比
 */
public class DownloadResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final DownloadListener downloadListener;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A read of -1 means end of stream. A length of zero or -1 (unknown) skips
                    // reporting, which also avoids dividing by zero.
                    if (bytesRead != -1 && contentLength() > 0) {
                        totalBytesRead += bytesRead;
                        // Example: 250 of 1000 bytes gives 250*100/1000 = 25. The multiplication
                        // comes before the division so that integer division does not truncate to
                        // 0, and it is done in long so large files don't overflow.
                        downloadListener.onProgress((int) (totalBytesRead * 100 / contentLength()));
                    }
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
