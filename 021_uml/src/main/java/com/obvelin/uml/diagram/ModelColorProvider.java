/*
 * Maps a diagram edit model to a color through an anonymous ModelVisitor, whose dispatch picks the
 * visit overload for the model's type. Interface, enumeration, primitive type and package models
 * choose among three color sources by ModelKind: isDepend first, then isEmf, then a fallback.
 * Class models use DiagramColors for both the isEmf case and the fallback. Table, primary key,
 * foreign key and index models take PreferenceDefaults colors. A qualifier attribute takes the
 * color of the classifier at its wire end by calling getModelColor again.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.graphics.Color;

public class ModelColorProvider implements ColorProviderStrategy {

    /**
     * The visitor's return value is cast to Color, so the null that the qualifier branch can
     * return passes straight through to the caller.
     */
    public static Color getModelColor(GraphicalEditModel model) {
        return (Color) new ModelVisitor() {

            public Object visit(InterfaceEditModel model) {
                // isDepend is tested before isEmf, so a model for which both hold gets the
                // DiagramPreferences color.
                if (ModelKind.isDepend(model)) {
                    return DiagramPreferences.getInterfaceColor();
                } else if (ModelKind.isEmf(model)) {
                    return DiagramColors.getInterfaceColor();
                } else {
                    return DiagramPreferences2.getInterfaceColor();
                }
            }

            public Object visit(ClassEditModel model) {
                if (ModelKind.isDepend(model)) {
                    return DiagramPreferences.getClassColor();
                } else if (ModelKind.isEmf(model)) {
                    return DiagramColors.getClassColor();
                } else {
                    return DiagramColors.getClassColor();
                }
            }

            public Object visit(QualifierAttributeEditModel model) {
                // The casts assume the qualifier sits under a wire end, which in turn sits under a
                // wire. A missing parent at either level yields null.
                WireEndEditModel wireEnd = (WireEndEditModel) model.getParentModel();
                if (wireEnd == null) {
                    return null;
                }
                WireEditModel wire = (WireEditModel) wireEnd.getParentModel();
                if (wire == null) {
                    return null;
                }
                // The end is matched by identity. The source end takes the source classifier's
                // color and the target end takes the target's, and an end that is neither yields
                // null.
                if (wire.getSourceEnd() == wireEnd)
                    return ModelColorProvider.getModelColor(wire.getSource());
                if (wire.getTargetEnd() == wireEnd) {
                    return ModelColorProvider.getModelColor(wire.getTarget());
                }
                return null;
            }

            public Object visit(EnumerationEditModel model) {
                if (ModelKind.isDepend(model)) {
                    return DiagramPreferences.getEnumerationColor();
                } else if (ModelKind.isEmf(model)) {
                    return DiagramColors.getEnumerationColor();
                } else {
                    return DiagramPreferences2.getEnumerationColor();
                }
            }

            public Object visit(PrimitiveTypeEditModel model) {
                if (ModelKind.isDepend(model)) {
                    return DiagramPreferences.getPrimitiveColor();
                } else if (ModelKind.isEmf(model)) {
                    return DiagramColors.getPrimitiveColor();
                } else {
                    return DiagramPreferences2.getPrimitiveColor();
                }
            }

            public Object visit(PackageEditModel model) {
                if (ModelKind.isDepend(model)) {
                    return DiagramPreferences.getPackageColor();
                } else if (ModelKind.isEmf(model)) {
                    return DiagramColors.getPackageColor();
                } else {
                    return DiagramPreferences2.getPackageColor();
                }
            }

            // Database element colors do not depend on ModelKind.
            public Object visit(TableEditModel model) {
                return PreferenceDefaults.getTableColor();
            }

            public Object visit(PrimaryKeyEditModel model) {
                return PreferenceDefaults.getPrimaryKeyColor();
            }

            public Object visit(ForeignKeyEditModel model) {
                return PreferenceDefaults.getForeignKeyColor();
            }

            public Object visit(IndexEditModel model) {
                return PreferenceDefaults.getIndexColor();
            }
        }.dispatch((EObject) model);
    }
}
