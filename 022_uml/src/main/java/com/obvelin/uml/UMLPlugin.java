/*
 * Plugin activator that holds the single instance and acts as a workspace save participant.
 * getDefault and getActivePage call initialize, which sets up the workspace model facade and a
 * copy exclusion filter only once per instance. On a full save it writes state to "save-N" in the
 * plugin state folder and maps the key "save" to that name. start uses the key to find the file
 * again, doneSaving removes the previous save's file, and rollback removes the current one. stop
 * unregisters the participant and disposes the facade.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.utils.ObjectConstants;
import com.obvelin.uml.diagram.PluginLog;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.ResourceCopyExclusions;
import com.obvelin.uml.diagram.TraceOptions;

import java.io.File;
import java.net.URL;

import org.eclipse.core.resources.ISaveContext;
import org.eclipse.core.resources.ISaveParticipant;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 *<p>UML 插件类</p>
 */
public class UMLPlugin extends AbstractUIPlugin implements ISaveParticipant{
	public final static String NATURE_ID="com.obvelin.additional.Nature";
	public final static String EXCHANGE_PLUGIN_ID="com.obvelin.core.exchange";
	public final static String CORE_PLUGIN_ID="com.obvelin.core";
	public final static String LEGACY_CONTAINER_ID="com.omondo.uml.CONTAINER";
	public final static String CONTAINER_ID="com.obvelin.uml.CONTAINER";
	public static final String UML_NAME="UML";
	public static final String MODEL_PLUGIN_ID="com.obvelin.model";
	public static final String ADDITIONAL_PLUGIN_ID="com.obvelin.additional";
	public static final String MODEL_HOME_VARIABLE="OBVELIN_MODEL_HOME";
	/**
	 * Every public IProgressMonitor constant in this class refers to this one object.
	 */
	public static final IProgressMonitor NULL_PROGRESS_MONITOR=ObjectConstants.NullProgressMonitor;
	/**
	 * The names under which callers pass NULL_PROGRESS_MONITOR.
	 */
	public static final IProgressMonitor defaultMonitor=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor DEFAULT_MONITOR=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor progressMonitor=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor PROGRESS_MONITOR=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor projectContext=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor astParserOption=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor methodStubSettings=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor monitor=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor nullMonitor=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor NULL_MONITOR=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor completedProgressMonitor=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor astSettings=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor executionContext=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor operationContext=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor validationContext=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor runContext=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor memberGenerationOption=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor UPDATE_MODE=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor dependencyOptions=NULL_PROGRESS_MONITOR;
	public static final IProgressMonitor defaultLayoutOption=NULL_PROGRESS_MONITOR;
	/**
	 * Assigned in the constructor; getDefault dereferences it, so it requires the plugin to have
	 * been constructed.
	 */
	private static UMLPlugin instance;
	private boolean initialized = false;
	public UMLPlugin(){
		instance=this;
	}
	
	
	public void initialize(){
		// The flag makes repeated calls from start, getDefault and getActivePage do the setup only
		// once.
		if(initialized) return;
		initialized = true;
		ProjectModelFacade.initWorkspace(getWorkspace().getRoot());
		ResourceCopyExclusions.addCopyExclusionFilter();
		
	}
	
	//获取插件根路径的URL
	public static URL getInstallURL(){
		// "/" names the bundle root; Bundle.getEntry returns null when a path has no entry.
		return getBundleEntry("/");
	}
	//返回指定文件的URL
	public static URL getBundleEntry(String path){
		return getDefault().getBundle().getEntry(path);
	}
	
	public IWorkbenchPage getActivePage(){
		initialize();
		IWorkbenchWindow window=PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// getActiveWorkbenchWindow gives null outside the UI thread or when no window is active,
		// and then null is returned.
		if(window==null){
			return null;
		}else{
			return window.getActivePage();
		}
	}
	
	public static UMLPlugin getDefault(){
		instance.initialize();
		return instance;
	}
	
