// Stand-in for org.eclipse.emf.codegen.ecore.genmodel.provider.GenModelEditPlugin (the EMF GenModel
// edit plug-in, not served): its icons are not there, so every image key gets the model file icon
// of the served EMF Edit plug-in.
package org.eclipse.emf.codegen.ecore.genmodel.provider;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.EMFEditPlugin;

public final class GenModelEditPlugin extends EMFPlugin {

	public static final GenModelEditPlugin INSTANCE = new GenModelEditPlugin();

	private GenModelEditPlugin() {
		super(new ResourceLocator[] { EMFEditPlugin.INSTANCE });
	}

	public ResourceLocator getPluginResourceLocator() {
		return null;
	}

	public Object getImage(String key) {
		return EMFEditPlugin.INSTANCE.getImage("full/obj16/ModelFile"); //$NON-NLS-1$
	}
}
