/*
 * EMF edit model for an activity diagram. It reports its type code and a fresh options object. It
 * also offers five name-keyed views of its children, one per node kind: activities, signal outs,
 * decisions, starts and ends. Each view walks getChildren once, filters with instanceof and builds
 * a new HashMap on every call, so changing a returned map does not change the children.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;
import com.obvelin.uml.ui.editors.editmodel.options.OptionsFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;

public class ActivityDiagramEditModelImpl extends DiagramEditModelBase implements ActivityDiagramEditModel {

    /**
     * Type code "f" is the same diagram type the activity wizard passes to
     * ElementRegistry.getEditContext.
     */
    public String getDiagramType() {
        return "f";
    }

    public DiagramOptions getDiagramOptions() {
        // Creates a new options object on every call rather than returning a stored one.
        return OptionsFactory.eINSTANCE.createActivityDiagramOptions();
    }

    /**
     * Maps each ActivityEditModel child by name. When two children share a name, only the later
     * one in iteration order is kept, and a null name is accepted as a HashMap key. Example:
     * children A1, decision D, A1 give {A1 → second A1}.
     */
    public Map getActivities() {
        Map result = new HashMap();
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            // Every child must be a GraphicalEditModel, or the cast throws ClassCastException.
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            if (element instanceof ActivityEditModel) {
                result.put(element.getName(), element);
            }
        }
        return result;
    }

    public Map getSignalOuts() {
        Map result = new HashMap();
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            if (element instanceof SignalOutEditModel) {
                result.put(element.getName(), element);
            }
        }
        return result;
    }

    public Map getDecisions() {
        Map result = new HashMap();
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            if (element instanceof DecisionEditModel) {
                result.put(element.getName(), element);
            }
        }
        return result;
    }

    public Map getStarts() {
        Map result = new HashMap();
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            if (element instanceof StartEditModel) {
                result.put(element.getName(), element);
            }
        }
        return result;
    }

    public Map getEnds() {
        Map result = new HashMap();
        for (Iterator iter = getChildren().iterator(); iter.hasNext();) {
            GraphicalEditModel element = (GraphicalEditModel) iter.next();
            if (element instanceof EndEditModel) {
                result.put(element.getName(), element);
            }
        }
        return result;
    }

    public EClass eStaticClass() {
        return EditmodelPackage.Literals.ACTIVITY_DIAGRAM_EDIT_MODEL;
    }

}
