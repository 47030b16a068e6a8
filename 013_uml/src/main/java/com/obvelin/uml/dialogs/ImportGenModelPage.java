package com.obvelin.uml.dialogs;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.codegen.ecore.genmodel.GenPackage;
import org.eclipse.emf.common.ui.CommonUIPlugin;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.importer.ImporterPlugin;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lists the packages of the model resource, each checked to be generated, and the generator models
 * picked to reference already generated packages. Unchecked packages are excluded.
 */
public class ImportGenModelPage extends WizardPage {

	/**
	 * The resource whose packages are imported.
	 */
	protected Resource resource;

	/**
	 * The packages of the resource, in the order they were loaded.
	 */
	List ePackages = new ArrayList();

	/**
	 * Packages the user unchecked.
	 */
	List excludedPackages = new ArrayList();

	/**
	 * For each package, the list of its file names; the first is the ecore file name.
	 */
	Map packageNames = new HashMap();

	/**
	 * The file the packages are saved to; null lets the name follow the first URI.
	 */
	IFile targetFile;

	/**
	 * Holds the generator models picked through the browse button.
	 */
	ResourceSet resourceSet;

	/**
	 * The picked generator models with their packages; the selected ones are referenced.
	 */
	TreeViewer treeViewer;

	protected CheckboxTableViewer packagesViewer;

	public ImportGenModelPage(String pageName, Resource resource) {
		super(pageName);
		this.resource = resource;
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		Label packagesLabel = new Label(composite, SWT.NONE);
		packagesLabel.setText(ImporterPlugin.INSTANCE.getString("_UI_RootPackages_label")); //$NON-NLS-1$
		packagesViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER);
		packagesViewer.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		packagesViewer.setContentProvider(new ArrayContentProvider());
		packagesViewer.setLabelProvider(new PackageLabelProvider());
		packagesViewer.addCheckStateListener(new CheckStateListener(this));

		Button browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText(CommonUIPlugin.INSTANCE.getString("_UI_BrowseWorkspace_label")); //$NON-NLS-1$
		browseButton.addSelectionListener(new ImportGenModelListener(this));

		ImportGenModelAdapterFactory adapterFactory = new ImportGenModelAdapterFactory(this);
		treeViewer = new TreeViewer(composite, SWT.BORDER | SWT.MULTI);
		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		treeViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));

		setControl(composite);
		try {
			new CreatePackagesOperation(this).run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
			ImporterPlugin.INSTANCE.log(e);
		} catch (InterruptedException e) {
			ImporterPlugin.INSTANCE.log(e);
		}
	}

	/**
	 * The URIs the packages are read from: the resource's own URI.
	 */
	public List getSelectedUris() {
		return Collections.singletonList(resource.getURI());
	}

	/**
	 * The packages held at the top of the resource.
	 */
	public List getModelPackages() {
		List result = new ArrayList();
		for (Iterator i = resource.getContents().iterator(); i.hasNext();) {
			Object content = i.next();
			if (content instanceof EPackage) {
				result.add(content);
			}
		}
		return result;
	}

	/**
	 * Adds each package with its ecore file name, named after the package.
	 */
	public void loadPackages(List packages) {
		for (Iterator i = packages.iterator(); i.hasNext();) {
			EPackage ePackage = (EPackage) i.next();
			ePackages.add(ePackage);
			List names = new ArrayList();
			names.add(ePackage.getName() + ".ecore"); //$NON-NLS-1$
			packageNames.put(ePackage, names);
		}
	}

	/**
	 * Shows the loaded packages, checking those not excluded.
	 */
	public void refreshWidgets() {
		if (packagesViewer == null || packagesViewer.getControl().isDisposed()) {
			return;
		}
		packagesViewer.setInput(ePackages.toArray());
		List checked = new ArrayList(ePackages);
		checked.removeAll(excludedPackages);
		packagesViewer.setCheckedElements(checked.toArray());
	}

	/**
	 * Records the unchecked packages as excluded.
	 */
	public void updateSelection() {
		excludedPackages.clear();
		excludedPackages.addAll(ePackages);
		excludedPackages.removeAll(Arrays.asList(packagesViewer.getCheckedElements()));
	}

	/**
	 * Complete when at least one package is to be generated.
	 */
	public boolean isPageComplete() {
		return excludedPackages.size() < ePackages.size();
	}

	/**
	 * Generator models in derived folders are copies, so they are not offered.
	 */
	public static boolean isExcludedResource(IResource resource) {
		return resource.isDerived();
	}

	/**
	 * The packages to generate.
	 */
	public List getPackages() {
		List packages = new ArrayList(ePackages);
		packages.removeAll(excludedPackages);
		return packages;
	}

	/**
	 * The generator packages selected in the referenced generator models.
	 */
	public List getSelectedPackages() {
		List result = new ArrayList();
		if (treeViewer == null) {
			return result;
		}
		for (Iterator i = ((IStructuredSelection) treeViewer.getSelection()).iterator(); i.hasNext();) {
			Object selected = i.next();
			if (selected instanceof GenPackage) {
				result.add(selected);
			}
		}
		return result;
	}

	/**
	 * Shows a package with its namespace URI.
	 */
	static class PackageLabelProvider extends LabelProvider {
		public String getText(Object element) {
			EPackage ePackage = (EPackage) element;
			return ePackage.getName() + " - " + ePackage.getNsURI(); //$NON-NLS-1$
		}
	}
}
