/*
 * Works out which kind of editor a diagram element belongs to by looking at its root diagram
 * model. If the diagram options already hold a type, that stored type is returned. Otherwise the
 * type is derived from the diagram type code, the EMF version and the dependency flag, then
 * written back to the options so later calls read the stored value. The is* helpers compare
 * against the resulting string.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.options.DiagramOptions;

public class EditorType {

    public static final String UML2_TYPE = "eUML2";
    public static final String EMF_TYPE = "eEmf";
    public static final String DEPEND_TYPE = "eDepend";
    public static final String DATABASE_TYPE = "database";

    /**
     * Only dependency and UML2 elements map to a DiagramType; EMF and database elements throw
     * IllegalStateException. A non-diagram root counts as UML2.
     */
    public static DiagramType resolveType(GraphicalEditModel element) {
        if (isDepend(element)) {
            return DiagramType.DEPEND;
        }
        if (isUml2(element)) {
            return DiagramType.UML2;
        }
        throw new IllegalStateException();
    }

    public static String getEditorType(GraphicalEditModel element) {
        element = element.getRootModel();
        if (element instanceof DiagramEditModel) {
            DiagramEditModel diagramModel = (DiagramEditModel) element;
            DiagramOptions options = diagramModel.getOptions();
            // A stored type always wins, so the derivation below runs at most once per diagram
            // while its options keep the value.
            String type = options.getEditorType();
            if (type != null) {
                return type;
            }
            String diagramType = diagramModel.getDiagramType();

            // Traces as follows: "a" with EMF version "emf-1.0" gives EMF; "a" with the dependency
            // flag gives DEPEND; any other "a" gives UML2; "j" gives DATABASE; any other code
            // gives UML2.
            if ("a".equals(diagramType)) {
                if ("emf-1.0"
                        .equals(diagramModel.getEmfVersion())) {
                    options.setEditorType(EMF_TYPE);
                    return EMF_TYPE;
                }
                if (diagramModel.isDependencyDiagram()) {
                    options.setEditorType(DEPEND_TYPE);
                    return DEPEND_TYPE;
                }
            }else if ("j".equals(diagramType)) {
                options.setEditorType(DATABASE_TYPE);
                return DATABASE_TYPE;
            }
            options.setEditorType(UML2_TYPE);
            return UML2_TYPE;
        }
        // A root that is not a diagram gets null, and nothing is stored.
        return null;
    }

    public static boolean isDatabase(GraphicalEditModel element) {
        return DATABASE_TYPE.equals(getEditorType(element));
    }
    
    public static boolean isEmf(GraphicalEditModel element) {
        return EMF_TYPE.equals(getEditorType(element));
    }

    public static boolean isDepend(GraphicalEditModel element) {
        return DEPEND_TYPE.equals(getEditorType(element));
    }

    public static boolean isUml2(GraphicalEditModel element) {
        String type = getEditorType(element);
        // A null type, meaning the root is not a diagram, also counts as UML2.
        return type == null || UML2_TYPE.equals(type);
    }

}
