/*
 * EMF adapter factory for objects of the robustness edit-model package. isFactoryForType accepts
 * the package itself or any EObject whose class belongs to it. createAdapter runs the target
 * through a RobustnessModelSwitch, whose per-type for... methods call the matching
 * create...Adapter method. Every create method returns null here, so createAdapter yields null
 * unless a subclass overrides the method for that type.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ActiveObject;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class RobustnessAdapterFactory2 extends AdapterFactoryImpl {

    /**
     * This is static and shared by all instances. It stays null until the first factory is
     * constructed, which fills it from RobustnessPackage.instance.
     */
    public static RobustnessPackage robustnessPackage;

    public RobustnessAdapterFactory2() {
        if (robustnessPackage == null)
            robustnessPackage = RobustnessPackage.instance;
    }

    public boolean isFactoryForType(Object type) {
        // Both checks compare by identity with the shared package, so an object whose class
        // belongs to another package instance is rejected.
        if (type == robustnessPackage) {
            return true;
        }
        if (type instanceof EObject) {
            if (((EObject) type).eClass().getEPackage() == robustnessPackage)
                return true;
            return false;
        }
        return false;
    }

    /**
     * The switch's dispatch decides which for... method runs for a given object. forDefault covers
     * objects that none of the others match.
     */
    public RobustnessModelSwitch typeSwitch = new RobustnessModelSwitch() {
        @Override
        public Object forRobustnessItem(RobustnessItemEditModel robustnessItem) {
            return createRobustnessItemAdapter();
        }

        @Override
        public Object forBoundary(BoundaryEditModel boundary) {
            return createBoundaryAdapter();
        }

        @Override
        public Object forController(ControllerEditModel controller) {
            return createControllerAdapter();
        }

        @Override
        public Object forEntity(EntityEditModel entity) {
            return createEntityAdapter();
        }

        @Override
        public Object forActiveObject(ActiveObject activeObject) {
            return createActiveObjectAdapter();
        }

        @Override
        public Object forGraphicalModel(GraphicalEditModel graphicalEditModel) {
            return createGraphicalEditModelAdapter();
        }

        @Override
        public Object forSchema(SchemaEditModel schemaEditModel) {
            return createSchemaAdapter();
        }

        @Override
        public Object forDefault(EObject object) {
            return createDefaultAdapter();
        }
    };

    public Adapter createAdapter(Notifier target) {
        // The target is cast to EObject, so a non-EObject notifier throws ClassCastException.
        return (Adapter) typeSwitch.dispatchObject((EObject) target);
    }

    public Adapter createRobustnessItemAdapter() {
        return null;
    }

    public Adapter createBoundaryAdapter() {
        return null;
    }

    public Adapter createControllerAdapter() {
        return null;
    }

    public Adapter createEntityAdapter() {
        return null;
    }

    public Adapter createActiveObjectAdapter() {
        return null;
    }
    
    public Adapter createGraphicalEditModelAdapter() {
        return null;
    }
    
    public Adapter createSchemaAdapter() {
        return null;
    }
    
    public Adapter createDefaultAdapter() {
        return null;
    }



}
