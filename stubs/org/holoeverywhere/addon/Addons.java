/*
 * Stand-in for the org.holoeverywhere library, which no registry serves: a small replacement
 * written from this app's calls, with only the members that it uses.
 */
package org.holoeverywhere.addon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Addons {
	Class<? extends IAddon>[] value();
}
