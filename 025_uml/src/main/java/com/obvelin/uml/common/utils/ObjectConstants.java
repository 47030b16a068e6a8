package com.obvelin.uml.common.utils;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * A collection of static object variables.
 *
 */
public class ObjectConstants {
    /**
     * <code>NullProgressMonitor</code> is used for reference currently.
     */
    public static final IProgressMonitor NullProgressMonitor = new NullProgressMonitor();
}
