/*
 * Caches SWT fonts keyed by FontInfo.toString() and creates each font lazily on its first request.
 * Every font belongs to the cache, and a dispose hook on the display disposes all of them through
 * clear(). disposeFonts() keeps the entries, so a later getFont builds the font again from the
 * stored FontInfo, while clear() also drops the entries.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.FontInfo;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.util.Assert;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

public class FontCache {

	private static class CacheEntry {

		public Font font;

		public FontInfo fontInfo;
	}

	private Map cache;

	public FontCache() {

		super();
		this.cache = new HashMap(10);
		Display d = Display.getDefault();
		Assert.isNotNull(d);
		registerDisposeHook(d);
	}

	public FontCache(Display d) {

		super();
		this.cache = new HashMap(10);
		Assert.isNotNull(d);
		registerDisposeHook(d);
	}

	public Font getFont(String name, int pointHeight, int style) {

		return getFont(new FontInfo(name, pointHeight, style));
	}

	public Font getFont(FontInfo fontInfo) {

		// A null FontInfo returns null and leaves the cache untouched.
		if (fontInfo == null)
			return null;

		// Two FontInfo objects with the same string share one entry, and the one that arrived
		// first is the one stored.
		String key = fontInfo.toString();

		CacheEntry entry = (CacheEntry) cache.get(key);

		if (entry == null) {

			entry = new CacheEntry();
			entry.fontInfo = fontInfo;
			cache.put(key, entry);
		}

		// This also covers entries whose font was disposed by disposeFonts, so they are rebuilt
		// here.
		if (entry.font == null) {

			entry.font = entry.fontInfo.createFont();
		}

		return entry.font;
	}

	public void disposeFonts() {

		for (Object element : cache.values()) {
			CacheEntry entry = (CacheEntry) element;
			if (entry.font != null) {
				entry.font.dispose();
				entry.font = null;
			}
		}
	}

	public void clear() {

		disposeFonts();
		cache.clear();
	}

	/**
	 * Hooking the display's disposal frees every cached font when the display goes away, even if
	 * clear() was never called.
	 */
	private void registerDisposeHook(Display d) {
		d.disposeExec(new Runnable() {

			public void run() {
				clear();
			}
		});
	}
}
