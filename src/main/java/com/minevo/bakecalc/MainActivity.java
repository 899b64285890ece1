/*
 * Hosts the app's screens in a HoloEverywhere slide-out menu. The activity enables the slider
 * add-on, and on creation it fills the menu with a recipe entry and an about entry, each of which
 * opens its fragment class. Fragments swap the visible content through replaceFragment, which
 * forwards to that same slider menu.
 */
package com.minevo.bakecalc;

import android.os.Bundle;

import com.minevo.bakecalc.fragments.AboutFragment;
import com.minevo.bakecalc.fragments.MyRecipeFragment;

import org.holoeverywhere.addon.AddonSlider;
import org.holoeverywhere.addon.Addons;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.slider.SliderMenu;

@Addons(AddonSlider.class)
public class MainActivity extends Activity {

	public AddonSlider.AddonSliderA addonSlider() {
		return addon(AddonSlider.class);
	}

	public void replaceFragment(Fragment fragment, String name, boolean join_stack) {
		addonSlider().obtainSliderMenu().replaceFragment(fragment, name, join_stack);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		SliderMenu slider = addonSlider().obtainDefaultSliderMenu(R.layout.slidermenu);
		
		slider.add(R.string.tab_myrecipe, MyRecipeFragment.class, SliderMenu.BLUE);
		slider.add(R.string.tab_about, AboutFragment.class, SliderMenu.BLUE);
    } 
    
    
}
