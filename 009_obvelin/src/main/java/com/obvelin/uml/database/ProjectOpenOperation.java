/*
 * Opens one Eclipse project inside the workspace operation that WorkspaceModifyOperation sets up
 * around execute.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Opens a project inside a workspace modify operation.
 */
class ProjectOpenOperation        extends WorkspaceModifyOperation {

//
// Constructors
//
  ProjectOpenOperation(ProjectOperationRunner pa, IProject project) {
    this.pa = pa;
    project2 = project;
  }

//
// Methods
//


  /**
   * Opens the project and logs a failure.
   */
  public void execute(IProgressMonitor pm) {
    try {
      // A CoreException from opening the project is logged with the project name and not rethrown,
      // so the operation's caller sees no failure.
      project2.open(pm);
    }
    catch (CoreException ex) {
      String key = Messages4.getString(568);
      DatabasePlugin.log(
        key + "->" + project2.getName(),
        ex);
    }
    finally {
      // Runs on both success and failure, so the monitor is always marked done.
      pm.done();
    }
  }

//
// Members
//
  final ProjectOperationRunner pa;
  private final IProject project2;
}
