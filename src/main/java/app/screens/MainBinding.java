/*
 * Holds the views of the main drawer screen. The constructor takes eighteen views but keeps only
 * eight.
 */
package app.screens;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

public final class MainBinding {
  public final DrawerLayout drawer;
  public final ConstraintLayout cameraDetector;
  public final ConstraintLayout infraredDetector;
  public final ConstraintLayout radiationDetector;
  public final ConstraintLayout metalDetector;
  public final ConstraintLayout tipsAndTricks;
  public final DrawerLayout navDrawer;
  /**
   * The nested binding for the included layout, kept as passed by the caller.
   */
  public final SignalCollector controller;
  /**
   * ConstraintLayouts are matched by position. The fifth is skipped and the sixth becomes
   * tipsAndTricks, so reordering arguments at a call site silently swaps sections.
   */
  public MainBinding(DrawerLayout drawer, ConstraintLayout header, ConstraintLayout content, ConstraintLayout bottom, ConstraintLayout side, ConstraintLayout layout,
                     ConstraintLayout footer, MaterialCardView mcv, DrawerLayout nav, ImageView img, ImageView img2, ImageView img3, ImageView img4,
                     ImageView img5, ImageView img6, ImageView img7, SignalCollector cc, NavigationView nv) {
    this.drawer = drawer;
    this.cameraDetector = header;
    this.infraredDetector = content;
    this.radiationDetector = bottom;
    this.metalDetector = side;
    this.tipsAndTricks = footer;
    this.navDrawer = nav;
    this.controller = cc;
  }
}
