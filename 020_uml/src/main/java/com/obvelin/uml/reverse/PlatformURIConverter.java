/*
 * Writes platform resource files through a KeepHistoryOutputStream on the workspace file whenever
 * a workspace root is available, and falls back to the default EMF behaviour otherwise.
 */
package com.obvelin.uml.reverse;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;

class PlatformURIConverter extends URIConverterImpl {
	/**
	 * The resource set that created this converter.
	 */
	final UmlResourceSet owner;

	PlatformURIConverter(UmlResourceSet owner) {
		this.owner = owner;
	}

	@Override
	protected OutputStream createPlatformResourceOutputStream(String platformResourcePath) throws IOException {
		if (workspaceRoot != null) {
			IFile file = workspaceRoot.getFile(new Path(platformResourcePath));
			return new KeepHistoryOutputStream(this, file, false, true, null);
		}
		return super.createPlatformResourceOutputStream(platformResourcePath);
	}
}
