package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.UMLStandardPlugin;

import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;

/**
 * Resolves paths inside the std plug-in to file-system paths.
 */
public class PathUtil {

	/**
	 * The file-system path of the plug-in entry; the path itself when the plug-in has no such
	 * entry or it cannot be reached as a file.
	 */
	public static String resolvePath(String pluginPath) {
		URL entry = UMLStandardPlugin.findEntry(pluginPath);
		if (entry == null)
			return pluginPath;
		try {
			return FileLocator.toFileURL(entry).getPath();
		} catch (IOException e) {
			TraceLog.log(e);
			return pluginPath;
		}
	}
}
