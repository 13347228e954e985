/*
 * Runs a three-page introduction slider and, when the user finishes or skips it, moves on to the
 * PrivacyPolicy screen, storing a preference flag so later launches go straight there. onCreate
 * inflates the layout, checks each required child view, wraps them in a ComponentProvider kept in
 * binding, then attaches a ViewPager adapter, a page-change listener and click handlers for the
 * Next, Skip, back and forward views. The page-change listener keeps currentPage in step with the
 * pager and, together with the forward handler, decides which of those four views is visible.
 * updateIndicator redraws the dot row for the selected page, offsetPage computes target pages for
 * the arrow handlers, and openPrivacyPolicy is the exit path that Next, Skip and the last-page
 * forward tap all use.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.PrivacyPolicy;

import intro.IntroSliderAdapter;

import base.BaseAppCompatActivity;

import app.screens.ComponentProvider;

import logging.EventLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import storage.PrefsStore;

import util.ViewClickBinder;

/**
 * Its state (binding, currentPage, dots, prefs) is written by onCreate and the pager listener and
 * read by the click handlers, all on the UI thread that delivers these callbacks.
 */
public final class IntroActivity extends BaseAppCompatActivity {
    /**
     * Index of the first slide: the back arrow is hidden there, and the back handler does nothing
     * at or below it.
     */
    public static final int FIRST_PAGE = 0;
    /**
     * Null until onCreate assigns it, so every read checks it first. The code reads its camera
     * field as the dot LinearLayout, texture as the ViewPager, and titleView, subtitleView,
     * detailView and previewHost as the Next, Skip, back and forward TextViews.
     */
    public ComponentProvider binding;
    /**
     * Page index last reported by the pager listener, from either onPageScrolled or
     * onPageSelected. It starts at 0 and drives the decisions in the back and forward handlers.
     */
    public int currentPage;
    /**
     * Replaced by a fresh three-element array on every updateIndicator call, so it only ever holds
     * the dots currently on screen.
     */
    public ImageView[] dots;
    /**
     * Created in onCreate before any call to openPrivacyPolicy, which reads it and goes to its
     * uninitialized-property branch if it is still null.
     */
    public PrefsStore prefs;

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateIndicator(int index) {
        ComponentProvider componentProvider = this.binding;
        LinearLayout linearLayout = componentProvider == null ? null : (LinearLayout) componentProvider.camera;
        // Clearing the row first keeps repeated calls from stacking dots; without it, each page
        // change would append three more views.
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        // The dot count is fixed at three, which matches the last page index 2 that the forward
        // handler and the scroll listener check against.
        ImageView[] imageViewArr = new ImageView[3];
        this.dots = imageViewArr;
        int length = imageViewArr.length;
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            ImageView[] imageViewArr2 = this.dots;
            if (imageViewArr2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dots");
                throw null;
            }
            // Each dot is a new ImageView with 6 px padding on every side and the small drawable,
            // so all dots start out identical.
            imageViewArr2[i] = new ImageView(this);
            ImageView[] imageViewArr3 = this.dots;
            if (imageViewArr3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dots");
                throw null;
            }
            Intrinsics.checkNotNull(imageViewArr3[i]);
            imageViewArr3[i].setPadding(6, 6, 6, 6);
            ImageView[] imageViewArr4 = this.dots;
            if (imageViewArr4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dots");
                throw null;
            }
            Intrinsics.checkNotNull(imageViewArr4[i]);
            // getDrawable(int) is the form that the UseCompatLoadingForDrawables suppression on
            // this method covers.
            imageViewArr4[i].setImageDrawable(getResources().getDrawable(R.drawable.rec_small));
            ComponentProvider componentProvider2 = this.binding;
            LinearLayout linearLayout2 = componentProvider2 == null ? null : (LinearLayout) componentProvider2.camera;
            // When binding is null, the dots are still created and stored in the array but are
            // never attached to any layout.
            if (linearLayout2 != null) {
                ImageView[] imageViewArr5 = this.dots;
                if (imageViewArr5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dots");
                    throw null;
                }
                linearLayout2.addView(imageViewArr5[i]);
            }
            i = i2;
        }
        ImageView[] imageViewArr6 = this.dots;
        if (imageViewArr6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dots");
            throw null;
        }
        // The array always has three entries here, so this branch runs. For example, index 1
        // leaves dots 0 and 2 small and switches dot 1 to the big drawable.
        if (!(imageViewArr6.length == 0)) {
            if (imageViewArr6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dots");
                throw null;
            }
            Intrinsics.checkNotNull(imageViewArr6[index]);
            imageViewArr6[index].setImageDrawable(getResources().getDrawable(R.drawable.rec_big));
        }
    }


    /**
     * Marks the intro as seen, starts PrivacyPolicy, logs the move and finishes this activity so
     * it leaves the back stack. Any exception is caught and only printed, which leaves the intro
     * open. That includes the UninitializedPropertyAccessException thrown when prefs is null.
     */
    public final void openPrivacyPolicy() {
        try {
            PrefsStore prefsStore = this.prefs;
            if (prefsStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tinyDB");
                throw null;
            }
            // apply() writes the flag asynchronously. This true value is what makes onCreate jump
            // straight here on later launches.
            prefsStore.preferences.edit().putBoolean("Intro", true).apply();
            startActivity(new Intent(this, PrivacyPolicy.class));
            EventLogger.log("IntroActivity_to_PrivacyPolicy", "IntroActivity_to_PrivacyPolicy");
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int id = R.layout.fragment_intro;
        // The layout is inflated with no parent; it becomes the content view later, through the
        // binding's root.
        View inflate = getLayoutInflater().inflate(id, null, false);
        // Each required view is looked up in turn; missingId keeps the id of the one that may be
        // missing.
        int missingId = R.id.NextApp;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.NextApp);
        if (textView != null) {
            missingId = R.id.SkipApp;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.SkipApp);
            if (textView2 != null) {
                missingId = R.id.backArrow;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.backArrow);
                if (textView3 != null) {
                    missingId = R.id.dots;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.dots);
                    if (linearLayout != null) {
                        missingId = R.id.forwardArrow;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.forwardArrow);
                        if (textView4 != null) {
                            missingId = R.id.guidNativeAd;
                            Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guidNativeAd);
                            if (guideline != null) {
                                missingId = R.id.guide_top;
                                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(inflate, R.id.guide_top);
                                if (guideline2 != null) {
                                    missingId = R.id.mainSlideViewPager;
                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(inflate, R.id.mainSlideViewPager);
                                    if (viewPager != null) {
                                        // The inflated root is used directly as the
                                        // ConstraintLayout, so a layout whose root is another type
                                        // would fail this cast.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        // The constructor receives the root and then the views
                                        // looked up above, in lookup order; the rest of the class
                                        // reaches them only through this object's fields.
                                        ComponentProvider componentProvider =
                                                new ComponentProvider(constraintLayout, textView, textView2, textView3, linearLayout, textView4, guideline, guideline2, viewPager);
                                        this.binding = componentProvider;
                                        setContentView(componentProvider.getRoot());
                                        EventLogger.log("IntroActivity_onCreate", "IntroActivity_onCreate");
                                        // Must be assigned before the flag check below, because
                                        // openPrivacyPolicy reads this field.
                                        this.prefs = new PrefsStore(this);
                                        // A stored true means the intro was already completed or
                                        // skipped, so openPrivacyPolicy starts PrivacyPolicy and
                                        // finishes. onCreate still carries on and wires the pager
                                        // and handlers for the finishing activity.
                                        if (this.prefs.preferences.getBoolean("Intro", false)) {
                                            openPrivacyPolicy();
                                        }
                                        IntroSliderAdapter viewPagerAdapter = new IntroSliderAdapter(this);
                                        ComponentProvider componentProvider2 = this.binding;
                                        ViewPager viewPager2 = componentProvider2 == null ? null : (ViewPager) componentProvider2.texture;
                                        if (viewPager2 != null) {
                                            // The pager's pages come entirely from
                                            // IntroSliderAdapter; the page indices 0 to 2 used
                                            // throughout this class refer to its items.
                                            viewPager2.setAdapter(viewPagerAdapter);
                                        }
                                        ComponentProvider componentProvider3 = this.binding;
                                        ViewPager viewPager3 = componentProvider3 == null ? null : (ViewPager) componentProvider3.texture;
                                        if (viewPager3 != null) {
                                            // The listener is registered before any paging
                                            // happens, so swipes and arrow-driven moves both keep
                                            // currentPage and the dots in sync.
                                            viewPager3.addOnPageChangeListener(pageChangeListener);
                                        }
                                        // Draws the first dot row with page 0 highlighted; after
                                        // this, only onPageSelected redraws it.
                                        updateIndicator(FIRST_PAGE);
                                        ComponentProvider componentProvider4 = this.binding;
                                        TextView tvNextApp = componentProvider4 == null ? null : (TextView) componentProvider4.titleView;
                                        if (tvNextApp != null) {
                                            // A Next tap logs the page it happened on and then
                                            // leaves through openPrivacyPolicy, whatever that page
                                            // is.
                                            ViewClickBinder.bind(tvNextApp, new Function1() {
                                                @Override
                                                public Object invoke(Object it) {
                                                    Intrinsics.checkNotNullParameter((View) it, "it");
                                                    EventLogger.log("IntroActivity_NextApp_clicked", "IntroActivity_NextApp_clicked");
                                                    Log.e("page_position", Intrinsics.stringPlus("onCreate: ", Integer.valueOf(IntroActivity.this.currentPage)));
                                                    IntroActivity.this.openPrivacyPolicy();
                                                    return Unit.INSTANCE;
                                                }
                                            });
                                        }
                                        ComponentProvider componentProvider5 = this.binding;
                                        TextView tvSkipApp = componentProvider5 == null ? null : (TextView) componentProvider5.subtitleView;
                                        if (tvSkipApp != null) {
                                            // A Skip tap exits through openPrivacyPolicy from any
                                            // page. The scroll listener shows Skip only on pages 0
                                            // and 1.
                                            ViewClickBinder.bind(tvSkipApp, new Function1() {
                                                @Override
                                                public Object invoke(Object it) {
                                                    Intrinsics.checkNotNullParameter((View) it, "it");
                                                    EventLogger.log("IntroActivity_SkipApp_clicked", "IntroActivity_SkipApp_clicked");
                                                    IntroActivity.this.openPrivacyPolicy();
                                                    return Unit.INSTANCE;
                                                }
                                            });
                                        }
                                        ComponentProvider componentProvider6 = this.binding;
                                        TextView backArrow = componentProvider6 == null ? null : (TextView) componentProvider6.detailView;
                                        if (backArrow != null) {
                                            // A back tap moves one page left only when currentPage
                                            // is above FIRST_PAGE; for example, from page 2
                                            // offsetPage returns 1. On page 0 the tap is only
                                            // logged, and visibility changes are left to the
                                            // scroll listener.
                                            ViewClickBinder.bind(backArrow, new Function1() {
                                                @Override
                                                public Object invoke(Object it) {
                                                    Intrinsics.checkNotNullParameter((View) it, "it");
                                                    EventLogger.log("IntroActivity_backArrow_clicked", "IntroActivity_backArrow_clicked");
                                                    if (currentPage > FIRST_PAGE) {
                                                        ComponentProvider componentProvider = IntroActivity.this.binding;
                                                        ViewPager viewPager = componentProvider == null ? null : (ViewPager) componentProvider.texture;
                                                        if (viewPager != null) {
                                                            viewPager.setCurrentItem(offsetPage(IntroActivity.this, -1), true);
                                                        }
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            });

                                        }
                                        ComponentProvider componentProvider7 = this.binding;
                                        TextView forwardArrow = componentProvider7 == null ? null : (TextView) componentProvider7.previewHost;
                                        if (forwardArrow != null) {
                                            ViewClickBinder.bind(forwardArrow, new Function1() {
                                                @Override
                                                public Object invoke(Object it) {
                                                    Intrinsics.checkNotNullParameter((View) it, "it");
                                                    EventLogger.log("IntroActivity_forwardArrow_clicked", "IntroActivity_forwardArrow_clicked");
                                                    TextView textView;
                                                    // On the last page (2), a forward tap finishes the
                                                    // intro instead of paging. On pages 0 and 1 it
                                                    // advances one page and sets the button layout
                                                    // first.
                                                    if (currentPage == 2) {
                                                        openPrivacyPolicy();
                                                    } else if (currentPage < 2) {
                                                        // The forward arrow stays visible on pages 0 and 1.
                                                        // The back arrow is hidden when starting from page 0
                                                        // and shown when starting from page 1.
                                                        if (currentPage == FIRST_PAGE) {
                                                            ComponentProvider componentProvider = IntroActivity.this.binding;
                                                            textView = componentProvider == null ? null : (TextView) componentProvider.previewHost;
                                                            if (textView != null) {
                                                                textView.setVisibility(View.VISIBLE);
                                                            }
                                                            ComponentProvider componentProvider8 = IntroActivity.this.binding;
                                                            TextView backArrow = componentProvider8 == null ? null : (TextView) componentProvider8.detailView;
                                                            if (backArrow != null) {
                                                                backArrow.setVisibility(View.INVISIBLE);
                                                            }
                                                        } else {
                                                            ComponentProvider componentProvider = IntroActivity.this.binding;
                                                            textView = componentProvider == null ? null : (TextView) componentProvider.previewHost;
                                                            if (textView != null) {
                                                                textView.setVisibility(View.VISIBLE);
                                                            }
                                                            ComponentProvider componentProvider8 = IntroActivity.this.binding;
                                                            TextView backArrow = componentProvider8 == null ? null : (TextView) componentProvider8.detailView;
                                                            if (backArrow != null) {
                                                                backArrow.setVisibility(View.VISIBLE);
                                                            }
                                                        }
                                                        // Smoothly moves to currentPage + 1, for example
                                                        // from 0 to 1 or from 1 to 2. When the target is
                                                        // page 2, onPageScrolled fires as the pager moves
                                                        // and then hides the forward arrow and swaps Next
                                                        // for Skip.
                                                        ComponentProvider componentProvider10 = IntroActivity.this.binding;
                                                        ViewPager viewPager = componentProvider10 == null ? null : (ViewPager) componentProvider10.texture;
                                                        if (viewPager != null) {
                                                            viewPager.setCurrentItem(offsetPage(IntroActivity.this, 1), true);
                                                        }
                                                        // Hides Next and shows Skip, the same combination
                                                        // the scroll listener uses for pages below 2.
                                                        ComponentProvider componentProvider9 = IntroActivity.this.binding;
                                                        TextView tvNextApp = componentProvider9 == null ? null : (TextView) componentProvider9.titleView;
                                                        if (tvNextApp != null) {
                                                            tvNextApp.setVisibility(View.INVISIBLE);
                                                        }
                                                        ComponentProvider componentProvider11 = IntroActivity.this.binding;
                                                        TextView tvSkipApp = componentProvider11 == null ? null : (TextView) componentProvider11.subtitleView;
                                                        if (tvSkipApp != null) {
                                                            tvSkipApp.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        // Reached only when currentPage is above 2. The
                                                        // pager still advances one page, and Next is shown
                                                        // while Skip is hidden.
                                                        ComponentProvider componentProvider10 = IntroActivity.this.binding;
                                                        ViewPager viewPager = componentProvider10 == null ? null : (ViewPager) componentProvider10.texture;
                                                        if (viewPager != null) {
                                                            viewPager.setCurrentItem(offsetPage(IntroActivity.this, 1), true);
                                                        }
                                                        ComponentProvider componentProvider9 = IntroActivity.this.binding;
                                                        TextView tvNextApp = componentProvider9 == null ? null : (TextView) componentProvider9.titleView;
                                                        if (tvNextApp != null) {
                                                            tvNextApp.setVisibility(View.VISIBLE);
                                                        }
                                                        ComponentProvider componentProvider11 = IntroActivity.this.binding;
                                                        TextView tvSkipApp = componentProvider11 == null ? null : (TextView) componentProvider11.subtitleView;
                                                        if (tvSkipApp != null) {
                                                            tvSkipApp.setVisibility(View.INVISIBLE);
                                                        }
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            });
                                            // Both returns end onCreate normally and skip the
                                            // throw below. The outer one is taken when previewHost
                                            // is null, in which case no forward handler is bound.
                                            return;
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; missingId then holds that view's id,
        // which getResourceName turns into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    // Page index reached by moving the pager's current item by the given offset.
    public static final int offsetPage(IntroActivity introActivity, int offset) {
        // For example, on page 1 an offset of -1 gives 0 and +1 gives 2. The callers keep the
        // result in range: back only calls this above page 0, and forward only below page 2.
        ComponentProvider componentProvider = introActivity.binding;
        Integer num = null;
        Integer valueOf = null;
        if (componentProvider != null) {
            ViewPager viewPager = (ViewPager) componentProvider.texture;
            if (viewPager != null) {
                valueOf = Integer.valueOf(viewPager.getCurrentItem());
            }
            num = valueOf;

        }
        // If binding or its pager is null, num stays null and this check throws
        // NullPointerException instead of returning a page.
        Intrinsics.checkNotNull(num);
        return num.intValue() + offset;
    }

    /**
     * Keeps currentPage, button visibility and the dot row consistent with the pager, whether it
     * moves by swipe or through the arrow handlers.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            EventLogger.log("IntroActivity_onPageScrolled", "IntroActivity_onPageScrolled");
            // During a drag, position is the leftmost page at least partly on screen. Dragging
            // from page 1 toward page 2 therefore keeps reporting 1 until page 2 fully covers the
            // view, so currentPage follows the settled page.
            currentPage = position;
            TextView textView;
            // Pages 0 and 1 show the forward arrow and Skip and hide Next. Page 0 also hides the
            // back arrow, which every other page below 2 shows.
            if (position < 2) {
                ComponentProvider componentProvider = IntroActivity.this.binding;
                textView = componentProvider == null ? null : (TextView) componentProvider.previewHost;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                if (currentPage == FIRST_PAGE) {
                    ComponentProvider componentProvider2 = IntroActivity.this.binding;
                    TextView backArrow = componentProvider2 == null ? null : (TextView) componentProvider2.detailView;
                    if (backArrow != null) {
                        backArrow.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ComponentProvider componentProvider2 = IntroActivity.this.binding;
                    TextView backArrow = componentProvider2 == null ? null : (TextView) componentProvider2.detailView;
                    if (backArrow != null) {
                        backArrow.setVisibility(View.VISIBLE);
                    }
                }
                ComponentProvider componentProvider3 = IntroActivity.this.binding;
                TextView tvNextApp = componentProvider3 == null ? null : (TextView) componentProvider3.titleView;
                if (tvNextApp != null) {
                    tvNextApp.setVisibility(View.INVISIBLE);
                }
                ComponentProvider componentProvider4 = IntroActivity.this.binding;
                TextView tvSkipApp = componentProvider4 == null ? null : (TextView) componentProvider4.subtitleView;
                if (tvSkipApp != null) {
                    tvSkipApp.setVisibility(View.VISIBLE);
                }
                return;
            }
            // From position 2 upward, the forward arrow is hidden and Next takes Skip's place. The
            // back arrow keeps whatever visibility it had before.
            ComponentProvider componentProvider2 = IntroActivity.this.binding;
            textView = componentProvider2 == null ? null : (TextView) componentProvider2.previewHost;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            ComponentProvider componentProvider3 = IntroActivity.this.binding;
            TextView tvNextApp = componentProvider3 == null ? null : (TextView) componentProvider3.titleView;
            if (tvNextApp != null) {
                tvNextApp.setVisibility(View.VISIBLE);
            }
            ComponentProvider componentProvider4 = IntroActivity.this.binding;
            TextView tvSkipApp = componentProvider4 == null ? null : (TextView) componentProvider4.subtitleView;
            if (tvSkipApp != null) {
                tvSkipApp.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            EventLogger.log("IntroActivity_onPageSelected", "IntroActivity_onPageSelected");
            // Fires once for each newly selected page. Besides updating currentPage, it redraws
            // the dots, which requires position to be 0, 1 or 2.
            currentPage = position;
            updateIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scroll-state changes are only logged; none of the visibility or indicator logic
            // depends on them.
            EventLogger.log("IntroActivity_onPageScrollStateChanged", "IntroActivity_onPageScrollStateChanged");
        }
    };
}
