/*
 * An EMF platform-resource output stream that asks the workspace to keep local history of the file
 * when it is written, and that carries the converter that made it.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;

public final class PlatformResourceHistoryOutputStream extends URIConverterImpl.PlatformResourceOutputStream {
	public final WorkspaceURIConverter converter;

	public PlatformResourceHistoryOutputStream(WorkspaceURIConverter converter, IFile file, boolean append, boolean create, IProgressMonitor monitor) {
		super(file, append, create, monitor);
		this.converter = converter;
		keepHistory = true;
	}
}
