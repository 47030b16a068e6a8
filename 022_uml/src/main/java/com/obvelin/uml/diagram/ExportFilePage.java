/*
 * Wizard page that picks an exporter and a target file. The exporters come from ExporterRegistry,
 * and each one's setting is first initialized with the page's selection. Choosing an exporter
 * rewrites the file name's extension. The browse button opens a save dialog that starts from the
 * current name.
 */
package com.obvelin.uml.diagram;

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

public class ExportFilePage extends ExchangeToolWizardPage {
  
  public ExportFilePage(String pageName, IStructuredSelection selection) {
    super(pageName, selection);
  }

  @Override
  public void createOptionsPanel(Composite parent) {
    super.createOptionsPanel(parent);
    optionsGroup.setText(Messages.getMessage(1325));
  }

  @Override
  public void createControl(Composite parent) {

    super.createControl(parent);
    setTitle(Messages.getMessage(1253));
    setDescription(Messages.getMessage(1255));
  }

  /**
   * Open a file dialog so the user can select where to save the file. Set the
   * path and name of selected file into the name field.
   */
  @Override
  public void handleBrowse(SelectionEvent e) {

    IExchangeTool selectedTool = getSelectedTool();

    FileDialog dlg = new FileDialog(UMLPlugin.getActiveShell(), SWT.SAVE);
    dlg.setFilterExtensions(selectedTool.getFilterExtensions());
    String pathname;
    // When the name is empty, the dialog opens in the project's folder, or in the workspace
    // location when there is no project.
    if (nameText.getText().trim().equals("")) { //$NON-NLS-1$
      if(project != null) {
        pathname = project.getLocation().toOSString();
      } else {
    	  pathname =  Platform.getLocation().toOSString();
      }
      dlg.setFilterPath(pathname);
    } else {
      // Otherwise the typed path is split, so the dialog opens in its folder with its file name
      // already filled in.
      IPath path = new Path(nameText.getText());
      dlg.setFileName(path.lastSegment());
      dlg.setFilterPath(path.removeLastSegments(1).toOSString());
    }
    pathname = dlg.open();
    // open returns null on cancel, which leaves the name unchanged; the page is validated again
    // either way.
    if (pathname != null) {
      nameText.setText(pathname);
    }
    validatePage();
  }

  @Override
  public void updateToolSelection(IExchangeTool selectedTool) {
    super.updateToolSelection(selectedTool);
    String[] extensions = selectedTool.getExtensions();
    String filename = nameText.getText();
    if (filename == null || filename.equals("")) { //$NON-NLS-1$
      
      // With no name yet, a default is built only when a project exists. For project "shop" and
      // extension ".xmi" this gives "<project location>/model/shop.xmi"; with no project the field
      // stays empty.
      if(project != null) {
        String name = project.getName();
        name += extensions[0];
        nameText.setText(project.getLocation().append("model").append(name).toString()); //$NON-NLS-1$
      }
    } else {
      // Swaps the text after the last dot of the file name: "out/diagram.old" with ".uml" becomes
      // "out/diagram.uml". A name without a dot just gets the extension appended.
      int index = filename.lastIndexOf('.');
      // A dot only counts if it comes after the last slash or backslash. So "out.v1/diagram"
      // becomes "out.v1/diagram.uml" rather than "out.uml".
      if (index != -1 && index > Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'))) {
        filename = filename.substring(0, index);
      }
      nameText.setText(filename + extensions[0]);
    }
  }

  @Override
  public IExchangeTool[] getTools() {
    IExporter[] exporters = ExporterRegistry.getInstance().getExporters();
    for (int i = 0; i < exporters.length; i++){
      ((IExchangeTool) exporters[i]).getSetting().initialize(getSelection());
    }
    return (IExchangeTool[]) exporters;
  }

 
}
