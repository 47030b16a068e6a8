/*
 * Wizard that collects build options for an array of Java projects and, on finish, confirms a
 * warning and runs ProjectBuildRunnable in its container. The constructor seeds featureEnabled
 * from a license check and the two project flags from the projects. The single BuildOptionsPage
 * then rewrites those fields as the user clicks. During the build, the runnable reads them back
 * through getBuildFlags and reads the checked units through getCheckedItems.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.diagram.UMLProjectHelper;
import com.obvelin.uml.std.UMLProjectNature;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

public class ProjectBuildWizard extends Wizard {
    protected BuildOptionsPage page;
    protected boolean rebuildAll;
    protected boolean featureEnabled;
    protected boolean hasUmlProjects;
    protected boolean hasUmlNature;
	private final IJavaProject[] projects;
    
    public ProjectBuildWizard(IProject project) {
    	this(new IJavaProject[] { JavaCore.create(project) });
    }

    public ProjectBuildWizard(IJavaProject[] projects) {
    	this.projects = projects;
    	// Starts from a license check with false as the last argument, before the page exists.
    	featureEnabled = HiddenLicenseManager.isFeatureEnable(DiagramKind.instance, 19, false);
    	detectProjectState();
    	rebuildAll = false;
    	// Gives the container the progress monitor that getContainer().run in performFinish needs.
    	setNeedsProgressMonitor(true);
    }
    
    private void detectProjectState() {
    	// Stops at the first project that sets either flag; e.g. if the first project has the
    	// nature, later projects are not tested for the Java 5 or 6 target and java.lang.Enum
    	// condition.
    	for (int i=0; i<projects.length && !(hasUmlProjects||hasUmlNature); i++) {
    		IJavaProject project = projects[i];
    		hasUmlProjects = hasUmlProjects 
    			|| (UMLProjectHelper.isJava5Or6Target(project)
    				&& UMLProjectHelper.hasJavaLangEnum(project));
        	hasUmlNature = hasUmlNature 
        		|| UMLProjectNature.hasNature(project.getProject(), UMLPlugin.NATURE_ID);
    	}
    }
    
    protected IJavaProject[] getProjects() {
    	return projects;
    }

    @Override
    public void addPages() {
        super.addPages();
        // Passes this wizard as both owner and wizard, so the page writes its options into these
        // fields.
        page =new BuildOptionsPage(this, this, Labels.getString(9));
        addPage(page);
        setWindowTitle(Labels.getString(10));
    }

    public boolean performFinish() {
    	boolean enabled = LicenseManager.isFeatureEnable(DiagramKind.instance, 19, false);
    	String message = buildWarningMessage(enabled, isFeatureEnabled(), isRebuildAll());
    	if (message != null) {
    		// The confirmation text is the warning, a blank line and one more label.
    		message += "\n\n" + Labels.getString(13);
    		if (!MessageDialog.openConfirm(UMLPlugin.getActiveShell(), Messages.getString(987), message)) {
    			// Returning false keeps the wizard open when the user declines.
    			return false;
    		}
    	}
        try {
            // Runs forked and cancelable; the runnable reads the checked items and flags back from
            // this wizard.
            getContainer().run(true, true, new ProjectBuildRunnable(this));
        } catch (InvocationTargetException ex) {
            // Build failures are logged and interruption is ignored; either way true is returned
            // and the wizard closes.
            TraceLog.log(ex.getTargetException());
        } catch (InterruptedException ex) {
        }
        return true;
    }
    
    /**
     * Joins parts with newlines: one line when licensable but not enabled, one when remake is set,
     * and always a final line. E.g. (true, false, true) gives three lines and (false, true, false)
     * gives one, so the result is never empty.
     */
    final String buildWarningMessage(boolean licensable, boolean enabled, boolean remake) {
    	StringBuffer sb = new StringBuffer();
    	if (licensable && !enabled) {
    		if (sb.length()>0) {
    			sb.append("\n");
    		}
    		sb.append(Messages.getString(1263));
    	}
    	if (remake) {
    		if (sb.length()>0) {
    			sb.append("\n");
    		}
    		sb.append(Labels.getString(11));   
    	}
    	if (sb.length()>0) {
			sb.append("\n");
		}
		sb.append(Messages.getString(1264)); 
    	return sb.toString();
    }
    
    public boolean isRebuildAll() {
    	return rebuildAll;
    }
    
    public boolean isFeatureEnabled() {
    	return featureEnabled;
    }
    
    public boolean hasUmlProjectsFlag() {
    	return hasUmlProjects;
    }
    
    /**
     * Each condition adds its own bit; e.g. rebuildAll on and the feature off give
     * FLAG_CLEAR_EXISTING | FLAG_SKIP_CLASS_FILES.
     */
    public int getBuildFlags(IProject project) {
    	int buildFlags = 0;
    	if (isRebuildAll()) {
			buildFlags |= ProjectBuildOperation.FLAG_CLEAR_EXISTING;
		}
		if (!isFeatureEnabled()) {
			buildFlags |= ProjectBuildOperation.FLAG_SKIP_CLASS_FILES;
		}
		// && binds tighter than ||, so the 1.5/1.6 compiler target qualifies only the java.lang.Enum
		// test. A project already on the JDK 1.5 target is enough once hasUmlProjects is set.
		if (hasUmlProjectsFlag() && (UMLProjectHelper.isJdkTargetDProject(project)
				|| UMLProjectHelper.hasJavaLangEnum(project)
					&& UMLProjectHelper.isJava5Or6Target(project))) {
			buildFlags |= ProjectBuildOperation.FLAG_RESET_JDK;
		}
		return buildFlags;
    }

    public List getCheckedItems() {
    	// page is set only in addPages, so this works only after the pages were added.
    	return page.getCheckboxViewer().getAllCheckedListItems();
    }

}
