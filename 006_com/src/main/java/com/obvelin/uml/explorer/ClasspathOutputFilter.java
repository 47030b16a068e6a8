package com.obvelin.uml.explorer;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Class for filtering out resources in the project outputFolder
 */
public class ClasspathOutputFilter {

	private static final String CLASSPATH_FILE = ".classpath"; //$NON-NLS-1$
	private static final String PATH_ATTRIBUTE = "path=\""; //$NON-NLS-1$
	private static final String OUTPUT_ENTRY_TAG = "<classpathentry kind=\"output\""; //$NON-NLS-1$
	private String outputPath;

	
	/**
	 * Builds "/<project>/<output>", so project "demo" with output "bin" gives "/demo/bin". With no
	 * readable output entry the path stays null and every resource is included.
	 */
	public static ClasspathOutputFilter forProject(IProject project) {
		String output = readOutputPath(project);
		if (output != null) {
			output = new StringBuilder(String.valueOf('/')).
					append(project.getName()).append('/').append(output).toString();
		}
		return new ClasspathOutputFilter(output);
	}

	private ClasspathOutputFilter(String outputPath) {
		this.outputPath = outputPath;
	}

	/**
	 * Check whether this resource should be included, based on it's path.
	 * 
	 * @param resource
	 *            The resource to query.
	 * 
	 */
	public boolean isIncluded(IResource resource) {
		// The match is on the output folder itself or a path below it in the full workspace path.
		if (outputPath != null) {//-- Only filter resources under the output folder.
			String fullPath = resource.getFullPath().toString();
			return !(fullPath.equals(outputPath) || fullPath.startsWith(outputPath + '/'));
		}
		return true;
	}

	/**
	 * Returns the text between path=" and the next quote, or null when the line has no path
	 * attribute.
	 */
	private static String extractOutputPath(String line) {
		int patternIndex = line.indexOf(PATH_ATTRIBUTE);
		if (patternIndex == -1) {
			return null;
		}
		int endIndex = line.indexOf("\"", patternIndex + PATH_ATTRIBUTE.length()); //$NON-NLS-1$
		String outputPath = line.substring(patternIndex + PATH_ATTRIBUTE.length(),
				endIndex);
		return outputPath;
	}

	/**
	 * Only the first line containing the output tag is used, so that entry must sit on one line in
	 * exactly this form. Any read failure is printed and yields null.
	 */
	private static String readOutputPath(IProject project) {
		IFile file = project.getFile(CLASSPATH_FILE);
		if (file == null || !file.exists()) {
			return null;
		}

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(file.getContents()));
			try {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					if (line.contains(OUTPUT_ENTRY_TAG)) {
						return extractOutputPath(line);
					}
				}
				return null;
			} finally {
				// The reader is closed on every exit, including the early return from the loop.
				reader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
