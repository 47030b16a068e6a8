/*
 * Maps edit-model objects to new edit parts through three dispatcher objects.
 * diagramEditPartFactory covers notepads, labels, wire labels, enumerations, primitive types,
 * compartments, groups and label objects, and its visitEObject case forwards to stereotypeFactory.
 * stereotypeFactory covers the profile models. wireEditPartFactory covers indications and
 * generalizations, then tries stereotypeFactory and falls back to a plain WireConnection. Each
 * visit or handle case shown creates a new part, so no part is shared between models.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireLabelEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.ecore.EObject;

public class EditPartFactoryProvider extends EditPartFactoryBase {

    /**
     * Used by both other dispatchers for profile models; its cases ignore the model and only
     * choose the part class, with generic WireConnectionPart and AbstractElementPart for profile
     * references and ends.
     */
    public EditModelDispatcher2 stereotypeFactory = new EditModelDispatcher2() {

        @Override
        public Object handleProfileStereotype(ProfileStereotypeEditModel model) {
            return new ProfileStereotypeEditPart();
        }

        @Override
        public Object handleProfileStereotypeAttribute(ProfileStereotypeAttributeEditModel model) {
            return new com.obvelin.uml.dialogs.ProfileStereotypeAttributeEditPart();
        }

        @Override
        public Object handleProfileMetaClass(ProfileMetaClassEditModel model) {
            return new ProfileMetaClassEditPart();
        }

        @Override
        public Object handleProfileReference(ProfileReferenceEditModel model) {
            return new WireConnectionPart();
        }

        @Override
        public Object handleProfileEnd(ProfileEndEditModel model) {
            return new AbstractElementPart();
        }
    };

    /**
     * Its cases never read the model argument; only the model's type decides which part is built.
     */
    public EditModelDispatcher diagramEditPartFactory = new EditModelDispatcher() {

        @Override
        public Object visitNotepad(NotepadEditModel model) {
            return new NotepadEditPart();
        }

        @Override
        public Object visitWireLabel(WireLabelEditModel model) {
            // Wire labels are mapped to RefreshTreeItem, not to the LabelEditPart used for plain
            // labels.
            return new RefreshTreeItem();
        }

        @Override
        public Object visitLabel(LabelEditModel model) {
            return new LabelEditPart();
        }

        @Override
        public Object visitProfileDiagram(ProfileDiagramEditModel model) {
            return new ProfileDiagramEditPart();
        }

        @Override
        public Object visitEnumeration(EnumerationEditModel model) {
            return new EnumerationEditPart3();
        }

        @Override
        public Object visitEnumerationLiteral(EnumerationLiteralEditModel model) {
            return new EnumerationLiteralPart();
        }

        @Override
        public Object visitPrimitiveType(PrimitiveTypeEditModel model) {
            return new PrimitiveTypeEditPart3();
        }

        @Override
        public Object visitCompartment(CompartmentEditModel model) {
            return new CompartmentEditPart();
        }

        @Override
        public Object visitGroup(GroupEditModel model) {
            return new GroupEditPart();
        }

        @Override
        public Object visitLabelObject(LabelObjectEditModel model) {
            return new DirectEditEditPart();
        }

        @Override
        public Object visitEObject(EObject object) {
            // Returns stereotypeFactory's result as is, without the WireConnection default that
            // wireEditPartFactory adds.
            return stereotypeFactory.dispatch(object);
        }
    };

    /**
     * Dispatcher for connection models such as indications, which get a DashedConnectionEditPart,
     * and generalizations.
     */
    public EditModelDispatcher wireEditPartFactory = new EditModelDispatcher() {

        @Override
        public Object visitIndication(IndicationEditModel model) {
            return new DashedConnectionEditPart();
        }

        @Override
        public Object visitGeneralization(GeneralizationEditModel model) {
            return new GeneralizationEditPart();
        }

        @Override
        public Object visitEObject(EObject object) {
            // Profile models are tried first; only when stereotypeFactory yields null does the
            // generic WireConnection apply, so every model reaching this case gets a non-null
            // part.
            Object stereotypeEditPart = stereotypeFactory.dispatch(object);
            if (stereotypeEditPart != null) return stereotypeEditPart;
            return new WireConnection();
        }
    };

    @Override
    public EditModelDispatcher getDiagramEditPartFactory() {
        // Returns wireEditPartFactory, the dispatcher with the indication and generalization cases
        // and a non-null fallback.
        return wireEditPartFactory;
    }

    @Override
    public EditModelDispatcher getConnectionEditPartFactory() {
        // Returns diagramEditPartFactory, the dispatcher with the notepad, label and enumeration
        // cases, whose fallback passes on stereotypeFactory's result.
        return diagramEditPartFactory;
    }
}
