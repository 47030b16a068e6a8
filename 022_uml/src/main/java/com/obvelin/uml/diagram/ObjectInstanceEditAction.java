/*
 * Edits an object-instance diagram item through a class selection dialog. accepts copies the
 * model's two options, name, stereotype, type and attribute values into the dialog. On OK it
 * writes them back, binds the element to the chosen classifier and refreshes the model; clearState
 * runs the same dialog. getSlots turns stored attribute keys into property names by looking each
 * one up in the project, and the two name getters read the bound element, returning an empty
 * string when none is bound.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;

public class ObjectInstanceEditAction extends DependencyWireAdapter
        implements NamedPropertiesHolder
{
    public ObjectInstanceEditAction(ObjectInstanceEditModel editModel,
            NamedElement javaModelElement, IProject project,
            EditContext contentType)
    {
        super(editModel, javaModelElement, project, contentType);
    }

    public ObjectInstanceEditAction(ObjectInstanceEditModel editModel,
            String className, IProject project, EditContext contentType)
    {
        super(editModel, className, project, contentType);
    }

    /**
     * Opens the class selection dialog and applies its values to the
     * object instance.
     */
    @Override
    public boolean accepts(GraphicalEditModel editModel)
    {
        IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
        ObjectInstanceEditModel model = getEditModel();

        ClassSelectionPage dialog = new ClassSelectionPage(workbench
                .getActiveWorkbenchWindow().getShell(), getProject(), true,
                canEdit());

        dialog.setFirstOption(model.isMultiValued());
        dialog.setSecondOption(model.isTemplate());
        dialog.setName(model.getInstanceName());
        dialog.setDescription(model.getStereotype());
        dialog.setSelectedType(UMLJavaBridge.findTypeByName(getProject(),
                getClassifierName()));
        // The map is cloned, so edits made in a cancelled dialog do not reach the model's own map.
        dialog.setMapping((Map) model.getAttributeValues().clone());

        // Nothing is written back unless the dialog closes with OK; accepts then returns true,
        // otherwise false.
        if (dialog.open() == Window.OK)
        {
            model.setMultiValued(dialog.getFirstOption());
            model.setTemplate(dialog.getSecondOption());
            model.setInstanceName(dialog.getName());
            model.setStereotype(dialog.getDescription());
            model.setAttributeValues((HashMap) dialog.getMapping());

            IType selectedType = dialog.getSelectedType();
            if (selectedType != null)
            {
                // Projects are compared by equality. On a mismatch, the fields set above stay
                // changed when the IllegalStateException is thrown.
                if (!selectedType.getJavaProject().getProject()
                        .equals(getProject()))
                {
                    throw new IllegalStateException(
                            Messages
                                    .getMessage(970));
                }
                else
                {
                    // The classifier is looked up in this project from the chosen Java type.
                    bindElement(ProjectModelFacade.findClassifier(
                            getProject(), selectedType));
                }
            }

            // refresh runs only after every field above has been written.
            model.refresh();
            return true;
        }

        return false;
    }

    @Override
    public void clearState()
    {
        // Clearing state reopens the edit dialog for this item.
        accepts(getEditModel().getParent());
    }

    public ObjectInstanceEditModel getEditModel()
    {
        return (ObjectInstanceEditModel) model;

    }

    /**
     * Maps each attribute's property name to its value.
     */
    public Map getSlots()
    {
        // Each key of the attribute-value map is resolved by findElementByName, and keys that find
        // nothing are skipped, so the result can hold fewer entries than the model map. When two
        // keys resolve to properties with the same simple name, only one of their values survives.
        Map result = new HashMap(15);
        HashMap values = getEditModel()
                .getAttributeValues();

        Set names = values.keySet();
        for (Iterator iter = names.iterator(); iter.hasNext();)
        {
            String uri = (String) iter.next();
            Property property = (Property) ProjectModelFacade.findElementByName(
                    getProject(), uri);
            if (property == null)
            {
                continue;
            }

            result.put(property.getName(), values.get(uri));
        }

        return result;
    }

    /**
     * Get the name.
     *
     * @return the name
     */
    public String getElementNameOrEmpty()
    {
        NamedElement javaModelElement = (NamedElement) getElement();
        // An unbound element yields "" instead of a name.
        return javaModelElement == null ? "" : javaModelElement
                .getName();
    }

    /**
     * @return Returns the classifierName.
     */
    public String getClassifierName()
    {
        Classifier javaModelElement = (Classifier) getElement();
        if (javaModelElement == null)
        {

            return "";
        }

        // Joins package and simple name with a dot: package "a.b" and class "C" give "a.b.C".
        return new StringBuffer(UMLJavaBridge
                .getPackageName(javaModelElement)).append('.').append(
                javaModelElement.getName()).toString();

    }
}
