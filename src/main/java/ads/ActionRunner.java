/*
 * Adapts one object to several Firebase and Android datatransport callback interfaces, and the int
 * mode set by whichever constructor built it picks what each callback does. apply either posts a
 * gzip-compressed batch and turns the HTTP outcome into a response record, or groups cursor rows
 * into sets of Metadata keyed by id in a caller's map. onComplete reacts to finished tasks: after
 * a remote-config fetch it copies eight ad flags into static Ads fields and starts native ad
 * loads; other modes hand an intent to WakeLockHolder, finish a bind request or cancel a scheduled
 * future. then(Task) deletes an enqueued crash report file, counts down a latch, or turns an RPC
 * reply bundle into a token or an IOException. Checked exceptions leave apply and then(Task)
 * undeclared through sneakyThrow.
 */
package ads;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.WakeLockHolder;
import com.google.firebase.messaging.WithinAppServiceConnection;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.LauncherActivity;

import ads.nativead.Ads;
import ads.nativead.NativeAdLoader;
import logging.EventLogger;
import storage.PrefsStore;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;

import datatransport.CursorFunction;
import datatransport.Metadata;
import datatransport.UploaderState;
import datatransport.WorkInitializerState;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several callback interfaces. Each constructor fixes mode for its target
 * type, and every method casts target by that mode. A runner therefore works only through the
 * method that handles its mode; any other method fails the cast.
 */
public final class ActionRunner implements OnCompleteListener, SynchronizationGuard.CriticalSection, CursorFunction, Deferred.DeferredHandler, Continuation, SuccessContinuation {
    /**
     * Fixed by the constructor and never changed. Each callback switches on it, and its default
     * branch takes every mode not listed, so a mode 12 runner reaching onComplete falls to the
     * default and fails the ScheduledFuture cast.
     */
    public final int mode;
    /**
     * The single object each callback acts on; its runtime type is whatever the chosen constructor
     * accepted, and methods cast it back without checking.
     */
    public final Object target;

    /**
     * Mode 1: apply uploads a request through this backend.
     */
    public ActionRunner(CctTransportBackend target) {
        this.mode = 1;
        this.target = target;
    }

    /**
     * Mode 9: handle installs the native component into this proxy.
     */
    public ActionRunner(CrashlyticsNativeComponentDeferredProxy target) {
        this.mode = 9;
        this.target = target;
    }

    /**
     * Mode 13: onComplete hands this intent to WakeLockHolder.
     */
    public ActionRunner(Intent target) {
        this.mode = 13;
        this.target = target;
    }

    /**
     * Mode 14: onComplete finishes this bind request.
     */
    public ActionRunner(WithinAppServiceConnection.BindRequest target) {
        this.mode = 14;
        this.target = target;
    }

    /**
     * Mode 12: then(Task) turns the reply bundle into a token, reaching that code through its
     * default branch.
     */
    public ActionRunner(GmsRpc target) {
        this.mode = 12;
        this.target = target;
    }

    /**
     * Mode 0: onComplete applies the fetched remote config and starts native ad loads.
     */
    public ActionRunner(LauncherActivity target) {
        this.mode = 0;
        this.target = target;
    }

    /**
     * Mode 16: then(Object) wraps this response in a finished task.
     */
    public ActionRunner(ConfigFetchHandler.FetchResponse target) {
        this.mode = 16;
        this.target = target;
    }

    /**
     * Mode 10: then(Task) deletes the report file after a successful enqueue.
     */
    public ActionRunner(SessionReportingCoordinator target) {
        this.mode = 10;
        this.target = target;
    }

    /**
     * Mode 3: execute resets the uploader's client metrics.
     */
    public ActionRunner(UploaderState target) {
        this.mode = 3;
        this.target = target;
    }

    /**
     * Mode 5: execute reaches its default branch and reschedules active contexts.
     */
    public ActionRunner(WorkInitializerState target) {
        this.mode = 5;
        this.target = target;
    }

