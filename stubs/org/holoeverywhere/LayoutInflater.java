/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import java.util.ArrayList;

/**
 * A plain tag is looked up in org.holoeverywhere.widget, then in each registered package, then in
 * the platform's packages.
 */
public class LayoutInflater extends android.view.LayoutInflater {
	private static final String[] PLATFORM_PACKAGES = { "android.widget.", "android.webkit.", "android.app." };
	private static final ArrayList<String> sPackages = new ArrayList<String>();

	static {
		registerPackage("org.holoeverywhere.widget");
	}

	public static void registerPackage(String name) {
		sPackages.add(name + ".");
	}

	public static LayoutInflater from(Context context) {
		return new LayoutInflater(context);
	}

	protected LayoutInflater(Context context) {
		super(context);
	}

	protected LayoutInflater(android.view.LayoutInflater original, Context newContext) {
		super(original, newContext);
	}

	@Override
	public LayoutInflater cloneInContext(Context newContext) {
		return new LayoutInflater(this, newContext);
	}

	@Override
	protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
		// createView caches constructors by the bare tag, so the library's own packages are
		// looked up here, where the platform's TextView cannot stand in for ours.
		for (String prefix : sPackages) {
			try {
				return (View) Class.forName(prefix + name).getConstructor(Context.class, AttributeSet.class)
						.newInstance(getContext(), attrs);
			} catch (ClassNotFoundException e) {
				// not in this package: try the next
			} catch (Exception e) {
				throw new InflateException(prefix + name, e);
			}
		}
		for (String prefix : PLATFORM_PACKAGES) {
			try {
				return createView(name, prefix, attrs);
			} catch (ClassNotFoundException e) {
				// not in this package: try the next
			}
		}
		return super.onCreateView(name, attrs);
	}
}
