/*
 * Splits a text into fixed 20-byte packets for sending, through one eagerly created shared
 * instance, and can log those packets as hex.
 */
package com.android.mltcode.blecorelib.utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class PushUtil {
  public static final byte ID_QQ = 1;
  public static final byte ID_WX = 2;
  public static final byte ID_MSG = 3;
  public static final byte ID_FACEBOOK = 4;
  public static final byte ID_SKYPE = 5;
  public static final byte ID_TWITTER = 6;
  public static final byte ID_WHATSAPP = 7;
  public static final byte ID_LINE = 8;
  public static final byte ID_ELSE = 9;
  public static boolean isRunning = false;
  public String msg = null;
  private static PushUtil instance = new PushUtil();

  /**
   * 默认头部空格数组
   *
   * @return byte[]
   */
  private byte[] createByte() {
    // Payload bytes that packData does not fill stay as spaces, padding the last packet to 20
    // bytes.
    byte[] b = new byte[20];
    for (int i = 0; i < 20; i++)
      b[i] = ' ';
    return b;
  }

  public static PushUtil getInstance() {
    return instance;
  }

  private PushUtil() {

  }

  public void debugData(ArrayList<byte[]> sendData) {
    StringBuilder sb = new StringBuilder();
    for (byte[] bs : sendData) {
      for (byte b : bs) {
        // Masks to 0-255 so negative bytes print as two hex digits, e.g. -1 as FF.
        int a = b & 0xff;
        sb.append(String.format("%02X,", a));
      }
      sb.append("\n");
    }

    DebugLogger.e("debug_push_data", sb.toString());
  }

  /**
   * 数据分包
   *
   * @param packageId
   *          包标识
   * @param content
   *          要发送的内容
   * @throws UnsupportedEncodingException
   *           如果不支持 utf-8 编码
   */
  public ArrayList<byte[]> packData(byte packageId, String content)
      throws UnsupportedEncodingException {
    byte[] bytes = content.getBytes("utf-8");
    int length = bytes.length;
    // Ceiling of length over 17, the payload per packet: 40 bytes give 3 packets carrying 17, 17
    // and 6 bytes; empty content gives none.
    int packageSize = (length % 17 == 0) ? length / 17 : length / 17 + 1;
    ArrayList<byte[]> byteArrayList = new ArrayList<>(packageSize);
    for (int i = 0; i < packageSize; i++) {
      byte[] bs = createByte();
      bs[0] = packageId; // 包标识
      // Header is id, total count and 1-based index; the cast keeps only the low 8 bits of the
      // count.
      bs[1] = (byte) packageSize; // 总包数
      bs[2] = (byte) (i + 1); // 当前第几个包
      System.arraycopy(bytes, i * 17, bs, 3, length <= 17 ? length : 17);
      length -= 17;
      byteArrayList.add(bs);
    }

    return byteArrayList;
  }
}
