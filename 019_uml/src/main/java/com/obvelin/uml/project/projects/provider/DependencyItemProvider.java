package com.obvelin.uml.project.projects.provider;

import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.ProjectsPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link com.obvelin.uml.project.projects.Dependency} object.
 */
public class DependencyItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider,
		IStructuredItemContentProvider, ITreeItemContentProvider, IItemLabelProvider, IItemPropertySource {
	/**
	 * This constructs an instance from a factory.
	 */
	public DependencyItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 */
	@Override
	public List getPropertyDescriptors(Object object) {
		// The descriptor list is built once per provider and cached. The add order is the order
		// the properties are listed in.
		if (itemPropertyDescriptors == null) {
			// The super call creates the empty itemPropertyDescriptors list that the add methods
			// below append to.
			super.getPropertyDescriptors(object);

			// No descriptor is added for "target" or "weight", so those features cannot be edited
			// through the property sheet.
			addSourcePropertyDescriptor(object);
			addVersionRequirementPropertyDescriptor(object);
			addExportedPropertyDescriptor(object);
			addUnusedPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Source feature.
	 */
	public void addSourcePropertyDescriptor(Object object) {
		// The flags mean settable, single-line, and sorted choices. DEPENDENCY__SOURCE is the
		// feature named "source".
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_Dependency_source_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Dependency_source_feature", "_UI_Dependency_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ProjectsPackage.Literals.DEPENDENCY__SOURCE, true, false, true, null, null, null));
	}

	/**
	 * This adds a property descriptor for the Version Requirement feature.
	 */
	public void addVersionRequirementPropertyDescriptor(Object object) {
		// DEPENDENCY__NAME is the feature named "versionRequirement".
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_Dependency_versionRequirement_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Dependency_versionRequirement_feature", "_UI_Dependency_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ProjectsPackage.Literals.DEPENDENCY__NAME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null, null));
	}

	/**
	 * This adds a property descriptor for the Exported feature.
	 */
	public void addExportedPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_Dependency_exported_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Dependency_exported_feature", "_UI_Dependency_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ProjectsPackage.Literals.DEPENDENCY__EXPORTED, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This adds a property descriptor for the Unused feature.
	 */
	public void addUnusedPropertyDescriptor(Object object) {
		// DEPENDENCY__OPTIONAL is the boolean feature named "unused".
		itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory)
				.getRootAdapterFactory(), getResourceLocator(), getString("_UI_Dependency_unused_feature"), //$NON-NLS-1$
				getString("_UI_PropertyDescriptor_description", "_UI_Dependency_unused_feature", "_UI_Dependency_type"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ProjectsPackage.Literals.DEPENDENCY__OPTIONAL, true, false, false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE, null, null));
	}

	/**
	 * This returns the Dependency image.
	 */
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Dependency")); //$NON-NLS-1$
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	public String getText(Object object) {
		// getName() is the "versionRequirement" value. When it is null or empty, the label is only
		// the type name.
		String label = ((Dependency) object).getName();
		return label == null || label.length() == 0 ? getString("_UI_Dependency_type") //$NON-NLS-1$
				: getString("_UI_Dependency_type") + " " + label; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Cached children are updated before viewers are told of the change.
		updateChildren(notification);

		// IDs 2..4 must match the feature positions built in createPackageContents. These
		// attributes only change the label, so no content refresh is requested. Source, target and
		// weight fall through to super.
		switch (notification.getFeatureID(Dependency.class)) {
		case 2: // versionRequirement
		case 3: // exported
		case 4: // unused
			fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
			return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 */
	@Override
	public void collectNewChildDescriptors(Collection newChildDescriptors, Object object) {
		// Nothing extra is added, so no children can be created under a Dependency.
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 */
	public ResourceLocator getResourceLocator() {
		return ProjectsEditPlugin.INSTANCE;
	}

}
