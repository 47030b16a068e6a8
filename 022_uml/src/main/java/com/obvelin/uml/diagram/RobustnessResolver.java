/*
 * Maps an EMF object from the robustness model to a result. It walks the object's class until it
 * finds a class owned by the robustness package, then calls typed hook methods from the most
 * specific to the most general. resolveByObject starts from the object's own EClass;
 * resolveByClass follows only the first supertype at each step and falls back to resolveDefault
 * when the chain ends. For each known classifier id, the first non-null hook result wins. Every
 * hook returns null in this class, so on its own it resolves everything to null.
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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RobustnessResolver {

    /**
     * Shared by all instances. The first constructor call sets it from RobustnessPackage.instance
     * unless something set it earlier, and each class's container is compared with it by identity.
     */
    public static RobustnessPackage robustnessPackage;

    public RobustnessResolver() {
        if (robustnessPackage == null) {
            robustnessPackage = RobustnessPackage.instance;
        }
    }

    public Object resolveByObject(EObject object) {
        return resolveByClass(object.eClass(), object);
    }

    /**
     * object passes through unchanged while cls moves up the hierarchy. Example: a class outside
     * the package whose first supertype is the package class with id 1 goes to the boundary
     * branch. A robustness ancestor reachable only through a second supertype is not found, and
     * the call ends at resolveDefault.
     */
    public Object resolveByClass(EClass cls, EObject object) {
        if (cls.eContainer() == robustnessPackage) {
            return resolveByClassifierId(cls.getClassifierID(), object);
        }
        // walk up the first supertype until a robustness class is reached
        List classes = cls.getESuperTypes();
        if (classes.isEmpty()) {
            return resolveDefault(object);
        }
        return resolveByClass((EClass) classes.get(0), object);
    }

    /**
     * object must be an instance of the type that the chosen case casts to, or the cast throws;
     * unknown ids go straight to resolveDefault. Each case tries, in order, its specific hook,
     * then item, schema, graphical, active object and default.
     */
    public Object resolveByClassifierId(int classifierID, EObject object) {
        switch (classifierID) {
        case 0:
            RobustnessItemEditModel item = (RobustnessItemEditModel) object;
            Object target = resolveItem(item);
            if (target == null) {
                target = resolveSchema(item);
            }
            if (target == null) {
                target = resolveGraphical(item);
            }
            if (target == null) {
                target = resolveActiveObject(item);
            }
            if (target == null) {
                target = resolveDefault(object);
            }
            return target;
        // A boundary is passed to resolveItem, resolveSchema, resolveGraphical and
        // resolveActiveObject, so the boundary type must be assignable to each of those parameter
        // types; the same holds for controllers and entities.
        case 1:
            BoundaryEditModel boundary = (BoundaryEditModel) object;
            Object target1 = resolveBoundary(boundary);
            if (target1 == null) {
                target1 = resolveItem(boundary);
            }
            if (target1 == null) {
                target1 = resolveSchema(boundary);
            }
            if (target1 == null) {
                target1 = resolveGraphical(boundary);
            }
            if (target1 == null) {
                target1 = resolveActiveObject(boundary);
            }
            if (target1 == null) {
                target1 = resolveDefault(object);
            }
            return target1;
        case 2:
            ControllerEditModel controller = (ControllerEditModel) object;
            Object target2 = resolveController(controller);
            if (target2 == null) {
                target2 = resolveItem(controller);
            }
            if (target2 == null) {
                target2 = resolveSchema(controller);
            }
            if (target2 == null) {
                target2 = resolveGraphical(controller);
            }
            if (target2 == null) {
                target2 = resolveActiveObject(controller);
            }
            if (target2 == null) {
                target2 = resolveDefault(object);
            }
            return target2;
        case 3:
            EntityEditModel entity = (EntityEditModel) object;
            Object target3 = resolveEntity(entity);
            if (target3 == null) {
                target3 = resolveItem(entity);
            }
            if (target3 == null) {
                target3 = resolveSchema(entity);
            }
            if (target3 == null) {
                target3 = resolveGraphical(entity);
            }
            if (target3 == null) {
                target3 = resolveActiveObject(entity);
            }
            if (target3 == null) {
                target3 = resolveDefault(object);
            }
            return target3;
        default:
            return resolveDefault(object);
        }
    }

    /**
     * Each hook returns null here, which lets the chain fall through to the next, more general
     * hook.
     */
    public Object resolveItem(RobustnessItemEditModel element) {
        return null;
    }

    public Object resolveBoundary(BoundaryEditModel element) {
        return null;
    }

    public Object resolveController(ControllerEditModel element) {
        return null;
    }

    public Object resolveEntity(EntityEditModel element) {
        return null;
    }

    public Object resolveActiveObject(ActiveObject element) {
        return null;
    }

    public Object resolveGraphical(GraphicalEditModel element) {
        return null;
    }

    public Object resolveSchema(SchemaEditModel element) {
        return null;
    }

    public Object resolveDefault(EObject object) {
        return null;
    }
}
