/*
 * Output stream to a workspace file, built on EMF's platform-resource stream, that remembers the
 * ResourceHandler it was opened for and requests local history for every instance.
 */
package com.obvelin.uml.core;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.impl.URIConverterImpl.PlatformResourceOutputStream;

public final class OwnedFileOutputStream extends PlatformResourceOutputStream
{
    public final ResourceHandler owner;
    
    /**
     * Creates an instance for <code>file</code>, <code>append</code>,
     * <code>setDerived</code>, and <code>monitor</code>.
     */
    public OwnedFileOutputStream
      (ResourceHandler owner, 
       IFile file,
       boolean append,
       boolean setDerived,
       IProgressMonitor monitor)
    {
        super(file, append, setDerived, monitor);
        this.owner = owner;
        // keepHistory is an inherited field; it is set after super so every stream of this class
        // keeps history.
        this.keepHistory = true;
    }
}