    /**
     * Mode 4: execute loads client metrics.
     */
    public ActionRunner(ClientHealthMetricsStore target) {
        this.mode = 4;
        this.target = target;
    }

    /**
     * Mode 2: execute runs the event store's clean-up.
     */
    public ActionRunner(EventStore target) {
        this.mode = 2;
        this.target = target;
    }

    /**
     * Mode 8: apply groups cursor rows into this map, which is changed in place so the caller
     * reads the result from it.
     */
    public ActionRunner(Map target) {
        this.mode = 8;
        this.target = target;
    }

    /**
     * Mode 11: then(Task) counts this latch down.
     */
    public ActionRunner(CountDownLatch target) {
        this.mode = 11;
        this.target = target;
    }

    /**
     * Mode 15: onComplete cancels this future.
     */
    public ActionRunner(ScheduledFuture target) {
        this.mode = 15;
        this.target = target;
    }

    /**
     * Handles modes 2, 3 and 4. Every other mode falls to the WorkInitializerState cast, so only
     * runners built for those four target types may call this.
     */
    @Override
    public Object execute() {
        Object obj = this.target;
        switch (mode) {
            case 2:
                // The store's clean-up result is returned unchanged to whoever runs this critical
                // section.
                return ((EventStore) obj).cleanUp();
            // Resets the metrics through the uploader's own store and yields null, as there is no
            // value to hand back.
            case 3:
                ((UploaderState) obj).clientHealthMetricsStore.resetClientMetrics();
                return null;
            case 4:
                return ((ClientHealthMetricsStore) obj).loadClientMetrics();
            default:
                WorkInitializerState initializer = (WorkInitializerState) obj;
                // Every context the store reports as active is passed to the scheduler with the
                // same second argument, 1; an empty list schedules nothing and still returns null.
                for (TransportContext context : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    /**
     * Casts target whatever the mode, so only a runner built from a fetch response may be used
     * here. The result is built from that stored target alone.
     */
    @Override
    public Task then(Object obj) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) target;
        // Tasks.forResult gives an already finished task, so continuations chained on it run
        // without waiting.
        return Tasks.forResult(response);
    }

    @Override
    public Object apply(Object obj) {
        // One try wraps both branches so checked exceptions, such as an IOException from
        // getResponseCode or a MalformedURLException, leave through sneakyThrow although apply
        // declares none.
        try {
            switch (this.mode) {
                case 1:
                    CctTransportBackend.HttpResponse response;
                    CctTransportBackend backend = (CctTransportBackend) target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) obj;
                    // Fails at once with NullPointerException if the runner was built with a null
                    // backend, before any logging or connection.
                    Objects.requireNonNull(backend);
                    Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                    // openConnection does not yet connect; the connection is made by
                    // getOutputStream below, which is why connection failures surface inside the
                    // inner try.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                    // 30000 ms is a 30 s connect limit; the read limit comes from
                    // backend.readTimeout instead.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed, so 301, 302 and 307 reach the check below and
                    // come back with their Location instead.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    // Declares the gzip compression applied by the GZIPOutputStream below;
                    // Accept-Encoding lets the server compress its reply, which is unpacked only
                    // when its Content-Encoding says gzip.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is sent only when the request carries a key; with null it
                    // is left off.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Only opening and writing the request body map to the 500/400 responses.
                    try {
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                DataEncoder encoder = backend.dataEncoder;
                                BatchedLogRequest requestBody = request.requestBody;
                                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                                // The batch is encoded through a writer layered over the gzip
                                // stream, so the request body is compressed text.
                                encoder.encode(requestBody, bufferedWriter);
                            } catch (Throwable writeError) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                                // The write error is rethrown with any close failure attached as
                                // suppressed, so a failing close never hides the first error.
                                throw writeError;
                            }
                            // Closing the gzip stream finishes the compressed data, writes its
                            // trailer and also closes the connection stream it wraps.
                            gZIPOutputStream.close();
                        } catch (Throwable streamError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException connectError) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", connectError);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException encodeError) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", encodeError);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Reading the status is outside the mapped try, so a failure here is not
                    // turned into a status but propagates through sneakyThrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.d("CctTransportBackend", "Status Code: %d", responseCode);
                    Logging.i("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Logging.i("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Codes 301, 302 and 307 skip to the redirect branch at the end; every other
                    // code is handled inside this block.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // A status other than 200, such as 503, returns that code with no URL and
                        // a wait of 0, and its body is never read.
                        if (responseCode != 200) {
                            response = new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        } else {
                            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                                // The body is unpacked only when the server labels it gzip;
                                // otherwise the raw stream is parsed.
                                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                                try {
                                    // The JSON reply is parsed into a LogResponse, and only its
                                    // nextRequestWaitMillis is kept as the response's wait value.
                                    response = new CctTransportBackend.HttpResponse(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(gZIPInputStream))).nextRequestWaitMillis);
                                } catch (Throwable readError) {
                                    if (gZIPInputStream != null) {
                                        try {
                                            gZIPInputStream.close();
                                        } catch (Throwable closeError) {
                                            readError.addSuppressed(closeError);
                                        }
                                    }
                                    throw readError;
                                }
                                // Closing the gzip wrapper also closes the connection stream,
                                // which try-with-resources then closes again.
                                if (gZIPInputStream != null) {
                                    gZIPInputStream.close();
                                }
                            }
                        }
                        return response;
                    }
                    // For a redirect the Location header becomes the response URL; if it is
                    // missing or malformed, new URL throws and the exception leaves through
                    // sneakyThrow.
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(headerField), 0L);
                default:
                    // Mode 8, and any mode other than 1: the target map collects, for each id, a
                    // set of Metadata built from the cursor rows.
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) obj;
                    // Reads every row from the cursor's current position to its end; this method
                    // neither rewinds nor closes the cursor.
                    while (cursor.moveToNext()) {
                        // Column 0 is boxed to a Long key, so the map must use Long keys for get
                        // to find earlier entries.
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        // The first row for an id creates its set. Example: rows (7,a,x), (7,b,y),
                        // (9,c,z) leave 7 mapped to a set of two entries and 9 to a set of one.
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        // Columns 1 and 2 supply the first two Metadata arguments; the third is
                        // always null.
                        set.add(new Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    // Returns null; the grouping is read from the map.
                    return null;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; its RuntimeException return type only lets this throw
            // statement compile.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.mode) {
            case 0:
                LauncherActivity launcherActivity = (LauncherActivity) target;
                // Throws if the runner was built with a null activity, before anything is logged.
                Intrinsics.checkNotNullParameter(launcherActivity, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                String str;
                // On success the task's Boolean result is logged and the success event chosen; on
                // failure its exception is logged instead.
                if (task.isSuccessful()) {
                    Log.e("RemoteConfig", Intrinsics.stringPlus("Config params updated: ", (Boolean) task.getResult()));
                    str = "LauncherActivity_remoteConfig_Successful";
                } else {
                    Log.e("RemoteConfig", Intrinsics.stringPlus("Fetch failed  ", task.getException()));
                    str = "LauncherActivity_remoteConfig_failed";
                }
                // The chosen name is passed as both event arguments.
                EventLogger.log(str, str);
                // The eight flags are read whatever the fetch outcome, so after a failed fetch
                // they take the values the config instance already holds; checkNotNull throws if
                // remoteConfig is null.
                FirebaseRemoteConfig config1 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config1);
                // These static Ads fields are process-wide and are set before the ad loads below
                // read them.
                Ads.adAppOpen = config1.getValue("ad_app_open").asBoolean();

                FirebaseRemoteConfig config2 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config2);
                Ads.adFullscreenObjectDetector = config2.getValue("ad_fullscreen_object_detector").asBoolean();

                FirebaseRemoteConfig config3 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config3);
                Ads.adFullscreenMetalDetector = config3.getValue("ad_fullscreen_metal_detector").asBoolean();

                FirebaseRemoteConfig config4 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config4);
                Ads.adNativePrivacyPolicy = config4.getValue("ad_native_privacy_policy").asBoolean();

                FirebaseRemoteConfig config5 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config5);
                Ads.adNativeMainScreen = config5.getValue("ad_native_main_screen").asBoolean();

                FirebaseRemoteConfig config6 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config6);
                Ads.adNativeMetalDetector = config6.getValue("ad_native_metal_detector").asBoolean();

                FirebaseRemoteConfig config7 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config7);
                Ads.adNativeRadiationDetector = config7.getValue("ad_native_radiation_detector").asBoolean();

                FirebaseRemoteConfig config8 = launcherActivity.remoteConfig;
                Intrinsics.checkNotNull(config8);
                Ads.adNativeTipsAndTricks = config8.getValue("ad_native_tips_and_tricks").asBoolean();

                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_app_open  ", Boolean.valueOf(Ads.adAppOpen)));
                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_fullscreen_object_detector  ", Boolean.valueOf(Ads.adFullscreenObjectDetector)));
                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_fullscreen_metal_detector  ", Boolean.valueOf(Ads.adFullscreenMetalDetector)));
                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_native_privacy_policy  ", Boolean.valueOf(Ads.adNativePrivacyPolicy)));
                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_native_main_screen  ", Boolean.valueOf(Ads.adNativeMainScreen)));
                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_native_metal_detector  ", Boolean.valueOf(Ads.adNativeMetalDetector)));
                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_native_radiation_detector  ", Boolean.valueOf(Ads.adNativeRadiationDetector)));
                Log.e("remoteConfig", Intrinsics.stringPlus("val_ad_native_tips_and_tricks  ", Boolean.valueOf(Ads.adNativeTipsAndTricks)));
                PrefsStore prefsStore = launcherActivity.prefs;
                // Execution never continues without prefs: if
                // throwUninitializedPropertyAccessException returns, throw null raises a
                // NullPointerException.
                if (prefsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tinyDB");
                    throw null;
                }
                // A stored PRIVACY of true skips the privacy ad; a missing key reads as false, so
                // the ad is loaded.
                if (prefsStore.preferences.getBoolean("PRIVACY", false)) {
                    Log.e("remoteConfig", "remoteConfig: privacy ads is not caching");
                } else {
                    Log.e("remoteConfig", "remoteConfig: privacy ads is caching");
                    Ads ads = launcherActivity.ads;
                    // With no Ads object the load is skipped, yet the Loaded event below is still
                    // logged.
                    if (ads != null) {
                        NativeAdLoader nativeAds = ads.getNativeAds();
                        boolean privacyAdEnabled = Ads.adNativePrivacyPolicy;
                        String privacyAdUnitId = launcherActivity.getString(R.string.id_ad_native_privacy_policy);
                        Intrinsics.checkNotNullExpressionValue(privacyAdUnitId, "getString(R.string.id_ad_native_privacy_policy)");
                        // The flag goes to the loader, which decides what to do with it; the
                        // NativeAdCallback passed in does nothing beyond null checks.
                        nativeAds.loadSecondAd(launcherActivity, privacyAdEnabled, privacyAdUnitId, new NativeAdCallback());
                    }
                    EventLogger.log("LauncherActivity_NativeAdsPrivacy_Loaded", "LauncherActivity_NativeAdsPrivacy_Loaded");
                }
                // The main-screen ad is requested whatever the PRIVACY value.
                Ads ads2 = launcherActivity.ads;
                if (ads2 != null) {
                    NativeAdLoader nativeAds2 = ads2.getNativeAds();
                    boolean mainAdEnabled = Ads.adNativeMainScreen;
                    String mainAdUnitId = launcherActivity.getString(R.string.id_ad_native_main_screen);
                    Intrinsics.checkNotNullExpressionValue(mainAdUnitId, "getString(R.string.id_ad_native_main_screen)");
                    nativeAds2.loadFirstAd(launcherActivity, mainAdEnabled, mainAdUnitId, new NativeAdListener());
                }
                EventLogger.log("LauncherActivity_nativeAdMain_Loaded", "LauncherActivity_nativeAdMain_Loaded");

                return;
            case 13:
                // Runs on success and failure alike, handing the stored intent back to
                // WakeLockHolder.
                WakeLockHolder.completeWakefulIntent((Intent) target);
                return;
            case 14:
                WithinAppServiceConnection.BindRequest pending = (WithinAppServiceConnection.BindRequest) target;
                // The bind request is finished whatever the task's outcome.
                pending.finish();
                return;
            // cancel(false) stops the future if it has not yet run, but does not interrupt it if
            // it is running.
            default:
                ((ScheduledFuture) target).cancel(false);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        try {
            boolean enqueued;
            Object obj = target;

            switch (this.mode) {
                case 10:
                    SessionReportingCoordinator owner = (SessionReportingCoordinator) obj;
                    Objects.requireNonNull(owner);
                    // Only a successful enqueue deletes the report file; a failed delete logs a
                    // warning yet still returns TRUE.
                    if (task.isSuccessful()) {
                        CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                        Logger logger = Logger.getLogger();
                        StringBuilder message = new StringBuilder().append("Crashlytics report successfully enqueued to DataTransport: ");
                        message.append(report.getSessionId());
                        logger.d(message.toString());
                        File file = report.getReportFile();
                        if (file.delete()) {
                            logger.d(new StringBuilder().append("Deleted report file: ").append(file.getPath()).toString());
                        } else {
                            logger.w(new StringBuilder().append("Crashlytics could not delete report file: ").append(file.getPath()).toString());
                        }
                        return Boolean.TRUE;
                    }
                    // On failure the report file stays on disk and FALSE is returned.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    enqueued = false;
                    return Boolean.valueOf(enqueued);
                case 11:
                    CountDownLatch countDownLatch = (CountDownLatch) obj;
                    // Counts down on success and failure alike, so a thread waiting on the latch
                    // is released either way.
                    countDownLatch.countDown();
                    return null;
                default:
                    GmsRpc rpc = (GmsRpc) obj;
                    Objects.requireNonNull(rpc);
                    // getResult(IOException.class) rethrows a task's IOException as it is; other
                    // failures come wrapped in RuntimeExecutionException.
                    Bundle bundle = (Bundle) task.getResult(IOException.class);
                    if (bundle != null) {
                        // registration_id takes priority over unregistered, and the first non-null
                        // value is returned. Example: a bundle holding only unregistered returns
                        // that string.
                        String token = bundle.getString("registration_id");
                        if (token == null) {
                            token = bundle.getString("unregistered");
                        }
                        if (token != null) {
                            return token;
                        }
                        String error = bundle.getString("error");
                        // An error of RST becomes INSTANCE_ID_RESET; any other error text becomes
                        // the IOException message as it stands.
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        // A bundle with none of the expected keys is logged with a fresh Throwable
                        // for its stack trace, then reported as SERVICE_NOT_AVAILABLE, as is a
                        // null bundle below.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                    throw new IOException("SERVICE_NOT_AVAILABLE");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void handle(Provider provider) {
        // No switch is used here, so the cast fails for any runner not built in mode 9.
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) target;
        Objects.requireNonNull(proxy);
        // The message appears only when debug logging is enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // provider.get() yields the native component once it is available, and it is stored in the
        // proxy's availableNativeComponent holder for later readers.
        proxy.availableNativeComponent.set((CrashlyticsNativeComponent) provider.get());
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable is thrown as it is;
        // callers infer T as RuntimeException and need no throws clause.
        throw (T) thrown;
    }
}