	public static IWorkspace getWorkspace(){
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Unlike getActivePage, this does not call initialize.
	 */
	public static Shell getActiveShell(){
		IWorkbenchWindow window=PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if(window==null){
			return null;
		}else{
			return window.getShell();
		}
	}

	public static Shell getShell(){
		return getActiveShell();
	}

	public static Shell getActiveWorkbenchShell(){
		return getActiveShell();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		initialize();
		// addSaveParticipant returns the state from the last session, or null on its first run.
		// lookup then resolves the "save" key that saving mapped.
		ISavedState lastState = getWorkspace().addSaveParticipant(this, this);
		if(lastState!=null){
			IPath location = lastState.lookup(new Path("save"));
			if(location!=null){
				readState(getStateLocation().append(location).toFile());
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// The participant is removed before the bundle stops, so no save callbacks reach a
		// stopping plugin; the facade is disposed last.
		getWorkspace().removeSaveParticipant(this);
		super.stop(context);
		ProjectModelFacade.dispose();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.ISaveParticipant#doneSaving(org.eclipse.core.resources.ISaveContext)
	 */
	public void doneSaving(ISaveContext context) {
		PluginLog.logMessage(TraceOptions.pluginTrace, " doneSaving.");

		// After save 4 succeeds with previous number 3, "save-3" is deleted and only the current
		// file is kept.
		int previousSaveNumber = context.getPreviousSaveNumber();
		String oldSaveFileName = "save-" + Integer.toString(previousSaveNumber);
		File oldSaveFile = getStateLocation().append(oldSaveFileName).toFile();
		oldSaveFile.delete();

		

	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.ISaveParticipant#prepareToSave(org.eclipse.core.resources.ISaveContext)
	 */
	public void prepareToSave(ISaveContext context) throws CoreException {
		PluginLog.logMessage(TraceOptions.pluginTrace, " prepareToSave.");
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.ISaveParticipant#rollback(org.eclipse.core.resources.ISaveContext)
	 */
	public void rollback(ISaveContext context) {
		PluginLog.logMessage(TraceOptions.pluginTrace, " rollback.");

	
	 	// The save failed, so the file written under the current save number is removed.
	 	int saveNumber = context.getSaveNumber();
	 	String saveFileName = "save-" + Integer.toString(saveNumber);
		PluginLog.logTrace("      " + saveFileName);
		File saveFile = getStateLocation().append(saveFileName).toFile();
	
		saveFile.delete();
	

	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.ISaveParticipant#saving(org.eclipse.core.resources.ISaveContext)
	 */
	public void saving(ISaveContext context) throws CoreException {
		// Only FULL_SAVE writes a file; project saves and snapshots only log.
		switch (context.getKind()) {
			case ISaveContext.FULL_SAVE:
				PluginLog.logMessage(TraceOptions.pluginTrace, " saving: FULL_SAVE.");

				int saveNumber = context.getSaveNumber();
				String saveFileName = "save-" + Integer.toString(saveNumber);
				PluginLog.logMessage(TraceOptions.pluginTrace, "     " + saveFileName);
				File saveFile = getStateLocation().append(saveFileName).toFile();

				writeState(saveFile);

				// The "save" key records which file to read on the next start. needSaveNumber
				// keeps this number, so later saves get it back as the previous number.
				context.map(new Path("save"), new Path(saveFileName));
				context.needSaveNumber();				
				break;

			case ISaveContext.PROJECT_SAVE:
				PluginLog.logMessage(TraceOptions.pluginTrace, " saving: PROJECT_SAVE");
				context.getProject();
				break;

			case ISaveContext.SNAPSHOT:
				PluginLog.logMessage(TraceOptions.pluginTrace, " saving: SNAPSHOT");
				break;
		}

		

		// Called for every save kind, asking the workspace to keep a resource delta for the next
		// session.
		context.needDelta();
	}


	public void writeState(File file){
	}

	public void readState(File file){
	}
}
