package com.crashlytics.android;

/**
 * Stand-in for Crashlytics (com.crashlytics.android), the crash-reporting kit handed to
 * Fabric.with, which no registry serves. Plain: it holds nothing and reports nothing.
 */
public class Crashlytics {
}
