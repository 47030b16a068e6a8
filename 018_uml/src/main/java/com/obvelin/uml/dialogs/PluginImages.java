package com.obvelin.uml.dialogs;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

/**
 * Icons of the dependency and cycle views and of the element property tabs that the shared
 * {@link Images} table does not hold. The icon files are not shipped, so each descriptor is a blank
 * 16x16 placeholder; images are made and cached through {@link Images#get(ImageDescriptor)}.
 */
public class PluginImages {

	public static final ImageDescriptor ASSOCIATION_END = createPlaceholder();
	public static final ImageDescriptor COLLAPSE_ALL = createPlaceholder();
	public static final ImageDescriptor DEPENDENCY_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor DEPENDENCY_IMAGE = createPlaceholder();
	public static final ImageDescriptor EXPAND_ALL = createPlaceholder();
	public static final ImageDescriptor GROUP_SET_IMAGE = createPlaceholder();
	public static final ImageDescriptor HIDE_CYCLES = createPlaceholder();
	public static final ImageDescriptor JAVADOC_ICON = createPlaceholder();
	public static final ImageDescriptor LIST_ICON = createPlaceholder();
	public static final ImageDescriptor METHOD_ICON = createPlaceholder();
	public static final ImageDescriptor PACKAGE_INFO_ICON = createPlaceholder();
	public static final ImageDescriptor PROFILE_TAB = createPlaceholder();
	public static final ImageDescriptor PROJECT = createPlaceholder();
	public static final ImageDescriptor PROJECT_IMAGE = createPlaceholder();
	public static final ImageDescriptor STEREOTYPE_TAB = createPlaceholder();
	public static final ImageDescriptor SYNCHRONIZE = createPlaceholder();
	public static final ImageDescriptor TAB_ICON = createPlaceholder();
	public static final ImageDescriptor TAGGED_VALUES = createPlaceholder();
	public static final ImageDescriptor TREE_ICON = createPlaceholder();
	public static final ImageDescriptor WARNING = createPlaceholder();
	public static final ImageDescriptor WIRE_PROPERTIES = createPlaceholder();

	private PluginImages() {
	}

	private static ImageDescriptor createPlaceholder() {
		ImageData data = new ImageData(16, 16, 1, new PaletteData(new RGB[] { new RGB(255, 255, 255),
				new RGB(0, 0, 0) }));
		data.transparentPixel = 0;
		return ImageDescriptor.createFromImageData(data);
	}
}
