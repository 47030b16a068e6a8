/*
 * Builds a template processor from the templates folder of a platform bundle, resolved to a file
 * path, together with the service's template location. It then loads it. If an IOException occurs,
 * the stack trace is printed and null is returned.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IProjectService;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;

public class TemplateFactory {

	public static TemplateProcessor createForProject(IProject project) {
		// Wraps the project as a Java project before handing it to the service-based factory.
		return createForService(new ProjectServiceImpl(JavaCore.create(project)));
	}

	public static TemplateProcessor createForService(IProjectService service) {
		TemplateProcessor factory = null;
		new HashMap<String, String>();
		String targetPath = service.getTemplateLocation();
		URL url = Platform.getBundle("com.obvelin.core").getEntry("/templates");
		try {
			URL fileUrl = Platform.resolve(url);
			factory = new TemplateProcessor(service, fileUrl.getPath(), targetPath);
			factory.load();
		} catch (IOException e) {
			e.printStackTrace();
			factory = null;
		}
		return factory;
	}
}
