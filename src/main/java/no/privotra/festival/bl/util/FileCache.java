/*
 * Stores strings as files in the app cache directory, one file per id. Every public method maps
 * the id to the same path through file and filename. set writes the whole string and turns an
 * IOException into a false return. get reads the whole file back, or throws FileNotFoundException
 * when it is absent.
 */
package no.privotra.festival.bl.util;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Cache to transparently persist strings in
 */
@Singleton
public class FileCache {

    private Context context;
    /**
     * Part of every filename, so changing it makes files written under the old value unreachable
     * without deleting them.
     */
    private final int VERSION = 2;

    @Inject
    public FileCache(Context context) {
        this.context = context;
    }

    public boolean exists(String id) {
        return file(id).exists();
    }

    /**
     * synchronized serializes concurrent writers on this instance.
     */
    public synchronized boolean set(String id, String data) {
        try {
            writeCacheFile(file(id), data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String get(String id) throws IOException {
        File cacheFile = file(id);
        // Checked first so a missing entry surfaces as FileNotFoundException before any mapping.
        if (!cacheFile.exists()) {
            throw new FileNotFoundException();
        }
        return readCacheFile(cacheFile);
    }

    public boolean delete(String id) {
        return file(id).delete();
    }


    private File file(String id) {
        return new File(context.getCacheDir(), filename(id));
    }

    private String filename(String id) {
        // For id "news" this gives "news.2.cache".
        return id + "." + VERSION + ".cache";
    }

    private String readCacheFile(File cacheFile) throws IOException {
        FileInputStream fis = new FileInputStream(cacheFile);
        try {
            FileChannel fc = fis.getChannel();
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            // Decodes with the default charset, which is the same one FileWriter used when
            // writing.
            return Charset.defaultCharset().decode(bb).toString();
        } finally {
            fis.close();
        }
    }

    private void writeCacheFile(File cacheFile, String content) throws IOException {
        // FileWriter truncates an existing file, so set replaces the previous content.
        BufferedWriter out = new BufferedWriter(new FileWriter(cacheFile));
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }

}
