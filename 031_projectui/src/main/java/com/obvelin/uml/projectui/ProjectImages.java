package com.obvelin.uml.projectui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Returns image for the flags of a project.
 * 
 */
public class ProjectImages {

	/**
	 * Returns an image descriptor for the flags of a given project.
	 * 
	 * @param flags
	 *            as compiled in a ProjectInfo object
	 * @return the image or null
	 */
	public static ImageDescriptor imageDescriptorFor(int flags) {
		// plug-in project
		if ((flags & 2) != 0) {
			// The plug-in bit is tested before the library bit, so external bundles (0x10|2) get
			// the plug-in image.
			return PluginImages.PLUGIN_PROJECT;
		// plain (library) project
		} else if ((flags & 4) != 0) {
			// opened
			if ((flags & 0x20) != 0) {
				return PluginImages.PROJECT;
			}
			return PluginImages.PROJECT;
		}
		// Null when neither kind bit is set, e.g. flags 0 for a project missing from the cache.
		return null;
	}

	public static Image imageFor(int flags) {
		ImageDescriptor descriptor = imageDescriptorFor(flags);
		if (descriptor == null)
			return null;
		return PluginImages.createImage(descriptor);
	}

}
