/*
 * Activator for this plug-in: the constructor stores the one instance in a static field, and the
 * static helpers reach the bundle and the preference store through it. start runs the base
 * startup, then the license check, then creates the shared resource listener. The other methods
 * read and write the architect preference keys whose defaults StandardPreferencesInitializer
 * registers.
 */
package com.obvelin.uml.std;

import com.obvelin.uml.common.license.LicenseManager;
import com.obvelin.uml.dialogs.ExtensionCategory;
import com.obvelin.uml.dialogs.ProjectExtensionRegistry;
import com.obvelin.uml.obf.DiagramKind;

import java.net.URL;

import org.eclipse.jface.util.Assert;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class UMLStandardPlugin extends AbstractUIPlugin {

	private static UMLStandardPlugin instance;
	
	public UMLStandardPlugin() {
		// Throws if a second instance is constructed, so instance keeps pointing at the first
		// plug-in object.
		Assert.isTrue(instance == null);
		instance = this;
	}

	public static UMLStandardPlugin getInstance() {
		return instance;
	}

	public static URL getBaseUrl() {
		return findEntry("/");
	}
	
	/**
	 * localPath is resolved from the bundle root, and OSGi returns null when no such entry exists;
	 * the plug-in must already be constructed for getInstance to return it.
	 */
	public static URL findEntry(String localPath) {
		return getInstance().getBundle().getEntry (localPath);
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);

		// If the license check throws, start fails and the resource listener below is not created.
		LicenseManager.canStartPlugin(DiagramKind.instance, 3);
		EUML2StdEdition.ensureResourceListener();
	}
	
	public String getDefaultPrimitive(){
		return getPreferenceStore().getString("com.obvelin.uml.architect.DefaultPrimitive");
	}

	public void setDefaultPrimitive(String type) {
		getPreferenceStore().setValue("com.obvelin.uml.architect.DefaultPrimitive", type);
	}
	
	/**
	 * Tries the stored id first, then the default id, so a stored id the registry does not know
	 * falls back to the default category; null comes back only when neither id resolves.
	 */
	public ExtensionCategory getDefaultPrimitiveType() {
		ExtensionCategory category = ProjectExtensionRegistry
				.getCategory(getPreferenceStore().getString(
						"com.obvelin.uml.architect.DefaultPrimitive"));
		if (category != null) {
			return category;
		}
		// fall back to the default preference value
		category = ProjectExtensionRegistry.getCategory(getPreferenceStore()
				.getDefaultString(
						"com.obvelin.uml.architect.DefaultPrimitive"));
		if (category != null) {
			return category;
		}
		return null;
	}
	
	public String getModelDir() {
		return getPreferenceStore().getString("com.obvelin.uml.architect.ModelDir");
	}
	
	public void setModelDir(String directory) {
		getPreferenceStore().setValue("com.obvelin.uml.architect.ModelDir", directory);
	}
	
	public String getLibraryDir() {
		return getPreferenceStore().getString("com.obvelin.uml.architect.LibraryDir");
	}
	
	public void setLibraryDir(String directory) {
		getPreferenceStore().setValue("com.obvelin.uml.architect.LibraryDir", directory);
	}
	
	public String getProfileDir() {
		return getPreferenceStore().getString("com.obvelin.uml.architect.ProfileDir");
	}
	
	public void setProfileDir(String directory) {
		getPreferenceStore().setValue("com.obvelin.uml.architect.ProfileDir", directory);
	}
	
	public String getTemplateDir() {
		return getPreferenceStore().getString("com.obvelin.uml.architect.TemplateDir");
	}
	
	public void setTemplateDir(String directory) {
		getPreferenceStore().setValue("com.obvelin.uml.architect.TemplateDir", directory);
	}
	
}
