/*
 * EMF resource that reads no file content: load makes an empty Diagram its content root, and model
 * objects are then produced on demand from URI fragments. getEObject parses a fragment into the
 * diagram, a dependency, an extension, a library or a project. Projects missing from the diagram
 * are added through ProjectDependencyCache. Existing dependencies and extensions between two
 * projects are reused, otherwise new ones are made. getURIFragment maps objects back to fragments
 * through FragmentSwitch. load must run before projects, dependencies or extensions can be
 * resolved.
 */
package com.obvelin.uml.projectui;

import com.obvelin.uml.common.utils.ObjectConstants;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ProjectResource implements Resource, Resource.Internal {

	/**
	 * Adding to this list makes each added object report this resource as its own.
	 */
	private final EList contents = new ResourceContentList( this);
	
	private URI uri;
	private boolean modified;
	private ResourceSet resourceSet;
	private EList adapters = new BasicEList();
	/**
	 * Null until load; every fragment kind except "/" and libraries reaches loadProject, which
	 * needs it set.
	 */
	private Diagram diagram;
	private boolean loaded;
	
	public ProjectResource (ResourceSet resourceSet, URI uri) {
		this.uri = uri;
		this.resourceSet = resourceSet;
	}
	
	public TreeIterator getAllContents() {
		throw new IllegalStateException("todo");
	}

	public EList getContents() {
		return contents;
	}
	
	// Fragments: "/" is the diagram, "a->b" a dependency, "a::b" an extension,
	// "p.jar/lib" a library, anything else a project name.
	public EObject getEObject (String uriFragment) {
		if ("/".equals (uriFragment)) {
			return diagram;
		}
		// Separators are tested in this order, so a fragment such as "a.jar/x->b" is read as a
		// dependency rather than a library.
		if (uriFragment.indexOf ("->") != -1) {
			return loadDependency (uriFragment);
		}
		if (uriFragment.indexOf ("::") != -1) {
			return loadExtension (uriFragment);
		}
		if (uriFragment.indexOf (".jar/") != -1) {
			return loadLibrary (uriFragment);
		}
		// Project fragments normally carry a leading slash, so "/core" becomes "core"; any other
		// form is printed and used unchanged.
		if (uriFragment.startsWith ("/")) {
			uriFragment = uriFragment.substring (1);
		} else {
			System.out.println ("unexpected: " + uriFragment);
		}
		return loadProject (uriFragment);
	}


	/**
	 * For "core.jar/util" the project name is "core" and the library name "util"; a new library is
	 * made on every call and is added only to a project already in the diagram, never to a newly
	 * created one.
	 */
	private Library loadLibrary (String uriFragment) {
		String sep = ".jar/";
		int pos = uriFragment.indexOf (sep);
		String projectName = uriFragment.substring (0, pos);
		String libName = uriFragment.substring (pos + sep.length ());
		Library library = ProjectsFactory.eINSTANCE.createLibrary ();
		library.setName (libName);
		if (diagram != null) {
			Project owner = diagram.findProject (projectName);
			if (owner != null) {
				owner.getLibraries ().add (library);
			}
		}
		return library;
	}

	/**
	 * For "a->b" both projects are found or created, an existing dependency of a whose target
	 * equals b is returned, and otherwise a new one with source a and target b is made.
	 */
	private Dependency loadDependency (String uriFragment) {
		String sep = "->";
		int pos = uriFragment.indexOf (sep);
		String first = uriFragment.substring (0, pos);
		String last = uriFragment.substring (pos + sep.length ());
		Project oFirst = loadProject (first);
		Project oLast = loadProject (last);
		for (Iterator iter = oFirst.getDependencies ().iterator (); iter.hasNext ();) {
			Dependency od = (Dependency) iter.next ();
			if (oLast.equals (od.getTarget ())) {
				return od;
			}
		}
		Dependency dependency = ProjectsFactory.eINSTANCE.createDependency ();
		dependency.setSource (oFirst);
		dependency.setTarget (oLast);
		return dependency;
	}


	/**
	 * Same lookup as loadDependency, using "::" and the source project's extensions.
	 */
	private Extension loadExtension (String uriFragment) {
		String sep = "::";
		int pos = uriFragment.indexOf (sep);
		String first = uriFragment.substring (0, pos);
		String last = uriFragment.substring (pos + sep.length ());
		Project oFirst = loadProject (first);
		Project oLast = loadProject (last);
		for (Iterator iter = oFirst.getExtensions ().iterator (); iter.hasNext ();) {
			Extension ex = (Extension) iter.next ();
			if (oLast.equals (ex.getTarget ())) {
				return ex;
			}
		}
		Extension extendeObject = ProjectsFactory.eINSTANCE.createExtension ();
		extendeObject.setSource (oFirst);
		extendeObject.setTarget (oLast);
		return extendeObject;
	}

	/**
	 * A name not yet in the diagram is added through the cache without progress reporting; if that
	 * still yields null, an IllegalStateException carrying the name is thrown.
	 */
	private Project loadProject (String name) {
		Project project = diagram.findProject (name);
		if (project != null) {
			return project;
		}
		project = ProjectDependencyCache.addProject (diagram, name, ObjectConstants.NullProgressMonitor);
		if (project == null) {
			throw new IllegalStateException (name);
		}
		return project;
	}

	public EList getErrors () {
		throw new IllegalStateException("todo");
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public URI getURI() {
		return uri;
	}

	/**
	 * Inverse of getEObject; ModelKeys produces the fragment text.
	 */
	public String getURIFragment(EObject eObject) {
		// A new switch is made for each call; the result is whatever string ModelKeys returns for
		// the object's type.
		return (String) new FragmentSwitch(this).doSwitch(eObject);
	}

	public EList getWarnings() {
		throw new IllegalStateException("todo");
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * Modification is not tracked; the modified flag changes only through setModified.
	 */
	public boolean isTrackingModification() {
		return false;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setTrackingModification(boolean trackingModification) {
		throw new IllegalStateException("todo");
	}

	public void setURI(URI uri) {
		this.uri = uri;
	}

	public void unload() {
	}

	public EList eAdapters() {
		return adapters;
	}

	public boolean eDeliver() {
		throw new IllegalStateException("todo");
	}

	public void eNotify(Notification notification) {
		throw new IllegalStateException("todo");
	}

	public void eSetDeliver(boolean deliver) {
		throw new IllegalStateException("todo");
	}

	public void attached(EObject eObject) {
	}

	public NotificationChain basicSetResourceSet(ResourceSet resourceSet, NotificationChain notifications) {
		// Returns no notification chain and leaves the stored resource set unchanged.
		return null;// Ignore
	}

	public void detached(EObject eObject) {
	}

	public boolean isLoading() {
		return false;
	}

	public long getTimeStamp() {
		return 0;
	}

	public void save(Map options) {
		// Ignore
	}

	public void save(OutputStream outputStream, Map options) {
		// Ignore
	}

	public void delete(Map options) {
		// Ignore
	}

	/**
	 * The stream is not read; loading only builds the empty diagram.
	 */
	public void load(InputStream inputStream, Map options) {
		load(options);
	}

	public void setTimeStamp(long timeStamp) {
		// Ignore
	}

	/**
	 * Each call makes a fresh diagram; calling it again adds a second diagram to the contents and
	 * points the field at the new one.
	 */
	public void load(Map options) {
		diagram = ProjectsFactory.eINSTANCE.createDiagram();
		contents.add (diagram);
		loaded = true;
	}

}
