/*
 * Handles the browse button of the profile file field. It opens a single-selection workspace tree
 * dialog that shows only projects, folders not starting with a dot, and profile.uml files, and
 * preselects any path already typed. On OK it writes the chosen file's full path back into the
 * field.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.DialogField;
import org.eclipse.jdt.internal.ui.wizards.dialogfields.IStringButtonAdapter;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceSorter;

class ProfileFileBrowseAdapter implements IStringButtonAdapter {
  final NewProfileDiagramWizard page;

  ProfileFileBrowseAdapter(NewProfileDiagramWizard page) {
    this.page= page;
  }

  public void changeControlPressed(DialogField field) {
    ILabelProvider labelProvider= new WorkbenchLabelProvider();
    ITreeContentProvider contentProvider= new WorkbenchContentProvider();
    ElementTreeSelectionDialog dialog= new ElementTreeSelectionDialog(UMLPlugin.getActiveWorkbenchShell(), labelProvider, contentProvider);
    dialog.setTitle(Messages.getString(1229));
    dialog.setMessage(Messages.getString(1230));
    dialog.setAllowMultiple(false);
    
    IWorkspace workspace= UMLPlugin.getWorkspace();
    try {
      String start= page.fileNameField.getText();
      // An empty field is skipped, so the dialog opens with no initial selection.
      if(!start.equals("")) //$NON-NLS-1$
        dialog.setInitialSelection(workspace.getRoot().getFile(new Path(start)));
    } catch(IllegalArgumentException e) {
      // not a valid path: open without an initial selection
    }

    dialog.setSorter(new ResourceSorter(ResourceSorter.NAME));
    dialog.addFilter(NewProfileDiagramWizard.profileFilter);
    // The validator rejects non-file elements, which is what the IFile cast on the OK result below
    // relies on.
    dialog.setValidator(NewProfileDiagramWizard.selectionValidator);
    dialog.setInput(workspace);
    if(dialog.open() == Window.OK) {
      // toOSString uses the platform separator, so on Windows the field receives
      // \proj\x.profile.uml rather than /proj/x.profile.uml.
      String result= ((IFile)dialog.getFirstResult()).getFullPath().toOSString();
      page.fileNameField.setText(result);
    }
  }
}
