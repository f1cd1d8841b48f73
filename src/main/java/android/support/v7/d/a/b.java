/*
 * Resolves color state lists and drawables by resource id. On API 23 and above it asks the
 * platform directly; below that it checks a per-context cache, then inflates the resource as XML
 * through a compat inflater, caches any result with the configuration it was built under, and
 * otherwise falls back to ContextCompat. One lock object guards the cache map and every sparse
 * array inside it.
 */
package android.support.v7.d.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {

	/**
	 * One reusable TypedValue per thread, so value lookups in a() and e() don't allocate on each
	 * call.
	 */
	private static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
	/**
	 * Weak keys let a Context's cached lists be dropped once nothing else holds that context.
	 */
	private static final WeakHashMap<Context, SparseArray<a_2>> b = new WeakHashMap<>(0);
	private static final Object c = new Object();

	public static ColorStateList a(Context context, int id) {
		if(Build.VERSION.SDK_INT >= 23) {
			return context.getColorStateList(id);

		} else {
			ColorStateList tintList = d(context, id);
			if(tintList != null) {
				return tintList;
			} else {
				// Reached only on a cache miss or after a stale entry was evicted.
				tintList = c(context, id);
				if(tintList != null) {
					a(context, id, tintList);
					return tintList;
				} else {
					return android.support.v4.content.ContextCompat.getColorStateList(context, id);
				}
			}
		}
	}

	public static Drawable b(Context context, int id) {
		return AppCompatDrawableManager.get().getDrawable(context, id);
	}

	private static TypedValue a() {
		TypedValue tv = a.get();
		if(tv == null) {
			tv = new TypedValue();
			a.set(tv);
		}

		return tv;
	}

	// true when the resource resolves to a plain color value instead of an XML file
	private static boolean e(Context context, int id) {
		Resources r = context.getResources();
		TypedValue value = a();
		r.getValue(id, value, true);
		// Types 28 through 31 are the TypedValue color types; a plain color cannot be parsed as
		// XML, so c() returns null and ContextCompat handles it.
		return value.type >= 28 && value.type <= 31;
	}

	private static ColorStateList d(Context context, int id) {
		synchronized(c) {
			SparseArray<a_2> entries = b.get(context);
			if(entries != null && entries.size() > 0) {
				a_2 entry = entries.get(id);
				if(entry != null) {
					// An entry built under a different configuration is removed so the caller
					// re-inflates and re-caches for the current one.
					if(entry.b.equals(context.getResources().getConfiguration())) {
						return entry.a;
					}

					entries.remove(id);
				}
			}

			return null;
		}
	}

	private static void a(Context context, int id, ColorStateList tintList) {
		synchronized(c) {
			SparseArray<a_2> entries = b.get(context);
			if(entries == null) {
				entries = new SparseArray<>();
				b.put(context, entries);
			}

			// For an id already present, append replaces the old entry.
			entries.append(id, new a_2(tintList, context.getResources().getConfiguration()));
		}
	}

	private static ColorStateList c(Context context, int id) {
		if(e(context, id)) {
			return null;
		} else {
			Resources r = context.getResources();
			XmlResourceParser parser = r.getXml(id);

			try {
				// Passing the context's theme lets theme attributes referenced in the XML resolve
				// for this context.
				return android.support.v4.content.res.ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
			} catch (Exception e) {
				// Any parse failure yields null, which sends a() to the ContextCompat fallback.
				Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
				return null;
			} finally {
				parser.close();
			}
		}
	}

	private static class a_2 {
		final ColorStateList a;
		final Configuration b;

		a_2(ColorStateList colorStateList, Configuration configuration) {
			this.a = colorStateList;
			this.b = configuration;
		}
	}
}
