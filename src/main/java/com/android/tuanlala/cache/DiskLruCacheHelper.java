package com.android.tuanlala.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 磁盘缓存：每个 key 一个文件，放在应用的缓存目录 (getCacheDir()/disk_cache) 下，重启后仍在。
 * The file name is the MD5 of the key, so any key gives a safe name.
 */
public class DiskLruCacheHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final File directory;

    public DiskLruCacheHelper(Context context) throws IOException {
        directory = new File(context.getCacheDir(), "disk_cache");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
    }

    public void put(String key, String value) {
        File file = getFile(key);
        File tmp = new File(directory, file.getName() + ".tmp");
        try {
            OutputStream out = new FileOutputStream(tmp);
            try {
                out.write(value.getBytes(UTF_8));
            } finally {
                out.close();
            }
            // 写完再改名，读的一方不会读到半个文件
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        }
    }

    //没有缓存时返回 null
    public String getAsString(String key) {
        File file = getFile(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File getFile(String key) {
        return new File(directory, hashKey(key));
    }

    private static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
