/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.resources.editor.util.DiagramFileCreator of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;

/**
 * Creates the workspace files of diagrams, named with the creator's extension.
 */
public abstract class DiagramFileCreator {

	public abstract String getExtension();

	public String appendExtensionToFileName(String fileName) {
		return fileName.endsWith(getExtension()) ? fileName : fileName + getExtension();
	}

	/**
	 * Creates the file <code>fileName</code> (with the extension) in the container, holding <code>contents</code>
	 * (empty when null), in the runnable context; null when it could not be created.
	 */
	public IFile createNewFile(IPath containerPath, String fileName, final InputStream contents, Shell shell,
			IRunnableContext runnableContext) {
		final IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(
			containerPath.append(appendExtensionToFileName(fileName)));
		try {
			runnableContext.run(false, true, new IRunnableWithProgress() {

				public void run(IProgressMonitor monitor) throws InvocationTargetException {
					try {
						file.create(contents == null ? new ByteArrayInputStream(new byte[0]) : contents, false, monitor);
					} catch (CoreException e) {
						throw new InvocationTargetException(e);
					}
				}
			});
		} catch (InvocationTargetException e) {
			return null;
		} catch (InterruptedException e) {
			return null;
		}
		return file;
	}
}
