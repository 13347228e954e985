// Stand-in for Crashlytics' native (NDK) crash component (firebase-crashlytics-ndk, not served): only handed on.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
