// Stand-in for fr.obeo.acceleo.tools.plugins.AcceleoModuleProvider (Acceleo 2, not served): finds a
// file shipped in a plug-in, given as "plugin.id/path/in/plugin".
package fr.obeo.acceleo.tools.plugins;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class AcceleoModuleProvider {

	private static final AcceleoModuleProvider INSTANCE = new AcceleoModuleProvider();

	public static AcceleoModuleProvider getDefault() {
		return INSTANCE;
	}

	/**
	 * Returns null when the plug-in or the file in it is not there.
	 */
	public File getFile(IPath path) {
		Bundle bundle = path.segmentCount() > 1 ? Platform.getBundle(path.segment(0)) : null;
		if (bundle == null) {
			return null;
		}
		URL url = FileLocator.find(bundle, path.removeFirstSegments(1), null);
		if (url == null) {
			return null;
		}
		try {
			return new File(FileLocator.toFileURL(url).getPath());
		} catch (IOException e) {
			return null;
		}
	}
}
