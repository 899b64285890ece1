/*
 * Shows the about screen with the app's version. The package name comes from a ComponentName built
 * for this fragment's class, and that package's versionName fills the version text, so a
 * versionName of 1.0 displays as "v 1.0". The about tab label becomes the subtitle through
 * getTitle.
 */
package com.minevo.bakecalc.fragments;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.minevo.bakecalc.R;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.TextView;

public class AboutFragment extends BaseFragment {

	@Override
	protected CharSequence getTitle() {
		return getString(R.string.tab_about);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = getFragmentView(inflater, container, R.layout.fragment_about);

		ComponentName comp = new ComponentName(getSupportActivity(), getClass()); 
		PackageInfo pinfo = null;
		try {
			pinfo = getSupportActivity().getPackageManager().getPackageInfo(comp.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		TextView version = (TextView) view.findViewById(R.id.tvVersion);
		version.setText(String.format("v %s", pinfo.versionName));
		
		return view;
	}
	
}
