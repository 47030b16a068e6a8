/*
 * Incremental builder that reruns the generation chain when the project's model file carries a
 * modification stamp different from the one held by the GenerationContext captured at
 * initialization. build catches any exception from sync and logs it, and it returns an empty
 * array. sync runs the chain on the UI thread through syncExec, then refreshes the context's
 * stamp.
 */
package org.obvelin.generation.acceleo.sync;

import com.obvelin.uml.generation.ChainRunner;
import com.obvelin.uml.generation.GenerationContext;
import com.obvelin.uml.generation.ModelFiles;

import java.util.ArrayList;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.PlatformUI;
import org.obvelin.generation.acceleo.Activator;

/**
 * Builder that regenerates code when the synchronized model file has changed.
 */
public class SyncBuilder extends IncrementalProjectBuilder {
	/**
	 * Taken once in startupOnInitialize; while it is null, needsSync returns false and no
	 * generation runs.
	 */
	private GenerationContext syncModel;

	@Override
	public IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException {
		if (getProject().exists()) {
			try {
				sync(monitor);
			} catch (Exception e) {
				Activator.logError(new Exception("Model / Code synchronization failed", e));
			}
		}
		// The empty array asks for no deltas from other projects on the next build.
		return new IProject[0];
	}
	@Override
	public void startupOnInitialize() {
		syncModel = GenerationContext.getCurrent();
		super.startupOnInitialize();
	}
	public void sync(final IProgressMonitor monitor) throws CoreException {
		if(needsSync()) {
			// syncExec blocks the build thread until the generation chain finishes on the display
			// thread.
			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
				public void run() {
					ChainRunner.launch(getSyncModel(SyncBuilder.this), new ArrayList(), monitor);
					// Runs after launch so the next stamp comparison sees the regenerated state.
					getSyncModel(SyncBuilder.this).refreshModificationStamp();
				}
			});
		}
	}
	private boolean needsSync() {
		if(syncModel != null) {
			String file = ModelFiles.getModelPath(getProject());
			// A model path is resolved from the workspace root; if the file does not exist, no
			// sync happens.
			IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(file));
			if(targetFile.exists()) {
				// For example, a file stamp of 7 against a context stamp of 5 returns true, and
				// equal stamps return false.
				if(targetFile.getModificationStamp() != syncModel.getModificationStamp()) {
					return true;
				}
			}
		}
		return false;
	}
	public static GenerationContext getSyncModel(SyncBuilder builder) {
		return builder.syncModel;
	}
}
