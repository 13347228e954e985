/*
 * Holds the views of one list row. It keeps five of the twelve constructor arguments: the root,
 * the third TextView as title, the MaterialButton, the FrameLayout and the fourth TextView as
 * subtitle.
 */
package app.screens;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class RowBinding {
  public final ConstraintLayout root;
  public final TextView titleView;
  public final MaterialButton actionButton;
  public final FrameLayout thumbnailFrame;
  public final TextView subtitleView;

  public RowBinding(ConstraintLayout v, ImageView img, TextView txt, TextView txt2, TextView txt3, MaterialButton mb, CheckBox cb, ConstraintLayout cl, FrameLayout fl, ConstraintLayout cl2, ConstraintLayout cl3, TextView txt4) {
    this.root = v;
    this.titleView = txt3;
    this.actionButton = mb;
    this.thumbnailFrame = fl;
    this.subtitleView = txt4;
  }
}
