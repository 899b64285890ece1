/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.addon;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.slider.SliderMenu;

/**
 * The side menu: a drawer that slides over the content area.
 */
public class AddonSlider implements IAddon {

	@Override
	public AddonSliderA obtain(Activity activity) {
		return new AddonSliderA(activity);
	}

	public static class AddonSliderA {
		private final Activity mActivity;
		private SliderMenu mSliderMenu;

		AddonSliderA(Activity activity) {
			mActivity = activity;
		}

		/**
		 * Makes the activity's content a drawer: the menu from the app's layout beside a content
		 * area.
		 */
		public SliderMenu obtainDefaultSliderMenu(int layout) {
			DrawerLayout drawer = new DrawerLayout(mActivity);
			FrameLayout content = new FrameLayout(mActivity);
			// A fixed id, so that fragments find their area again when the activity is recreated.
			content.setId(android.R.id.tabcontent);
			drawer.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			View menu = mActivity.getLayoutInflater().inflate(layout, drawer, false);
			int width = (int) (240 * mActivity.getResources().getDisplayMetrics().density);
			drawer.addView(menu, new DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
			mActivity.setContentView(drawer);
			mSliderMenu = new SliderMenu(mActivity, drawer, menu, content.getId());
			return mSliderMenu;
		}

		public SliderMenu obtainSliderMenu() {
			return mSliderMenu;
		}
	}
}
