/*
 * Wraps a stream, a workspace path and a time as an Eclipse IFileState that always reports
 * existing and read-only. Every getContents call returns the same stream object, so later callers
 * get a stream that may already have been read. getAdapter and getCharset return null.
 */
package com.obvelin.uml.diagram;

import java.io.InputStream;

import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

public class StoredFileState implements IFileState {

    private InputStream contents;
    private IPath fullPath;
    private long modificationTime;

    public StoredFileState(InputStream contents, IPath fullPath, long modificationTime) {
        this.contents = contents;
        this.fullPath = fullPath;
        this.modificationTime = modificationTime;
    }

    public boolean exists() {
        return true;
    }

    public InputStream getContents() throws CoreException {
        return contents;
    }

    public IPath getFullPath() {
        return fullPath;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public String getName() {
        // IPath.lastSegment() returns null for a path with no segments.
        return fullPath.lastSegment();
    }

    public boolean isReadOnly() {
        return true;
    }

    
    public Object getAdapter(Class adapter) {
        return null;
    }

    public String getCharset() throws CoreException {
        return null;
    }
}
