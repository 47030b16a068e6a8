/*
 * Singleton file creator for ".pdd" diagram files. When choosing a new name, it makes sure that
 * neither the diagram file nor the matching ".projects" model file already exists in the target
 * container.
 */
package com.obvelin.uml.project.projects.diagram.part;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.ide.util.IDEEditorFileCreator;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator;

public class ProjectsDiagramFileCreator extends IDEEditorFileCreator {
	private static ProjectsDiagramFileCreator instance = new ProjectsDiagramFileCreator();
	
	public static DiagramFileCreator getInstance() {
		return instance;
	}
	
	public String getExtension() {
		return ".pdd";
	}
	
	/**
	 * Appends an increasing number to the name until neither the diagram
	 * file nor the model file exists.
	 */
	public String getUniqueFileName(IPath containerFullPath, String name) {
		// For example, with "a.pdd" and a.pdd already present, the first candidate is "a" and the
		// next is "a2", because i is incremented before use. The returned name has no extension.
		int i=1;
		String nextName = stripExtension(name);
		IPath next1 = containerFullPath.append(
				appendExtensionToFileName(nextName));
		IPath next2 = containerFullPath.append(
				appendProjectsExtension(nextName));
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
while(workspaceRoot.exists(next1) || workspaceRoot.exists(next2))
{
	
i++;
nextName = stripExtension(name) + i;
next1 = containerFullPath.append(
		appendExtensionToFileName(nextName));
next2 = containerFullPath.append(
		appendProjectsExtension(nextName));
}
		
		return nextName;
	}
	
	/**
	 * Only a trailing ".pdd" is removed, so "a.projects" stays as it is and the numbers are
	 * appended after it.
	 */
	private String stripExtension(String pathName) {
		if (pathName.endsWith(getExtension()) ) {
			pathName =
				pathName.substring(0,
						pathName.length() - getExtension().length());
		}
		return pathName;
	}
	
	private String appendProjectsExtension(String pathName) {
		return pathName + ".projects";
	}
}
