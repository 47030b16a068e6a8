/*
 * Each icon constant is built during class initialisation by createPlaceholder, which needs no
 * display. SWT resources are made only when a method asks for them. The get methods share four
 * static maps with one pattern: the first call for a key creates the resource on getDisplay's
 * display and stores it, and later calls return that same object. None of the shown methods
 * dispose a stored resource. createImage and createColor instead return a fresh object on each
 * call that the caller must dispose. Nothing synchronises the maps, and every caller shares them.
 */
package com.obvelin.uml.dialogs;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Icon, colour, cursor and font registry of the diagram dialogs and editors. The icon files are not
 * shipped, so every descriptor is a blank (fully transparent) placeholder of 16x16 pixels. Images,
 * colours, cursors and fonts are created once per key on the current display and kept for the life
 * of the workbench.
 */
public class Images {

	/**
	 * Descriptor to Image, filled only by getImage; no shown code removes an entry.
	 */
	private static final Map images = new HashMap();

	/**
	 * RGB to Color. RGB compares by its three components, so equal values from different calls
	 * find the same entry.
	 */
	private static final Map colors = new HashMap();

	/**
	 * Caller's string key to Cursor; every entry is a cross cursor, but each key gets its own
	 * Cursor object.
	 */
	private static final Map cursors = new HashMap();

	/**
	 * Keyed by the string that getFont builds from name, height and style, not by the resolved
	 * font name.
	 */
	private static final Map fonts = new HashMap();

