/*
 * Maps a set of weight flags to a plugin image. The library bit is tested before the dependency
 * bit, so 6 gives the library picture and 4 the dependency one, while 0 makes both methods return
 * null.
 */
package com.obvelin.uml.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ProjectImages {
	// weight flag bits: 2 library, 4 dependency, 0x20 parent
	public static ImageDescriptor descriptorFor(int weight) {
		if((weight & 2) != 0) {
			return PluginImages.LIBRARY_DESCRIPTOR;
		}
		if((weight & 4) != 0) {
			if((weight & 0x20) != 0) {
				return PluginImages.DEPENDENCY_DESCRIPTOR;
			} else {
				return PluginImages.DEPENDENCY_DESCRIPTOR;
			}
		}
		return null;
	}
	
	public static Image imageFor(int i) {
		ImageDescriptor d = descriptorFor(i);
		if(d == null) {
			return null;
		}
		return PluginImages.getImage(d);
	}
}
