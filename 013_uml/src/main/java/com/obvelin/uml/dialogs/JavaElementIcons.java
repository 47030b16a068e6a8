/*
 * Publishes image descriptors for a fixed set of JDT icon files. Each is resolved against the
 * /icons/full/ entry of the JDT UI plugin bundle. Each public descriptor is computed during class
 * initialization by createDescriptor, which joins a directory and a file name onto the cached base
 * URL. If the base is missing or the URL is malformed, the JFace missing-image descriptor is used
 * instead.
 */
package com.obvelin.uml.dialogs;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.viewsupport.JavaElementImageProvider;
import org.eclipse.jface.resource.ImageDescriptor;

public class JavaElementIcons {
    
    private final static String pluginPrefix = "org.eclipse.jdt.ui."; //$NON-NLS-1$
    private final static String obj16Dir = "obj16"; //$NON-NLS-1$
    private final static String clcl16Dir = "clcl16"; //$NON-NLS-1$    
    
	private static final String compareFieldIcon = "compare_field.gif";

	private static final String compareMethodIcon = "compare_method.gif";

	private static final String fieldsCoIcon = "fields_co.gif";
	
	private static final String classPrivateIcon = "classprivate_obj.gif";

	private static final String classProtectedIcon = "classprotected_obj.gif";

	private static final String classPackageIcon = "classp_obj.gif";
	
	private static final String innerClassPrivateIcon = "innerclassprivate_obj.gif";
	
	private static final String innerClassProtectedIcon = "innerclassprotected_obj.gif";
	
	private static final String interfaceProtectedIcon = "intprotected_obj.gif";
	
	private static final String interfacePrivateIcon = "intprivate_obj.gif";

	public static final ImageDescriptor compareFieldImage = createDescriptor(obj16Dir, compareFieldIcon);
	
	public static final ImageDescriptor compareMethodImage = createDescriptor(obj16Dir, compareMethodIcon);

	public static final ImageDescriptor fieldsImage = createDescriptor(clcl16Dir, fieldsCoIcon);
	
	public static final ImageDescriptor classPrivateImage = createDescriptor(obj16Dir, classPrivateIcon);
	
	public static final ImageDescriptor classProtectedImage = createDescriptor(obj16Dir, classProtectedIcon);
	
	public static final ImageDescriptor classPackageImage = createDescriptor(obj16Dir, classPackageIcon);
	
	public static final ImageDescriptor innerClassPrivateImage = createDescriptor(obj16Dir, innerClassPrivateIcon);
	
	public static final ImageDescriptor innerClassProtectedImage = createDescriptor(obj16Dir, innerClassProtectedIcon);

	public static final ImageDescriptor interfaceProtectedImage = createDescriptor(obj16Dir, interfaceProtectedIcon);

	public static final ImageDescriptor interfacePrivateImage = createDescriptor(obj16Dir, interfacePrivateIcon);
	
    /**
     * The icon base URL.
     */
    private static URL iconBaseUrl = null;

    /**
     * Resolve the icon url
     */
    private static URL resolveIconUrl(String dir, String iconEntry) throws MalformedURLException {
        // Filled in lazily here because the descriptor constants are initialized before the static
        // block at the end of the class runs.
        if (iconBaseUrl == null) {
            iconBaseUrl = JavaPlugin.getDefault().getBundle().getEntry(
                    "/icons/full/");//$NON-NLS-1$
        }
        // getEntry returns null when the bundle has no such entry. Raising MalformedURLException
        // sends createDescriptor to its missing-image fallback.
        if (iconBaseUrl == null)
            throw new MalformedURLException();

        // For example, dir obj16 and entry compare_field.gif give the relative path
        // obj16/compare_field.gif.
        StringBuffer url = new StringBuffer(dir);
        url.append('/');
        url.append(iconEntry);
        // The base ends in a slash, so the relative path resolves beneath icons/full instead of
        // replacing its last segment.
        return new URL(iconBaseUrl, url.toString());
    }

    /**
     * Creates the ImageDescriptor
     */
    private static ImageDescriptor createDescriptor(String prefix, String name) {
        try {
            return ImageDescriptor.createFromURL(resolveIconUrl(prefix, name));
        } catch (MalformedURLException e) {
            return ImageDescriptor.getMissingImageDescriptor();
        }
    }
    
    static JavaElementImageProvider imageProvider = new JavaElementImageProvider();

    static {
        // Static initializers run in textual order. The descriptors above set iconBaseUrl through
        // resolveIconUrl, and then its = null initializer clears it again. This block runs last,
        // so the base is set once class initialization ends.
        iconBaseUrl = JavaPlugin.getDefault().getBundle().getEntry("/icons/full/"); //$NON-NLS-1$
    }

}
