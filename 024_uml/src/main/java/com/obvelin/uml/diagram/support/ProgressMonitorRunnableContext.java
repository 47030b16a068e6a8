/*
 * Runnable context that runs each runnable at once, on the calling thread, with the monitor given
 * at construction. The fork and cancelable flags are not consulted, and exceptions from the
 * runnable pass straight through.
 */
package com.obvelin.uml.diagram.support;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class ProgressMonitorRunnableContext
  implements IRunnableContext
{
  private final IProgressMonitor monitor;

  public ProgressMonitorRunnableContext(IProgressMonitor monitor)
  {
    this.monitor = monitor;
  }

  public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable)
    throws InvocationTargetException, InterruptedException
  {
    runnable.run(this.monitor);
  }
}
