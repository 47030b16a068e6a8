/*
 * Turns the source classifier's feature named by the label into an association wire, and can write
 * saved source text back into the source type's compilation unit. execute reuses an association
 * property with that name, or creates one and annotates the Java source through
 * createAssociationProperty. It then attaches an AssociationUpdateCommand and connects the ends.
 * createAssociationProperty stores the unit's text in sourceText before committing its annotation
 * edits, and commitSource writes that text back, so commitSource depends on an earlier creation.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.dialogs.CompilationUnitEditor2;
import com.obvelin.uml.dialogs.AnnotationFactory;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;

/**
 * This descriptor holds all the information needed to create an association
 * wire.
 */
public class AssociationWireDescriptor extends WireDescriptor {

	public AssociationWireDescriptor(ClassifierEditModel sourceModel,
			ClassifierEditModel targetModel, String propertyLabel,
			Point location, Dimension size, GraphicalEditModel model) {
		super(sourceModel, targetModel, propertyLabel, location, size, model);
	}

	/**
	 * Source of the type's compilation unit, read in createAssociationProperty before the
	 * annotation edits are committed; null until then.
	 */
	public String sourceText;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.obvelin.uml.editing.WireDescriptor#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public boolean execute(IProgressMonitor monitor) {
		DiagramContext context = sourceModel.getContext();

		Classifier classifier = (Classifier) sourceModel.getBusinessModel();
		AssociationEditModel association = context.getDiagram().createAssociationModel();
		// The end type is the type of the source classifier's feature named by the label.
		Type type = TypeResolver.findFeature(classifier, label).getType();

		Property[] properties = AnnotationUtils.getAssociationProperties(project, classifier);
		Property property = null;
		// The first association property whose name equals the label is reused; unnamed properties
		// are skipped.
		for (int i = 0; i < properties.length; i++) {
			String propertyName = properties[i].getName();
			if (propertyName != null && propertyName.equals(label)) {
				property = properties[i];
				break;
			}
		}
		// Creation happens only when no such property exists; a null result, from a missing Java
		// type or a failed commit, makes execute return false.
		if (property == null)
			property = createAssociationProperty(classifier, label, type);
		if (property == null) {// the property could not be created
			return false;
		}

		AssociationUpdateCommand associationCommand = new AssociationUpdateCommand(
				association, property.getAssociation(), sourceModel.getProject(), context);
		association.attach(associationCommand, graphicalModel);
		// A distinct target takes the descriptor's location and size; for a self link the location
		// goes to the association instead.
		if (sourceModel != targetModel) {
			// the new class is the target
			targetModel.setLocation(location);
			targetModel.setSize(size);
		}
		associationCommand.connect(property, sourceModel, targetModel);
		if (sourceModel == targetModel) {
			association.setPosition(location);
		}
		// Kept so commitSource can refresh this wire.
		this.wireModel = association;

		return true;
	}

	/**
	 * replace the source code 
	 */
	public void commitSource(IProgressMonitor monitor) {
		// The wire's source is refreshed before the unit's buffer is overwritten.
		SourceRefreshCommand sourceRefreshCommand = new SourceRefreshCommand();
		sourceRefreshCommand.setModel(wireModel);
		sourceRefreshCommand.execute();
		Classifier classifier = (Classifier) sourceModel.getBusinessModel();
		IType iType = TypeResolver.findType(project, (Type) classifier);
		AnnotationUtils.getClassifierAnnotation(project, iType);

		ICompilationUnit unit = iType.getCompilationUnit();
		
		ICompilationUnit compilationUnit = null;
		try {
			// An existing working copy is used directly and left open; otherwise a private one is
			// opened and then discarded in the finally block.
			if (unit.isWorkingCopy()) {
				compilationUnit = unit;
			} else {
				compilationUnit = unit.getWorkingCopy(UMLPlugin.DEFAULT_MONITOR);
			}
			// The buffer is replaced with the saved text and committed with force set.
			compilationUnit.getBuffer().setContents(sourceText);
			compilationUnit.commitWorkingCopy(true, UMLPlugin.DEFAULT_MONITOR);
		} catch (JavaModelException e) {
			e.printStackTrace();
		} finally {
			if (compilationUnit != null && compilationUnit != unit) {
				try {
					compilationUnit.discardWorkingCopy();
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public Property createAssociationProperty(Type sourceClassifier, String fieldNameString,
			Type targetClassifier) {
		IType iType = TypeResolver.findType(project,  sourceClassifier);
		// Without an existing Java type nothing is created and null is returned.
		if (iType != null && iType.exists()) {
			// The source end is navigable, named by the field, with bounds 0 and 1. The target end
			// is non-navigable and unnamed with the same bounds, and neither end aggregates.
			Property property = AnnotationUtils.createAssociationEnds(project,
					sourceClassifier, true, AggregationKind.NONE_LITERAL, fieldNameString, 0, 1, null,
					targetClassifier, false, AggregationKind.NONE_LITERAL, null, 0, 1/* multiplicity */);
			IClassifierAnnotation clsContentPanel = AnnotationUtils.getClassifierAnnotation(project, iType);
			ICompilationUnit unit = iType.getCompilationUnit();
			
			sourceText = JavaModelHelper.getSource(unit);
			ICompilationUnitModifier modifier = new CompilationUnitEditor2(unit);
			// The member suggested for the field gets a fresh association-end annotation, which is
			// then passed to the annotator with the new property.
			IMemberAnnotation suggestedFieldMethod = clsContentPanel
					.findAssociationSuggestedMember(fieldNameString);
			IAssociationEndAnnotation associationEndAnnotation = AnnotationFactory.INSTANCE
					.createAssociationEndAnnotation(suggestedFieldMethod);
			suggestedFieldMethod
					.setAssociationEndAnnotation(associationEndAnnotation);
			suggestedFieldMethod.setJavaBinding(suggestedFieldMethod
					.getJavaBinding());
			try {
				AssociationAnnotator.annotate(project, property,
						associationEndAnnotation, UMLPlugin.DEFAULT_MONITOR);
				// Both annotations are marked dirty before updateJavaAnnotation writes through the
				// modifier, which is then committed.
				clsContentPanel.setDirty(true);
				suggestedFieldMethod.setDirty(true);
				clsContentPanel.updateJavaAnnotation(modifier,
						UMLPlugin.DEFAULT_MONITOR);
				modifier.commit(true, true, UMLPlugin.DEFAULT_MONITOR);
			} catch (JavaModelException e) {
				// On failure the association already added to the model is removed and null is
				// returned, so no half-made association remains.
				AnnotationUtils.removeAssociation(project, property.getAssociation());
				e.printStackTrace();
				return null;
			}
			return property;
		}
		return null;
	}

}
