/*
 * Appends timestamped lines to text files in Android/BLELib/log/ under the external storage
 * directory. init must run first: it turns writing on or off, and sets the folder path only when
 * external storage is mounted. Each write is handed to a fixed pool of 10 threads, so callers
 * never block on file I/O.
 */
package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUtils {
  private static String mRelPath;
  private static final String PATH = "/Android/";
  private static boolean isWrite = false;
  static ExecutorService pool = Executors.newFixedThreadPool(10);

  /**
   * Names one file per day: fileName plus the yyyy-MM-dd date plus .txt.
   */
  public static void LogWirte(final String fileName, final String cont) {
    LogWirte(fileName, cont, "yyyy-MM-dd");
  }

  public static void LogWirte(final String fileName, final String cont, final String dataFormat) {
    if (isWrite) {
      pool.execute(new Runnable() {
        @Override
        public void run() {
          try {
            if (TextUtils.isEmpty(cont)) {
              return;
            }
            SimpleDateFormat format = new SimpleDateFormat(dataFormat);
            Date current_time = new Date();
            String str_data = format.format(current_time);
            File f = new File(mRelPath);
            File f1 = new File(mRelPath + fileName + str_data + ".txt");
            // Creates the folder and the file on first use, so the first line of a new day starts
            // a new file.
            if (!f.exists()) {
              f.mkdirs();
            }
            if (!f1.exists()) {
              f1.createNewFile();
            }

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            String time = df.format(current_time);
            StringBuffer buffer = new StringBuffer(time).append("  |  ").append(cont).append("\n");
            // Opens in append mode and closes after each line; any exception is printed and that
            // line is dropped.
            FileOutputStream output = new FileOutputStream(f1, true);
            output.write(buffer.toString().getBytes());
            output.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * The yyyy-MM-dd-HH pattern gives one file per hour instead of one per day.
   */
  public static void LogWriteByHour(final String fileName, final String cont) {
    LogWirte(fileName, cont, "yyyy-MM-dd-HH");
  }

  public static String getInnerSDCardPath() {
    return Environment.getExternalStorageDirectory().getPath();
  }

  public static void init(Context context, boolean _isWrite) {
    isWrite = _isWrite;
    String status = Environment.getExternalStorageState();
    if (!status.equals(Environment.MEDIA_MOUNTED)) {
      return;
    }
    mRelPath = new StringBuffer().append(getInnerSDCardPath()).append(PATH).append("BLELib").append("/log/")
        .toString();
  }

}
