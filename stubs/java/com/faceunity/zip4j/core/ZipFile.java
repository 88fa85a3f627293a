// Stand-in for the zip4j ZipFile bundled with FaceUnity: lists and unpacks a zip file with java.util.zip.
package com.faceunity.zip4j.core;

import com.faceunity.zip4j.exception.ZipException;
import com.faceunity.zip4j.model.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;

public class ZipFile {
    private final File file;

    /**
     * The file is opened only by the calls below, so a missing or broken file shows up there.
     */
    public ZipFile(String path) throws ZipException {
        if (path == null || path.isEmpty()) {
            throw new ZipException("zip file path is null or empty");
        }
        file = new File(path);
    }

    public File getFile() {
        return file;
    }

    public boolean isValidZipFile() {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * One FileHeader per entry, in the zip's order.
     */
    public List getFileHeaders() throws ZipException {
        List<FileHeader> headers = new ArrayList<>();
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                headers.add(new FileHeader(entries.nextElement().getName()));
            }
        } catch (IOException e) {
            throw new ZipException(e);
        }
        return headers;
    }

    /**
     * Null when the zip has no entry of that name.
     */
    public FileHeader getFileHeader(String fileName) throws ZipException {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            // Unlike zip4j, which throws ZipException for a null or empty name, this stub passes
            // the name straight to java.util.zip, where a null name throws NullPointerException.
            return zip.getEntry(fileName) == null ? null : new FileHeader(fileName);
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    /**
     * Writes the entry to destDir under its own name (with its folders).
     */
    public void extractFile(FileHeader fileHeader, String destDir) throws ZipException {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            // A null header throws NullPointerException here, where zip4j throws ZipException.
            ZipEntry entry = zip.getEntry(fileHeader.getFileName());
            if (entry == null) {
                throw new ZipException("no entry " + fileHeader.getFileName() + " in " + file);
            }
            extract(zip, entry, destDir);
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    public void extractAll(String destDir) throws ZipException {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                extract(zip, entries.nextElement(), destDir);
            }
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    private static void extract(java.util.zip.ZipFile zip, ZipEntry entry, String destDir) throws IOException {
        File out = new File(destDir, entry.getName());
        if (entry.isDirectory()) {
            out.mkdirs();
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
    }
}
