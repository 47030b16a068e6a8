/*
 * Sets up the tool selection wizard page for export. It labels the settings group and the page,
 * lists the registered exporters with their settings initialized from the current selection, and
 * proposes or adjusts the target file name. Choosing a tool rewrites the name field so its
 * extension matches that tool. The browse button opens a save dialog seeded from the field, and
 * the page is revalidated afterwards.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.exchange.IExchangeTool;
import com.obvelin.uml.common.exchange.IExporter;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;

/**
 * An option page for selecting a UML exchange tool and configuring its settings.
 */
public class ExportPage extends ToolSelectionPage {

	public ExportPage(String name, IStructuredSelection selection) {
		super(name, selection);
	}
	
	/*
	 * @see ToolSelectionPage#createInputArea(Composite)
	 */
	@Override
	protected void createInputArea(Composite parent) {
		// The base class creates the settings group, so its text can only be set after this call.
		super.createInputArea(parent);
		settingsGroup.setText(Messages.getString(1325));
	}
	
	/*
	 * @see ToolSelectionPage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		setTitle(Messages.getString(1253));
		setDescription(Messages.getString(1255));
	}
	
	@Override
	protected void onBrowseSelected(SelectionEvent e) { 
		IExchangeTool tool = getSelectedTool();
		// A save dialog is used because the export target may not exist yet.
		FileDialog dialog = new FileDialog(UMLPlugin.getActiveShell(),SWT.SAVE); 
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
			// The parent folder of the typed path becomes the start directory; for example
			// "/data/proj/model/proj.xmi" opens in "/data/proj/model" with "proj.xmi" preselected.
			dialog.setFilterPath(currPath.removeLastSegments(1).toOSString());
		}
		
		String fileName = dialog.open();
		// A cancelled dialog returns null and leaves the field unchanged, but validation still
		// runs.
		if (fileName != null) {
			nameText.setText(fileName);
		}
		validatePage();
	}
	
	@Override
	protected void updateToolState(IExchangeTool tool) {		
		super.updateToolState(tool);
		String[] extensions = tool.getExtensions();
		String currPath = nameText.getText();
		if (currPath == null || currPath.equals("")) { //$NON-NLS-1$
			if (project != null) {
				// set default filename 
				String modelName = project.getName() + extensions[0];
				nameText.setText(project.getLocation().append("model").append(modelName).toString());	//$NON-NLS-1$
			}
		} else {
			// reset extension
			int index = currPath.lastIndexOf('.');
			// A dot counts as the start of an extension only after the last slash or backslash, so
			// "out/a.old" becomes "out/a.xmi" while "C:\my.dir\model" becomes
			// "C:\my.dir\model.xmi".
			if(index != -1 && index > Math.max(currPath.lastIndexOf('/'), currPath.lastIndexOf('\\'))) {
				currPath = currPath.substring(0, index);
			}			
			nameText.setText(currPath + extensions[0]);
		}
	}
	
	@Override
	public IExchangeTool[] getTools() {
		IExporter[] exporters = ExporterRegistry.getInstance().getExporters();
		for (int i = 0; i < exporters.length; i++) {
			IExchangeTool tool = (IExchangeTool)exporters[i];
			// Every exporter's settings are re-initialized from the wizard selection each time the
			// tools are requested.
			tool.getSetting().initialize(getSelection());
		}
		return exporters;
	}
}
