// Stand-in for videocache's FileNameGenerator: maps a video URL to its file name in the cache directory.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    String generate(String url);
}
