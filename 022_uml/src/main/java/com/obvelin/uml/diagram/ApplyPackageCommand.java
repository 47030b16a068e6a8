/*
 * Wraps one EPackage in a command whose execute passes it to ResourceUtil.apply.
 */
package com.obvelin.uml.diagram;

import org.eclipse.emf.ecore.EPackage;

public class ApplyPackageCommand extends CommandBase {
  private EPackage ePackage;
  public ApplyPackageCommand (EPackage ePkg) {
    ePackage = ePkg;
  }
  
  @Override
  public void execute() {
    getProgressMonitor();
    ResourceUtil.apply(ePackage);
  }
}
