/*
 * Gives a subclass a screen holding one fragment: it sets the shared container layout and adds
 * whatever createFragment returns.
 */
package com.dorvolio.medical.health.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dorvolio.medical.health.R;

/**
 * An activity that shows the one fragment its subclass creates.
 */
public abstract class SingleFragmentActivity extends FragmentActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager puts the old fragment back itself, and adding
        // again would stack a second copy, so createFragment is called only when the container is
        // empty.
        if (fm.findFragmentById(R.id.fragment_container) == null) {
            fm.beginTransaction().add(R.id.fragment_container, createFragment()).commit();
        }
    }
}
