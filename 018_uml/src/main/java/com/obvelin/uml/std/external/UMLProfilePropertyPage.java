package com.obvelin.uml.std.external;

import com.obvelin.uml.dialogs.ProfileSettingsTab;
import com.obvelin.uml.dialogs.UMLProfileTab;
import com.obvelin.uml.project.properties.LibraryKind;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * Project property page holding the profile tabs: the project's UML profiles (UMLProfileTab) and
 * the profiles' settings (ProfileSettingsTab, which hands checked profiles to the UML tab).
 */
public class UMLProfilePropertyPage extends PropertyPage {

	/**
	 * A tab of the page: built into the page's folder, applied on OK/Apply, reloaded on Restore
	 * Defaults.
	 */
	public interface ProfileTab {
		void createTab(Shell shell, IProject project, TabFolder folder);

		void performApply();

		void performDefaults();

		void dispose();
	}

	/**
	 * A tab listing profile files that the settings tab adds to or removes from by path.
	 */
	public interface AdvancedProfileTab extends ProfileTab {
		void addProfile(String path, LibraryKind kind);

		void removeProfile(String path);
	}

	private UMLProfileTab umlTab;

	private ProfileSettingsTab settingsTab;

	protected Control createContents(Composite parent) {
		IProject project = getProject();
		TabFolder folder = new TabFolder(parent, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		umlTab = new UMLProfileTab();
		settingsTab = new ProfileSettingsTab(umlTab, null);
		umlTab.createTab(getShell(), project, folder);
		settingsTab.createTab(getShell(), project, folder);
		umlTab.performDefaults();
		return folder;
	}

	private IProject getProject() {
		IAdaptable element = getElement();
		if (element instanceof IProject) {
			return (IProject) element;
		}
		return (IProject) element.getAdapter(IProject.class);
	}

	protected void performDefaults() {
		umlTab.performDefaults();
		settingsTab.performDefaults();
		super.performDefaults();
	}

	public boolean performOk() {
		umlTab.performApply();
		settingsTab.performApply();
		return true;
	}

	public void dispose() {
		if (settingsTab != null) {
			settingsTab.dispose();
			umlTab.dispose();
		}
		super.dispose();
	}
}
