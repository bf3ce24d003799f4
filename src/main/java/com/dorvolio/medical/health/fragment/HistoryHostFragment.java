/*
 * Declares an empty support Fragment subclass that adds no behaviour of its own.
 */
package com.dorvolio.medical.health.fragment;

import android.support.v4.app.Fragment;

public class HistoryHostFragment extends Fragment {
}
