/*
 * Implements IFile in memory for a file that does not have to exist on disk. The file's contents
 * are one InputStream held in a field. create, setContents and appendContents replace that stream,
 * and exists() is true only while it is non-null. When a caller sets the RECORD_HISTORY bit, the
 * current stream is saved as a FileSnapshot before it changes. Paths and locations are derived
 * from the parent container plus the name. Most other workspace operations do nothing or return
 * null, false or a fixed value.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.utils.Migration_34;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IPathVariableManager;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

public class VirtualFile implements IFile {

    /**
     * Shared empty array, so findMarkers returns an empty result and never null.
     */
    private static final IMarker[] NO_MARKERS = new IMarker[0];

    /**
     * FileSnapshot entries, created on first use by recordHistory. Only recordHistory adds to it,
     * and only clearHistory empties it.
     */
    private List history;

    /**
     * Null means the file does not exist. A RewindableInputStream is reset to its start on every
     * getContents call; any other stream is handed out at its current position.
     */
    private InputStream contents;

    private boolean teamPrivate;

    private IContainer parent;

    private String name;
    
    private String charset;
    
    private ResourceAttributes resourceAttributes;

	/**
	 * Stays at -1 until revertModificationStamp sets it; no other method writes it.
	 */
	private long modificationStamp = -1;

    public VirtualFile(IContainer container, String fileName) {
        parent = container;
        name = fileName;
    }

    /**
     * The force argument is ignored, and keepHistory becomes the RECORD_HISTORY flag of the int
     * variant.
     */
    public void appendContents(InputStream source, boolean force,
            boolean keepHistory, IProgressMonitor monitor) {
        appendContents(source, keepHistory ? ContentFlags.RECORD_HISTORY : 0,
                monitor);
    }

    /**
     * Any IFile may match, not only a VirtualFile. The match is refused when this parent exists
     * but the other file's parent is null or missing. Otherwise the two locations decide.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof IFile)) {
            return false;
        }
        IFile file = (IFile) obj;
        if (this.parent.exists()
                && (file.getParent() == null || !file.getParent().exists())) {
            return false;
        }
        return getLocation().equals(file.getLocation());
    }

    /**
     * Uses the same location that equals compares last, so equal locations give equal hash codes.
     */
    public int hashCode() {
        return getLocation().hashCode();
    }

    /**
     * The snapshot keeps the current stream object itself, not a copy, with the full path and the
     * wall-clock time. For that reason callers must make sure the stream has not already been
     * read.
     */
    private void recordHistory() {
        if (history == null) {
            history = new ArrayList();
        }
        FileSnapshot snapshot = new FileSnapshot(contents, getFullPath(),
                System.currentTimeMillis());
        history.add(snapshot);
    }

    public void appendContents(InputStream source, int updateFlags,
            IProgressMonitor monitor) {
        // History is recorded before the append, from a buffered copy of the pre-append contents.
        // Flag bits other than RECORD_HISTORY are ignored.
        boolean record = (updateFlags & ContentFlags.RECORD_HISTORY) == ContentFlags.RECORD_HISTORY;
        // A null source records the old stream and then clears contents, so exists() turns false.
        if (source == null) {
            if (record) {
                recordHistory();
            }
            contents = source;
        } else {
            try {
                // Both streams are read to their end. For example, 3 existing bytes and 4 added
                // bytes give a 7-byte array, with existing bytes at 0..2 and the source at 3..6.
                byte[] existing = contents == null ? new byte[0] : readAll(rewindContents());
                // readAll has drained the old stream, so the stream is rebuilt from the bytes just
                // read. That way recordHistory below snapshots an unread stream of the pre-append
                // data, not an exhausted one.
                if (contents != null) {
                    contents = new ByteArrayInputStream(existing);
                }
                if (record) {
                    recordHistory();
                }
                byte[] added = readAll(source);
                byte[] content = new byte[existing.length + added.length];
                System.arraycopy(existing, 0, content, 0, existing.length);
                System.arraycopy(added, 0, content, existing.length, added.length);
                contents = new ByteArrayInputStream(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the stream to its end in chunks of up to 4096 bytes and returns all the bytes read;
     * the stream is left open.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    

    public void create(InputStream source, boolean force, IProgressMonitor monitor) {
        create(source, 0, monitor);
    }

    /**
     * The flags and monitor are ignored. The source becomes the contents as given, with no history
     * record, and a null source leaves the file non-existent.
     */
    public void create(InputStream source, int updateFlags,
            IProgressMonitor monitor) {
        contents = source;
    }

    public void createLink(IPath localLocation, int updateFlags,
            IProgressMonitor monitor) {

    }

    public void delete(boolean force, boolean keepHistory,
            IProgressMonitor monitor) {

    }

    public InputStream getContents() {
        return rewindContents();
    }

    /**
     * Rewinds only a RewindableInputStream; any other stream type is returned as it is.
     */
    private InputStream rewindContents() {
        if (this.contents instanceof RewindableInputStream) {
            ((RewindableInputStream) contents).rewind();
        }
        return contents;
    }

    public InputStream getContents(boolean force) {
        return rewindContents();
    }

    public int getEncoding() {
        return 0;
    }

    /**
     * The workspace path is the parent path plus this name, for example /proj/src plus "A.java"
     * gives /proj/src/A.java.
     */
    public IPath getFullPath() {
        return parent.getFullPath().append(name);
    }

    public IFileState[] getHistory(IProgressMonitor monitor) {
        return null;
    }

    public String getName() {

        return name;
    }

    public boolean isReadOnly() {

        // Reads the flag from the lazily created ResourceAttributes, so it is false until
        // setReadOnly or setResourceAttributes changes it.
        return getResourceAttributes().isReadOnly();
    }

    public void move(IPath destination, boolean force, boolean keepHistory,
            IProgressMonitor monitor) {

    }

    public void setContents(InputStream source, boolean force,
            boolean keepHistory, IProgressMonitor monitor) {
        setContents(source, keepHistory ? ContentFlags.RECORD_HISTORY : 0,
                monitor);
    }

    public void setContents(IFileState source, boolean force,
            boolean keepHistory, IProgressMonitor monitor) throws CoreException {
        setContents(source, keepHistory ? ContentFlags.RECORD_HISTORY : 0,
                monitor);
    }

    /**
     * History is recorded before the swap, so the snapshot holds the outgoing stream as it stands,
     * including any position already read.
     */
    public void setContents(InputStream source, int updateFlags,
            IProgressMonitor monitor) {
        if ((updateFlags & ContentFlags.RECORD_HISTORY) == ContentFlags.RECORD_HISTORY) {
            recordHistory();
        }
        contents = source;
    }

    public void setContents(IFileState source, int updateFlags,
            IProgressMonitor monitor) throws CoreException {
        if ((updateFlags & ContentFlags.RECORD_HISTORY) == ContentFlags.RECORD_HISTORY) {
            recordHistory();
        }
        // Takes the stream of the given state; a null source makes this call throw before contents
        // change.
        contents = source.getContents();
    }

    public void accept(IResourceProxyVisitor visitor, int memberFlags) {

    }

    public void accept(IResourceVisitor visitor) {

    }

    public void accept(IResourceVisitor visitor, int depth,
            boolean includePhantoms) {

    }

    public void accept(IResourceVisitor visitor, int depth, int memberFlags) {

    }

    public void clearHistory(IProgressMonitor monitor) {
        if (history != null) {
            history.clear();
        }
    }

    public void copy(IPath destination, boolean force, IProgressMonitor monitor) {

    }

    public void copy(IPath destination, int updateFlags, IProgressMonitor monitor) {

    }

    public void copy(IProjectDescription description, boolean force,
            IProgressMonitor monitor) {

    }

    public void copy(IProjectDescription description, int updateFlags,
            IProgressMonitor monitor) {

    }

    public IMarker createMarker(String type) {
        return null;
    }

    public void delete(boolean force, IProgressMonitor monitor) {

    }

    public void delete(int updateFlags, IProgressMonitor monitor) {

    }

    public void deleteMarkers(String type, boolean includeSubtypes, int depth) {

    }

    /**
     * True exactly while a contents stream is held.
     */
    public boolean exists() {
        if (contents != null) {
            return true;
        } else {
            return false;
        }
    }

    public IMarker findMarker(long id) {

        return null;
    }

    public IMarker[] findMarkers(String type, boolean includeSubtypes, int depth) {

        return NO_MARKERS;
    }

    /**
     * Splits at the first dot, so "model.uml.xml" gives "uml.xml". A name with no dot gives null.
     */
    public String getFileExtension() {
        int dot = name.indexOf('.');
        if (dot != -1) {
            return name.substring(dot + 1);
        }
        return null;
    }

    /**
     * Uses the parent's file-system location when there is one, and otherwise falls back to the
     * same workspace path as getFullPath.
     */
    public IPath getLocation() {
        IPath parentLocation = parent.getLocation();
        if (parentLocation != null) {
            return parentLocation.append(name);
        }
        return parent.getFullPath().append(name);
    }

    public IMarker getMarker(long id) {

        return null;
    }

    public long getModificationStamp() {
        return modificationStamp;
    }

    public IContainer getParent() {
        return parent;
    }

    public String getPersistentProperty(QualifiedName key) {
        return null;
    }

    public IProject getProject() {
        return parent.getProject();
    }

    public IPath getProjectRelativePath() {

        return parent.getProjectRelativePath().append(name);
    }

    /**
     * Prefers the parent's raw location; without one it falls back to getLocation.
     */
    public IPath getRawLocation() {

        IPath parentRawLocation = parent.getRawLocation();
        return parentRawLocation == null ? getLocation() : parentRawLocation.append(name);
    }

    public Object getSessionProperty(QualifiedName key) {

        return null;
    }

    public int getType() {

        return IResource.FILE;
    }

    /**
     * Goes through the parent's project, so it needs a parent inside a project.
     */
    public IWorkspace getWorkspace() {

        return getProject().getWorkspace();
    }

    public boolean isAccessible() {

        return true;
    }

    public boolean isDerived() {

        return false;
    }

    public boolean isLocal(int depth) {

        return false;
    }

    public boolean isLinked() {

        return false;
    }

    public boolean isPhantom() {

        return true;
    }

    public boolean isSynchronized(int depth) {

        return true;
    }

    public boolean isTeamPrivateMember() {

        return teamPrivate;
    }

    /**
     * The force argument is dropped, and IResource.FORCE is always passed on.
     */
    public void move(IPath destination, boolean force, IProgressMonitor monitor) {
        move(destination, IResource.FORCE, monitor);

    }

    /**
     * Only a one-segment destination renames the file: "B.java" renames it, while "dir/B.java"
     * changes nothing. The parent is never changed.
     */
    public void move(IPath destination, int updateFlags,
            IProgressMonitor monitor) {
        if (destination.segmentCount() == 1) {
            name = destination.lastSegment();
        }
    }

    public void move(IProjectDescription description, boolean force,
            boolean keepHistory, IProgressMonitor monitor) {

    }

    public void move(IProjectDescription description, int updateFlags,
            IProgressMonitor monitor) {

    }

    public void refreshLocal(int depth, IProgressMonitor monitor) {

    }

    public void setDerived(boolean isDerived) {

    }

    public void setLocal(boolean flag, int depth, IProgressMonitor monitor) {

    }

    public void setPersistentProperty(QualifiedName key, String value) {

    }

    /**
     * Writes through getResourceAttributes, which creates the attributes object on first use.
     */
    public void setReadOnly(boolean readOnly) {
        getResourceAttributes().setReadOnly(readOnly);
    }

    public void setSessionProperty(QualifiedName key, Object value) {

    }

    public void setTeamPrivateMember(boolean isTeamPrivate) {
        teamPrivate = isTeamPrivate;

    }

    public void touch(IProgressMonitor monitor) {

    }

    /**
     * Adapter requests go to the parent container.
     */
    public Object getAdapter(Class adapter) {
        return parent.getAdapter(adapter);
    }

    public long getLocalTimeStamp() {
        return -1;
    }

    public long setLocalTimeStamp(long value) {
        return -1;
    }

    public boolean contains(ISchedulingRule rule) {
        return false;
    }

    public boolean isConflicting(ISchedulingRule rule) {
        return false;
    }

	public void createLink(URI location, int updateFlags,
			IProgressMonitor monitor) {
		// No need to implement method for Virtual File.
	}

	public IPathVariableManager getPathVariableManager() {
		// No need to implement method for Virtual File.
		return null;
	}

	public URI getLocationURI() {
		//No need to implement method for Virtual File.
		return null;
	}

	public boolean isVirtual() {
		// No need to implement method for Virtual File.
		return false;
	}

	public boolean isLinked(int options) {
		//No need to implement method for Virtual File.
		return false;
	}

	public URI getRawLocationURI() {
		//No need to implement method for Virtual File.
		return null;
	}

	public IResourceProxy createProxy() {
		//No need to implement method for Virtual File.
		return null;
	}

	public void setDerived(boolean isDerived, IProgressMonitor monitor)
			throws CoreException {
		// No need to implement method for Virtual File.
		
	}
	
	/**
	 * Precedence is the charset set by setCharset, then the project default, then the workspace
	 * encoding from ResourcesPlugin when the project has none.
	 */
	public String getCharset() throws CoreException {
        if (charset != null)
			return charset;
		String fileCharset = getProject().getDefaultCharset();
		//need to check defaults prior to returning
		return fileCharset == null ? ResourcesPlugin.getEncoding() : fileCharset;

	}

	public void setCharset(String newCharset) {
		this.charset = newCharset;
	}

	/**
	 * A charset set with setCharset wins; otherwise the project default is used, and getCharset()
	 * only when the project returns null.
	 */
	public String getCharset(boolean checkImplicit) throws CoreException {
		if (charset != null)
			return charset;
		String fileCharset = getProject().getDefaultCharset(checkImplicit);
		//need to check defaults prior to returning
		return fileCharset == null ? getCharset() : fileCharset;	
	}

	public void setCharset(String newCharset, IProgressMonitor monitor) {
		// No need to implement method for Virtual File.
		
	}

	public IContentDescription getContentDescription() {
		// No need to implement method for Virtual File.
		return null;
	}

	/**
	 * Created lazily, so callers always get a non-null object. A null passed to
	 * setResourceAttributes makes the next call create a fresh one.
	 */
	public ResourceAttributes getResourceAttributes() {
		if(resourceAttributes == null)
			resourceAttributes = new ResourceAttributes();
		return resourceAttributes;
	}

	public void setResourceAttributes(ResourceAttributes attributes) {
		this.resourceAttributes = attributes;
	}

	public String getCharsetFor(Reader reader) {
		// No need to implement method for Virtual File.
		return null;
	}

	public int findMaxProblemSeverity(String type, boolean includeSubtypes,
			int depth) {
		// No need to implement method for Virtual File.
		return 0;
	}

	public Map getPersistentProperties() {
		Migration_34.usage();
		return null;
	}

	public Map getSessionProperties() {
		Migration_34.usage();
		return null;
	}

	public boolean isDerived(int options) {
		Migration_34.usage();
		return false;
	}

	public boolean isHidden() {
		Migration_34.usage();
		return false;
	}

	public void setHidden(boolean isHidden) {
		Migration_34.usage();
	}

	
	/**
	 * The only writer of modificationStamp; getModificationStamp returns the value stored here.
	 */
	public void revertModificationStamp(long value) throws CoreException {
		this.modificationStamp = value;
	}

	public boolean isHidden(int options) {
		// No need to implement method for Virtual File.
		return false;
	}

	public boolean isTeamPrivateMember(int options) {
		// No need to implement method for Virtual File.
		return false;
	}

	public void accept(IResourceProxyVisitor visitor, int depth, int memberFlags)
			throws CoreException {
		// No need to implement method for Virtual File.
		
	}
}
