/*
 * Edit model for use case diagrams. It supplies the diagram's type code and fresh use case diagram
 * options. It also filters the base class's edit models into maps of actors and of use cases, each
 * keyed by model key. Both maps are built anew on every call, so changing a returned map does not
 * alter the diagram's edit models.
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

public class UseCaseDiagramEditModelImpl extends DiagramEditModelBase implements
        UseCaseDiagramEditModel {

    public UseCaseDiagramEditModelImpl() {
    }

    public String getDiagramType() {
        return "c";
    }

    public DiagramOptions getDiagramOptions() {
        // A new options object is created on each call rather than stored.
        return OptionsFactory.eINSTANCE.createUseCaseDiagramOptions();
    }

    public Map getActorModels() {
        Map actors = new HashMap();
        for (Iterator it = getEditModels().iterator(); it.hasNext();) {
            GraphicalEditModel ge = (GraphicalEditModel) it.next();
            if (ge instanceof UseCaseActorEditModel) {
                // Entries are keyed by model key, so when two actors share a key only the later
                // one remains in the map.
                actors.put(ge.getModelKey(), ge);
            }
        }
        return actors;
    }

    public Map getUseCaseModels() {
        Map useCases = new HashMap();
        for (Iterator it = getEditModels().iterator(); it.hasNext();) {
            GraphicalEditModel ge = (GraphicalEditModel) it.next();
            if (ge instanceof UseCaseEditModel) {
                // Same filtering as for actors: when two use cases share a model key, only the
                // later one remains.
                useCases.put(ge.getModelKey(), ge);
            }
        }
        return useCases;
    }

    public EClass eStaticClass() {
        // Returns the EMF class literal for this edit model.
        return EditmodelPackage.Literals.USE_CASE_DIAGRAM_EDIT_MODEL;
    }
}
