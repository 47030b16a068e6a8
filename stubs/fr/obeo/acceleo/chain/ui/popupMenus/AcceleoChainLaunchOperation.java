// Stand-in for fr.obeo.acceleo.chain.ui.popupMenus.AcceleoChainLaunchOperation (Acceleo 2, not
// served): launching chains. The Acceleo 2 template engine is not there, so running it generates
// nothing.
package fr.obeo.acceleo.chain.ui.popupMenus;

import fr.obeo.acceleo.gen.IGenFilter;
import fr.obeo.acceleo.gen.template.eval.LaunchManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class AcceleoChainLaunchOperation implements IRunnableWithProgress {

	public AcceleoChainLaunchOperation(IFile[] chainFiles, IGenFilter filter, LaunchManager mode) {
	}

	public void run(IProgressMonitor monitor) {
	}
}
