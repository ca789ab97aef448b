/*
 * Compares, by reflection, each static int field of the fixed-value classes with the field of the
 * same name in com.zentaria.R and in com.zentaria.ehelper.R.
 */
package com.zentaria.resources;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;

/**
 * The ids that res/values/public.xml pins must equal the values com.zentaria.resources gives.
 */
public class PinnedIdsTest {

	private static void check(Class<?> fixed, String type) throws Exception {
		Class<?> r;
		try {
			r = Class.forName("com.zentaria.R$" + type);
		} catch (ClassNotFoundException e) {
			// A resource type that com.zentaria.R lacks is skipped, not failed.
			return;
		}
		for (Field f : fixed.getFields()) {
			// Only static int fields are compared; int[] styleable arrays and any other fields are
			// skipped.
			if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
				continue;
			}
			Field packaged;
			try {
				packaged = r.getField(f.getName());
			} catch (NoSuchFieldException e) {
				// A fixed name with no field in com.zentaria.R is skipped too, so only shared
				// names are compared.
				continue;
			}
			assertEquals(type + "." + f.getName(), f.getInt(null), packaged.getInt(null));
			// The ehelper R class is looked up with no guard, so a missing type or field there
			// throws and fails the test.
			assertEquals(type + "." + f.getName(), f.getInt(null),
					Class.forName("com.zentaria.ehelper.R$" + type).getField(f.getName()).getInt(null));
		}
	}

	@Test
	public void pinnedIdsEqualFixedValues() throws Exception {
		check(ColorRes.class, "color");
		check(DrawableRes.class, "drawable");
		check(IdRes.class, "id");
		check(LayoutRes.class, "layout");
		check(RawRes.class, "raw");
		check(StringRes.class, "string");
		check(StyleRes.class, "style");
		check(StyleableRes.class, "styleable");
	}
}
