/*
 * Declares a single callback, done(), with no arguments or result.
 */
package com.dorvolio.enssilibrary.widget;

public interface TranslucentListener {
    void done();
}
