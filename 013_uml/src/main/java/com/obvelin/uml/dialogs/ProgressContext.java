/*
 * Runs progress work for a ClassBaseEditor on the calling thread, reporting to the plugin's shared
 * progress monitor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;

class ProgressContext implements IRunnableContext {
    final ClassBaseEditor owner;
    
    /**
     * Creates an instance of <code>ProgressContext</code>.
     * @param owner the owning editor
     */
    ProgressContext(final ClassBaseEditor owner) {
        super();
        this.owner = owner;
    }

    /**
     * @see IRunnableContext#run(boolean, boolean, IRunnableWithProgress)
     */
    public void run(boolean doFork, boolean cancelable, 
            IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
        // doFork and cancelable are ignored: the runnable runs synchronously, and its exceptions
        // propagate to the caller.
        runnable.run(UMLPlugin.progressMonitor);        
    }

}
