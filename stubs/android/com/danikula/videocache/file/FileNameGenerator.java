// Stand-in for the AndroidVideoCache library's FileNameGenerator (not served by any registry
// here): only the members the app calls.
package com.danikula.videocache.file;

public interface FileNameGenerator {

    /** The name of the cache file for url. */
    String generate(String url);
}
