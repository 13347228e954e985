/*
 * Supplies three intro pages to a ViewPager, each built from intro_layout with an image, title and
 * description taken from parallel arrays at the same position. instantiateItem inflates and
 * attaches a page and returns that page view as its key. isViewFromObject compares views against
 * that key, and destroyItem removes the page again.
 */
package intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import quanolio.spycameradetector.hiddencamera.ircamera.camfinder.R
import logging.EventLogger
import androidx.viewpager.widget.PagerAdapter

class IntroSliderAdapter(var context: Context): PagerAdapter() {
    var images = intArrayOf(
        R.drawable.camera_detector_intro,
        R.drawable.radiation_detector_intro,
        R.drawable.infrared_detector_intro
    )
    var titles = arrayOf(
        "Camera Detector",
        "Radiation Detector",
        "Infrared Detector"
    )
    var descriptions = arrayOf(
        "Camera detection will help you identify the device being used to infiltrate your privacy.",
        "Are you having trouble with high radiation? No need to worry now. Radiation detector helps you to find radiations.",
        "By detecting infrared signal when you enter at any place, you can easily caught any hidden or small cameras."
    )


    /**
     * The count comes from titles alone, so images and descriptions must hold at least as many
     * entries or instantiateItem goes out of bounds; every call is logged.
     */
    override fun getCount(): Int {EventLogger.log("SliderAdapter_getCount()","SliderAdapter_getCount()"); return titles.size }
    /**
     * The cast assumes each key is the ConstraintLayout root that instantiateItem returns; any
     * other object throws.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean { return view == o as ConstraintLayout }
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated against container for its layout params but not attached; addView below
        // attaches it, as PagerAdapter requires.
        val view = layoutInflater.inflate(R.layout.intro_layout, container, false)

        val sliderImage:ImageView = view.findViewById(R.id.sliderImage)
        val sliderHeading:TextView = view.findViewById(R.id.sliderHeading)
        val sliderDesc:TextView = view.findViewById(R.id.sliderDesc)

        sliderImage.setImageResource(images[position])
        sliderHeading.text = titles[position]
        sliderDesc.text = descriptions[position]

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        EventLogger.log("SliderAdapter_destroyItem","SliderAdapter_destroyItem")
        container.removeView(`object` as ConstraintLayout)
    }
}