	/**
	 * The constants run in declaration order while the class initialises, each with its own
	 * createPlaceholder call. Loading the class therefore builds one 16x16 ImageData per constant
	 * but no SWT Image, so it works on any thread.
	 */
	public static final ImageDescriptor ACTIVITY_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor ACTIVITY_DIAGRAM_WIZARD = createPlaceholder();
	public static final ImageDescriptor ADD_ICON = createPlaceholder();
	public static final ImageDescriptor ASSOCIATION = createPlaceholder();
	public static final ImageDescriptor ATTRIBUTE = createPlaceholder();
	public static final ImageDescriptor ATTRIBUTE_ICON = createPlaceholder();
	public static final ImageDescriptor BASIC_OUTLINE_IMAGE = createPlaceholder();
	public static final ImageDescriptor CHOICE_POINT = createPlaceholder();
	public static final ImageDescriptor CHOICE_POINT_HOT = createPlaceholder();
	/**
	 * CLASS, CLASS_ICON, CLASS_IMAGE, IMAGE_CLASS and classIcon each wrap their own ImageData
	 * object. Code that compares descriptors meets distinct objects even though all draw the same
	 * pixels.
	 */
	public static final ImageDescriptor CLASS = createPlaceholder();
	public static final ImageDescriptor CLASS_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor CLASS_ICON = createPlaceholder();
	public static final ImageDescriptor CLASS_IMAGE = createPlaceholder();
	public static final ImageDescriptor COLLABORATION_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor COMPONENT_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor COMPONENT_ICON = createPlaceholder();
	public static final ImageDescriptor CONFIGURATION = createPlaceholder();
	public static final ImageDescriptor CREATE_CLASSIFIER_ICON = createPlaceholder();
	public static final ImageDescriptor CREATE_COMPARTMENT = createPlaceholder();
	public static final ImageDescriptor CREATE_LABEL = createPlaceholder();
	public static final ImageDescriptor CREATE_LINK_EAST = createPlaceholder();
	public static final ImageDescriptor CREATE_LINK_NORTH = createPlaceholder();
	public static final ImageDescriptor CREATE_LINK_SOUTH = createPlaceholder();
	public static final ImageDescriptor CREATE_LINK_WEST = createPlaceholder();
	public static final ImageDescriptor CREATE_NODE = createPlaceholder();
	public static final ImageDescriptor CYCLE_LIST_IMAGE = createPlaceholder();
	public static final ImageDescriptor CYCLE_OUTLINE_IMAGE = createPlaceholder();
	public static final ImageDescriptor CYCLE_TREE_IMAGE = createPlaceholder();
	public static final ImageDescriptor DATA_TYPE = createPlaceholder();
	public static final ImageDescriptor DEPLOYMENT_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor DIAGRAM_ICON = createPlaceholder();
	public static final ImageDescriptor DOCUMENTATION = createPlaceholder();
	public static final ImageDescriptor EDEPEND = createPlaceholder();
	public static final ImageDescriptor EDIT_CLASSIFIER_ICON = createPlaceholder();
	public static final ImageDescriptor EMF_CLASS_DIAGRAM_WIZARD = createPlaceholder();
	public static final ImageDescriptor EMF_COLLABORATION_DIAGRAM_WIZARD = createPlaceholder();
	public static final ImageDescriptor EMF_COMPONENT_DIAGRAM_WIZARD = createPlaceholder();
	public static final ImageDescriptor EMF_DEPLOYMENT_DIAGRAM_WIZARD = createPlaceholder();
	public static final ImageDescriptor ENUM = createPlaceholder();
	public static final ImageDescriptor ENUMERATION = createPlaceholder();
	public static final ImageDescriptor ENUM_IMAGE = createPlaceholder();
	public static final ImageDescriptor EXTENSION = createPlaceholder();
	public static final ImageDescriptor FINAL_STATE = createPlaceholder();
	public static final ImageDescriptor FINAL_STATE_HOT = createPlaceholder();
	public static final ImageDescriptor FOOTER_IMAGE = createPlaceholder();
	/**
	 * Each direction of the handle sets has its own descriptor, built the same way as every other
	 * constant.
	 */
	public static final ImageDescriptor HANDLE_INCOMING_EAST = createPlaceholder();
	public static final ImageDescriptor HANDLE_INCOMING_NORTH = createPlaceholder();
	public static final ImageDescriptor HANDLE_INCOMING_SOUTH = createPlaceholder();
	public static final ImageDescriptor HANDLE_INCOMING_WEST = createPlaceholder();
	public static final ImageDescriptor HANDLE_OUTGOING_EAST = createPlaceholder();
	public static final ImageDescriptor HANDLE_OUTGOING_NORTH = createPlaceholder();
	public static final ImageDescriptor HANDLE_OUTGOING_SOUTH = createPlaceholder();
	public static final ImageDescriptor HANDLE_OUTGOING_WEST = createPlaceholder();
	public static final ImageDescriptor HISTORY_STATE = createPlaceholder();
	public static final ImageDescriptor HISTORY_STATE_HOT = createPlaceholder();
	public static final ImageDescriptor HOVER_CONNECT = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_ATTRIBUTE = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_CLASS = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_DATATYPE = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_ENUM = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_LITERAL = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_NEW = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_OPERATION = createPlaceholder();
	public static final ImageDescriptor IMAGE_ADD_PACKAGE = createPlaceholder();
	public static final ImageDescriptor IMAGE_CLASS = createPlaceholder();
	public static final ImageDescriptor IMAGE_DATA_TYPE = createPlaceholder();
	public static final ImageDescriptor IMAGE_ENUMERATION = createPlaceholder();
	public static final ImageDescriptor IMAGE_INTERFACE = createPlaceholder();
	public static final ImageDescriptor IMAGE_NEW_ASSOCIATION = createPlaceholder();
	public static final ImageDescriptor IMAGE_NEW_CLASS = createPlaceholder();
	public static final ImageDescriptor IMAGE_NEW_INTERFACE = createPlaceholder();
	public static final ImageDescriptor IMAGE_NEW_PACKAGE = createPlaceholder();
	public static final ImageDescriptor IMAGE_OPEN_FIRST_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor IMAGE_OPEN_SECOND_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor IMAGE_OPEN_THIRD_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor IMAGE_PRIMITIVE_TYPE = createPlaceholder();
	public static final ImageDescriptor IMG_CONFIGURATION = createPlaceholder();
	public static final ImageDescriptor IMG_DESCRIPTION = createPlaceholder();
	public static final ImageDescriptor IMG_ELEMENT = createPlaceholder();
	public static final ImageDescriptor IMG_META_PACKAGE = createPlaceholder();
	public static final ImageDescriptor IMG_OPTIONS = createPlaceholder();
	public static final ImageDescriptor IMG_PACKAGE = createPlaceholder();
	public static final ImageDescriptor IMG_STEREOTYPE = createPlaceholder();
	public static final ImageDescriptor INITIAL_STATE = createPlaceholder();
	public static final ImageDescriptor INITIAL_STATE_HOT = createPlaceholder();
	public static final ImageDescriptor INNER_CLASS_ICON = createPlaceholder();
	public static final ImageDescriptor INTERFACE = createPlaceholder();
	public static final ImageDescriptor INTERFACE_ICON = createPlaceholder();
	public static final ImageDescriptor INTERFACE_IMAGE = createPlaceholder();
	public static final ImageDescriptor LABEL = createPlaceholder();
	public static final ImageDescriptor LABEL_EAST = createPlaceholder();
	public static final ImageDescriptor LABEL_HOT = createPlaceholder();
	public static final ImageDescriptor LABEL_WEST = createPlaceholder();
	public static final ImageDescriptor LAYOUT = createPlaceholder();
	public static final ImageDescriptor LINK = createPlaceholder();
	public static final ImageDescriptor LINK_END_EAST = createPlaceholder();
	public static final ImageDescriptor LINK_END_WEST = createPlaceholder();
	public static final ImageDescriptor LINK_HOT = createPlaceholder();
	public static final ImageDescriptor LOGO_FULL = createPlaceholder();
	public static final ImageDescriptor LOGO_SHORT = createPlaceholder();
	public static final ImageDescriptor MESSAGE_COMMAND = createPlaceholder();
	public static final ImageDescriptor META_PACKAGE = createPlaceholder();
	public static final ImageDescriptor MOVE_DOWN = createPlaceholder();
	public static final ImageDescriptor MOVE_EAST = createPlaceholder();
	public static final ImageDescriptor MOVE_NORTH = createPlaceholder();
	public static final ImageDescriptor MOVE_SOUTH = createPlaceholder();
	public static final ImageDescriptor MOVE_UP = createPlaceholder();
	public static final ImageDescriptor MOVE_WEST = createPlaceholder();
	public static final ImageDescriptor NEW_CLASS = createPlaceholder();
	public static final ImageDescriptor NEW_CLASS_WIZBAN = createPlaceholder();
	public static final ImageDescriptor NEW_DATATYPE_WIZBAN = createPlaceholder();
	public static final ImageDescriptor NEW_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor NEW_ENUM_WIZBAN = createPlaceholder();
	public static final ImageDescriptor NEW_PACKAGE = createPlaceholder();
	public static final ImageDescriptor NEW_PACKAGE_WIZBAN = createPlaceholder();
	public static final ImageDescriptor NODE = createPlaceholder();
	public static final ImageDescriptor NOTE = createPlaceholder();
	public static final ImageDescriptor NOTE_HOT = createPlaceholder();
	public static final ImageDescriptor OBJECT_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor OBJECT_DIAGRAM_WIZARD_IMAGE = createPlaceholder();
	public static final ImageDescriptor OPEN_CLASSIFIER_ICON = createPlaceholder();
	public static final ImageDescriptor OPEN_RESOURCE = createPlaceholder();
	public static final ImageDescriptor OPERATION = createPlaceholder();
	public static final ImageDescriptor OPERATION_ICON = createPlaceholder();
	public static final ImageDescriptor OVERVIEW_OUTLINE_IMAGE = createPlaceholder();
	public static final ImageDescriptor PACKAGE = createPlaceholder();
	public static final ImageDescriptor PACKAGE_EXPLORER = createPlaceholder();
	public static final ImageDescriptor PACKAGE_ICON = createPlaceholder();
	public static final ImageDescriptor PACKAGE_IMAGE = createPlaceholder();
	public static final ImageDescriptor PROPERTIES = createPlaceholder();
	public static final ImageDescriptor REFRESH = createPlaceholder();
	public static final ImageDescriptor REGION = createPlaceholder();
	public static final ImageDescriptor REGION_HOT = createPlaceholder();
	public static final ImageDescriptor RELATED_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor RESET_SELECTION = createPlaceholder();
	public static final ImageDescriptor RESIZE_EAST = createPlaceholder();
	public static final ImageDescriptor RESIZE_NORTH = createPlaceholder();
	public static final ImageDescriptor RESIZE_SOUTH = createPlaceholder();
	public static final ImageDescriptor RESIZE_WEST = createPlaceholder();
	public static final ImageDescriptor ROBUSTNESS_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor ROLE = createPlaceholder();
	public static final ImageDescriptor ROUTER = createPlaceholder();
	public static final ImageDescriptor SELECT = createPlaceholder();
	public static final ImageDescriptor SELECT_HOT = createPlaceholder();
	public static final ImageDescriptor SEQUENCE_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor SEQUENCE_DIAGRAM_WIZARD = createPlaceholder();
	public static final ImageDescriptor SEQUENCE_FRAME = createPlaceholder();
	public static final ImageDescriptor SHOW_ALL = createPlaceholder();
	public static final ImageDescriptor SHOW_PROPERTIES = createPlaceholder();
	public static final ImageDescriptor SHOW_RELATED = createPlaceholder();
	public static final ImageDescriptor SHOW_SELECTED = createPlaceholder();
	public static final ImageDescriptor SORT_ASCENDING_IMAGE = createPlaceholder();
	public static final ImageDescriptor SORT_DESCENDING_IMAGE = createPlaceholder();
	public static final ImageDescriptor SPLASH = createPlaceholder();
	public static final ImageDescriptor STATE = createPlaceholder();
	public static final ImageDescriptor STATE_DIAGRAM = createPlaceholder();
	public static final ImageDescriptor STATE_HOT = createPlaceholder();
	public static final ImageDescriptor STEREOTYPE = createPlaceholder();
	public static final ImageDescriptor STRING_ICON = createPlaceholder();
	public static final ImageDescriptor SUPERTYPE_ICON = createPlaceholder();
	public static final ImageDescriptor SYNC_ICON = createPlaceholder();
	public static final ImageDescriptor SYS_ENUM_FOLDER = createPlaceholder();
	public static final ImageDescriptor SYS_PROFILE_FOLDER = createPlaceholder();
	public static final ImageDescriptor SYS_STEREOTYPE_FOLDER = createPlaceholder();
	public static final ImageDescriptor TAG_IMAGE = createPlaceholder();
	public static final ImageDescriptor TRANSITION = createPlaceholder();
	public static final ImageDescriptor TRANSITION_HOT = createPlaceholder();
	public static final ImageDescriptor USE_CASE_DIAGRAM_WIZARD = createPlaceholder();
	public static final ImageDescriptor WIRE_LAYOUT = createPlaceholder();
	public static final ImageDescriptor WIRE_OPTIONS = createPlaceholder();
	public static final ImageDescriptor ZOOM = createPlaceholder();
	public static final ImageDescriptor ZOOM_HOT = createPlaceholder();
	/**
	 * The lower-case constants are built exactly like the upper-case ones above.
	 */
	public static final ImageDescriptor associationImage = createPlaceholder();
	public static final ImageDescriptor attributeIcon = createPlaceholder();
	public static final ImageDescriptor classIcon = createPlaceholder();
	public static final ImageDescriptor constraintsIcon = createPlaceholder();
	public static final ImageDescriptor importIcon = createPlaceholder();
	public static final ImageDescriptor interfaceIcon = createPlaceholder();
	public static final ImageDescriptor openDiagramIcon = createPlaceholder();
	public static final ImageDescriptor openPropertiesIcon = createPlaceholder();
	public static final ImageDescriptor openSchemaIcon = createPlaceholder();
	public static final ImageDescriptor openSourceIcon = createPlaceholder();
	public static final ImageDescriptor operationIcon = createPlaceholder();
	public static final ImageDescriptor propertiesIcon = createPlaceholder();

