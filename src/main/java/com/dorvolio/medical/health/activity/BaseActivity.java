package com.dorvolio.medical.health.activity;

/**
 * The app's activities stand on the base activity of lib_basic.
 */
public class BaseActivity extends com.mitevan.lib_basic.base.BaseActivity {
}
