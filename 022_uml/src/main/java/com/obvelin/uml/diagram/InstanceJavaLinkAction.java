package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Binds an instance model to a Java class that the user picks in a selection dialog.
 */
public class InstanceJavaLinkAction extends AbstractJavaBindingAction
    implements JavaBindable
{

  public InstanceJavaLinkAction(InstanceEditModel instanceModel,
      String shortSign, IProject project, EditContext context)
  {
    super(instanceModel, shortSign, project, context);
  }

  public InstanceJavaLinkAction(InstanceEditModel instanceModel,
      Classifier type, IProject project, EditContext context)
  {
    super(instanceModel, type, project, context);
  }

  @Override
  public void run(IProgressMonitor progressMonitor)
  {
    super.run(progressMonitor);
    // If no type was resolved, a Java element left on the model from an earlier binding is
    // cleared.
    if (editModel.getJavaElement() != null && resolvedType == null)
    {
      editModel.setJavaElement(null);
    }
  }

  public String getElementName()
  {
    NamedElement rType = (NamedElement) getBoundElement();
    // Returns an empty string when nothing is bound.
    return rType == null ? "" : rType.getName();//$NON-NLS-1$
  }

  public String getQualifiedName()
  {
    Classifier rType = (Classifier) getBoundElement();
    return rType == null ? "" : new StringBuffer(UMLJavaBridge.getPackageName(rType))//$NON-NLS-1$
        .append('.').append(rType.getName()).toString();
  }

  /**
   * booOnNew true means a new binding and false means an edit, which preloads the current type and
   * class name. Returns true only when the dialog ends with OK.
   */
  public boolean openTypeSelection(boolean booOnNew,
      GraphicalEditModel container)
  {
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    NewClassSelectionDialog dialog = new NewClassSelectionDialog(workbench
        .getActiveWorkbenchWindow().getShell(),
        getJavaProject(), booOnNew, !isReadOnly());
    if (!booOnNew)
    {
      InstanceEditModel model = getInstanceModel();
      dialog.setType(model.getType());
      dialog.setClassName(UMLJavaBridge.findTypeByName(getJavaProject(),
          getQualifiedName()));
    }

    int result = dialog.open();
    if (result == Window.OK)
    {
      InstanceEditModel model = getInstanceModel();
      // The class name is stored even when no IType was chosen; the binding changes only for a
      // non-null type.
      model.setClassName(dialog.getClassName());

      IType type = dialog.getType();
      if (type != null)
      {
        bindType(ProjectModelFacade.findClassifier(getJavaProject(), type));
      }
      // Links are updated only when a container is given. editBinding passes null, so editing
      // never updates links.
      if (container != null)
      {
        // Update links
        updateLinks();
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean createBinding(GraphicalEditModel container)
  {
    return openTypeSelection(true, container);
  }

  @Override
  public void editBinding()
  {
    InstanceEditModel instanceModel = getInstanceModel();
    // The model is refreshed only if the user confirmed the dialog.
    if (openTypeSelection(false, null))
    {
      instanceModel.refresh();
    }
  }

  private InstanceEditModel getInstanceModel()
  {
    return (InstanceEditModel) getHostModel();
  }
}
