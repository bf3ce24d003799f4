package com.android.mltcode.blecorelib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
