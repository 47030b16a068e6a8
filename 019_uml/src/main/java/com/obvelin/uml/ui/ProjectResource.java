/*
 * Acts as an EMF resource whose objects are built on demand from URI fragments instead of being
 * read from a stream. load creates an empty Diagram as root and adds it to contents. getEObject
 * then parses each fragment and finds or creates the matching Project, Dependency, Extension or
 * Library under that root. getURIFragment goes the other way through ModelKeys. Project lookups
 * need load to have run first, since loadProject reads root without a check.
 */
package com.obvelin.uml.ui;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.Diagram;
import com.obvelin.uml.project.projects.Extension;
import com.obvelin.uml.project.projects.Library;
import com.obvelin.uml.project.projects.Project;
import com.obvelin.uml.project.projects.ProjectsFactory;
import com.obvelin.uml.project.projects.util.ProjectsSwitch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ProjectResource implements Resource, org.eclipse.emf.ecore.resource.Resource.Internal {
	private Diagram root;
	private boolean loaded;
	private boolean modified;
	private org.eclipse.emf.common.util.URI uri;
	
	/**
	 * Any InternalEObject added to contents is told that this resource owns it, so its resource
	 * reference points here.
	 */
	private final EList contents = new BasicEList(){
		public void didAdd(int index, Object object) {
			super.didAdd(index, object);
			if(object instanceof InternalEObject) {
				((InternalEObject)object).eSetResource(ProjectResource.this, null);
			}
		}
	};
	
	
	private ResourceSet resourceSet;
	
	@Override
	public org.eclipse.emf.common.util.TreeIterator getAllContents() {
		throw new IllegalStateException("todo");
	}

	@Override
	public EList getContents() {
		return contents;
	}

	public EObject getEObject(String uriFragment) {
		// Fragments are tried in a fixed order: / is the root, then -> a dependency, :: an
		// extension, .jar/ a library, and anything else a project key. A fragment holding both ->
		// and :: is read as a dependency.
		if ("/".equals(uriFragment)) {
			return root;
		}
		if (uriFragment.indexOf("->") != -1) {
			return loadDependency(uriFragment);
		}
		if (uriFragment.indexOf("::") != -1) {
			return loadExtension(uriFragment);
		}
		if (uriFragment.indexOf(".jar/") != -1) {
			return loadLibrary(uriFragment);
		}
		// A leading slash is dropped, so /core and core both look up project core; the second form
		// is also printed.
		if (uriFragment.startsWith("/")) {
			uriFragment = uriFragment.substring(1);
		} else {
			System.out.println("unexpected: " + uriFragment);			
		}
		return loadProject(uriFragment);
	}

	private Library loadLibrary(String uriFragment) {
		// For p.jar/lib.jar the project key is p and the library name is lib.jar: the key is cut
		// before the first .jar/.
		int lpos = uriFragment.indexOf(".jar/");			
		String projectkey = uriFragment.substring(0, lpos);
		String jarkey = uriFragment.substring(lpos + ".jar/".length());
		Library library = ProjectsFactory.INSTANCE.createLibrary();
		library.setName(jarkey);
		// A new Library is created on every call. It is added to the project's wires only when
		// root and the project are found, and it is returned either way.
		if (root != null) {
			Project project = root.findProject(projectkey);
			if (project != null) {
				project.getWires().add(library);				
			}			
		}
		return library;
	}

	private Dependency loadDependency(String uriFragment) {
		// For a->b the first project is a and the second is b. A dependency of a whose client is b
		// is reused; otherwise a new one with supplier a and client b is returned.
		int spos = uriFragment.indexOf("->");
		String consumer = uriFragment.substring(0, spos);
		String supplier = uriFragment.substring(spos + "->".length());

		Project supplierObj = loadProject(consumer);
		Project clientObj = loadProject(supplier);

		for (Iterator iter = supplierObj.getDependencies().iterator(); iter.hasNext();) {
			Dependency element = (Dependency) iter.next();
			if (clientObj.equals(element.getClient())) {
				return element;
			}
		}		

		Dependency dependencyObj = ProjectsFactory.INSTANCE.createDependency();
		dependencyObj.setSupplier(supplierObj);
		dependencyObj.setClient(clientObj);
		return dependencyObj;
	}

	/**
	 * Reuses the matching Extension in the first project's list. A missing match
	 * gives a new Extension that is added to no list.
	 */
	private Extension loadExtension(String uriFragment) {
		// For a::b the source is a and the target is b; unknown keys make loadProject throw before
		// any search.
		int spos = uriFragment.indexOf("::");
		String source = uriFragment.substring(0, spos);
		String target = uriFragment.substring(spos + "::".length());

		Project supplierObj = loadProject(source);
		Project clientObj = loadProject(target);

		for (Iterator iter = supplierObj.getExtensions().iterator(); iter.hasNext();) {
			Extension element = (Extension) iter.next();
			if (clientObj.equals(element.getTarget())) {
				return element;
			}
		}		

		Extension extensionObj = ProjectsFactory.INSTANCE.createExtension();
		extensionObj.setSource(supplierObj);
		extensionObj.setTarget(clientObj);
		return extensionObj;
	}

	private Project loadProject(String projectKey) {
		// Tries the diagram first, then asks ProjectDependencyCache to add the project. A key that
		// neither knows ends in IllegalStateException carrying that key.
		Project projectObj = root.findProject(projectKey);
		if (projectObj != null) {
			return projectObj;
		}
		projectObj = ProjectDependencyCache.addProject(root, projectKey, UMLPlugin.projectContext);
		if(projectObj != null) {
			return projectObj;
		}
		throw new IllegalStateException(projectKey);
	}

	@Override
	public EList getErrors() {
		throw new IllegalStateException("todo");
	}

	@Override
	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	@Override
	public org.eclipse.emf.common.util.URI getURI() {
		return uri;
	}

	@Override
	public String getURIFragment(EObject object) {
		// Each model type gets its key from ModelKeys, and the switch's result is cast straight to
		// String.
		return (String)new ProjectsSwitch(){
			@Override
			public Object caseDependency(Dependency object) {
				return ModelKeys.dependencyKey(object);
			}
			@Override
			public Object caseDiagram(Diagram object) {
				return ModelKeys.diagramKey(object);
			}
			@Override
			public Object caseProject(Project object) {
				return ModelKeys.projectKey(object);
			}
			@Override
			public Object caseExtension(Extension object) {
				return ModelKeys.extensionKey(object);
			}
			@Override
			public Object caseLibrary(Library object) {
				return ModelKeys.libraryKey(object);
			}			
		}.doSwitch(object);	
	}

	@Override
	public EList getWarnings() {
		throw new IllegalStateException("todo");
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	public boolean isModified() {
		return modified;
	}

	public boolean isTrackingModification() {
		return false;
	}

	public void setModified(boolean isModified) {
		this.modified = isModified;
	}

	public void setTrackingModification(boolean isTrackingModification) {
		throw new IllegalStateException("todo");
	}

	public void setURI(org.eclipse.emf.common.util.URI uri) {
		this.uri = uri;
	}

	public void unload() {
	}

	private EList adapters = new BasicEList();
	
	public EList eAdapters() {
		return adapters;
	}

	@Override
	public boolean eDeliver() {
		throw new IllegalStateException("todo");
	}

	@Override
	public void eNotify(Notification notification) {
		throw new IllegalStateException("todo");
	}

	@Override
	public void eSetDeliver(boolean deliver) {
		throw new IllegalStateException("todo");		
	}

	public void attached(EObject object) {
	}

	public NotificationChain basicSetResourceSet(
			ResourceSet resourceSet,
			NotificationChain notifications) {
		return null;
	}

	public void detached(EObject object) {
	}

	public boolean isLoading() {
		return false;
	}

	public void delete(Map options) throws IOException {
	}

	public long getTimeStamp() {
		return 0;
	}

	public void load(Map options) throws IOException {
		// Each call builds a fresh empty Diagram, makes it root and appends it to contents.
		root =  ProjectsFactory.INSTANCE.createDiagram();
		contents.add(root);
		loaded = true;
	}

	public void load(InputStream inputStream, Map options) throws IOException {
		// The stream is not read; the content comes only from fragments resolved later.
		load(options);		
	}

	public void save(Map options) throws IOException {
	}

	public void save(OutputStream outputStream, Map options)
			throws IOException {
	}

	public void setTimeStamp(long timeStamp) {
	}

	/**
	 * Keeps only the owning set and the URI; contents stay empty until load.
	 */
	public ProjectResource(ResourceSet resourceSet, org.eclipse.emf.common.util.URI uri) {
		this.uri = uri;		
		this.resourceSet = resourceSet;		
	}
}
