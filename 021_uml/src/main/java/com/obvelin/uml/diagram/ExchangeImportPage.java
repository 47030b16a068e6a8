/*
 * Wizard page for picking a file to import into the selected project, built on ExchangeWizardPage.
 * It adds a read-only row showing the project name, opens a file dialog from the browse button,
 * and preselects the first selected resource whose name ends with one of the tool's extensions.
 * configureImporters gives each registered importer a type picker for its collection, list and map
 * options. Each picker is rooted at the matching java.util type as found in the project. The three
 * java.util Class objects are loaded once and then cached in static fields.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IImporter;
import com.obvelin.uml.common.exchange.IOptionSetting;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ExchangeImportPage extends ExchangeWizardPage {
	/**
	 * Filled on first use by the matching getter below; static, so every page shares the same
	 * Class objects.
	 */
	private static Class collectionType;
	private static Class listType;
	private static Class mapType;

	public ExchangeImportPage(String title, IStructuredSelection selection) {
		super(title, selection);
	}

	public void createImportGroup(Composite parent) {
		Group g = new Group(parent, SWT.NONE);
		g.setText(Messages.getString(1318));
		g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout p2GridLayout = new GridLayout();
		p2GridLayout.numColumns = 2;
		g.setLayout(p2GridLayout);
		Label label = new Label(g, SWT.NULL);
		label.setText(Messages.getString(1319));
		Text text = new Text(g, SWT.READ_ONLY | SWT.BORDER);
		// Without a project the row stays blank instead of failing.
		if (project != null)
			text.setText(project.getName());
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The project row is added before the base call, so it comes ahead of whatever the base
		// adds to the same parent; the browse button is relabelled only afterwards.
		super.createImportGroup(parent);
		browseButton.setText(Messages.getString(1315));
	}

	public void onBrowse(SelectionEvent event) {
		IExchangeTool t = getSelectedTool();
		FileDialog fd = new FileDialog(UMLPlugin.getActiveShell(), SWT.OPEN);
		fd.setFilterExtensions(t.getFilterExtensions());
		// An empty or whitespace-only field starts the dialog in the project's folder, or in the
		// workspace root when there is no project.
		if (fileText.getText().trim().equals("")) {
			if (project != null)
				fd.setFilterPath(project.getLocation().toOSString());
			else
				fd.setFilterPath(Platform.getLocation().toOSString());
		} else {
			IPath path = new Path(fileText.getText());
			fd.setFileName(path.lastSegment());
			fd.setFilterPath(path.removeLastSegments(1).toOSString());
		}
		String name = fd.open();
		// open() returns null on cancel, which keeps the old field text; the completeness check
		// runs either way.
		if (name != null) {
			fileText.setText(name);
		}
		updatePageComplete();
	}

	public void preselectFile(IExchangeTool t) {
		super.preselectFile(t);
		String[] extensions = t.getExtensions();
		Object[] elements = getSelection().toArray();
		for (int i = 0; i < elements.length; i++) {
			if (elements[i] instanceof IResource) {
				IResource res = (IResource) elements[i];
				boolean found = false;
				for (int j = 0; j < extensions.length; j++) {
					// A plain suffix test on the name; one matching extension is enough.
					if (res.getName().endsWith(extensions[j])) {
						found = true;
						break;
					}
				}
				// The first matching resource in selection order wins; if none match, the field
				// keeps what the base call put there.
				if (found) {
					fileText.setText(res.getLocation().toOSString());
					break;
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets
	 * .Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		setTitle(Messages.getString(1302));
		setDescription(Messages.getString(1303));
	}

	public IExchangeTool[] configureImporters() {
		// Each importer is cast to IExchangeTool to reach its option setting, so an importer that
		// does not implement it throws ClassCastException.
		IImporter[] importers = ExchangeRegistry.getInstance().getImporters();
		for (int i = 0; i < importers.length; i++) {
			IOptionSetting setting = ((IExchangeTool) importers[i])
					.getSetting();
			// Options come in pairs on the same base type: HASH_SET, ARRAY_LIST and HASH_MAP get
			// style 2, while COLLECTION, LIST and MAP get style 6. The style is handed unchanged
			// to the type dialog, and unsupported options are left untouched.
			if (setting.isSupported(SelectionOption.HASH_SET)) {
				setting.setValueFinder(SelectionOption.HASH_SET,
						new TypeValueFinder(findTypeByName(getCollectionType()
								.getName()), 2));
			}
			if (setting.isSupported(SelectionOption.COLLECTION)) {
				setting.setValueFinder(SelectionOption.COLLECTION,
						new TypeValueFinder(findTypeByName(getCollectionType()
								.getName()), 6));
			}
			if (setting.isSupported(SelectionOption.ARRAY_LIST)) {
				setting.setValueFinder(SelectionOption.ARRAY_LIST,
						new TypeValueFinder(findTypeByName(getListType()
								.getName()), 2));
			}
			if (setting.isSupported(SelectionOption.LIST)) {
				setting.setValueFinder(SelectionOption.LIST,
						new TypeValueFinder(findTypeByName(getListType()
								.getName()), 6));
			}
			if (setting.isSupported(SelectionOption.HASH_MAP)) {
				setting.setValueFinder(SelectionOption.HASH_MAP,
						new TypeValueFinder(findTypeByName(getMapType()
								.getName()), 2));
			}
			if (setting.isSupported(SelectionOption.MAP)) {
				setting.setValueFinder(SelectionOption.MAP,
						new TypeValueFinder(findTypeByName(getMapType()
								.getName()), 6));
			}
		}
		// The array from the registry is returned as is, with its elements' settings changed in
		// place.
		return importers;
	}

	public IType findTypeByName(String name) {
		return JavaElementUtil.findType(project, name);
	}

	private static Class getCollectionType() {
		if (collectionType == null) {
			try {
				// A ClassNotFoundException is rethrown as NoClassDefFoundError, so callers need no
				// checked handling; the same pattern is used for List and Map.
				collectionType = Class.forName("java.util.Collection"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return collectionType;
	}

	private static Class getListType() {
		if (listType == null) {
			try {
				listType = Class.forName("java.util.List"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return listType;
	}

	private static Class getMapType() {
		if (mapType == null) {
			try {
				mapType = Class.forName("java.util.Map"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		return mapType;
	}

}
