package com.android.mltcode.blecorelib.utils;

import java.io.UnsupportedEncodingException;
import java.util.Formatter;

/**
 * 字节数组操作类
 */
public final class Arrays {
  private Arrays() {
  }

  /**
   * Returns a hexadecimal String representation of the specified <code>byte[]</code>.
   * 
   * @param byteArray
   *          the byte array
   * @param separator
   *          the separator used between two adjacent hexadecimal values, if
   *          empty or <code>null</code> no separator is used
   * @return a hexadecimal String representation of the given byte array
   */
  public static String bytesToHexString(byte[] byteArray, String separator) {
    if (byteArray == null || byteArray.length == 0)
      return "";

    StringBuilder builder = new StringBuilder();
    Formatter formatter = new Formatter(builder);
    // %02X on a byte prints it as unsigned, so -1 comes out as "FF", not a sign-extended value.
    formatter.format("%02X", byteArray[0]);

    for (int i = 1; i < byteArray.length; i++) {
      if (!Strings.isEmpty(separator))
        builder.append(separator);

      formatter.format("%02X", byteArray[i]);
    }

    formatter.flush();
    formatter.close();

    return builder.toString();
  }

  /**
   * Returns a string representation of the specified <code>byte[]</code>.
   * 
   * @param byteArray
   *          the byte array
   * @return a string representation of the given byte array
   */
  public static String bytesToString(byte[] byteArray) {
    if (byteArray == null)
      return "null";

    if (byteArray.length == 0)
      return "[]";

    // Six characters per byte covers the widest entry, "-128, ".
    StringBuilder builder = new StringBuilder(6 * byteArray.length);

    builder.append('[');
    builder.append(byteArray[0]);

    for (int i = 1; i < byteArray.length; i++) {
      builder.append(", ");
      builder.append(byteArray[i]);
    }

    return builder.append(']').toString();
  }

  /**
   * Decodes the specified byte array using the given charset name.
   * 
   * @param byteArray
   *          the byte array to convert.
   * @param name
   *          the name of a supported charset
   * @return the converted string.
   * @throws UnsupportedEncodingException
   *           if the encoding is not supported
   * @see #bytesToString(byte[])
   */
  public static String bytesToString(byte[] byteArray, String name)
      throws UnsupportedEncodingException {
    return new String(byteArray, name);
  }

  /**
   * Decrypts the given byte array in place.
   * 
   * @param encrypted
   *          the encrypted byte array
   * @return the decrypted byte array; note this is the parameter itself.
   */
  public static byte[] decrypt(byte[] encrypted) {
    for (int i = 0; i < encrypted.length; i++)
      encrypted[i] = (byte) (~(encrypted[i] - 100) & 0xFF);

    return encrypted;
  }

  /**
   * Returns <code>true</code> if the specified byte arrays are equal. If both
   * are <code>null</code> the result is <code>true</code>; if only one is
   * <code>null</code>, the lengths differ or any byte value differs, the result
   * is <code>false</code>.
   * 
   * @param array1
   *          the first byte array, can be <code>null</code>
   * @param array2
   *          the second byte array, can be <code>null</code>
   * @return <code>true</code> if the byte arrays are equal, <code>false</code>
   *         if not
   */
  public static boolean equals(byte[] array1, byte[] array2) {
    if (array1 == array2) // catches both null
      return true;

    if (array1 == null || array2 == null || array1.length != array2.length)
      return false;

    for (int i = 0; i < array1.length; i++)
      if (array1[i] != array2[i])
        return false;

    return true;
  }

  /**
   * Converts a hex String representation to a byte array.
   * 
   * @param hex
   *          the hex String
   * @return a byte array equivalent to the hex String
   */
  public static byte[] hexToBytes(String hex) {
    byte[] byteArray = new byte[hex.length() / 2];

    for (int i = 0; i < byteArray.length; i++) {
      int index = i * 2;
      int value = Integer.parseInt(hex.substring(index, index + 2), 16);

      byteArray[i] = (byte) value;
    }

    return byteArray;
  }

  /**
   * Returns a reversed copy of the given byte array.
   * 
   * @param array
   *          the byte array to revert
   * @return the reversed byte array
   */
  public static byte[] reverse(byte[] array) {
    if (array == null)
      return null;

    int i = 0;
    int j = array.length;

    byte[] tmp = new byte[j];

    while (--j >= 0)
      tmp[j] = array[i++];

    return tmp;
  }

  /**
   * Reverses the given byte array.
   * 
   * @param array
   *          the byte array to reverse
   * @param start
   *          reverse start index, inclusive
   * @param end
   *          reverse end index, inclusive
   * @return the original array with the elements between <code>start</code> and
   *         <code>end</code> reversed (also changes the byte array parameter).
   */
  public static byte[] reverse(byte[] array, int start, int end) {
    for (int i = start, j = end; i < j; i++, j--) {
      byte tmp = array[j];

      array[j] = array[i];
      array[i] = tmp;
    }

    return array;
  }

}
