// Stand-in for videocache's HttpProxyCacheServer, without a proxy: a fully cached video's file URL, else the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File mCacheRoot;
    private final FileNameGenerator mNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        mCacheRoot = builder.mCacheRoot;
        mNameGenerator = builder.mNameGenerator;
    }

    /** A file under the generator's name in the cache directory counts as fully cached. */
    public String getProxyUrl(String url) {
        if (mCacheRoot == null || mNameGenerator == null) {
            return url;
        }
        File cached = new File(mCacheRoot, mNameGenerator.generate(url));
        if (cached.isFile()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        return url;
    }

    /** Nothing is downloaded here, so the size and count limits are only kept. */
    public static final class Builder {
        private File mCacheRoot;
        private FileNameGenerator mNameGenerator;
        private long mMaxCacheSize = 512 * 1024 * 1024;
        private int mMaxCacheFilesCount;

        public Builder(Context context) {
            mCacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            mCacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            mNameGenerator = generator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            mMaxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            mMaxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
