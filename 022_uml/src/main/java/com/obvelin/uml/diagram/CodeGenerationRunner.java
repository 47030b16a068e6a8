/*
 * Regenerates EMF Java code for the Ecore package shown in a class diagram. Each public generate
 * method opens a progress dialog, saves all editors and rebuilds the shared genModels list through
 * collectGenModels. It then runs one or more GenModel generation steps on every entry, and any
 * exception is shown in an error dialog and logged, with the progress dialog always closed.
 * collectGenModels looks up the GenModel files in the project that cover the diagram's package and
 * lets the user choose when there is not exactly one. It builds a replacement GenModel from the
 * chosen one's packages plus the diagram packages it lacks, swaps it into the same resource and
 * saves it. findGenModelsFor and findGenModelsForPackages both load the project's files into a
 * fresh resource set and keep resources whose first root is a matching GenModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.emf.model.EMFModelHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelFactory;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.UniqueEList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;

public class CodeGenerationRunner {
	/**
	 * Its source object must be an EPackage; it supplies the project for the GenModel search and
	 * the schema models scanned for packages.
	 */
	public ClassDiagramEditModel editModel;

	/**
	 * GenModels to generate from. Each collectGenModels call clears and refills it, so afterwards
	 * it holds at most one entry, and it is empty when the user cancels or no GenModel is chosen.
	 */
	public List genModels = new ArrayList();

	public CodeGenerationRunner(ClassDiagramEditModel editModel) {
		super();
		this.editModel = editModel;
	}

	private void saveEditorsThenPrepare(IProgressMonitor monitor) {
		// Saving comes first because findGenModelsFor reads the models from files into a new
		// resource set, so unsaved editor changes would not be seen. The true argument makes the
		// workbench ask before saving.
		UMLPlugin.getDefault().getWorkbench().saveAllEditors(true);
		collectGenModels(monitor);
	}

	/**
	 * Runs only the model-code step; the other generate methods repeat the same dialog, save,
	 * collect and error pattern.
	 */
	public void generateCode() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			saveEditorsThenPrepare(monitor);
			// After a cancelled selection the list is empty, so the loop does nothing and no error
			// is shown.
			for (Iterator it = genModels.iterator(); it.hasNext();) {
				GenModel genModel = (GenModel) it.next();
				genModel.generate(monitor);
			}
		} catch (Exception e) {
			// The title comes from the message table; the exception's own message is the body and
			// may be null.
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
					.getMessage(421), e
					.getMessage());
			PluginLog.logException(e);
		} finally {
			dialog.close();
		}
	}

	/**
	 * Same flow as generateCode, calling the edit-code step instead.
	 */
	public void generateEditCode() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			saveEditorsThenPrepare(monitor);
			for (Iterator it = genModels.iterator(); it.hasNext();) {
				GenModel genModel = (GenModel) it.next();
				genModel.generateEdit(monitor);
			}
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
					.getMessage(421), e
					.getMessage());
			PluginLog.logException(e);
		} finally {
			dialog.close();
		}
	}

	/**
	 * Same flow as generateCode, calling the test-code step instead.
	 */
	public void generateTestCode() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			saveEditorsThenPrepare(monitor);
			for (Iterator it = genModels.iterator(); it.hasNext();) {
				GenModel genModel = (GenModel) it.next();
				genModel.generateTests(monitor);
			}
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
					.getMessage(421), e
					.getMessage());
			PluginLog.logException(e);
		} finally {
			dialog.close();
		}
	}

	/**
	 * Same flow as generateCode, calling the editor-code step instead.
	 */
	public void generateEditorCode() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			saveEditorsThenPrepare(monitor);
			for (Iterator it = genModels.iterator(); it.hasNext();) {
				GenModel genModel = (GenModel) it.next();
				genModel.generateEditor(monitor);
			}
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
					.getMessage(421), e
					.getMessage());
			PluginLog.logException(e);
		} finally {
			dialog.close();
		}
	}

	public void generateAll() {
		ProgressMonitorDialog dialog = new ProgressMonitorDialog(UMLPlugin.getActiveShell());
		try {
			dialog.open();
			IProgressMonitor monitor = dialog.getProgressMonitor();
			saveEditorsThenPrepare(monitor);
			// For each GenModel the steps run in the order model, tests, edit, editor. An
			// exception in any step skips the remaining steps and GenModels.
			for (Iterator it = genModels.iterator(); it.hasNext();) {
				GenModel genModel = (GenModel) it.next();
				genModel.generate(monitor);
				genModel.generateTests(monitor);
				genModel.generateEdit(monitor);
				genModel.generateEditor(monitor);
			}
		} catch (Exception e) {
			MessageDialog.openError(UMLPlugin.getActiveShell(), Messages
					.getMessage(421), e
					.getMessage());
			PluginLog.logException(e);
		} finally {
			dialog.close();
		}
	}

	/**
	 * Finds the GenModel of the edited package, asking the user when there is
	 * more than one, replaces it with a GenModel rebuilt from its packages and
	 * the packages of the diagram, and saves its resource.
	 */
	private void collectGenModels(IProgressMonitor monitor) {
		// Reset first so that a cancelled run leaves nothing from an earlier run to generate.
		genModels.clear();

		// Maps package key to EPackage for the packages shown in the diagram.
		Hashtable pkgsInDomain = new Hashtable();
		Hashtable pkgsReferenced = new Hashtable();
		Hashtable pkgsNotWanted = new Hashtable();
		Hashtable pkgsPartial = new Hashtable();

		// Keys of packages the chosen GenModel only references; such packages are never put into
		// the rebuilt GenModel's own package list.
		HashSet usedGenPackageKeys = new HashSet();

		// gather the packages in the domain we're editing
		collectEPackages(editModel, pkgsInDomain);

        // Requires the diagram's source object to be an EPackage. Otherwise this cast throws, and
        // the calling generate method reports it in its error dialog.
        EPackage pkg = (EPackage)editModel.getSourceObject();
        GenModel gen = null;

 		boolean doreconcile = true;
		GenModel[] genModels = findGenModelsFor(pkg);
		
		// Exactly one match is used without asking. Zero or several matches open the selection
		// dialog, which with zero offers nothing to pick.
		if(genModels.length == 1) {
			gen = genModels[0];
		} else {
			GenModelSelectionDialog dlg = new GenModelSelectionDialog(
					UMLPlugin.getActiveShell(), new GenModelLabelProvider(), editModel.getProject(), pkg);	
			
			dlg.setElements(genModels);
			
			if(dlg.open() == IDialogConstants.OK_ID) {		
				gen = (GenModel) dlg.getFirstResult();				
			}
		}
		// A cancel or an empty choice ends collection here, leaving genModels empty.
		if(gen == null) {
			return;
		}
		
		// gather the keys of the packages used by the GenModel
		for (Iterator usedGenPackages = gen.getUsedGenPackages().iterator(); usedGenPackages
				.hasNext();) {
			GenPackage element = (GenPackage) usedGenPackages.next();

			// pkg is reused from here on as a loop variable and no longer holds the diagram
			// package.
			pkg = element.getEcorePackage();
			String key = ResourceUtil.getPackageKey(pkg);
			usedGenPackageKeys.add(key);
		}

		GenModel sibling = null;

		Vector partialGenModel = new Vector();
		// Each key found here is dropped from pkgsInDomain, so only diagram packages new to the
		// GenModel remain, and each key not in the used set is kept for the rebuild. For example,
		// with own packages A and B and diagram packages A and C, A is removed (leaving C) and A
		// and B are kept.
		for (Iterator genPackages = gen.getGenPackages().iterator(); genPackages
				.hasNext();) {
			GenPackage genPackage = (GenPackage) genPackages.next();
			EPackage ePackage = genPackage.getEcorePackage();
			String key = ResourceUtil.getPackageKey(ePackage);
			// Packages without a key are neither matched nor kept.
			if (key != null) {
				if (pkgsInDomain.containsKey(key)) {
					pkgsInDomain.remove(key);
				}
				if (!usedGenPackageKeys.contains(key)) {
					partialGenModel.addElement(ePackage);
				}
			}
		}

		// New packages are resolved in the GenModel file's resource set, so they come from the
		// same set as the packages already collected.
		Resource genModelResource = gen.eResource();
		ResourceSet resourceSet = genModelResource.getResourceSet();

		for (Iterator it = pkgsInDomain.values().iterator(); it.hasNext();) {
			pkg = (EPackage) it.next();
			// Nested packages are skipped; only top-level packages go into the rebuild list.
			if (pkg.eContainer() instanceof EPackage) {
				continue;
			}

			String key = ResourceUtil.getPackageKey(pkg);
			if (key != null) {
				if (!usedGenPackageKeys.contains(key)) {
					// The key is used as a URI and resolved in that resource set, loading its
					// resource if needed. Continuing the example, C is added, giving A, B and C.
					EObject kid = resourceSet.getEObject(URI.createURI(key),
							true);
					partialGenModel.addElement(kid);
				}
			}
		}

		// initialize builds GenPackages for every collected package from scratch. The old
		// used-package list is copied afterwards so that packages it only referenced stay
		// references rather than being generated.
		GenModel newGenModel = GenModelFactory.eINSTANCE.createGenModel();
		newGenModel.initialize(partialGenModel);

		// after initialization, copy the used packages
		newGenModel.getUsedGenPackages().addAll(gen.getUsedGenPackages());

		// reconcile carries the old GenModel's settings over to matching elements of the new one,
		// so options set on the old model are not replaced by the defaults from initialize.
		if (doreconcile) {
			newGenModel.reconcile(gen);
		}
		newGenModel.setCanGenerate(true);
		newGenModel.validate();

		// update the generator resource contents.
		genModelResource.getContents().remove(gen);
		genModelResource.getContents().add(newGenModel);

		// The model is added before saving, so a failed save is only logged and generation still
		// runs from the in-memory model.
		this.genModels.add(newGenModel);

		try {
			genModelResource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			PluginLog.logException(e);
		}
	}

	/*
	 * Returns the GenPackages mapped to the packages that are referenced from
	 * the specified root packages.
	 */
	private List selectMatchingPackages(Hashtable mapping, List rootElements) {
		// mapping is keyed by EPackage objects, as mapEcorePackages fills it. Referenced packages
		// without a GenPackage are dropped, and the result keeps the order of first reference.
		List referencedPackages = collectReferencedPackages(rootElements);
		List genPackages = new ArrayList();
		Iterator it = referencedPackages.iterator();
		for (; it.hasNext();) {
			Object ePack = it.next();
			Object genPack = mapping.get(ePack);
			if (genPack != null) {
				genPackages.add(genPack);
			}
		}
		return genPackages;
	}

	/*
	 * Returns the list of all Packages that are referenced from the except
	 * Packages.
	 */
	private List collectReferencedPackages(List except) {
		// UniqueEList keeps each package once, in order of first reference.
		List referencedPackages = new UniqueEList();
		for (Iterator itor = except.iterator(); itor.hasNext();) {
			EPackage ePackage = (EPackage) itor.next();

			// Every object anywhere under each root is scanned, but only cross references to
			// classifiers count, and classifiers whose package is one of the roots are skipped.
			// For example, with root A, one class typed by a classifier in package B and one typed
			// by a classifier in A adds only B.
			for (Iterator cIter = ePackage.eAllContents(); cIter.hasNext();) {
				EObject eObj = (EObject) cIter.next();
				Iterator refIter = eObj.eCrossReferences().iterator();
				while (refIter.hasNext()) {
					Object reference = refIter.next();
					if (reference instanceof EClassifier) {
						EClassifier ec = (EClassifier) reference;
						if (except.contains(ec.getEPackage())) {
							continue;
						}
						referencedPackages.add(ec.getEPackage());
					}
				}
			}
		}
		return referencedPackages;
	}

	/*
	 * Fills the mapping from Ecore package to GenPackage for the specified
	 * GenModels.
	 */
	private void mapEcorePackages(List genModels, Hashtable mapping) {

		Iterator it = genModels.iterator();
		while (it.hasNext()) {
			GenModel gModel = (GenModel) it.next();

			Iterator itPackage = gModel.getGenPackages().iterator();
			while (itPackage.hasNext()) {
				GenPackage genPack = (GenPackage) itPackage.next();
				// A later GenModel with the same Ecore package replaces the earlier entry.
				mapping.put(genPack.getEcorePackage(), genPack);
			}
		}
	}

	/**
	 * Returns every GenModel in the project that has a GenPackage whose key equals the package's
	 * key; a package without a key yields an empty array.
	 */
	public GenModel[] findGenModelsFor(EPackage ePackage) {
		String uriString = ResourceUtil.getPackageKey(ePackage);
		if (uriString == null) {
			return new GenModel[0];
		}
    	IFile propsFile = ResourceUtil.getFile(ePackage.eResource());
		IProject project = this.editModel.getProject();
		
		ResourceSet resourceSet = EMFModelHelper.createResourceSet();
		IPath outputLocation = null;
		// Output location stays null if no Java project is returned or getOutputLocation throws,
		// and is then passed on as null.
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null) {
			try {
				outputLocation = javaProject.getOutputLocation();
			} catch (CoreException e) {
			}
		}
		ResourceUtil.populateResourceSet(project, outputLocation, resourceSet);

		Vector availableGens = new Vector();
		// Iterates a snapshot, so resources added to the set while their contents are walked are
		// not visited.
		Object[] objects = resourceSet.getResources().toArray();
		for (int i = 0; i < objects.length; i++) {
			Resource resource = (Resource) objects[i];
			List contents = resource.getContents();
			if (contents.size() == 0) {
				continue;
			}
			// Only the first root object of a resource is checked.
			Object object = contents.get(0);
			if (object instanceof GenModel) {
				GenModel genModel = (GenModel) object;
				Iterator itor = genModel.getGenPackages().iterator();
				for (; itor.hasNext();) {
					GenPackage genPackage = (GenPackage) itor.next();
					String nsUri = ResourceUtil.getPackageKey(genPackage
							.getEcorePackage());
					// A GenModel is added once for each of its GenPackages that matches.
					if (nsUri != null && nsUri.equals(uriString)) {
						availableGens.addElement(genModel);
					}
				}
			}
		}
		GenModel[] genModels = new GenModel[availableGens.size()];
		availableGens.copyInto(genModels);
		return genModels;
	}

	/**
	 * pkgsReferenced is keyed by package key, since containsPackage looks up keys. The project
	 * comes from the file of whichever value the iterator yields first, and an empty table returns
	 * an empty array without touching any project.
	 */
	public GenModel[] findGenModelsForPackages(Hashtable pkgsReferenced) {
		if (pkgsReferenced.size() == 0) {
			return new GenModel[0];
		}
		EPackage pkg = (EPackage) pkgsReferenced.values().iterator().next();
		Resource resource = pkg.eResource();
		IFile propsFile = ResourceUtil.getFile(resource);
		IProject project = propsFile.getProject();
		ResourceSet resourceSet = EMFModelHelper.createResourceSet();
		IPath outputLocation = null;
		IJavaProject javaProject = JavaCore.create(project);
		if (javaProject != null) {
			try {
				outputLocation = javaProject.getOutputLocation();
			} catch (CoreException e) {
			}
		}
		ResourceUtil.populateResourceSet(project, outputLocation, resourceSet);

		Vector availableGens = new Vector();
		Object[] objects = resourceSet.getResources().toArray();
		for (int i = 0; i < objects.length; i++) {
			Resource res = (Resource) objects[i];
			List contents = res.getContents();
			if (contents.size() == 0) {
				continue;
			}
			Object object = contents.get(0);
			if (object instanceof GenModel) {
				GenModel genModel = (GenModel) object;
				// Matching on either own or used packages means a GenModel that only references
				// one of the packages is also returned.
				if (containsPackage(pkgsReferenced, genModel)) {
					availableGens.addElement(genModel);
				}
			}
		}
		GenModel[] genModels = new GenModel[availableGens.size()];
		availableGens.copyInto(genModels);
		return genModels;
	}

	private static boolean containsPackage(Hashtable pkgsReferenced,
			GenModel genModel) {
		// Own packages are checked before used ones; null keys are skipped, and the first key
		// present in the table returns true.
		for (Iterator itor = genModel.getGenPackages().iterator(); itor
				.hasNext();) {
			GenPackage genPackage = (GenPackage) itor.next();
			String uri = ResourceUtil.getPackageKey(genPackage
					.getEcorePackage());
			if (uri != null) {
				if (pkgsReferenced.containsKey(uri)) {
					return true;
				}
			}
		}
		for (Iterator itor = genModel.getUsedGenPackages().iterator(); itor
				.hasNext();) {
			GenPackage genPackage = (GenPackage) itor.next();
			String uri = ResourceUtil.getPackageKey(genPackage
					.getEcorePackage());
			if (uri != null) {
				if (pkgsReferenced.containsKey(uri)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Recursively walks the model and its child models, mapping package key to package. A
	 * schema whose source is not a package contributes its containing package instead. The first
	 * package stored for a key is kept.
	 */
	private static void collectEPackages(GraphicalEditModel widget,
			Hashtable pkgsReferenced) {
		if (widget instanceof SchemaEditModel) {
			SchemaEditModel schema = (SchemaEditModel) widget;
			EObject schemaRoot = (EObject) schema.getSourceObject();
			if (schemaRoot != null && schemaRoot instanceof EPackage) {
				String uri = ResourceUtil.getPackageKey(schemaRoot);
				if (uri != null) {
					if (!pkgsReferenced.containsKey(uri)) {
						pkgsReferenced.put(uri, schemaRoot);
					}
				}
			} else if (schemaRoot != null) {
				EObject parent = schemaRoot.eContainer();
				if (parent != null && parent instanceof EPackage) {
					String uri = ResourceUtil.getPackageKey(parent);
					if (uri != null) {
						if (!pkgsReferenced.containsKey(uri)) {
							pkgsReferenced.put(uri, parent);
						}
					}
				}
			}
		}
		// Children are visited after the node itself, depth first, so under the keep-first rule a
		// package found higher in the tree wins.
		for (Iterator it = widget.getChildEditModels().iterator(); it.hasNext();) {
			GraphicalEditModel wd = (GraphicalEditModel) it.next();
			collectEPackages(wd, pkgsReferenced);
		}
	}
}
