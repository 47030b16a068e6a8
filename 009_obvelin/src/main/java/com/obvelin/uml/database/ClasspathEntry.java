package com.obvelin.uml.database;

import org.eclipse.core.runtime.IPath;

/**
 * An entry of a driver class path given by a kind (a variable entry) and a path, marked missing
 * when its file is not found.
 */
public class ClasspathEntry {

	private final int kind;

	private final IPath path;

	private boolean missing;

	public ClasspathEntry(int kind, IPath path) {
		this.kind = kind;
		this.path = path;
	}

	public int getKind() {
		return kind;
	}

	public IPath getPath() {
		return path;
	}

	public boolean isMissing() {
		return missing;
	}

	public void setMissing(boolean missing) {
		this.missing = missing;
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof ClasspathEntry && ((ClasspathEntry) object).kind == kind
				&& ((ClasspathEntry) object).path.equals(path);
	}

	@Override
	public int hashCode() {
		return path.hashCode() + kind;
	}

	@Override
	public String toString() {
		return path.toString();
	}
}
