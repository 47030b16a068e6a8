/*
 * Holds shared image descriptors for icons stored in the JDT UI bundle, plus one shared
 * JavaElementImageProvider. Each descriptor is built once, during class initialization, by
 * createImageDescriptor. That method resolves a folder and file name against the bundle's
 * /icons/full/ entry through getIconUrl. When that entry cannot be found, the missing-image
 * descriptor is used for the icon instead of letting class loading fail.
 */
package com.obvelin.uml.diagram;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;

public class JavaElementIcons {
	private static final String pluginIconPrefix = "org.eclipse.jdt.ui.";
	/** icon folder for object icons **/
	private static final String OBJ16_FOLDER = "obj16"; //$NON-NLS-1$
	private static final String CLCL16_FOLDER = "clcl16"; //$NON-NLS-1$

	private static final String COMPARE_FIELD_ICON_FILE = "compare_field.gif"; //$NON-NLS-1$
	private static final String COMPARE_METHOD_ICON_FILE = "compare_method.gif"; //$NON-NLS-1$
	private static final String FIELDS_CO_ICON_FILE = "fields_co.gif"; //$NON-NLS-1$
	private static final String CLASS_PRIVATE_ICON_FILE = "classprivate_obj.gif"; //$NON-NLS-1$
	private static final String CLASS_PROTECTED_ICON_FILE = "classprotected_obj.gif"; //$NON-NLS-1$
	private static final String CLASS_PUBLIC_ICON_FILE = "classp_obj.gif"; //$NON-NLS-1$
	private static final String INNER_CLASS_PRIVATE_ICON_FILE = "innerclassprivate_obj.gif"; //$NON-NLS-1$
	private static final String INNER_CLASS_PROTECTED_ICON_FILE = "innerclassprotected_obj.gif"; //$NON-NLS-1$
	private static final String INTERFACE_PROTECTED_ICON_FILE = "intprotected_obj.gif"; //$NON-NLS-1$
	private static final String INTERFACE_PRIVATE_ICON_FILE = "intprivate_obj.gif"; //$NON-NLS-1$

	/** icon for compare field **/
	public final static ImageDescriptor compareFieldIcon = createImageDescriptor(
			OBJ16_FOLDER, COMPARE_FIELD_ICON_FILE);
	/** icon for compare method **/
	public final static ImageDescriptor compareMethodIcon = createImageDescriptor(
			OBJ16_FOLDER, COMPARE_METHOD_ICON_FILE);
	/**
	 * Static fields initialize in textual order, so these descriptors, like the two above, are
	 * created while iconRootUrl still holds its default null. The lazy lookup in getIconUrl fills
	 * it in for them.
	 */
	public final static ImageDescriptor fieldsOverlayIcon = createImageDescriptor(
			CLCL16_FOLDER, FIELDS_CO_ICON_FILE);

	public final static ImageDescriptor privateClassIcon = createImageDescriptor(
			OBJ16_FOLDER, CLASS_PRIVATE_ICON_FILE);
	public final static ImageDescriptor protectedClassIcon = createImageDescriptor(
			OBJ16_FOLDER, CLASS_PROTECTED_ICON_FILE);
	public final static ImageDescriptor publicClassIcon = createImageDescriptor(
			OBJ16_FOLDER, CLASS_PUBLIC_ICON_FILE);
	public final static ImageDescriptor privateInnerClassIcon = createImageDescriptor(
			OBJ16_FOLDER, INNER_CLASS_PRIVATE_ICON_FILE);
	public final static ImageDescriptor protectedInnerClassIcon = createImageDescriptor(
			OBJ16_FOLDER, INNER_CLASS_PROTECTED_ICON_FILE);
	public final static ImageDescriptor protectedInterfaceIcon = createImageDescriptor(
			OBJ16_FOLDER, INTERFACE_PROTECTED_ICON_FILE);
	public final static ImageDescriptor privateInterfaceIcon = createImageDescriptor(
			OBJ16_FOLDER, INTERFACE_PRIVATE_ICON_FILE);
	/**
	 * This initializer runs after every descriptor above, so it resets the root stored by the lazy
	 * lookup to null. The static block below then fetches it again.
	 */
	private static URL iconRootUrl = null;
	static {
		iconRootUrl = JavaPlugin.getDefault().getBundle().getEntry(
				"/icons/full/");
	}

	private static URL getIconUrl(String iconFolder, String iconFile)
			throws MalformedURLException {
		// The root is fetched here as well because this method runs during descriptor creation,
		// before the static block has run.
		if (iconRootUrl == null) {
			iconRootUrl = JavaPlugin.getDefault().getBundle().getEntry(
					"/icons/full/");
		}
		// OSGi getEntry returns null when the entry is absent. Turning that into
		// MalformedURLException lets createImageDescriptor handle the fallback in one place.
		if (iconRootUrl == null)
			throw new MalformedURLException();

		StringBuffer buffer = new StringBuffer(iconFolder);
		buffer.append('/');
		buffer.append(iconFile);
		// The URL is resolved relative to the root, so folder obj16 and file classp_obj.gif give a
		// URL ending in /icons/full/obj16/classp_obj.gif.
		URL url = new URL(iconRootUrl, buffer.toString());
		return url;
	}

	private static ImageDescriptor createImageDescriptor(String iconFolder,
			String iconFile) {
		try {
			return ImageDescriptor.createFromURL(getIconUrl(iconFolder,
					iconFile));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	/**
	 * One provider instance shared by all callers.
	 */
	public static JavaElementImageProvider elementImageProvider = new JavaElementImageProvider();
}
