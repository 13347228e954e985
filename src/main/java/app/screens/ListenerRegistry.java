/*
 * Serves two roles chosen by the constructor. Kinds 0 and 1 hold the views of two layouts, and
 * kind 2 is a registry of listener sets. For kind 2 each of the fourteen final fields starts as
 * its own HashSet. Nine add methods each append a ListenerEntry that pairs a listener with the
 * Executor it is bound to, then return this for chaining. The other five sets get no add method
 * here. The add methods cast their field to Set, so they only fit kind 2.
 */
package app.screens;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.google.android.material.button.MaterialButton;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import adsdk.AdEventListener;
import adsdk.AppOpenListener;
import adsdk.DismissListener;
import adsdk.ImpressionListener;
import adsdk.InterstitialListener;
import adsdk.ListenerEntry;
import adsdk.LoadListener;
import adsdk.NativeAdEventListener;
import adsdk.SessionListener;

public final class ListenerRegistry {
  // 0 and 1: view holders for two layouts, 2: sets of listener entries
  public final int kind;
  /**
   * Holds the root ConstraintLayout for kinds 0 and 1. For kind 2 it is a set that no add method
   * fills.
   */
  public final Object root;
  public final Object appOpenListeners;
  public final Object rewardListeners;
  public final Object interstitialListeners;
  public final Object adListeners;
  public final Object primaryText;
  public final Object secondaryText;
  public final Object sessionListeners;
  public final Object dismissListeners;
  public final Object highlightView;
  public final Object loadListeners;
  public final Object impressionListeners;
  public final Object nativeListeners;
  public final Object iconView;
  /**
   * The only non-final field. The kind 2 constructor leaves it null.
   */
  public Object extraView;

  /**
   * Kind 0 layout: the buttons go into rewardListeners and interstitialListeners, and the cards
   * into highlightView, loadListeners and impressionListeners. For view kinds the field names only
   * mark storage slots.
   */
  public ListenerRegistry(ConstraintLayout cl, Button btn, Button btn2, ConstraintLayout cl2, RatingBar rb,
      TextView txtv, CardView cv, FrameLayout fl, ImageView img, ImageView img2, CardView cv2, CardView cv3,
      TextView txtv2, TextView txtv3, TextView txtv4) {
    this.kind = 0;
    this.root = cl;
    this.rewardListeners = btn;
    this.interstitialListeners = btn2;
    this.appOpenListeners = cl2;
    this.adListeners = rb;
    this.primaryText = txtv;
    this.highlightView = cv;
    this.nativeListeners = fl;
    this.iconView = img;
    this.extraView = img2;
    this.loadListeners = cv2;
    this.impressionListeners = cv3;
    this.secondaryText = txtv2;
    this.sessionListeners = txtv3;
    this.dismissListeners = txtv4;
  }

  /**
   * Kind 1 layout: the three MaterialButtons go to the app-open, reward and interstitial slots,
   * and the AwesomeSpeedometer goes to highlightView. extraView takes the trailing View.
   */
  public ListenerRegistry(ConstraintLayout cl0, TextView txtv, MaterialButton mb, MaterialButton mb2, MaterialButton mb3, FrameLayout fl, FrameLayout fl2, ImageView img2, TextView txtv2, AwesomeSpeedometer as, TextView txtv3, TextView txtv4, TextView txtv5, TextView txtv6, View v) {
    this.kind=1;
    this.root=cl0;
    this.primaryText = txtv;
    this.appOpenListeners = mb;
    this.rewardListeners = mb2;
    this.interstitialListeners = mb3;
    this.nativeListeners = fl;
    this.adListeners = fl2;
    this.iconView = img2;
    this.secondaryText = txtv2;
    this.highlightView = as;
    this.sessionListeners = txtv3;
    this.dismissListeners = txtv4;
    this.loadListeners = txtv5;
    this.impressionListeners = txtv6;
    this.extraView = v;
  }
  /**
   * Every category gets a separate HashSet, so entries of one category never mix with another.
   */
  public ListenerRegistry() {
    this.kind = 2;
    this.root = new HashSet<>();
    this.appOpenListeners = new HashSet<>();
    this.rewardListeners = new HashSet<>();
    this.interstitialListeners = new HashSet<>();
    this.adListeners = new HashSet<>();
    this.primaryText = new HashSet<>();
    this.secondaryText = new HashSet<>();
    this.sessionListeners = new HashSet<>();
    this.dismissListeners = new HashSet<>();
    this.highlightView = new HashSet<>();
    this.loadListeners = new HashSet<>();
    this.impressionListeners = new HashSet<>();
    this.nativeListeners = new HashSet<>();
    this.iconView = new HashSet<>();
  }
  /**
   * The entries live in a HashSet, so registration order is not kept. Whether registering the same
   * listener twice gives two entries depends on ListenerEntry's equality.
   */
  public ListenerRegistry addRewardListener(final adclient.RewardListener listener, final Executor executor) {
    ((Set) this.rewardListeners).add(new ListenerEntry(listener, executor));
    return this;
  }
  public ListenerRegistry addDismissListener(final DismissListener listener, final Executor executor) {
    ((Set) this.dismissListeners).add(new ListenerEntry(listener, executor));
    return this;
  }
  public ListenerRegistry addImpressionListener(final ImpressionListener listener, final Executor executor) {
    ((Set) this.impressionListeners).add(new ListenerEntry(listener, executor));
    return this;
  }
  public ListenerRegistry addAdListener(final AdEventListener listener, final Executor executor) {
    ((Set) this.adListeners).add(new ListenerEntry(listener, executor));
    return this;
  }

  /**
   * Works like the other add methods: the listener and executor are paired in a new ListenerEntry,
   * and the registry is returned for further chaining.
   */
  public ListenerRegistry addSessionListener(final SessionListener listener, final Executor executor) {
    ((Set) this.sessionListeners).add(new ListenerEntry(listener, executor));
    return this;
  }

  public ListenerRegistry addNativeListener(final NativeAdEventListener listener, final Executor executor) {
    ((Set) this.nativeListeners).add(new ListenerEntry(listener, executor));
    return this;
  }

  public ListenerRegistry addAppOpenListener(final AppOpenListener listener, final Executor executor) {
    ((Set) this.appOpenListeners).add(new ListenerEntry(listener, executor));
    return this;
  }
  public ListenerRegistry addLoadListener(final LoadListener listener, final Executor executor) {
    ((Set) this.loadListeners).add(new ListenerEntry(listener, executor));
    return this;
  }
  public ListenerRegistry addInterstitialListener(final InterstitialListener listener, final Executor executor) {
    ((Set) this.interstitialListeners).add(new ListenerEntry(listener, executor));
    return this;
  }
}
