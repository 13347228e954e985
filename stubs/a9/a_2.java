// Stand-in for Crashlytics' native (NDK) crash component (firebase-crashlytics-ndk, not served): only handed on.
package a9;

public interface a_2 {
}
