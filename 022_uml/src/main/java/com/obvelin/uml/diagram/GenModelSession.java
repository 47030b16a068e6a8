/*
 * Gathers Ecore packages either from an existing GenModel or from the resource holding one
 * EPackage, and records base-package, prefix and file-name settings for each package. It then
 * builds and saves a new GenModel beside them. Each load method clears the four package
 * collections and sets path, fileName and projectName before calling registerPackages. Both create
 * methods call a load method first and depend on that state. applyPackageSettings copies the
 * recorded settings onto the generated GenPackages.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.dialogs.DiagramResourceHelper;

import com.obvelin.uml.UMLPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.codegen.ecore.genmodel.GenModel;
import org.eclipse.emf.codegen.ecore.genmodel.GenModelFactory;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;

public class GenModelSession
{
  public static final int MODE_NONE = 0;
  public static final int MODE_ACTIVE = 1;
  /**
   * Maps each registered EPackage to a two-element list: base package at index 0 (null when the
   * name had no dot) and prefix at index 1.
   */
  private HashMap packageNames = new HashMap();

  private GenModel genModel;

  /**
   * Filled only by loadFromGenModel, keyed by each GenPackage's Ecore package.
   */
  public HashMap genPackages = new HashMap();

  /**
   * Maps each EPackage to a one-element list holding its Ecore file name in a StringBuffer.
   */
  public HashMap packageFiles = new HashMap();

  public List ePackages = new ArrayList();

  private IWorkspaceRoot workspaceRoot;
  private IPath path;
  private String fileName;
  private String projectName;

  public void loadFromGenModel(GenModel genModel)
  {
    this.packageNames.clear();
    this.genPackages.clear();
    this.packageFiles.clear();
    this.ePackages.clear();

    this.genModel = genModel;
    // Example: for a URI path /resource/proj/model/x.genmodel, path becomes proj/model/x.genmodel,
    // fileName x.genmodel and projectName proj.
    this.path = new Path(genModel.eResource().getURI().path()).
      removeFirstSegments(1);

    this.fileName = new Path(genModel.eResource().getURI().path()).
      lastSegment();

    this.projectName = new Path(genModel.eResource().getURI().path()).
      segment(1);

    this.workspaceRoot = UMLPlugin.getWorkspace().getRoot();

    // Only the top-level contents of each GenPackage's Ecore resource are scanned for EPackages.
    List ecorePackages = new ArrayList();
    for (Iterator iterator = genModel.getGenPackages().iterator(); 
      iterator.hasNext();) {
      GenPackage gp = (GenPackage)iterator.next();
      ecorePackages.addAll(
        EcoreUtil.getObjectsByType(
        gp.getEcorePackage().eResource().getContents(), 
        EcorePackage.eINSTANCE.getEPackage()));
    }
    registerPackages(ecorePackages);

    for (Iterator iterator = genModel.getGenPackages().iterator(); 
      iterator.hasNext();) {
      GenPackage gp = (GenPackage)iterator.next();
      this.genPackages.put(gp.getEcorePackage(), gp);
    }
  }

  public void loadFromEPackage(EPackage ePackage) {
    this.packageNames.clear();
    this.genPackages.clear();
    this.packageFiles.clear();
    this.ePackages.clear();

    // With no GenModel, registerPackages keeps the base packages and prefixes derived from the
    // package names alone.
    this.genModel = null;
    
    this.workspaceRoot = UMLPlugin.getWorkspace().getRoot();
    
    Resource re = ePackage.eResource();
    IResource r = DiagramResourceHelper.findWorkspaceResource(re);
    IProject p = r.getProject();

    // The GenModel goes next to the Ecore file: /proj/model/x.ecore yields /proj/model/x.genmodel.
    this.path = r.getFullPath().removeFileExtension().addFileExtension("genmodel");
    this.fileName = this.path.lastSegment();

    this.projectName = p.getName();

    List ecorePackages = new ArrayList();
    ecorePackages.addAll(
      EcoreUtil.getObjectsByType(
      ePackage.eResource().getContents(), 
      EcorePackage.eINSTANCE.getEPackage()));

    registerPackages(ecorePackages);
  }
  
  public void loadFromEPackageFile(EPackage ePackage, IFile file) {
    this.packageNames.clear();
    this.genPackages.clear();
    this.packageFiles.clear();
    this.ePackages.clear();

    this.genModel = null;
    
    this.workspaceRoot = UMLPlugin.getWorkspace().getRoot();
    
    Resource re = ePackage.eResource();
    DiagramResourceHelper.findWorkspaceResource(re);
    IProject p = file.getProject();

    // Unlike loadFromEPackage, the target path is the given file itself.
    this.path = file.getFullPath();
    this.fileName = this.path.lastSegment();

    this.projectName = p.getName();

    List ecorePackages = new ArrayList();
    ecorePackages.addAll(
      EcoreUtil.getObjectsByType(
      ePackage.eResource().getContents(), 
      EcorePackage.eINSTANCE.getEPackage()));

    registerPackages(ecorePackages);
  }

  public void registerPackages(Collection ecorePackages) {
    try {
      this.ePackages.addAll(ecorePackages);
      for (Iterator iter = ecorePackages.iterator(); iter.hasNext();)
      {
        EPackage p = (EPackage)iter.next();
        List settings = new ArrayList();
        this.packageNames.put(p, settings);
        List files = new ArrayList();
        this.packageFiles.put(p, files);
        String nameStub = p.getName();

        // Computed from the full name before any split, so org.example.shop gives
        // org.example.shop.ecore unless a matching GenPackage supplies its own file name.
        String fileName = nameStub + ".ecore";

        // A dotted name is split and the EPackage itself is renamed. For example, org.example.shop
        // stores base org.example, renames the package to shop and, below, stores prefix Shop.
        int index = nameStub.lastIndexOf(".");
        if (index != -1)
        {
          settings.add(nameStub.substring(0, index));
          nameStub = nameStub.substring(index + 1);
          p.setName(nameStub);
        } else {
          settings.add(null);
        }
        String name = p.getName();
        // An empty remaining name, such as one ending in a dot, stops registration with
        // ModelRuntimeException.
        if ((name == null) || (name.length() == 0))
        {
          String m = Messages.getMessage(588);
          throw new ModelRuntimeException(m);
        }
        String prefix = Character.toUpperCase(name.charAt(0)) + 
          name.substring(1);
        settings.add(prefix);

        // The first GenPackage whose Ecore package has the same, already shortened, name overrides
        // the base package, prefix and file name.
        if (this.genModel != null)
          for (Iterator iterator = this.genModel.getGenPackages().iterator(); 
            iterator.hasNext();) { GenPackage gp = (GenPackage)iterator.next();
            if (gp.getEcorePackage().getName().equals(p.getName()))
            {
              fileName = 
                new Path(gp.getEcorePackage().eResource().getURI().path()).
                lastSegment();
              settings.set(0, gp.getBasePackage());
              settings.set(1, gp.getPrefix());
              break;
            }
          }
        files.add(new StringBuffer(fileName));
      }
    } catch (StringIndexOutOfBoundsException e) {
      MessageDialog.openError(UMLPlugin.getActiveWorkbenchShell(), 
        Messages.getMessage(421), 
        Messages.getMessage(773));
    }
  }

  /**
   * Loads from the EPackage and creates a resource at the derived .genmodel path. It initializes
   * from the given packages, or the session's when null, and adds usedGenPackages, which must not
   * be null. It then derives plugin IDs, class names and directories, and saves.
   */
  public GenModel createGenModel(EPackage ePackage, List ePackages, List usedGenPackages, IProgressMonitor monitor) {
    loadFromEPackage(ePackage);

    String projectName = getProjectName();
    IPath path = getPath();
    String project = path.removeLastSegments(1).toString() + "/";

    Resource res = ePackage.eResource();

    GenModel newGenModel = null;

    ResourceSet resourceSet = DiagramResourceHelper.createResourceSet();

    URI probeUri = URI.createPlatformResourceURI(path
      .toString());
    Resource resource = resourceSet.createResource(probeUri);
    newGenModel = GenModelFactory.eINSTANCE.createGenModel();
    resource.getContents().add(newGenModel);
    if (ePackages == null) {
      ePackages = this.ePackages;
    }
    newGenModel.initialize(ePackages);
    newGenModel.getUsedGenPackages().addAll(usedGenPackages);

    // With no GenPackages the model plugin ID is the path's last segment, such as x.genmodel.
    // Otherwise the code descends from the first package through first nested packages until one
    // has classifiers, and uses that package's interface package name.
    if (newGenModel.getGenPackages().isEmpty()) {
      newGenModel.setModelPluginID(path
        .lastSegment());
    } else {
      applyPackageSettings(newGenModel.getGenPackages());

      GenPackage genPackage = newGenModel.getGenPackages()
        .get(0);
      while ((genPackage.getGenClassifiers().isEmpty()) && 
        (!genPackage.getNestedGenPackages().isEmpty())) {
        genPackage = genPackage.getNestedGenPackages()
          .get(0);
      }

      newGenModel.setModelPluginID(genPackage.getInterfacePackageName());
    }

    // Built from the model name as it stands before setModelName below; ID org.example.shop and
    // model name Shop give org.example.shop.provider.ShopEditPlugin.
    newGenModel.setEditPluginClass(newGenModel.getModelPluginID() + 
      ".provider." + newGenModel.getModelName() + "EditPlugin");
    newGenModel.setEditorPluginClass(newGenModel.getModelPluginID() + 
      ".presentation." + newGenModel.getModelName() + 
      "EditorPlugin");
    // For project proj these are /proj/src, /proj.edit/src and /proj.editor/src.
    newGenModel.setModelDirectory("/" + projectName + "/src");
    newGenModel.setEditDirectory("/" + projectName + 
      ".edit/src");
    newGenModel.setEditorDirectory("/" + projectName + 
      ".editor/src");
    // Records the Ecore location relative to the new GenModel, for example x.ecore when both files
    // sit in the same folder.
    newGenModel.getForeignModel().add(
      relativeUri(res.getURI(), probeUri).toString());

    newGenModel.reconcile(genModel);

    // x.genmodel gives model name x.
    newGenModel.setModelName(path.removeFileExtension()
      .lastSegment());
    try
    {
      // A failed save is only logged; the unsaved model is still returned.
      resource.save(Collections.EMPTY_MAP);
    } catch (IOException exception) {
      PluginLog.logException(exception);
    }
    return newGenModel;
  }
  
  /**
	 * Create a GenModel file under the path.
	 * 
	 * @param monitor
	 *            the progress monitor.
	 */
	public GenModel createGenModelForFile(EPackage ePackage, List ePackages, List usedGenPackages, IFile file, IProgressMonitor monitor) {
		// Same sequence as createGenModel, except that the GenModel is written to the given file.
		loadFromEPackageFile(ePackage, file);
		
		String projectName = getProjectName();
		IPath path = getPath();
		String project = path.removeLastSegments(1).toString() + "/";
		
		Resource res = ePackage.eResource();
		
		GenModel newGenModel = null;
		
		ResourceSet resourceSet = DiagramResourceHelper.createResourceSet();
		
		URI probeUri = URI.createPlatformResourceURI(path
				.toString());
		Resource resource = resourceSet.createResource(probeUri);
		newGenModel = GenModelFactory.eINSTANCE.createGenModel();
		resource.getContents().add(newGenModel);
		if(ePackages == null) {
			ePackages = this.ePackages;
		}
		newGenModel.initialize(ePackages);
		newGenModel.getUsedGenPackages().addAll(
				usedGenPackages);
		
		if (newGenModel.getGenPackages().isEmpty()) {
			newGenModel.setModelPluginID(path
					.lastSegment());
		} else {
			applyPackageSettings(newGenModel.getGenPackages());
			
			GenPackage genPackage = newGenModel.getGenPackages()
					.get(0);
			while (genPackage.getGenClassifiers().isEmpty()
					&& !genPackage.getNestedGenPackages().isEmpty()) {
				genPackage = genPackage.getNestedGenPackages()
						.get(0);
			}
			
			newGenModel.setModelPluginID(genPackage.getInterfacePackageName());
		}
		
		newGenModel.setEditPluginClass(newGenModel.getModelPluginID()
				+ ".provider." + newGenModel.getModelName() + "EditPlugin");
		newGenModel.setEditorPluginClass(newGenModel.getModelPluginID()
				+ ".presentation." + newGenModel.getModelName()
				+ "EditorPlugin");
		newGenModel.setModelDirectory("/" + projectName + "/src");
		newGenModel.setEditDirectory("/" + projectName
				+ ".edit/src");
		newGenModel.setEditorDirectory("/" + projectName
				+ ".editor/src");
		newGenModel.getForeignModel().add(
				relativeUri(res.getURI(), probeUri).toString());
		
		newGenModel.reconcile(this.genModel);
		
		newGenModel.setModelName(path.removeFileExtension()
				.lastSegment());
		try {
			resource.save(Collections.EMPTY_MAP);
		} catch (IOException e) {
			PluginLog.logException(e);
		}
		return newGenModel;
	}

  /**
   * A file URI is first mapped to its workspace file and expressed as a platform resource URI
   * before being made relative. If neither attempt yields a relative URI, the original absolute
   * one is returned.
   */
  public URI relativeUri(URI uri, URI relative) {
    if ("file".equals(uri.scheme())) {
      IFile file = this.workspaceRoot.getFileForLocation(new Path(
        uri.toFileString()));
      if (file != null)
      {
        URI relativeUri = URI.createPlatformResourceURI(
          file.getFullPath().toString()).deresolve(
          relative, false, true, false);
        if (relativeUri.isRelative())
          return relativeUri;
      }
    }
    URI relativeUri = uri.deresolve(relative, true, true, false);
    if (relativeUri.isRelative())
      return relativeUri;
    return uri;
  }

  public void applyPackageSettings(List genPackages)
  {
    for (Iterator i = genPackages.iterator(); i.hasNext(); ) {
      GenPackage genPackage = (GenPackage)i.next();
      EPackage ePackage = genPackage.getEcorePackage();
      // Only packages passed to registerPackages have settings; nested GenPackages keep their own
      // values unless their prefix is empty.
      List settings = (List)this.packageNames.get(ePackage);
      if (settings != null) {
        genPackage.setBasePackage((String)settings.get(0));
        genPackage.setPrefix((String)settings.get(1));
      }
      // An empty prefix falls back to the capitalized package name, so shop gets Shop; the name
      // must be non-empty here.
      if ((genPackage.getPrefix() == null) || 
        (genPackage.getPrefix().length() == 0)) {
        String name = ePackage.getName();
        genPackage.setPrefix(Character.toUpperCase(name.charAt(0)) + 
          name.substring(1));
      }

      // Recurses so nested packages at every depth get the same treatment.
      applyPackageSettings(genPackage.getNestedGenPackages());
    }
  }

  public String getProjectName() {
    return this.projectName;
  }

  public String getFileName() {
    return this.fileName;
  }

  public IPath getPath() {
    return this.path;
  }

  public List getEPackages() {
    return this.ePackages;
  }

  public HashMap getPackageFiles() {
    return this.packageFiles;
  }

  public HashMap getGenPackages() {
    return this.genPackages;
  }

  public HashMap getPackageNames() {
    return this.packageNames;
  }

  public GenModel getGenModel() {
    return this.genModel;
  }

  public IWorkspaceRoot getWorkspaceRoot() {
    return this.workspaceRoot;
  }

  /**
   * Setters replace the collections outright; later loads clear whichever instances are installed.
   */
  public void setEPackages(List packages) {
    this.ePackages = packages;
  }

  public void setPackageFiles(HashMap packageFiles) {
    this.packageFiles = packageFiles;
  }

  public void setGenPackages(HashMap genPackages) {
    this.genPackages = genPackages;
  }

  public void setPackageNames(HashMap packageNames) {
    this.packageNames = packageNames;
  }

  public void setGenModel(GenModel genModel) {
    this.genModel = genModel;
  }

  public void setWorkspaceRoot(IWorkspaceRoot workspaceRoot)
  {
    this.workspaceRoot = workspaceRoot;
  }
}
