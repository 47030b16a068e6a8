/*
 * Records a fixed, read-only state of a file for IFileState callers. VirtualFile creates one for
 * each history entry it records. The snapshot always reports that it exists and that it is
 * read-only. Its name comes from the last segment of its path, and it offers no adapters or
 * charset.
 */
package com.obvelin.uml.dialogs;

import java.io.InputStream;

import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.IPath;

/**
 * Read-only snapshot of a virtual file. Models a subset of a real
 * IFileState.
 * 
 */
public class FileSnapshot implements IFileState {

    /**
     * The stream given at construction. getContents hands out this same object each time, so all
     * readers share its read position.
     */
    private InputStream contents;

    private IPath fullPath;

    private long modificationTime;

    public FileSnapshot(InputStream readonly, IPath fullPath,
            long modificationTime) {
        this.contents = readonly;
        this.fullPath = fullPath;
        this.modificationTime = modificationTime;
    }

  

    public boolean exists() {
        return true;
    }

    public InputStream getContents() {
        return this.contents;
    }

    public IPath getFullPath() {
        return this.fullPath;
    }

    public long getModificationTime() {
        return this.modificationTime;
    }

    /**
     * The last segment of the full path, for example "Foo.java" for /p/src/Foo.java.
     */
    public String getName() {
        return this.fullPath.lastSegment();
    }

    public boolean isReadOnly() {
        return true;
    }

    public Object getAdapter(Class adapter) {
        return null;
    }

	public String getCharset() {
		return null;
	}
}
