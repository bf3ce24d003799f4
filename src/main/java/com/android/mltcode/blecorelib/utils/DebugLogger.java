package com.android.mltcode.blecorelib.utils;

import android.content.Context;
import android.util.Log;

/**
 * Hilfsklasse mit der innerhalb von Entwicklung und Wartung eine einheitliche Ausgabe auf die Debug
 * Konsole möglich ist.
 */
public class DebugLogger {

  /**
   * Controls only console output. Writing to file is decided separately by the flag handed to
   * FileUtils.init.
   */
  private static boolean isDebug = false;

  private static final String LOG = "log";

  /**
   * Gibt eine Log-Nachricht vom Typ {@link Log#DEBUG} auf der Konsole aus und schreibt sie in die
   * Log-Datei.
   * 
   * @param tag
   *          der Tag der Log-Nachricht
   * @param message
   *          die Nachricht
   * @see Log#d(String, String)
   */
  public static void d(String tag, String message) {
    // The file line is queued even when console output is off. It is written only if
    // FileUtils.init enabled writing.
    if (isDebug)
      Log.d(tag, message);

    FileUtils.LogWirte(LOG, "d  +" + tag + " :" + message);
  }

  /**
   * Gibt eine Fehler-Nachricht als {@link Log#DEBUG} auf der Konsole aus und schreibt sie in die
   * Log-Datei.
   * 
   * @param tag
   *          der Tag der Log-Nachricht
   * @param message
   *          die Nachricht
   */
  public static void e(String tag, String message) {
    if (isDebug)
      Log.d(tag, message);

    FileUtils.LogWirte(LOG, "e  +" + tag + " :" + message);
  }

  /**
   * Gibt eine Info-Nachricht als {@link Log#DEBUG} auf der Konsole aus und schreibt sie in die
   * Log-Datei.
   * 
   * @param tag
   *          der Tag der Log-Nachricht
   * @param message
   *          die Nachricht
   */
  public static void i(String tag, String message) {
    if (isDebug)
      Log.d(tag, message);
    FileUtils.LogWirte(LOG, "i  +" + tag + " :" + message);
  }

  /**
   * Initialisiert die Debug-Konsole, muss einmal vor dem Verwenden des Loggers aufgerufen werden.
   * 
   * @param isSdCardEnable
   *          ob die Nachrichten zusätzlich in eine Datei geschrieben werden
   */
  public static void init(Context cxt, boolean isDebugEnable, boolean isSdCardEnable) {
    DebugLogger.isDebug = isDebugEnable;
    FileUtils.init(cxt, isSdCardEnable);
  }

  /**
   * @return true wenn auf der Debug Konsole ausgegeben wird.
   */
  public static boolean isDebugEnable() {
    return isDebug;
  }

  /**
   * Gibt eine Log-Nachricht vom Typ {@link Log#VERBOSE} auf der Konsole aus und schreibt sie in die
   * Log-Datei.
   * 
   * @param tag
   *          der Tag der Log-Nachricht
   * @param message
   *          die Nachricht
   * @see Log#v(String, String)
   */
  public static void v(String tag, String message) {
    // Goes to Log.v on the console, but the file entry is written with the same "d" prefix as d().
    if (isDebug)
      Log.v(tag, message);
    FileUtils.LogWirte(LOG, "d  +" + tag + " :" + message);
  }

  /**
   * Gibt eine Warn-Nachricht als {@link Log#DEBUG} auf der Konsole aus und schreibt sie in die
   * Log-Datei.
   * 
   * @param tag
   *          der Tag der Log-Nachricht
   * @param message
   *          die Nachricht
   */
  public static void w(String tag, String message) {
    if (isDebug)
      Log.d(tag, message);
    FileUtils.LogWirte(LOG, "w  +" + tag + " :" + message);
  }

  /**
   * Meldet einen schwerwiegenden Fehler über {@link Log#wtf(String, String)} und schreibt ihn in
   * die Log-Datei.
   * 
   * @param tag
   *          der Tag der Log-Nachricht
   * @param message
   *          die Nachricht
   * @see Log#wtf(String, String)
   */
  public static void wtf(String tag, String message) {
    // Log.wtf can be configured by the platform to terminate the process, so this is not just a
    // louder debug line.
    if (isDebug)
      Log.wtf(tag, message);
    FileUtils.LogWirte(LOG, "d  +" + tag + " :" + message);
  }
}
