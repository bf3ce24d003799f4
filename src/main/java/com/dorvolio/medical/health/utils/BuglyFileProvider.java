/*
 * Subclass of FileProvider that adds no members and inherits all its behaviour.
 */
package com.dorvolio.medical.health.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider  {

}
