/*
 * Stores and reads app files on external storage and in per-account private folders, and inspects
 * image paths. getFileByAccountId and saveFileByAccountId build the folder with
 * getFileDicByAccountId, then pass it to getFile or saveFile, which use Java object serialization.
 * The private close helper closes the streams in each finally block. copyfile, getFileImageEndName
 * and isGif are independent helpers that work on paths.
 */
package com.dorvolio.enssilibrary.util;

import android.content.Context;
import android.os.Environment;

import com.dorvolio.enssilibrary.widget.application.LXApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileUtil {
    /**
     * 应用在SD卡上的根目录
     */
    public static final String ROOT_FOLDER = Environment.getExternalStorageDirectory().getPath() + File.separator + "dorvolio";

    /**
     * 当前账号(aid)在SD卡上的目录
     */
    public static String getAidFolder() {
        // Unlike getFileDicByAccountId, the result has no trailing separator, so callers add
        // File.separator before a file name.
        String pid = LXApplication.getInstance().getPID();
        // An empty pid falls back to the shared root, so files from different accounts can land in
        // the same folder.
        return StrUtil.isEmpty(pid) ? ROOT_FOLDER : ROOT_FOLDER + File.separator + pid;
    }

    /**
     * 账号的私有目录, 以分隔符结尾
     */
    public static String getFileDicByAccountId(Context context, long accountId) {
        // Callers can append a file name directly because of the trailing separator, e.g.
        // accountId 42 gives "<filesDir>/42/".
        return context.getFilesDir().getPath() + File.separator + accountId + File.separator;
    }

    public static Object getFileByAccountId(Context context, String fileName, long accountId) {
        // Reads with the same folder and name that saveFileByAccountId writes to, so the pair
        // round-trips an object per account.
        return getFile(getFileDicByAccountId(context, accountId) + fileName);
    }

    public static void saveFileByAccountId(Context context, String fileName, long accountId, Object obj) {
        saveFile(getFileDicByAccountId(context, accountId), fileName, obj);
    }

    /**
     * 读取序列化保存的对象, 文件不存在或读取失败返回 null
     */
    public static Object getFile(String path) {
        // A missing file returns null without logging, the same result as a failed read, so
        // callers can't tell the two apart.
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 把对象序列化保存到 dir/fileName
     */
    public static synchronized boolean saveFile(String dir, String fileName, Object obj) {
        File folder = new File(dir);
        // Creates missing folders. If they can't be created the method returns false before it
        // opens any stream.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(folder, fileName)));
            out.writeObject(obj);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * Returns silently when the source is not an existing regular file, or when the target exists
     * and rewrite is false. Only read or write errors reach the caller as IOException.
     */
    public static void copyfile(File fromFile, File toFile, boolean rewrite) throws IOException {
        if (!fromFile.exists() || !fromFile.isFile()) {
            return;
        }
        if (toFile.exists() && !rewrite) {
            return;
        }
        if (!toFile.getParentFile().exists()) {
            // Creates the target's missing parent folders so the FileOutputStream can open.
            toFile.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(fromFile);
        FileOutputStream out = new FileOutputStream(toFile);
        try {
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read reports end of stream (-1).
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * 图片的后缀名(含点), 没有后缀时为 .jpg
     */
    public static String getFileImageEndName(String path) {
        String name = path;
        int query = name.indexOf('?');
        // A '?' at index 0 is not treated as a query, because only a positive index cuts.
        if (query > 0) {
            name = name.substring(0, query);
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        if (dot > slash && name.length() - dot <= 5) {
            return name.substring(dot);
        }
        return ".jpg";
    }

    /**
     * 文件是否是 gif: 看 mimeType, 否则看文件头 GIF8
     */
    public static boolean isGif(String path, String mimeType) {
        // A given mimeType decides alone, and the file is never opened.
        if (mimeType != null) {
            return "image/gif".equalsIgnoreCase(mimeType);
        }
        if (path == null) {
            return false;
        }
        File file = new File(path.replace("file://", ""));
        if (!file.exists()) {
            // When there is no local file (for example a remote URL), the method falls back to the
            // extension.
            return path.toLowerCase().endsWith(".gif");
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] head = new byte[4];
            // Matches the "GIF8" signature shared by GIF87a and GIF89a. A file shorter than 4
            // bytes counts as not a GIF.
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
        }
    }

    /**
     * Accepts null and swallows close errors so the finally blocks never throw over an earlier
     * result or exception.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
