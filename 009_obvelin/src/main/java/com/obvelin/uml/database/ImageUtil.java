package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.FontInfo;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.ui.JavaElementImageDescriptor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Shared images, fonts and colours of the database plug-in. Each is made once, on the first
 * request, and kept for the whole session, so callers must not dispose what they get.
 */
public class ImageUtil {

	private static final Point SMALL_SIZE = new Point(16, 16);

	private static final Map images = new HashMap();

	private static final Map fonts = new HashMap();

	private static final Map colors = new HashMap();

	private ImageUtil() {
	}

	/**
	 * Returns the shared image of a descriptor, or null for a null descriptor.
	 */
	public static Image getImage(ImageDescriptor descriptor) {
		if (descriptor == null) {
			return null;
		}
		Image image = (Image) images.get(descriptor);
		if (image == null || image.isDisposed()) {
			image = descriptor.createImage();
			images.put(descriptor, image);
		}
		return image;
	}

	public static Image createImage(ImageDescriptor descriptor) {
		return getImage(descriptor);
	}

	public static Image toImage(ImageDescriptor descriptor) {
		return getImage(descriptor);
	}

	/**
	 * Returns the shared image of a descriptor with overlays: the flags are those of
	 * {@link JavaElementImageDescriptor}, such as WARNING (32) or ERROR (64). Without flags it is
	 * the plain image.
	 */
	public static Image toImage(ImageDescriptor descriptor, int flags) {
		if (descriptor == null || flags == 0) {
			return getImage(descriptor);
		}
		return getImage(new JavaElementImageDescriptor(descriptor, flags, SMALL_SIZE));
	}

	public static Font getFont(FontInfo info) {
		FontData data = new FontData(info.fontName, info.fontSize, info.fontStyle);
		Font font = (Font) fonts.get(data);
		if (font == null || font.isDisposed()) {
			font = new Font(Display.getCurrent(), data);
			fonts.put(data, font);
		}
		return font;
	}

	public static Color getColor(RGB rgb) {
		Color color = (Color) colors.get(rgb);
		if (color == null || color.isDisposed()) {
			color = new Color(Display.getCurrent(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}
}
