/*
 * Read-only IFileState wrapping a given stream, path and time, which always reports that it
 * exists.
 */
package com.obvelin.uml.diagram;

import java.io.InputStream;

import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class StreamFileState implements IFileState {

	private InputStream contents;
	private IPath fullPath;
	private long modificationTime;

	public StreamFileState(InputStream inputStream, IPath path, long time) {
		this.contents = inputStream;
		this.fullPath = path;
		this.modificationTime = time;
	}

	public boolean exists() {
		return true;
	}

	/**
	 * Hands back the same stream object on every call, so callers share its read position across
	 * calls.
	 */
	public InputStream getContents() throws CoreException {
		return contents;
	}

	public IPath getFullPath() {
		return fullPath;
	}

	public long getModificationTime() {
		return modificationTime;
	}

	/**
	 * Takes the last segment of the path, so a null path passed to the constructor fails here.
	 */
	public String getName() {
		return fullPath.lastSegment();
	}

	public boolean isReadOnly() {
		return true;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	/**
	 * Reports no charset, just as getAdapter offers no adapters.
	 */
	public String getCharset() throws CoreException {
		return null;
	}

}
