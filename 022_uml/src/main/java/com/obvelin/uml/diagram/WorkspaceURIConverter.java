package com.obvelin.uml.diagram;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;

/**
 * URI converter that opens workspace files for writing through a
 * {@link PlatformResourceHistoryOutputStream}, and falls back to the default
 * behaviour when no workspace root is available.
 */
public final class WorkspaceURIConverter extends URIConverterImpl {
	public WorkspaceURIConverter(ResourceSet outer) {
		super();
		this.outer = outer;
	}

	public OutputStream createPlatformResourceOutputStream(String platformResourcePath) throws IOException {
		if (workspaceRoot != null) {
			// The path is resolved against the workspace root, e.g. "/proj/model.uml" becomes
			// model.uml in project proj.
			IFile file = workspaceRoot.getFile(new Path(platformResourcePath));
			// Writes go through the history stream only while workspaceRoot is set; otherwise the
			// default stream is used.
			return new PlatformResourceHistoryOutputStream(this, file, false, true, null);
		} else {
			return super.createPlatformResourceOutputStream(platformResourcePath);
		}
	}

	public final ResourceSet outer;
}
