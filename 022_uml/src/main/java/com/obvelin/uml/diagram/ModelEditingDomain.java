/*
 * EMF editing domain whose resource set is replaced by one that reports this domain as its editing
 * domain and resolves URIs through a lazily created WorkspaceURIConverter. An adapter on that set
 * turns modification tracking on for each resource added to it and off for each one removed. A
 * static adapter marks a notifier's resource as modified on real changes. setProject stores the
 * project in a public field.
 */
package com.obvelin.uml.diagram;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

/**
 * Editing domain that tracks modifications of its resources.
 * 
 */
public class ModelEditingDomain extends AdapterFactoryEditingDomain {
	private static EmptyHolder holder;

	public IProject project;

	/*
	 * Adapter marking the notifier's resource as modified.
	 */
	private static AdapterImpl modificationTracker = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification notification) {
			// SET, UNSET and MOVE count only when isTouch() is false, meaning the notification
			// reports an actual change. List additions and removals always count, and other event
			// types are ignored.
			switch (notification.getEventType()) {
				case Notification.SET :
				case Notification.UNSET :
				case Notification.MOVE :
					if (!notification.isTouch()) {
						markModified(notification);
					}
					break;
				case Notification.ADD :
				case Notification.REMOVE :
				case Notification.ADD_MANY :
				case Notification.REMOVE_MANY :
					markModified(notification);
					break;
			}
		}

		/*
		 * Marks the notifier's resource dirty so changes are saved.
		 */
		public void markModified(Notification notification) {
			// The notifier must be an EObject or the cast fails; an object not contained in any
			// resource is skipped.
			Resource resource = ((EObject) notification.getNotifier()).eResource();
			if (resource != null) {
				resource.setModified(true);
			}
		}
	};

	public ModelEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack) {
		super(adapterFactory, commandStack);
		// This overwrites the resourceSet field set by the superclass constructor, so the adapter
		// below and the workspace URI converter apply to the set this domain uses.
		resourceSet = this.createResourceSet();
		resourceSet.eAdapters().add(new AdapterImpl() {
			@Override
			public void notifyChanged(Notification notification) {

				switch (notification.getEventType()) {
					case Notification.ADD :
						enableTracking((Resource) notification.getNewValue());
						break;
					case Notification.REMOVE :
						disableTracking((Resource) notification.getOldValue());
						break;
				}
			}
		});
	}

	public AdapterFactoryEditingDomainResourceSet createResourceSet() {
		return new AdapterFactoryEditingDomainResourceSet() {

			public EditingDomain getEditingDomain() {
				return ModelEditingDomain.this;
			}

			public URIConverter getURIConverter() {
				// The converter is created on first use and cached in the inherited uriConverter
				// field.
				if (uriConverter == null) {
					uriConverter = new WorkspaceURIConverter(this);
				}
				return uriConverter;
			}

		};
	}

	/**
	 * Creates a new ModelEditingDomain.
	 * 
	 * @return the ModelingDomain
	 */
	public static ModelEditingDomain create() {
		// The composed adapter factory starts with an empty list of factories, and commands go to
		// a plain BasicCommandStack.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new ArrayList());
		BasicCommandStack commandStack = new BasicCommandStack();
		return new ModelEditingDomain(adapterFactory, commandStack);
	}

	public void setProject(IProject prj) {
		project = prj;

	}

	/**
	 * Enables modification tracking of the given Resource.
	 */
	public void enableTracking(Resource resource) {
		resource.setTrackingModification(true);
	}

	/**
	 * Disables modification tracking of the given Resource.
	 */
	public void disableTracking(Resource resource) {
		resource.setTrackingModification(false);
	}
}
