package com.obvelin.uml.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.pde.internal.ui.PDEPluginImages;
import org.eclipse.swt.graphics.Image;

/**
 * Images of the project dependency views: the PDE images of a jar library and of a required
 * plug-in. Each image is created once and kept for the session.
 */
public class PluginImages {

	public static final ImageDescriptor LIBRARY_DESCRIPTOR = PDEPluginImages.DESC_JAR_LIB_OBJ;

	public static final ImageDescriptor DEPENDENCY_DESCRIPTOR = PDEPluginImages.DESC_REQ_PLUGIN_OBJ;

	private static final Map images = new HashMap();

	public static Image getImage(ImageDescriptor descriptor) {
		Image image = (Image) images.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			images.put(descriptor, image);
		}
		return image;
	}
}
