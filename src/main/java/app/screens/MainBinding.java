package app.screens;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

/**
 * Keeps only the views used elsewhere. Every caller must still pass all eighteen arguments in
 * order, including the ones that are dropped.
 */
public final class MainBinding {
  public final DrawerLayout drawer;
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout bottomLayout;
  public final ConstraintLayout sideLayout;
  public final ConstraintLayout footerLayout;
  public final DrawerLayout navDrawer;
  public final SignalCollector controller;
  /**
   * The card view, the sixth layout, the seven image views and the navigation view are accepted
   * but not stored.
   */
  public MainBinding(DrawerLayout drawer, ConstraintLayout header, ConstraintLayout content, ConstraintLayout bottom, ConstraintLayout side, ConstraintLayout layout,
                     ConstraintLayout footer, MaterialCardView mcv, DrawerLayout nav, ImageView img, ImageView img2, ImageView img3, ImageView img4,
                     ImageView img5, ImageView img6, ImageView img7, SignalCollector cc, NavigationView nv) {
    this.drawer = drawer;
    this.headerLayout = header;
    this.contentLayout = content;
    this.bottomLayout = bottom;
    this.sideLayout = side;
    this.footerLayout = footer;
    this.navDrawer = nav;
    this.controller = cc;
  }
}
