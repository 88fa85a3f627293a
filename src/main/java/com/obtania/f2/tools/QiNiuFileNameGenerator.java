package com.obtania.f2.tools;

import com.danikula.videocache.file.FileNameGenerator;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names video cache files by the Qiniu file's address alone: the query (download token, expiry,
 * fops) and any fragment are dropped, so the same key always maps to the same cache file. The name
 * is the MD5 of that address plus the file's extension, e.g. "3f2a….mp4".
 */
public class QiNiuFileNameGenerator implements FileNameGenerator {

    /**
     * Extensions longer than this are not kept, since they are most likely not extensions.
     */
    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String address = stripQuery(url);
        String extension = getExtension(address);
        String name = md5(address);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String stripQuery(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    private static String getExtension(String address) {
        int slash = address.lastIndexOf('/');
        int dot = address.lastIndexOf('.');
        if (dot <= slash + 1 || address.length() - dot - 1 > MAX_EXTENSION_LENGTH) {
            return "";
        }
        return address.substring(dot + 1);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java runtime ships MD5.
            throw new IllegalStateException(e);
        }
    }
}
