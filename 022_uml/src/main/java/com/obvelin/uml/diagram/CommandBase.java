/*
 * GEF Command base that holds an IProgressMonitor: runWithMonitor only stores it,
 * getProgressMonitor returns it, and it is null until runWithMonitor is called.
 */
package com.obvelin.uml.diagram;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;

public class CommandBase extends Command {
    public IProgressMonitor progressMonitor = null;

    public CommandBase(){
        super();
    }

    public CommandBase(String title){
        super(title);
    }
    
    public IProgressMonitor getProgressMonitor(){
        return progressMonitor;
    }
    
    public void runWithMonitor(IProgressMonitor monitor){
        progressMonitor = monitor;
    }

}
