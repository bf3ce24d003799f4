/*
 * Plain Activity subclass with no members of its own.
 */
package com.dorvolio.medical.health.common.his;

import android.app.Activity;

public class HistoryHostActivity extends Activity {

}
