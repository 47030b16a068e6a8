/*
 * Sets up an EMF editing domain with its own resource set and a lazily created URI converter. An
 * adapter on the resource set turns modification tracking on for each resource added and off for
 * each one removed, so EMF marks those resources modified as their contents change. createDefault
 * builds an instance with an empty composed adapter factory and a basic command stack. The static
 * listener marks a notifier's resource modified when it receives change notifications.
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
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain.AdapterFactoryEditingDomainResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public class ResourceEditingDomain extends AdapterFactoryEditingDomain {
	
	private static EditModelConstants constants;	
	
	/**
	 * Marks the notifier's resource modified for adds and removes of one or many objects. Sets,
	 * unsets and moves count only when they are not touch notifications, where the value stays the
	 * same. Other event types and objects outside any resource are ignored.
	 */
	private static AdapterImpl modificationListener = new AdapterImpl() {
		public void notifyChanged(Notification notification) {
			switch (notification.getEventType()) {
				case Notification.SET:
				case Notification.UNSET:
				case Notification.MOVE:
					if (!notification.isTouch()) {
						markModified(notification);
					}
					break;
				case Notification.ADD:
				case Notification.ADD_MANY:
				case Notification.REMOVE:
				case Notification.REMOVE_MANY:
					markModified(notification);
					break;
				default:
					break;
			}			
		}	

		public void markModified(Notification msg) {
			Resource resource = ((EObject) msg.getNotifier()).eResource();
			if (resource != null) {
				resource.setModified(true);						
			}
		}
	};
	
	public ResourceEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack) {
		super(adapterFactory, commandStack);
		// The resource set from createResourceSet replaces the one the superclass constructor
		// made, before the tracking adapter is attached, so the adapter watches the set this
		// domain keeps.
		resourceSet = createResourceSet();
		resourceSet.eAdapters().add(
				new AdapterImpl() {
					public void notifyChanged(Notification notification) {
						switch (notification.getEventType()) {
							case Notification.ADD :
								// Only single ADD and REMOVE events change tracking, casting the
								// new or old value to Resource. ADD_MANY and REMOVE_MANY fall to
								// the default branch.
								enableModificationTracking((Resource) notification.getNewValue());
								break;
							case Notification.REMOVE :
								disableModificationTracking((Resource) notification.getOldValue());
								break;
							default :
								break;
						}
					}
				});
	}
	
	public IProject project;	
	
	public AdapterFactoryEditingDomainResourceSet createResourceSet() {
		return new AdapterFactoryEditingDomainResourceSet(this) {	
			public EditingDomain getEditingDomain() {
				return ResourceEditingDomain.this;
			}
			public URIConverter getURIConverter() {
				// The converter is created on the first request and reused after that.
				if (uriConverter == null) {
					uriConverter=new ResourceSetURIConverter(this);
				} 
				return uriConverter;
			}
		};
	}
	
	public static ResourceEditingDomain createDefault() {
		ComposedAdapterFactory factory = new ComposedAdapterFactory(new ArrayList());		
		BasicCommandStack commandStack = new BasicCommandStack();
		ResourceEditingDomain editingDomain = new ResourceEditingDomain(factory, commandStack);	
        return editingDomain;
	}
	
	public void setProject(IProject project) {
		this.project = project;
	}
	
	public void enableModificationTracking(Resource resource) {
		resource.setTrackingModification(true);
	}

	public void disableModificationTracking(Resource resource) {	
		resource.setTrackingModification(false);
	}
}
