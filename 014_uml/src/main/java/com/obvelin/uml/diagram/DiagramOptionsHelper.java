/*
 * Stores per-diagram display options as EAnnotations on the GMF Diagram model and reads them back
 * as integer flags. Wire and weight options each live in their own annotation, whose source and
 * single detail key share one name. The setters clear the details before writing the number as
 * text, so each annotation holds one entry. The show* queries read that entry and pass the integer
 * to WireOption or WeightOption to test single flags. Library parts find their diagram by walking
 * up their edit-part parents.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.project.projects.ProjectDiagramOptions;
import com.obvelin.uml.project.projects.WeightOption;
import com.obvelin.uml.project.projects.WireOption;
import com.obvelin.uml.project.projects.diagram.edit.parts.DiagramEditPart;
import com.obvelin.uml.project.projects.diagram.edit.parts.LibraryEditPart;

import java.util.Map;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.notation.Diagram;

public class DiagramOptionsHelper implements DiagramOptionsProvider {

    /**
     * Returns the diagram's annotation with this source, creating and attaching an empty one on
     * first use so the caller can write into it directly.
     */
    private static EAnnotation getOrCreateAnnotation(Diagram diagram, String name) {
        EAnnotation diagramAnnotation = diagram.getEAnnotation(name);
        if (diagramAnnotation == null) {
            diagramAnnotation = EcoreFactory.eINSTANCE.createEAnnotation();
            diagramAnnotation.setSource(name);
            diagram.getEAnnotations().add(diagramAnnotation);
        }
        return diagramAnnotation;
    }

    public static void saveOptions(Diagram diagram, ProjectDiagramOptions r) {
        setWireOptions(diagram, r.getWireOption());
        setWeightOptions(diagram, r.getWeightOption());
    }

    public static void setWireOptions(Diagram diagram, int wireOptions) {
        EAnnotation diagramAnnotation = getOrCreateAnnotation(diagram, "Diagram_Wire_Options");
        // Clearing first leaves the new value as the only detail, which the readers depend on when
        // they take the last entry.
        diagramAnnotation.getDetails().clear();
        diagramAnnotation.getDetails().put("Diagram_Wire_Options", new Integer(wireOptions).toString());
    }

    public static void setWeightOptions(Diagram diagram, int weightOptions) {
        EAnnotation diagramAnnotation = getOrCreateAnnotation(diagram, "Show_Weight_Number");
        diagramAnnotation.getDetails().clear();
        diagramAnnotation.getDetails().put("Show_Weight_Number", new Integer(weightOptions).toString());
    }

    public static boolean showsWires(DiagramEditPart diagramEditPart) {
        return showsWires((Diagram) diagramEditPart.getModel());
    }

    public static boolean showsWires(Diagram diagram) {
        return WireOption.isDependencyRelated(readWireOption(diagram));
    }

    public static boolean showsUnusedWires(DiagramEditPart diagramEditPart) {
        return showsUnusedWires((Diagram) diagramEditPart.getModel());
    }

    public static boolean showsUnusedWires(Diagram diagram) {
        return WireOption.isExtension(readWireOption(diagram));
    }

    /**
     * A missing annotation, or one without details, reads as 0. Otherwise the last detail's value
     * is used: four fixed label strings map to set numbers, for example "Show all lines" gives 15
     * and "Show only dependencies" gives 6. Text written by setWireOptions, such as "8", is parsed
     * back to 8, and any other text makes Integer.parseInt throw NumberFormatException.
     */
    public static int readWireOption(Diagram diagram) {
        Object option = null;
        EAnnotation diagramAnnotation = diagram.getEAnnotation("Diagram_Wire_Options");
        if (diagramAnnotation == null) return 0;
        if (diagramAnnotation.getDetails().isEmpty()) return 0;
        // Details keep insertion order, so index size minus one is the most recently added entry.
        int i = diagramAnnotation.getDetails().size() - 1;
        option = ((Map.Entry) diagramAnnotation.getDetails().get(i)).getValue();
        String optionString = (String) option;
        return optionString.equals("Show only dependencies")
                ? 6
                : optionString.equals("Show only unused dependencies")
                        ? 1
                        : optionString.equals("Show only extensions")
                                ? 8
                                : optionString.equals("Show all lines")
                                        ? 15
                                        : Integer.parseInt(optionString);
    }

    /**
     * Same scheme as readWireOption for the weight annotation: absent or empty gives 0, "Show
     * weights on dependencies" gives 4, "Show weights on libraries" gives 2, both together give 6,
     * and other text is parsed as an integer.
     */
    private static int readWeightOption(Diagram diagram) {
        Object option = null;
        EAnnotation diagramAnnotation = diagram.getEAnnotation("Show_Weight_Number");
        if (diagramAnnotation == null) return 0;
        if (diagramAnnotation.getDetails().isEmpty()) return 0;
        int i = diagramAnnotation.getDetails().size() - 1;
        option = ((Map.Entry) diagramAnnotation.getDetails().get(i)).getValue();
        String optionString = (String) option;
        return optionString.equals("Show weights on dependencies and libraries")
                ? 6
                : optionString.equals("Show weights on dependencies")
                        ? 4
                        : optionString.equals("Show weights on libraries")
                                ? 2
                                : Integer.parseInt(optionString);
    }

    /**
     * Reads the option from the part's diagram view on every call, so a value written by
     * setWeightOptions shows on the next query.
     */
    public static boolean showsLibraryWeights(DiagramEditPart dp) {
        int weightOption = readWeightOption(dp.getDiagramView());
        return WeightOption.isOnLibrary(weightOption);
    }

    public static boolean showsDependencyWeights(DiagramEditPart dp) {
        int weightOption = readWeightOption(dp.getDiagramView());
        return WeightOption.isOnDependency(weightOption);
    }

    public static boolean showsAnyWeights(DiagramEditPart dp) {
        return (showsLibraryWeights(dp) || showsDependencyWeights(dp));
    }

    /**
     * Library weights follow the library-weight flag of the enclosing diagram.
     */
    public static boolean showsWeightsOfLibrary(LibraryEditPart lp) {
        DiagramEditPart dp = findDiagramPart(lp);
        return showsLibraryWeights(dp);
    }

    /**
     * Climbs getParent until a DiagramEditPart is found; the part must sit somewhere below one,
     * since a chain that runs out of parents ends in a call on null.
     */
    private static DiagramEditPart findDiagramPart(EditPart ep) {
        EditPart parent = ep.getParent();
        return (parent instanceof DiagramEditPart) ? (DiagramEditPart) parent : findDiagramPart(parent);
    }
}
