/*
 * Picks the fill color for a diagram edit model by dispatching on its concrete type through an
 * anonymous EditModelDispatcher that is built for each call. Interfaces, classes, enumerations,
 * primitive types and packages read their color from one of several preference sources, depending
 * on whether the model is a depend type or an EMF type. Tables, primary keys, foreign keys and
 * indexes read fixed database color preferences. A qualifier attribute borrows the color of the
 * node at its own end of the wire, reached by walking up to its wire end and then its wire.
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

import org.eclipse.swt.graphics.Color;

public class ColorProvider2 implements ColorPalette {
	public static Color colorFor(GraphicalEditModel target) {
		EditModelDispatcher retriever = new EditModelDispatcher() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitInterface(com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel)
			 */
			@Override
			public Object visitInterface(InterfaceEditModel dm) {
				// The depend check runs before the EMF check, so a model that satisfies both gets
				// the depend color.
				if (ClassDiagramOptionsUtil.isDependType(dm)) {
					return EdependPreferences.getInterfaceColor();
				} else if (ClassDiagramOptionsUtil.isEmfType(dm)) {
					return ClassDiagramPreferences.getInterfaceColor();
				} else {
					return DiagramPreferences.getInterfaceColor();
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitClass(com.obvelin.uml.ui.editors.editmodel.ClassEditModel)
			 */
			@Override
			public Object visitClass(ClassEditModel dm) {
				if (ClassDiagramOptionsUtil.isDependType(dm)) {
					return EdependPreferences.getClassColor();
				} else if (ClassDiagramOptionsUtil.isEmfType(dm)) {
					return ClassDiagramPreferences.getClassColor();
				} else {
					return ClassDiagramPreferences.getClassColor();
				}
			}

			// The qualifier's parent is cast to a wire end and that end's parent to a wire, and a
			// missing parent at either step gives null. The wire end is compared by identity with
			// the wire's source and target ends, and colorFor then recurses on the node at the
			// matching end. For example, a qualifier on the target end of a class-to-interface
			// wire gets the interface color. An end that matches neither side gives null.
			@Override
			public Object visitQualifierAttribute(QualifierAttributeEditModel q) {
				WireEndEditModel model = (WireEndEditModel) q.getParent();
				if (model == null) {
					return null;
				}
				WireEditModel model2 = (WireEditModel) model.getParent();
				if (null == model2) {
					return null;
				}
				if (model2.getSourceEnd() == model) {
					return ColorProvider2.colorFor(model2.getSource());
				} else if (model2.getTargetEnd() == model) {
					return ColorProvider2.colorFor(model2.getTarget());
				}
				return null;

			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitEnumeration(com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel)
			 */
			@Override
			public Object visitEnumeration(EnumerationEditModel dm) {
				if (ClassDiagramOptionsUtil.isDependType(dm)) {// depend
					return EdependPreferences.getEnumerationColor();
				} else if (ClassDiagramOptionsUtil.isEmfType(dm)) {
					return ClassDiagramPreferences.getEnumerationColor();
				} else {//default
					return DiagramPreferences.getEnumerationColor();
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitPrimitiveType(com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel)
			 */
			@Override
			public Object visitPrimitiveType(PrimitiveTypeEditModel dm) {
				if (ClassDiagramOptionsUtil.isDependType(dm)) {// depend
					return EdependPreferences.getPrimitiveColor();
				} else if (ClassDiagramOptionsUtil.isEmfType(dm)) {
					return ClassDiagramPreferences.getPrimitiveColor();
				} else {
					return DiagramPreferences.getPrimitiveColor();
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitPackage(com.obvelin.uml.ui.editors.editmodel.PackageEditModel)
			 */

			@Override
			public Object visitPackage(PackageEditModel dm) {
				if (ClassDiagramOptionsUtil.isDependType(dm)) {
					return EdependPreferences.getPackageColor();
				} else if (ClassDiagramOptionsUtil.isEmfType(dm)) {
					return ClassDiagramPreferences.getPackageColor();
				} else {
					return DiagramPreferences.getPackageColor();
				}
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitTable(com.obvelin.uml.ui.editors.editmodel.TableEditModel)
			 */
			@Override
			public Object visitTable(TableEditModel dm) {
				// Database element colors come from DiagramColorPreferences with no depend or EMF
				// distinction.
				return DiagramColorPreferences.getDatabaseTableColor();
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitPrimaryKey(com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel)
			 */
			@Override
			public Object visitPrimaryKey(PrimaryKeyEditModel dm) {
				return DiagramColorPreferences.getPrimaryKeyColor();
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitForeignKey(com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel)
			 */
			@Override
			public Object visitForeignKey(ForeignKeyEditModel dm) {
				return DiagramColorPreferences.getForeignKeyColor();
			}

			/*
			 * (non-Javadoc)
			 * 
			 * @see com.obvelin.uml.diagram.EditModelDispatcher#visitIndex(com.obvelin.uml.ui.editors.editmodel.IndexEditModel)
			 */
			@Override
			public Object visitIndex(IndexEditModel dm) {
				return DiagramColorPreferences.getDatabaseIndexColor();
			}
		};

		// The dispatcher returns Object. A null result passes the cast, so colorFor returns null
		// for a qualifier that cannot be resolved.
		return (Color) retriever.dispatch(target);
	}
}
