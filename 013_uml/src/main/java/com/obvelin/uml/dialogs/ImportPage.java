/*
 * Sets up the tool selection wizard page for import. Above the inherited input area it shows the
 * project's name read-only, and it lists the registered importers. For each importer whose
 * settings support any of six collection data type options, it attaches a TypeValueFinder rooted
 * at Collection, List or Map as found in the project. Choosing a tool fills the file field with
 * the first selected workspace file whose name ends in one of the tool's extensions. The browse
 * button opens an open-file dialog seeded from that field.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IImporter;
import com.obvelin.uml.common.exchange.IOptionSetting;

import java.util.Collection;
import java.util.List;
import java.util.Map;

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

/**
 * An option page for selecting a UML exchange tool and configuring its settings.
 */
public class ImportPage extends ToolSelectionPage {
	
	public ImportPage(String name, IStructuredSelection selection) {
		super(name, selection);		
	}
	
	/*
	 * @see ToolSelectionPage#createInputArea(Composite)
	 */
	@Override
	protected void createInputArea(Composite parent) {
		
		// This group is created before the base class's input area, so it is laid out above it in
		// the parent.
		Group projectNameGrp = new Group(parent, SWT.NONE);
		projectNameGrp.setText(Messages.getString(1318)); 
		projectNameGrp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		projectNameGrp.setLayout(layout);
			
		Label projectNameLbl = new Label(projectNameGrp, SWT.NONE);
		projectNameLbl.setText(Messages.getString(1319));  
		
		// The text is read-only and stays empty when no project is known.
		Text projectNameTxt = new Text(projectNameGrp, SWT.READ_ONLY | SWT.BORDER);
		if (project != null) {
			projectNameTxt.setText(project.getName());
		}
		projectNameTxt.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		super.createInputArea(parent);
		// This can only run after the base call, which creates the settings group.
		settingsGroup.setText(Messages.getString(1315));
	}
	
	@Override
	protected void onBrowseSelected(SelectionEvent e) { 
		IExchangeTool tool = getSelectedTool();
		// An open dialog is used because import reads an existing file.
		FileDialog dialog = new FileDialog(UMLPlugin.getActiveShell(),SWT.OPEN); 
		dialog.setFilterExtensions(tool.getFilterExtensions());
		if (nameText.getText().trim().equals("")) {	//$NON-NLS-1$
			// no file yet: start in the project, or the workspace if there is no project
			if (project != null) {
				dialog.setFilterPath(project.getLocation().toOSString());
			}
			else {
				dialog.setFilterPath(Platform.getLocation().toOSString());
			}
		}
		else {
			// use current file
			IPath currPath = new Path(nameText.getText());
			dialog.setFileName(currPath.lastSegment());
			// The start directory and file name come from the current field; for example
			// "/data/in/m.xmi" opens in "/data/in" with "m.xmi" preselected.
			dialog.setFilterPath(currPath.removeLastSegments(1).toOSString());
		}
		
		String fileName = dialog.open();
		// A cancelled dialog returns null and keeps the field, but validatePage runs either way.
		if (fileName != null) {
			nameText.setText(fileName);
		}
		validatePage();
	}

	@Override
	protected void updateToolState(IExchangeTool tool) {
		super.updateToolState(tool);
		
		// reset filter extension
		String[] extensions = tool.getExtensions();
		// Unlike export, the field changes only when some selected resource matches; otherwise the
		// earlier text stays.
		Object[] selection = getSelection().toArray();
		for (int i=0;i<selection.length;i++) {
			if (selection[i] instanceof IResource) {
				IResource resource = (IResource)selection[i];
				boolean found = false;
				for (int j=0;j<extensions.length;j++) {
					// This is a case-sensitive suffix match, so the extension ".xmi" matches
					// "a.xmi" but not "a.XMI".
					if (resource.getName().endsWith(extensions[j])) {
						found = true;
						break;
					}
				}
				if (found) {
					// The file system location is used because the field holds operating system
					// paths; returning here means the first match in selection order wins.
					nameText.setText(resource.getLocation().toOSString());
					return;
				}
			}
		}
	}
	
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		setTitle(Messages.getString(1302));
		setDescription(Messages.getString(1303));
	}
	
	@Override
	public IExchangeTool[] getTools() {
		IImporter[] importers = ImporterRegistry.getInstance().getImporters();
		// type dialog kinds: 2 = classes only, 6 = classes and interfaces
		for (int i=0;i<importers.length;i++) {
			IExchangeTool tool = (IExchangeTool)importers[i];
			IOptionSetting setting = tool.getSetting();
			// A finder is attached only for options the setting supports. The implementation
			// options (hash set, array list, hash map) get the classes-only kind, while the
			// general options (collection, list, map) also admit interfaces. Both set options
			// search from Collection.
			if (setting.isSupported(DataTypeOption.HASH_SET_TYPE)) {
				setting.setValueFinder(
						DataTypeOption.HASH_SET_TYPE, 
						new TypeValueFinder(findType(Collection.class.getName()), 
								2));
			}
			if (setting.isSupported(DataTypeOption.COLLECTION_TYPE)) {
				setting.setValueFinder(
						DataTypeOption.COLLECTION_TYPE, 
						new TypeValueFinder(findType(Collection.class.getName()), 
								6));
			}
			
			if (setting.isSupported(DataTypeOption.ARRAY_LIST_TYPE)) {
				setting.setValueFinder(
						DataTypeOption.ARRAY_LIST_TYPE, 
						new TypeValueFinder(findType(List.class.getName()), 
								2));
			}
			if (setting.isSupported(DataTypeOption.LIST_TYPE)) {
				setting.setValueFinder(
						DataTypeOption.LIST_TYPE, 
						new TypeValueFinder(findType(List.class.getName()), 
								6));
			}
			if (setting.isSupported(DataTypeOption.HASH_MAP_TYPE)) {
				setting.setValueFinder(
						DataTypeOption.HASH_MAP_TYPE, 
						new TypeValueFinder(findType(Map.class.getName()), 
								2));
			}
			if (setting.isSupported(DataTypeOption.MAP_TYPE)) {
				setting.setValueFinder(
						DataTypeOption.MAP_TYPE, 
						new TypeValueFinder(findType(Map.class.getName()), 
								6));
			}
		}
		return importers;
	}
	
	/**
	 * Resolves a fully qualified name in the page's project; getTools looks up each root type
	 * again on every call.
	 */
	protected IType findType(String typeName) {
		return UMLJavaBridge.findTypeByName(project, typeName);
	}
}
