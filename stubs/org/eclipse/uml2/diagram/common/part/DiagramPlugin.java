/*
 * Part of the stand-in for the UML2 Tools diagram plug-ins (org.eclipse.uml2.diagram.*.part.UMLDiagramEditorPlugin),
 * which no registry serves: what the plug-in classes of the diagram kinds share.
 */
package org.eclipse.uml2.diagram.common.part;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * A diagram plug-in: its preference store (kept under its id even when it was not started as a bundle), the
 * item providers of the registered models, and the images of its bundle.
 */
public abstract class DiagramPlugin extends AbstractUIPlugin {

	private final String pluginId;

	private IPreferenceStore preferenceStore;

	private ComposedAdapterFactory adapterFactory;

	protected DiagramPlugin(String pluginId) {
		this.pluginId = pluginId;
	}

	public IPreferenceStore getPreferenceStore() {
		if (getBundle() != null) {
			return super.getPreferenceStore();
		}
		if (preferenceStore == null) {
			preferenceStore = new ScopedPreferenceStore(new InstanceScope(), pluginId);
		}
		return preferenceStore;
	}

	protected ComposedAdapterFactory adapterFactory() {
		if (adapterFactory == null) {
			adapterFactory = new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);
			adapterFactory.addAdapterFactory(new ResourceItemProviderAdapterFactory());
			adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());
		}
		return adapterFactory;
	}

	protected ImageDescriptor itemImageDescriptor(Object item) {
		IItemLabelProvider labelProvider = (IItemLabelProvider) adapterFactory().adapt(item, IItemLabelProvider.class);
		return labelProvider == null ? null : ExtendedImageRegistry.getInstance().getImageDescriptor(
				labelProvider.getImage(item));
	}

	protected Image bundledImage(String path) {
		Image image = getImageRegistry().get(path);
		if (image == null) {
			ImageDescriptor descriptor = Platform.getBundle(pluginId) == null ? null
					: imageDescriptorFromPlugin(pluginId, path);
			getImageRegistry().put(path, descriptor == null ? ImageDescriptor.getMissingImageDescriptor()
					: descriptor);
			image = getImageRegistry().get(path);
		}
		return image;
	}
}
