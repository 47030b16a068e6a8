/*
 * Writes a workspace file through EMF's platform resource stream with the inherited keepHistory
 * flag switched on. The workspace then keeps the file's earlier content in its local history when
 * the stream saves it.
 */
package com.obvelin.uml.reverse;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl;

class KeepHistoryOutputStream extends URIConverterImpl.PlatformResourceOutputStream
{
    final PlatformURIConverter owner;

    KeepHistoryOutputStream(PlatformURIConverter owner, IFile file, boolean append, boolean force, IProgressMonitor progressMonitor)
    {
        super(file, append, force, progressMonitor);
        this.owner = owner;
        // This is set after the superclass constructor so that it applies to the write that
        // happens when the stream is closed.
        keepHistory = true;
    }
}
