/*
 * Wizard page for choosing an importer and the file it should read. createOptionsPanel puts a
 * read-only group showing the current project's name before the inherited options panel.
 * handleBrowse opens a file dialog filtered by the selected tool and writes the chosen path into
 * nameText. updateToolSelection pre-fills that text from the selection. getTools returns the
 * registry's importers after giving each one type finders for the collection and map option kinds
 * it supports; these finders look up types in the page's project.
 */
package com.obvelin.uml.diagram;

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
 * Import page of files. 
 */
public class ImportPage extends ExchangeToolWizardPage 
{
    public ImportPage(String pageName, IStructuredSelection selection) 
    {
        super(pageName, selection);
    }
    
    @Override
    public void createOptionsPanel(Composite parent) {
		// Project name selection
		Group projectGroup = new Group(parent, SWT.NONE);
		projectGroup.setText(Messages.getMessage(1318));
		projectGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		projectGroup.setLayout(layout);
		Label label = new Label(projectGroup, SWT.NONE);
		label.setText(Messages.getMessage(1319));
		// Shown read-only; when project is null the text stays empty.
		Text projectNameText = new Text(projectGroup, SWT.BORDER | SWT.READ_ONLY);
		if (project != null) {
			projectNameText.setText(project.getName());
		}
		projectNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Called after the project group is built, so the project group comes first in the parent;
		// the options group's text is set only after this call.
		super.createOptionsPanel(parent);
		optionsGroup.setText(Messages.getMessage(1315));
    }
    
    @Override
    public void handleBrowse(SelectionEvent selectionEvent) 
    {
        IExchangeTool tool = getSelectedTool();
        FileDialog dialog = new FileDialog(UMLPlugin.getActiveShell(), SWT.OPEN);
        dialog.setFilterExtensions(tool.getFilterExtensions());

        // With nothing typed, the dialog opens in the project's folder, or in the workspace
        // location when there is no project. Otherwise it opens on the typed file, so "/a/b/m.xmi"
        // gives file name "m.xmi" in folder "/a/b".
        if (nameText.getText().trim().equals(""))
        {
            if (project != null)
            {
                dialog.setFilterPath(project.getLocation().toOSString());
            }
            else {
                dialog.setFilterPath(Platform.getLocation().toOSString());
            }
        }
        else 
        {
            IPath path = new Path(nameText.getText());
            dialog.setFileName(path.lastSegment());
            dialog.setFilterPath(path.removeLastSegments(1).toOSString());
        }

        String answer = dialog.open();

        // open() returns null when cancelled, which leaves the text unchanged; the page is
        // validated either way.
        if (answer != null)
        {
            nameText.setText(answer);
        }

        validatePage();
    }
    
    @Override
    public void updateToolSelection(IExchangeTool tool) {
    	super.updateToolSelection(tool);
        String[] extensions = tool.getExtensions();
        
        Object[] objects = getSelection().toArray();
		// Only the first selected resource whose name ends with one of the tool's extensions is
		// used, tested as a case-sensitive suffix. Both loops stop at the first match, and if
		// nothing matches nameText keeps its previous value.
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] instanceof IResource) {
				IResource file = (IResource) objects[i];
				boolean sameExtension = false;
				for (int j = 0; j < extensions.length; j++) {
					if (file.getName().endsWith(extensions[j])) {
						sameExtension = true;
						break;
					}				
				}
				if (sameExtension) {
					nameText.setText(file.getLocation().toOSString());
					break;
				}
			}
		}    	
    }

    @Override
    public void createControl(Composite parent) 
    {
        super.createControl(parent);
        setTitle(Messages.getMessage(1302));
        setDescription(Messages.getMessage(1303));
    }
	
	/**
	 * @see com.obvelin.uml.diagram.ExchangeToolWizardPage#getTools()
	 */
	@Override
	public IExchangeTool[] getTools() {
		IImporter[] importers = ImporterRegistry.getInstance().getImporters();
		
		// Each finder is rooted at an interface type. HASH_SET and COLLECTION use Collection,
		// ARRAY_LIST and LIST use List, and HASH_MAP and MAP use Map. The first kind of each pair
		// passes 2 and the second passes 6 as the kind later handed to the type dialog.
		for (int j = 0; j < importers.length; j++) {
			IOptionSetting setting = importers[j].getSetting();
			if (setting.isSupported(ValueTypeOption.HASH_SET)) {
				setting.setValueFinder(ValueTypeOption.HASH_SET, new TypeValueFinder(findType(Collection.class
								.getName()), 2));
			}
			if (setting.isSupported(ValueTypeOption.COLLECTION)) {
				setting.setValueFinder(ValueTypeOption.COLLECTION, new TypeValueFinder(findType(Collection.class
								.getName()), 6));
			}
			if (setting.isSupported(ValueTypeOption.ARRAY_LIST)) {
				setting.setValueFinder(ValueTypeOption.ARRAY_LIST, new TypeValueFinder(findType(List.class
								.getName()), 2));
			}
			if (setting.isSupported(ValueTypeOption.LIST)) {
				setting.setValueFinder(ValueTypeOption.LIST, new TypeValueFinder(findType(List.class
								.getName()), 6));
			}
			if (setting.isSupported(ValueTypeOption.HASH_MAP)) {
				setting.setValueFinder(ValueTypeOption.HASH_MAP, new TypeValueFinder(findType(Map.class
						.getName()), 2));
			}
			if (setting.isSupported(ValueTypeOption.MAP)) {
				setting.setValueFinder(ValueTypeOption.MAP, new TypeValueFinder(findType(Map.class
								.getName()), 6));
			}
		}

		return importers;
	}
	
	public IType findType(String qualifiedName) {
		// Resolves the name in the page's current project through the bridge; getTools calls it
		// once for each supported option.
		return UMLJavaBridge.findTypeByName(project, qualifiedName);
	}
}
