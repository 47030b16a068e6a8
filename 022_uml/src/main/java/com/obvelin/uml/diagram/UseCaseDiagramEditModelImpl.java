/*
 * EMF edit model for a use case diagram. It supplies the diagram name, default use case diagram
 * options and its EClass literal. It builds name-keyed maps of its actor children and its use case
 * children.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public class UseCaseDiagramEditModelImpl extends AbstractEditModel
    implements UseCaseDiagramEditModel
{

    public String getDiagramName()
    {
        return "c";
    }

    public DiagramOptions getDefaultOptions()
    {
        return OptionsFactory.eINSTANCE.createUseCaseDiagramOptions();
    }

    /**
     * Actors among the child models, keyed by display name. A later actor with the same name
     * replaces an earlier one.
     */
    public Map getElementMap()
    {
        Map map = new HashMap();
        for(Iterator i = getChildEditModels().iterator(); i.hasNext();)
        {
            GraphicalEditModel gem = (GraphicalEditModel)i.next();
            if(gem instanceof UseCaseActorEditModel)
                map.put(gem.getDisplayName(), gem);
        }

        return map;
    }

    /**
     * Use case children keyed by display name, despite the method name. As with actors, a later
     * child with the same name replaces an earlier one, and children of other kinds are ignored.
     */
    public Map getWireMap()
    {
        Map map = new HashMap();
        for(Iterator i = getChildEditModels().iterator(); i.hasNext();)
        {
            GraphicalEditModel gem = (GraphicalEditModel)i.next();
            if(gem instanceof UseCaseEditModel)
                map.put(gem.getDisplayName(), gem);
        }

        return map;
    }

    public EClass eStaticClass()
    {
        // EMF uses this literal as the class of the object for reflection.
        return EditmodelPackage.Literals.USE_CASE_DIAGRAM_EDIT_MODEL;
    }



}
