package com.obvelin.uml.editor;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.Bundle;
import org.obvelin.uml.core.Activator;

/**
 * A static catalog of icons.
 */
public class IconCatalog {
	private static final String objectFolder = "obj16"; //$NON-NLS-1$
	private static final String overlayFolder = "ovr16"; //$NON-NLS-1$
	private static final String wizardFolder = "wizban"; //$NON-NLS-1$
	private static final String enabledClassFolder = "elcl16"; //$NON-NLS-1$
	private static final String disabledClassFolder = "dlcl16"; //$NON-NLS-1$
	private static final String enabledToolFolder = "etool16"; //$NON-NLS-1$
	private static final String enabledViewFolder = "eview16"; //$NON-NLS-1$

	private static final URL iconBaseUrl;
	static {
		Bundle bundle = Activator.getDefault().getBundle();
		String pathSuffix = "/icons/"; //$NON-NLS-1$
		// getEntry returns null when the folder is absent from the bundle; buildIconUrl then
		// throws and callers get the missing-image descriptor.
		iconBaseUrl = bundle.getEntry(pathSuffix);
	}

	private static URL buildIconUrl(String folder, String name)
			throws MalformedURLException {
		if (iconBaseUrl == null) {
			throw new MalformedURLException();
		}
		StringBuffer buffer = new StringBuffer(folder);
		buffer.append('/');
		buffer.append(name);
		// Resolved relative to the base, e.g. obj16 and primitivetype.gif give
		// icons/obj16/primitivetype.gif; the base's trailing slash keeps icons in the path.
		return new URL(iconBaseUrl, buffer.toString());
	}

	private static ImageDescriptor createImageDescriptor(String folder,
			String name) {
		try {
			return ImageDescriptor.createFromURL(buildIconUrl(folder, name));
		} catch (MalformedURLException e) {
			return ImageDescriptor.getMissingImageDescriptor();
		}
	}

	public static final String packageIconFile = "logical_package_obj.gif"; //$NON-NLS-1$
	public static final String primitiveTypeIconFile = "primitivetype.gif"; //$NON-NLS-1$

	/**
	 * These initializers run after the static block only because they come later in the text;
	 * moving them above it would see a null base URL and produce missing images.
	 */
	public static final ImageDescriptor packageImage = createImageDescriptor(
			objectFolder, packageIconFile);
	public static final ImageDescriptor primitiveTypeImage = createImageDescriptor(
			objectFolder, primitiveTypeIconFile);
}