	/**
	 * Only static members are used, so no instance is ever needed.
	 */
	private Images() {
	}

	/**
	 * A blank icon: one-bit image whose only colour is the transparent pixel.
	 */
	private static ImageDescriptor createPlaceholder() {
		// At depth 1 each pixel is a palette index, 0 or 1. Index 0 is white and index 1 is black.
		// A new ImageData starts with all pixel bits cleared, so all 256 pixels are index 0.
		ImageData data = new ImageData(16, 16, 1, new PaletteData(new RGB[] { new RGB(255, 255, 255),
				new RGB(0, 0, 0) }));
		// Making index 0 transparent turns every pixel transparent, so the image draws nothing on
		// any background.
		data.transparentPixel = 0;
		// The descriptor only holds the data; an Image exists only once getImage or createImage
		// calls createImage.
		return ImageDescriptor.createFromImageData(data);
	}

	/**
	 * Resources go to the display of the calling thread when it has one.
	 */
	private static Display getDisplay() {
		Display display = Display.getCurrent();
		// On a thread without a display, getCurrent returns null, so the default display is used
		// instead.
		return display != null ? display : Display.getDefault();
	}

	/**
	 * Returns the shared image of the descriptor; the caller must not dispose it.
	 */
	public static Image getImage(ImageDescriptor descriptor) {
		// A null descriptor misses the map and then throws NullPointerException at createImage.
		Image image = (Image) images.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			// Once stored, the image stays for the life of the map, so the caller must not dispose
			// it; a disposed entry would be returned to later callers.
			images.put(descriptor, image);
		}
		return image;
	}

	public static Image get(ImageDescriptor descriptor) {
		// Same cache as getImage, so both return the identical Image for one descriptor.
		return getImage(descriptor);
	}

	/**
	 * Returns a new image of the descriptor, owned by the caller.
	 */
	public static Image createImage(ImageDescriptor descriptor) {
		// Not cached: two calls give two images, and each must be disposed by its caller.
		return descriptor.createImage();
	}

	/**
	 * Returns the shared colour of the given RGB; the caller must not dispose it.
	 */
	public static Color getColor(RGB rgb) {
		// A null RGB finds nothing and fails when the Color is constructed.
		Color color = (Color) colors.get(rgb);
		if (color == null) {
			// The colour lives on the display chosen at first request; later callers on other
			// threads get that same object.
			color = new Color(getDisplay(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	public static Color getColor(int red, int green, int blue) {
		// For example, getColor(255, 0, 0) twice returns the Color stored under RGB(255, 0, 0),
		// the same one getColor(new RGB(255, 0, 0)) returns.
		return getColor(new RGB(red, green, blue));
	}

	/**
	 * Returns a new colour, owned by the caller.
	 */
	public static Color createColor(int red, int green, int blue) {
		// Not stored in the colour map, so it never shares identity with getColor results.
		return new Color(getDisplay(), red, green, blue);
	}

	/**
	 * Cursors have no image either: each key gets the system cross cursor.
	 */
	public static Cursor getCursor(String key) {
		// Keys are compared as strings, so two different keys give two cursor objects even though
		// both show the cross.
		Cursor cursor = (Cursor) cursors.get(key);
		if (cursor == null) {
			// The key does not pick the cursor shape; every new entry gets SWT.CURSOR_CROSS.
			cursor = new Cursor(getDisplay(), SWT.CURSOR_CROSS);
			cursors.put(key, cursor);
		}
		return cursor;
	}

	/**
	 * An empty name selects the display's system font name.
	 */
	public static Font getFont(String name, int height, int style) {
		// For example, getFont("Mono", 10, SWT.BOLD) gives the key "Mono-10-1". Because the raw
		// name is used, an empty name and the system font's actual name map to two keys and two
		// Font objects.
		String key = name + '-' + height + '-' + style;
		Font font = (Font) fonts.get(key);
		if (font == null) {
			// A null name makes the key "null-..." and then throws here, so it is never cached.
			// The system name comes from the first FontData of the display's system font.
			String fontName = name.length() > 0 ? name : getDisplay().getSystemFont().getFontData()[0].getName();
			// The height is passed to SWT as given, in points, and the style as SWT bits such as
			// SWT.BOLD or SWT.ITALIC.
			font = new Font(getDisplay(), fontName, height, style);
			// The font is kept under the unresolved key and shared by every later caller, so it
			// must not be disposed.
			fonts.put(key, font);
		}
		return font;
	}
}
