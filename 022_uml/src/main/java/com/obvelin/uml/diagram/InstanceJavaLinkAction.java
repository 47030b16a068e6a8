/*
 * Links an instance element of a diagram to a UML classifier for a Java type picked in a
 * NewClassSelectionDialog. accepts opens the dialog in create mode for a target container.
 * clearState opens it in edit mode, preset with the model's title and current type, and refreshes
 * the model only if OK is pressed. After OK the title comes from the dialog and, when a Java type
 * was picked, the classifier found for it in the project becomes the bound element. getBindingName
 * and getBindingType read that element and return empty strings while nothing is bound.
 */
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

public class InstanceJavaLinkAction extends DependencyWireAdapter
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
  public void beginTask(IProgressMonitor progressMonitor)
  {
    super.beginTask(progressMonitor);
    // If no type was resolved for the model's qualified name, the comment left from an earlier
    // binding is cleared.
    if (model.getQualifiedName() != null && element == null)
    {
      model.setComment(null);
    }
  }

  public String getBindingName()
  {
    NamedElement rType = (NamedElement) getElement();
    return rType == null ? "" : rType.getName();//$NON-NLS-1$
  }

  public String getBindingType()
  {
    Classifier rType = (Classifier) getElement();
    // The qualified name is the package name from UMLJavaBridge, a dot and the simple name: if the
    // bridge reports package shop.model for a classifier Order, the result is shop.model.Order.
    // openTypeSelection uses this string to look up the current Java type.
    return rType == null ? "" : new StringBuffer(UMLJavaBridge.getPackageName(rType))//$NON-NLS-1$
        .append('.').append(rType.getName()).toString();
  }

  public boolean openTypeSelection(boolean booOnNew,
      GraphicalEditModel container)
  {
    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    // The dialog receives booOnNew and !canEdit(), so a model that cannot be edited gets a
    // read-only dialog.
    NewClassSelectionDialog dialog = new NewClassSelectionDialog(workbench
        .getActiveWorkbenchWindow().getShell(),
        getProject(), booOnNew, !canEdit());
    // In edit mode the dialog starts from the model's title and from the type found under the
    // current binding's qualified name; with no binding that name is the empty string.
    if (!booOnNew)
    {
      InstanceEditModel model = getInstanceModel();
      dialog.setClassName(model.getTitle());
      dialog.setType(UMLJavaBridge.findTypeByName(getProject(),
          getBindingType()));
    }

    int result = dialog.open();
    if (result == Window.OK)
    {
      InstanceEditModel model = getInstanceModel();
      // The title is replaced on every OK, even when no type was picked; a null type leaves the
      // existing binding in place.
      model.setTitle(dialog.getClassName());

      IType type = dialog.getType();
      if (type != null)
      {
        bindElement(ProjectModelFacade.findClassifier(getProject(), type));
      }
      // Links are updated only when a container is given. clearState passes null, so editing
      // never updates links.
      if (container != null)
      {
        // Update links
        refreshNames(container);
      }
      return true;
    }
    // Cancel changes nothing and returns false.
    return false;
  }

  @Override
  public boolean accepts(GraphicalEditModel container)
  {
    // The return value reports whether the user confirmed the dialog.
    return openTypeSelection(true, container);
  }

  @Override
  public void clearState()
  {
    InstanceEditModel instanceModel = getInstanceModel();
    if (openTypeSelection(false, null))
    {
      instanceModel.refresh();
    }
  }

  private InstanceEditModel getInstanceModel()
  {
    // Assumes getEditModel() returns an InstanceEditModel; any other model makes this cast throw
    // ClassCastException.
    return (InstanceEditModel) getEditModel();
  }
}
