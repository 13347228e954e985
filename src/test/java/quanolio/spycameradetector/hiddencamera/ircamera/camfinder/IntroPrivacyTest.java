/*
 * Covers the intro pager and the privacy-policy screen. The dots and buttons follow the page, and
 * Skip or a later start goes on to the policy. Accepting the policy opens the main screen, and the
 * policy's native ad slot is filled on load and hidden on failure. Both screens record progress in
 * the default shared preferences under "Intro" and "PRIVACY". The static ad flags and the second
 * native ad are reset before each test so results do not depend on test order.
 */
package quanolio.spycameradetector.hiddencamera.ircamera.camfinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.PrivacyPolicyAdListener;
import ads.nativead.Ads;
import ads.nativead.NativeAdLoader;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.MainActivity;
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.activities.PrivacyPolicy;

@RunWith(RobolectricTestRunner.class)
public class IntroPrivacyTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void emptySlots() {
        // All ad slots are switched on, so the policy screen tries to load its native ad.
        Ads.adAppOpen = Ads.adFullscreenObjectDetector = Ads.adFullscreenMetalDetector = Ads.adNativePrivacyPolicy = Ads.adNativeMainScreen = true;
        NativeAdLoader.secondNativeAd = null;
        NativeAdLoader.isLoadingSecond = false;
    }

    /**
     * Returns the index of the first dot drawn from rec_big, or -1 when no dot is.
     */
    private static int bigDot(LinearLayout dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.rec_big) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void pagingMovesTheBigDotAndTheButtons() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        LinearLayout dots = intro.findViewById(R.id.dots);
        ViewPager pager = intro.findViewById(R.id.mainSlideViewPager);
        assertEquals(3, dots.getChildCount());
        assertEquals(0, bigDot(dots));
        // The arrow moves to page 1; the looper is idled so that page change takes effect before
        // the jump to page 2.
        intro.findViewById(R.id.forwardArrow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(2, false);
        // The listener is called by hand with page 2 so the dots and buttons refresh for the last
        // page.
        intro.pageChangeListener.onPageScrolled(2, 0f, 0);
        assertEquals(2, bigDot(dots));
        // On the last page Next replaces Skip and the forward arrow, and the back arrow shows.
        assertEquals(View.VISIBLE, intro.findViewById(R.id.NextApp).getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.SkipApp).getVisibility());
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.forwardArrow).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.backArrow).getVisibility());
    }

    @Test
    public void skipOpensThePrivacyPolicyAndALaterStartPassesThrough() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.SkipApp).performClick();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // The Intro flag is stored before leaving, and that flag is what makes the next start pass
        // straight through.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("Intro", false));

        // A second intro start in the same test finds the flag set and goes to the policy without
        // any input.
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void acceptingThePolicyOpensTheMainScreen() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        policy.binding.actionButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
        // The same flag, when set before launch, sends the launcher to the main screen.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("PRIVACY", false));
    }

    @Test
    public void thePrivacyAdIsShownWhenLoadedAndItsSpaceHiddenWhenItFails() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        // Idling lets the native ad load started by the policy screen deliver its ad.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, policy.binding.thumbnailFrame.getVisibility());
        // While the ad shows, the title view is taken out of the layout.
        assertEquals(View.GONE, policy.binding.titleView.getVisibility());
        TextView headline = policy.binding.thumbnailFrame.findViewById(R.id.ad_headline);
        assertEquals(NativeAdLoader.secondNativeAd.getHeadline(), headline.getText().toString());
        assertSame(NativeAdLoader.secondNativeAd, ((com.google.android.gms.ads.nativead.NativeAdView) policy.binding.thumbnailFrame.getChildAt(0)).getNativeAd());

        // the stand-in fails a load for an empty ad unit
        NativeAdLoader.loader.loadSecondAd(policy, true, "", new PrivacyPolicyAdListener(policy));
        shadowOf(Looper.getMainLooper()).idle();
        // INVISIBLE, not GONE: after a failed load both views keep their space.
        assertEquals(View.INVISIBLE, policy.binding.thumbnailFrame.getVisibility());
        assertEquals(View.INVISIBLE, policy.binding.titleView.getVisibility());
    }
}
