/*
 * Builds and updates the draw2d figures that display diagram edit models, from use cases, states
 * and activities to tables, keys, classifiers, packages and connections. The create methods for
 * diagram elements construct a figure, usually install a layout manager, and hand it to the
 * matching refresh method, which the editor can call again later to copy text, flags, fonts and
 * colors from the model onto the figure. Most refresh methods return early when the model or its
 * source object is null and finish in applyBounds, which merges the model's stored size with the
 * figure's preferred size and updates the parent layout's constraint. Fonts are described by
 * FontInfo fields read from the plug-in preference store; reloadPreferences clears them and the
 * font getters lazily rebuild them. A single DiagramColors instance backs the factory-level color
 * accessors, while per-figure colors come from each model or its controller's color provider.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.ArtifactEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentEditModel;
import com.obvelin.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;
import com.obvelin.uml.ui.editors.editmodel.DependencyEditModel;
import com.obvelin.uml.ui.editors.editmodel.EndEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameType;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.HistoryEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;
import com.obvelin.uml.ui.editors.editmodel.IndicationEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.LostFoundEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.NodeEditModel;
import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;
import com.obvelin.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PartitionEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;
import com.obvelin.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalInEditModel;
import com.obvelin.uml.ui.editors.editmodel.SignalOutEditModel;
import com.obvelin.uml.ui.editors.editmodel.StartEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;
import com.obvelin.uml.ui.editors.editmodel.TableEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.obvelin.uml.ui.editors.editmodel.UseCaseEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.obvelin.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;

import java.util.List;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.uml2.uml.Property;

/**
 * A base implementation of {@link EditModelFigureFactory}.
 */
public class EditModelFigureFactory2 implements EditModelFigureFactory,
		Preferences2 {

	/** Fonts used for figure labels */
	public FontInfo labelFontInfo, titleFontInfo, labelBoldFontInfo,
			titleBoldFontInfo;

	/**
	 * Constructor
	 */
	public EditModelFigureFactory2() {
		super();
		// Both font groups are built eagerly here, title group first, so every font getter works
		// before any reloadPreferences call; each init method reads its own three preference keys
		// and fills two cached FontInfo fields.
		initTitleFonts();
		initLabelFonts();
	}

	/**
	 * Resets the cached fonts
	 */
	public void reloadPreferences() {
		// Clearing all four cached descriptions makes the next font getter rebuild its group from
		// the preference store, so changed font preferences take effect on the next refresh
		// without creating a new factory.
		titleFontInfo = null;
		titleBoldFontInfo = null;
		labelFontInfo = null;
		labelBoldFontInfo = null;
	}

	/**
	 * Font set initializers
	 */
	private void initLabelFonts() {
		// Name, size and style for the label group come from the plug-in preference store; a key
		// that was never stored yields the store's default value for that type.
		String name = UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLPreference.options.label.font.name");
		int size = UMLPlugin.getDefault().getPreferenceStore().getInt(
				"UMLPreference.options.label.font.size");
		int style = UMLPlugin.getDefault().getPreferenceStore().getInt(
				"UMLPreference.options.label.font.style");

		labelFontInfo = new FontInfo(name, size, style);
		// The italic label variant keeps the configured name and size but uses SWT.ITALIC in place
		// of the configured style; getLabelBoldFont serves it to visible attributes, methods and
		// use cases.
		labelBoldFontInfo = new FontInfo(name, size, SWT.ITALIC);
	}

	/**
	 * Font set initializers
	 */
	private void initTitleFonts() {
		String name = UMLPlugin.getDefault().getPreferenceStore().getString(
				"UMLPreference.options.title.font.name");
		int size = UMLPlugin.getDefault().getPreferenceStore().getInt(
				"UMLPreference.options.title.font.size");
		int style = UMLPlugin.getDefault().getPreferenceStore().getInt(
				"UMLPreference.options.title.font.style");

		titleFontInfo = new FontInfo(name, size, style);
		// The bold title variant combines SWT.BOLD and SWT.ITALIC in place of the configured
		// style; refreshClassifierLabel uses it for visible classifiers.
		titleBoldFontInfo = new FontInfo(name, size, SWT.BOLD | SWT.ITALIC);
	}

	/**
	 * @return the titleFont
	 */
	public Font getLabelFont() {
		// Checks and serves the title group rather than the label group, so this font follows the
		// title preference keys; tables, keys, package names, frames and classifier labels without
		// their own font use it.
		if (titleFontInfo == null) {
			initTitleFonts();
		}
		// DiagramImages turns the FontInfo description into a Font; the factory caches only the
		// description, never the Font object.
		return DiagramImages.getFont(titleFontInfo);
	}

	/**
	 * @return the bold italic title font
	 */
	public Font getTitleBoldFont() {
		// Rebuilding the title group also resets titleFontInfo, so both title fonts stay in step
		// after a reload even if only this getter is called.
		if (titleBoldFontInfo == null) {
			initTitleFonts();
		}
		return DiagramImages.getFont(titleBoldFontInfo);
	}

	public FontInfo getFontInfo() {
		// Returns the label description itself rather than a Font, rebuilding the label group
		// first if a reload cleared it.
		if (labelFontInfo == null) {
			initLabelFonts();
		}
		return labelFontInfo;
	}

	/**
	 * @return the label font
	 */
	public Font getNameFont() {
		// The default font for most figures in this factory and the fallback whenever an edit
		// model carries no font of its own.
		if (labelFontInfo == null) {
			initLabelFonts();
		}
		return DiagramImages.getFont(labelFontInfo);
	}

	/**
	 * @return the italic label font
	 */
	public Font getLabelBoldFont() {
		// Rebuilding the label group here also resets labelFontInfo, keeping the plain and italic
		// label fonts consistent.
		if (labelBoldFontInfo == null) {
			initLabelFonts();
		}
		return DiagramImages.getFont(labelBoldFontInfo);
	}

	public IFigure createSystemFigure(SystemEditModel system) {
		// Creation follows the pattern used throughout: build the figure, install its layout
		// manager, then let the matching refresh method copy model state, so creation and later
		// refreshes share one code path.
		NamedShapeFigure2 figure = new NamedShapeFigure2();
		// The layout comes from the router registry entry for this model, unlike the shared
		// singleton layouts used for the small shapes below.
		figure.setLayoutManager(getGraphicalLayout(system));
		refreshSystemFigure(figure, system);
		return figure;
	}

	public IFigure createBoundaryFigure(BoundaryEditModel boundary) {
		InterfaceSymbolFigure figure = new InterfaceSymbolFigure();
		// BottomUpLayout.INSTANCE is one shared object, reused by boundary, controller, entity,
		// end, start, decision and actor figures.
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshBoundaryFigure(figure, boundary);
		return figure;
	}

	public IFigure createControllerFigure(ControllerEditModel controller) {
		ActorHeadFigure figure = new ActorHeadFigure();
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshControllerFigure(figure, controller);
		return figure;
	}

	public IFigure createEntityFigure(EntityEditModel entity) {
		CircleShapeFigure figure = new CircleShapeFigure();
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshEntityFigure(figure, entity);
		return figure;
	}

	public IFigure createUseCaseFigure(UseCaseEditModel usecase) {
		UseCaseFigure figure = new UseCaseFigure();
		// Use case figures share the singleton CenteredVerticalLayout instead of the bottom-up
		// layout of the other symbol figures.
		figure.setLayoutManager(CenteredVerticalLayout.INSTANCE);
		refreshUseCaseFigure(figure, usecase);
		return figure;
	}

	public IFigure createEndFigure(EndEditModel end) {
		CircleFigure2 figure = new CircleFigure2();
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshEndFigure(figure, end);
		return figure;
	}

	public IFigure createForkJoinFigure(ForkJoinEditModel forkJoin) {
		// No layout manager is installed; the bar is positioned by refreshFigure, which applies
		// the model bounds without a preferred size.
		ForkJoinFigure figure = new ForkJoinFigure();
		refreshForkJoinFigure(figure, forkJoin);
		return figure;
	}

	public IFigure createHistoryFigure(HistoryEditModel history) {
		HistoryFigure figure = new HistoryFigure();
		refreshHistoryFigure(figure, history);
		return figure;
	}

	public IFigure createStartFigure(StartEditModel start) {
		StartFigure figure = new StartFigure();
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshStartFigure(figure, start);
		return figure;
	}

	public IFigure createStateFigure(StateEditModel state) {
		ClassifierNodeFigure figure = new ClassifierNodeFigure();
		// A new GridFigureLayout is created for each state figure, unlike the shared singletons
		// used for simpler shapes.
		figure.setLayoutManager(new GridFigureLayout());
		refreshStateFigure(figure, state);
		return figure;
	}

	public IFigure createUseCaseActorFigure(UseCaseActorEditModel actorModel) {
		ObjectShapeFigure figure = new ObjectShapeFigure();
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshUseCaseActorFigure(figure, actorModel);
		return figure;
	}

	public void refreshEndFigure(CircleFigure2 figure, EndEditModel basic) {
		// This method has no early return, so callers must pass a non-null model.
		figure.setNameText(basic.getDisplayName());
		String type = basic.getText();
		// A null or empty text clears the stereotype line; any other text is shown wrapped by
		// GuillemetUtil, so an old stereotype disappears once the model's text is removed.
		if (type == null || type.equals("")) {
			figure.setStereotypeText("");
		} else {
			figure.setStereotypeText(GuillemetUtil.wrap(type));
		}
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshForkJoinFigure(ForkJoinFigure figure, ForkJoinEditModel basic) {
		figure.setCaption(basic.getDisplayName());
		// The model's horizontal orientation is handed to the figure through setActive.
		figure.setActive(basic.isHorizontal());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		// refreshFigure passes no preferred size, so the bar keeps exactly the model's stored size
		// and location, and the parent's layout constraint is left unchanged.
		refreshFigure(figure, basic);
	}

	public void refreshHistoryFigure(HistoryFigure figure, HistoryEditModel history) {
		// The model's canUndo flag drives the deep-history marker; the model must be non-null
		// since there is no guard.
		figure.setDeepHistory(history.canUndo());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(history.getBackgroundColor());
		figure.setForegroundColor(history.getForegroundColor());
		applyBounds(figure, history, figure.getPreferredSize());
	}

	public void refreshStartFigure(StartFigure figure, StartEditModel basic) {
		figure.setNameText(basic.getDisplayName());
		String type = basic.getText();
		if (type == null || type.equals("")) {
			figure.setStereotypeText("");
		} else {
			figure.setStereotypeText(GuillemetUtil.wrap(type));
		}
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshStateFigure(ClassifierNodeFigure figure, StateEditModel basic) {
		Color bgColor = basic.getBackgroundColor();
		Color fgColor = basic.getForegroundColor();
		// Text, activity subtitle, composite flag and compartment count are all set before
		// applyBounds measures the figure, so the preferred size reflects the new content; the
		// compartment count comes from the model's level.
		figure.setText(basic.getDisplayName());
		figure.setSubtitle(basic.getActivity());
		figure.setHorizontal(basic.isComposite());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(bgColor);
		figure.setForegroundColor(fgColor);
		figure.setCompartmentCount(basic.getLevel());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public IFigure createActivityFigure(ActivityEditModel activity) {
		// No layout manager is installed; the refresh sizes the figure from its preferred size and
		// the model bounds.
		ShadowTextFigure figure = new ShadowTextFigure();
		refreshActivityFigure(figure, activity);
		return figure;
	}

	public IFigure createDecisionFigure(DecisionEditModel decision) {
		DiamondShape figure = new DiamondShape();
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshDecisionFigure(figure, decision);
		return figure;
	}

	public IFigure createActivityInstanceFigure(
			ActivityInstanceEditModel activityInstance) {
		LabelledClassifierFigure figure = new LabelledClassifierFigure();
		refreshActivityInstanceFigure(figure, activityInstance);
		return figure;
	}

	public IFigure createPartitionFigure(PartitionEditModel partition) {
		TitledBoxFigure figure = new TitledBoxFigure();
		figure.setLayoutManager(getGraphicalLayout(partition));
		refreshPartitionFigure(figure, partition);
		return figure;
	}

	public IFigure createSignalInFigure(SignalInEditModel signalin) {
		PolygonLabelFigure2 figure = new PolygonLabelFigure2();
		refreshSignalInFigure(figure, signalin);
		return figure;
	}

	public IFigure createSignalOutFigure(SignalOutEditModel signalout) {
		PolygonLabelFigure figure = new PolygonLabelFigure();
		refreshSignalOutFigure(figure, signalout);
		return figure;
	}

	public void refreshActivityFigure(ShadowTextFigure figure,
			ActivityEditModel basic) {

		// Returning early leaves the figure as it was when the model is missing or has lost its
		// source object.
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setText(basic.getDisplayName());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshDecisionFigure(DiamondShape figure,
			DecisionEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}

		// The decision shows the model's label, and a non-empty text becomes the wrapped
		// stereotype line.
		figure.setNameText(basic.getLabel());
		String type = basic.getText();
		if (type == null || type.equals("")) {
			figure.setStereotypeText("");
		} else {
			figure.setStereotypeText(GuillemetUtil.wrap(type));
		}
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshActivityInstanceFigure(LabelledClassifierFigure figure,
			ActivityInstanceEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// The active and multi-instance flags map to setActive and setEnabled, the text becomes
		// the type name and the description the extra text, all before the preferred size is
		// taken.
		figure.setActive(basic.isActive());
		figure.setTitle(basic.getName());
		figure.setEnabled(basic.isMultiInstance());
		figure.setTypeName(basic.getText());
		figure.setExtraText(basic.getDescription());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshPartitionFigure(TitledBoxFigure figure,
			PartitionEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setText(basic.getDisplayName());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshSignalInFigure(PolygonLabelFigure2 figure,
			SignalInEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setText(basic.getDisplayName());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshSignalOutFigure(PolygonLabelFigure figure,
			SignalOutEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setText(basic.getDisplayName());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshCompartmentFigure(LabelFigure figure,
			CompartmentEditModel basic) {
		if (basic == null) {
			return;
		}
		// Only text, font and colors are refreshed; no bounds are applied, so placement is left to
		// the parent figure's layout.
		figure.setText(basic.getLabel());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
	}

	/**
	 * Updates the text and color of the given LabelFigure.
	 * 
	 * @param figure
	 *            the label to update
	 * @param text
	 *            the text to display
	 * @param bg
	 *            the background color
	 * @param fg
	 *            the foreground color
	 */
	public void refreshLabelFigure(final LabelFigure figure, String text,
			Color bg, Color fg) {
		// Unlike the model-based refreshes, this one takes plain values and applies no bounds, so
		// the caller keeps control of size and location.
		figure.setFont(getNameFont());
		figure.setBackgroundColor(bg);
		figure.setForegroundColor(fg);
		figure.setText(text);
	}

	public IFigure createCollaborationActorFigure(
			CollaborationActorEditModel collabActor) {
		// The figure is typed as IFigure here, and the refresh casts it back to ObjectShapeFigure.
		IFigure figure = new ObjectShapeFigure();
		figure.setLayoutManager(BottomUpLayout.INSTANCE);
		refreshCollaborationActorFigure(figure, collabActor);
		return figure;
	}

	/**
	 * Updates the given figure with the attributes of the provided edit model.
	 * 
	 * @param obj
	 *            the figure to update
	 * @param basic
	 *            the edit model to use for the values
	 */
	public void refreshCollaborationActorFigure(IFigure obj,
			CollaborationActorEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// The cast makes ObjectShapeFigure a precondition for anyone calling this public method
		// with another figure.
		ObjectShapeFigure figure = (ObjectShapeFigure) obj;
		figure.setFont(getNameFont());
		figure.setNameText(basic.getDisplayName());

		String type = basic.getText();
		if (type == null || type.equals("")) {
			figure.setStereotypeText("");
		} else {
			figure.setStereotypeText(GuillemetUtil.wrap(type));
		}

		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public IFigure createCollaborationInstanceFigure(
			CollaborationInstanceEditModel collabInstance) {
		ElementLabelFigure figure = new ElementLabelFigure();
		refreshCollaborationInstanceFigure(figure, collabInstance);
		return figure;
	}

	/**
	 * Updates the given figure with the attributes of the provided edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model to use for the values
	 */
	public void refreshCollaborationInstanceFigure(ElementLabelFigure figure,
			CollaborationInstanceEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}

		figure.setFont(getNameFont());
		// Type name, active flag, subtitle, singleton flag and classifier name are copied before
		// the preferred size is measured, so the bounds fit the new labels.
		figure.setTypeName(basic.getTypeName());
		figure.setActive(basic.isActive());
		figure.setSubtitle(basic.getText());
		figure.setSingleton(basic.isSingleton());
		figure.setTitle(basic.getClassifierName());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/**
	 * Updates the given system figure with the attributes of the given edit
	 * model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshSystemFigure(NamedShapeFigure2 figure, SystemEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// The system figure shows the model's label rather than its display name.
		figure.setLabelText(basic.getLabel());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/**
	 * Updates the given boundary with the attributes of the given edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshBoundaryFigure(InterfaceSymbolFigure figure, BoundaryEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Delegates to the shared robustness refresh, which repeats the same null checks; the
		// guard here only returns sooner.
		refreshRobustnessFigure(figure, basic);
	}

	/**
	 * Updates the given control with the attributes of the given edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshControllerFigure(ActorHeadFigure figure, ControllerEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Controllers share the robustness refresh with boundaries and entities, so all three
		// differ only in figure shape.
		refreshRobustnessFigure(figure, basic);
	}

	/**
	 * Updates the given robustness figure with the attributes of the given edit
	 * model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	private void refreshRobustnessFigure(LabeledShapeFigure figure, RobustnessItemEditModel basic) {
		// This guard is the only protection for refreshEntityFigure, which calls in without checks
		// of its own.
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}

		figure.setFont(getNameFont());
		figure.setNameText(basic.getLabel());

		String type = basic.getText();
		if (type == null || type.equals("")) {
			figure.setStereotypeText("");
		} else {
			figure.setStereotypeText(GuillemetUtil.wrap(type));
		}
		// The item type from the model becomes the detail text, alongside the name and the
		// optional stereotype.
		figure.setDetailText(basic.getItemType());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/**
	 * Updates the given entity with the attributes of the given edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshEntityFigure(CircleShapeFigure figure, EntityEditModel basic) {
		// No own guard: a null model or source object is caught by refreshRobustnessFigure.
		refreshRobustnessFigure(figure, basic);
	}

	/**
	 * Updates the given use case figure with the values of the given edit
	 * model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshUseCaseFigure(UseCaseFigure figure, UseCaseEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// A visible use case is drawn in the italic label font, any other in the plain label font.
		if (basic.isVisible()) {
			figure.setFont(getLabelBoldFont());
		} else {
			figure.setFont(getNameFont());
		}
		figure.setNameText(basic.getDisplayName());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/**
	 * Updates the given figure with the values of the given edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshUseCaseActorFigure(ObjectShapeFigure figure, UseCaseActorEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setFont(getNameFont());
		figure.setNameText(basic.getDisplayName());

		String type = basic.getText();
		if (type == null || type.equals("")) {
			figure.setStereotypeText("");
		} else {
			figure.setStereotypeText(GuillemetUtil.wrap(type));
		}
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public IFigure createObjectInstanceFigure(
			ObjectInstanceEditModel objectInstance) {
		// Slots, multi-valued and template flags, instance name, stereotype and classifier name
		// are copied before measuring the preferred size.
		ObjectInstanceFigure figure = new ObjectInstanceFigure();
		refreshObjectInstanceFigure(figure, objectInstance);
		return figure;
	}

	/**
	 * Updates the given figure with the attributes of the provided edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model to use for the values
	 */
	public void refreshObjectInstanceFigure(ObjectInstanceFigure figure,
			ObjectInstanceEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setFont(getNameFont());
		figure.setSlots(basic.getSlots());
		figure.setMultiValued(basic.isMultiValued());
		figure.setTemplate(basic.isTemplate());
		figure.setInstanceName(basic.getInstanceName());
		figure.setStereotype(basic.getStereotype());
		figure.setClassifierName(basic.getClassifierName());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public IFigure createFrameFigure(FrameEditModel frame) {
		ClassFigure figure = new ClassFigure();
		// The frame uses the shared StackedChildrenLayout.INSTANCE6 layout; its refresh applies
		// bounds without a preferred size.
		figure.setLayoutManager(StackedChildrenLayout.INSTANCE6);
		refreshFrameFigure(figure, frame);
		return figure;
	}

	public IFigure createFrameCompartmentFigure(
			FrameCompartmentEditModel compartment) {
		TextLabelFigure figure = new TextLabelFigure();
		// Compartments get the shared AbstractLayout3 layout, and their refresh sets a constraint
		// instead of bounds.
		figure.setLayoutManager(AbstractLayout3.INSTANCE);
		refreshFrameCompartmentFigure(figure, compartment);
		return figure;
	}

	/**
	 * @param actor
	 *            an actor EditModel
	 * @return an actor figure
	 */
	public SequenceLabelFigure createActorFigure(ActorEditModel actor) {
		// The label is passed to the constructor and set again by refreshActorFigure.
		SequenceLabelFigure figure = new SequenceLabelFigure(actor
				.getLabel());
		figure.setLayoutManager(LifelineLayout.INSTANCE);
		refreshActorFigure(figure, actor);
		return figure;
	}

	/**
	 * Creates an instance figure.
	 * 
	 * @param instance
	 *            an instance edit model
	 * @return an instance figure
	 */
	public ShadowFigure createInstanceFigure(InstanceEditModel instance) {
		ShadowFigure figure = new ShadowFigure(instance.getLabel());
		// Instances and actors both use the shared LifelineLayout.
		figure.setLayoutManager(LifelineLayout.INSTANCE);
		refreshInstanceFigure(figure, instance);
		return figure;
	}

	public IFigure createArtifactFigure(ArtifactEditModel artifact) {
		ShadowedNameFigure figure = new ShadowedNameFigure();
		refreshArtifactFigure(figure, artifact);
		return figure;
	}

	public IFigure createComponentFigure(ComponentEditModel component) {
		NamedBoxFigure figure = new NamedBoxFigure();
		// The component's layout comes from its router registry entry, like systems, partitions
		// and nodes.
		figure.setLayoutManager(getGraphicalLayout(component));

		refreshComponentFigure(figure, component);
		return figure;
	}

	public IFigure createComponentInterfaceFigure(
			ComponentInterfaceEditModel item) {
		GraphicalElementImpl figure = new GraphicalElementImpl();
		refreshComponentInterfaceFigure(figure, item);
		return figure;
	}

	public IFigure createTableFigure(TableEditModel table) {
		// The label given to the constructor is set again by refreshTableFigure.
		LabelShapeFigure figure = new LabelShapeFigure(table.getLabel());
		figure.setLayoutManager(StackedCompartmentLayout.INSTANCE);
		refreshTableFigure(figure, table);
		return figure;
	}

	public IFigure createColumnFigure(ColumnEditModel column) {
		ColumnFigure figure = new ColumnFigure();
		// Each column figure gets the shared HorizontalStackLayout.
		figure.setLayoutManager(HorizontalStackLayout.INSTANCE);
		refreshColumnFigure(figure, column);
		return figure;
	}

	public void refreshColumnFigure(ColumnFigure columnFigure,
			ColumnEditModel columnEditModel) {
		if (columnEditModel == null || columnEditModel.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(columnEditModel, columnFigure);

		// Opaque figures fill their bounds with the background color, so the row color is drawn.
		columnFigure.setOpaque(true);

		columnFigure.setTitle(columnEditModel.getLabel());

		// The type text is the index name with the foreign key appended in parentheses when there
		// is one, e.g. index name PK and foreign key orders give PK(orders); a null or empty
		// foreign key leaves the index name alone.
		String indexName = columnEditModel.getIndexName();

		String foreignName = columnEditModel.getForeignKey();
		if (foreignName != null && !foreignName.equals("")) {
			indexName += "(" + foreignName + ")";
		}
		columnFigure.setTypeText(indexName);

		columnFigure.setFont(getNameFont());
		columnFigure.setBackgroundColor(columnEditModel.getBackgroundColor());
		columnFigure.setForegroundColor(columnEditModel.getForegroundColor());
		applyBounds(columnFigure, columnEditModel, columnFigure
				.getPreferredSize());
	}

	/**
	 * Attach decoration figure to current figure.
	 * 
	 * @param edit_model
	 *            the edit model
	 * @param figure
	 *            the figure to decorate
	 */
	public void attachFigure(GraphicalEditModel edit_model, ToggleableFigure figure) {
		// All decoration is delegated to the icon provider of the model's controller, so the model
		// must have a controller.
		edit_model.getController().getIconProvider()
				.applyStyle(figure, edit_model);
	}

	public IFigure createForeignKeyFigure(ForeignKeyEditModel foreignKey) {
		NamedShapeFigure figure = new NamedShapeFigure(foreignKey.getLabel());
		// Foreign key, primary key and index figures share the NamedShapeLayout singleton.
		figure.setLayoutManager(NamedShapeLayout.INSTANCE);
		refreshForeignKeyFigure(figure, foreignKey);
		return figure;
	}

	public IFigure createPrimaryKeyFigure(PrimaryKeyEditModel primaryKey) {
		NamedShapeFigure figure = new NamedShapeFigure(primaryKey.getLabel());
		figure.setLayoutManager(NamedShapeLayout.INSTANCE);
		refreshPrimaryKeyFigure(figure, primaryKey);
		return figure;
	}

	public IFigure createIndexFigure(IndexEditModel primaryKey) {
		NamedShapeFigure figure = new NamedShapeFigure(primaryKey.getLabel());
		figure.setLayoutManager(NamedShapeLayout.INSTANCE);
		refreshIndexFigure(figure, primaryKey);
		return figure;
	}

	public IFigure createPrimaryKeyColumnFigure(
			PrimaryKeyColumnEditModel primaryKeyColumn) {
		ContainerFigure figure = new ContainerFigure();
		// Primary key columns get the shared ColumnLayout; their colors are left to the refresh.
		figure.setLayoutManager(ColumnLayout.INSTANCE);
		refreshPrimaryKeyColumnFigure(figure, primaryKeyColumn);
		return figure;
	}

	public IFigure createForeignKeyColumnFigure(
			ForeignKeyColumnEditModel foreignKeyColumn) {
		ContainerFigure figure = new ContainerFigure();
		figure.setLayoutManager(ColumnLayout.INSTANCE);
		// Colors are set here as well so the figure has them even when the refresh returns early
		// for a model without a source object; otherwise the refresh sets them again.
		figure.setBackgroundColor(foreignKeyColumn.getBackgroundColor());
		figure.setForegroundColor(foreignKeyColumn.getForegroundColor());
		refreshForeignKeyColumnFigure(figure, foreignKeyColumn);
		return figure;
	}

	public IFigure createIndexColumnFigure(
			IndexColumnEditModel foreignKeyColumn) {
		ContainerFigure figure = new ContainerFigure();
		figure.setLayoutManager(ColumnLayout.INSTANCE);
		figure.setBackgroundColor(foreignKeyColumn.getBackgroundColor());
		figure.setForegroundColor(foreignKeyColumn.getForegroundColor());
		refreshIndexColumnFigure(figure, foreignKeyColumn);
		return figure;
	}

	public void refreshForeignKeyFigure(NamedShapeFigure figure,
			ForeignKeyEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(basic, figure);

		figure.setLabelText(basic.getLabel());
		// The name label takes the title-group font from getLabelFont while the figure as a whole
		// uses the label font, so the key name can look different from its other text.
		figure.getNameLabel().setFont(getLabelFont());

		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshPrimaryKeyFigure(NamedShapeFigure figure,
			PrimaryKeyEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(basic, figure);

		figure.setLabelText(basic.getLabel());
		figure.getNameLabel().setFont(getLabelFont());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshIndexFigure(NamedShapeFigure figure, IndexEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(basic, figure);

		figure.setLabelText(basic.getLabel());
		figure.getNameLabel().setFont(getLabelFont());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshPrimaryKeyColumnFigure(ContainerFigure figure,
			PrimaryKeyColumnEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(basic, figure);

		figure.setOpaque(true);
		figure.setTitle(basic.getLabel());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public IFigure createProfileMetaClassFigure(
			ProfileMetaClassEditModel metaClass) {
		// The label font goes into the constructor while the figure font is the title-group font.
		// The profile refresh methods do not set colors themselves, so the colors set here are the
		// ones the figure keeps across refreshes.
		MetaclassFigure figure = new MetaclassFigure(
				getNameFont());
		figure.setLayoutManager(new FillLayout2(3, 3));
		figure.setFont(getLabelFont());
		figure.setBackgroundColor(metaClass.getBackgroundColor());
		figure.setForegroundColor(metaClass.getForegroundColor());
		refreshProfileMetaClassFigure(figure, metaClass);

		return figure;
	}

	public IFigure createProfileStereotypeFigure(
			ProfileStereotypeEditModel stereotype) {
		// Same setup as the metaclass figure, but with the shared ClassFigureLayout.
		StereotypeFigure figure = new StereotypeFigure(getNameFont());
		ClassFigureLayout layout = ClassFigureLayout.INSTANCE;
		figure.setLayoutManager(layout);
		figure.setFont(getLabelFont());
		figure.setBackgroundColor(stereotype.getBackgroundColor());
		figure.setForegroundColor(stereotype.getForegroundColor());
		refreshProfileStereotypeFigure(figure, stereotype);

		return figure;
	}

	public IFigure createProfileStereotypeAttributeFigure(
			ProfileStereotypeAttributeEditModel stereotypeAttribute) {
		// Stereotype attributes use the label font and the shared StereotypeAttributeLayout;
		// colors are set only at creation.
		SplitLabelFigure figure = new SplitLabelFigure();
		StereotypeAttributeLayout layout = StereotypeAttributeLayout.INSTANCE;
		figure.setLayoutManager(layout);
		figure.setFont(getNameFont());
		figure.setBackgroundColor(stereotypeAttribute.getBackgroundColor());
		figure.setForegroundColor(stereotypeAttribute.getForegroundColor());
		refreshProfileStereotypeAttributeFigure(figure, stereotypeAttribute);

		return figure;
	}

	public void refreshProfileMetaClassFigure(
			MetaclassFigure metaClassFigure,
			ProfileMetaClassEditModel metaClassEditModel) {

		// No null guard, so the model must be non-null. Decoration comes first, then the title,
		// and the preferred size is taken only after the title changed.
		attachFigure(metaClassEditModel, metaClassFigure);
		String name = metaClassEditModel.getLabel();
		metaClassFigure.setTitle(name);

		Dimension preferredSize = metaClassFigure.getPreferredSize();
		applyBounds(metaClassFigure, metaClassEditModel, preferredSize);
	}

	public void refreshProfileStereotypeFigure(
			StereotypeFigure stereotypeFigure,
			ProfileStereotypeEditModel stereotypeEditModel) {

		// Same order as the metaclass refresh: decorate, set the name, then apply bounds from the
		// new preferred size.
		attachFigure(stereotypeEditModel, stereotypeFigure);
		String name = stereotypeEditModel.getLabel();
		stereotypeFigure.setName(name);

		Dimension preferredSize = stereotypeFigure.getPreferredSize();
		applyBounds(stereotypeFigure, stereotypeEditModel, preferredSize);
	}

	public void refreshProfileStereotypeAttributeFigure(
			SplitLabelFigure splitLabelFigure,
			ProfileStereotypeAttributeEditModel attributeEditModel) {

		attachFigure(attributeEditModel, splitLabelFigure);
		// The source object must be a UML Property. The end text is its name followed directly by
		// the multiplicity text from PropertyJavaMapper, with no separator, while the edit model's
		// title becomes the start text.
		Property property = (Property) attributeEditModel.getSourceObject();
		String value = PropertyJavaMapper.getMultiplicityText(property);
		String name = attributeEditModel.getTitle();
		splitLabelFigure.setStartText(name);
		splitLabelFigure.setEndText(property.getName()
				+ value);

		Dimension preferredSize = splitLabelFigure.getPreferredSize();
		applyBounds(splitLabelFigure, attributeEditModel, preferredSize);
	}

	public void refreshForeignKeyColumnFigure(ContainerFigure figure,
			ForeignKeyColumnEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(basic, figure);

		// Foreign key columns mirror primary key columns: decorate, make opaque, set title, font
		// and colors, then apply bounds.
		figure.setOpaque(true);
		figure.setTitle(basic.getLabel());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshIndexColumnFigure(ContainerFigure figure,
			IndexColumnEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(basic, figure);

		// Index columns follow the same steps as the other key columns.
		figure.setOpaque(true);
		figure.setTitle(basic.getLabel());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshTableFigure(LabelShapeFigure figure,
			TableEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Add decoration figure to current figure
		attachFigure(basic, figure);

		// The inner label takes the title-group font and the figure the label font.
		figure.setText(basic.getLabel());
		figure.getLabel().setFont(getLabelFont());
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/**
	 * Returns the graphical layout for the given edit model.
	 * 
	 * @param graphicalEditModel
	 *            the edit model to lay out
	 * @return the layout
	 */
	public LayoutFigure getGraphicalLayout(GraphicalEditModel graphicalEditModel) {
		// The routing entry registered for the model supplies the layout, so system, partition,
		// component and node figures change layout when the registry does.
		return RouterRegistry.getRouting(graphicalEditModel)
				.getRouterOptions();
	}

	public IFigure createNodeFigure(NodeEditModel node) {
		FoldedCornerFigure figure = new FoldedCornerFigure();
		figure.setLayoutManager(getGraphicalLayout(node));
		refreshNodeFigure(figure, node);
		return figure;
	}

	/**
	 * Updates the given node figure with the attributes of the given edit
	 * model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshNodeFigure(FoldedCornerFigure figure, NodeEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		// Name, stereotype and text fill the node's three text slots, and separator visibility
		// follows the model's visible flag.
		figure.setName(basic.getName());
		figure.setType(basic.getStereotype());
		figure.setSubtitle(basic.getText());
		figure.setSeparatorVisible(basic.isVisible());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/**
	 * Updates the given artifact figure with the attributes of the given edit
	 * model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshArtifactFigure(ShadowedNameFigure figure,
			ArtifactEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setFont(getNameFont());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		// The artifact shows the model's file name as its name and its text as the subtitle.
		figure.setName(basic.getFileName());
		figure.setSubtitle(basic.getText());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public void refreshComponentFigure(NamedBoxFigure figure,
			ComponentEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setFont(getNameFont());
		// The component name and text are set before measuring so the bounds fit them.
		figure.setName(basic.getComponentName());
		figure.setSubtitle(basic.getText());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/**
	 * Updates the given component item figure with the attributes of the given
	 * edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshComponentInterfaceFigure(GraphicalElementImpl figure,
			ComponentInterfaceEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		figure.setFont(getNameFont());
		figure.setIconPath(basic.getIconPath());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		// Both the figure size and the model size are set to the preferred size before
		// applyBounds, so the union inside applyBounds starts from the preferred size instead of
		// an older stored size.
		figure.setSize(figure.getPreferredSize());
		basic.setSize(figure.getPreferredSize());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	public IFigure createAbstractActivationFigure(
			AbstractActivationEditModel basic) {
		// The depth is fixed when the figure is built; XYLayout places any child figures by their
		// constraints.
		ShadowedRectangleFigure figure = new ShadowedRectangleFigure(basic
				.getDepth());
		figure.setLayoutManager(new XYLayout());
		refreshAbstractActivationFigure(figure, basic);
		return figure;
	}

	/**
	 * Updates the given figure with the values of the given basic.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model with values to use
	 */
	public void refreshAbstractActivationFigure(ShadowedRectangleFigure figure,
			AbstractActivationEditModel basic) {
		// Only a null model is rejected; a model without a source object is still refreshed. The
		// foreground comes from the controller's object color rather than the model's own
		// foreground.
		if (basic == null) {
			return;
		}
		figure.setForegroundColor(basic.getController().getColorProvider()
				.getObjectColor(basic));
		figure.setBackgroundColor(basic.getBackgroundColor());
		refreshFigure(figure, basic);
	}

	/**
	 * Updates the given instance figure based on the attributes of the given
	 * edit model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model to use
	 */
	public void refreshInstanceFigure(ShadowFigure figure,
			InstanceEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// Set destroyed
		figure.setHighlighted(basic.isDestroyed());
		// Set compartment visible
		figure.setCompartmentVisible(basic.isActive());
		// The subtitle ends as the label provider's text, because that call comes after the
		// lifeline-name call below.
		figure.setFont(getNameFont());
		figure.setLabel(basic.getLabel());
		figure.setSubtitle(basic.getLifelineName());
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getController().getColorProvider()
				.getObjectColor(basic));
		figure.setSubtitle(basic.getController().getLabelProvider()
				.getText(basic));
		// Bounds are applied without a preferred size, so the instance keeps its stored size.
		refreshFigure(figure, basic);
	}

	/**
	 * Refreshes the given figure based on the attributes of the given edit
	 * model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model to use
	 */
	public void refreshFrameFigure(ClassFigure figure, FrameEditModel basic) {
		// No null check, so the model must be non-null. A null frame type leaves the previous
		// label text in place.
		figure.setFont(getLabelFont());
		FrameType type = basic.getFrameType();
		if (type != null) {
			figure.setLabel(type.getName());
		}
		
		// The frame's foreground comes from the controller's object color, the background from the
		// model.
		Color fg = basic.getController().getColorProvider().getObjectColor(basic);		
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(fg);
		refreshFigure(figure, basic);
	}

	/**
	 * Refreshes the given figure based on the attributes in the given edit
	 * model.
	 * 
	 * @param figure
	 *            the figure to update
	 * @param basic
	 *            the edit model to use
	 */
	public void refreshFrameCompartmentFigure(TextLabelFigure figure,
			FrameCompartmentEditModel basic) {
		figure.setFont(getNameFont());
		// The model's original bounds become the layout constraint; bounds are not applied
		// directly, so the parent's layout places the compartment.
		figure.setConstraint(basic.getOriginalBounds());
		String text = basic.getName();
		// The name is trimmed and bracketed when something remains, e.g. " x > 0 " gives [x > 0];
		// a blank name becomes an empty string and a null name is passed on as null.
		if (text != null) {
			text = text.trim();
			if (text.length() != 0) {
				text = '[' + text + ']';
			}
		}
		figure.setText(text);
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
	}

	/**
	 * Updates the given actorFigure based on the values of the given basic.
	 * 
	 * @param actorFigure
	 *            the figure to update
	 * @param basic
	 *            the edit model in which to obtain the values
	 */
	public void refreshActorFigure(SequenceLabelFigure actorFigure, ActorEditModel basic) {
		if (basic == null || basic.getSourceObject() == null) {
			return;
		}
		// setLabel receives the model label while showLabel receives the actor name; the icon is
		// the fixed actor image from DiagramImages.
		actorFigure.setLabel(basic.getLabel());
		actorFigure.showLabel(basic.getActorName());
		actorFigure.setFont(getNameFont());
		actorFigure.setBackgroundColor(basic.getBackgroundColor());
		actorFigure.setForegroundColor(basic.getForegroundColor());
		actorFigure.setIcon(DiagramImages.getImage(DiagramImages.figureActorIcon));
		refreshFigure(actorFigure, basic);
	}

	public int getNotationVersion() {
		return 0;
	}

	public final IFigure createEnumerationLiteralFigure(
			EnumerationLiteralEditModel model) {
		// createEnumerationLiteralLabel is the overridable step; whatever it returns must be a
		// Label because the refresh casts it. The figure is sized to its preferred size only after
		// text and font are set.
		IFigure label = createEnumerationLiteralLabel(model);
		refreshEnumerationLiteralFigure(label, model);
		Dimension size = label.getPreferredSize();
		label.setSize(size);
		return label;
	}

	public void refreshEnumerationLiteralFigure(IFigure figure,
			final EnumerationLiteralEditModel model) {
		if (model == null || model.getSourceObject() == null){
			return;
		}
		
		Label label = (Label) figure;
		label.setText(getEnumerationLiteralText(model));
		// The model's own font wins; the label font is the fallback.
		Font f = model.getFont();
		if (f == null) {
			f = getNameFont();
		}
		label.setFont(f);
		// All three alignments are left, so icon and text start at the left edge of the row.
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		// Icon and foreground color are then applied by the shared member-label rules.
		applyEnumerationLiteralLabel(label, model);
	}

	/**
	 * Factory method to create the EnumerationLiteral figures.
	 * 
	 * @param model
	 *            EnumerationLiteral edit model
	 */
	public IFigure createEnumerationLiteralLabel(EnumerationLiteralEditModel model) {
		Label label = new Label();
		label.setOpaque(true);
		return label;
	}

	public final PlaceholderEditPart createEnumerationFigure(
			EnumerationEditModel model) {
		// setupClassifierFigure must run before the refresh, because the refresh reads the center
		// and right figures it installs.
		PlaceholderEditPart figure = new PlaceholderEditPart();
		setupClassifierFigure(figure, model);
		refreshEnumerationFigure(figure, model);
		return figure;
	}

	/**
	 * {@inheritDoc}
	 */
	public void refreshEnumerationFigure(
			PlaceholderEditPart figure, final EnumerationEditModel model) {
		// The owner must be a ClassDiagramEditModel; its show-relations preference is passed as
		// the flag that decides whether the stereotype label is kept.
		refreshClassifierFigure(figure, model, ((ClassDiagramEditModel) model
				.getOwner()).getPreference().isShowRelations());
	}

	/**
	 * Factory method to create the attribute figures.
	 * 
	 * @param model
	 *            attribute edit model
	 */
	public final IFigure createAttributeFigure(AttributeEditModel model) {
		// createAttributeFigure2 is the overridable step and must return an UnderlinedLabel, since
		// the refresh casts to it; sizing happens after the refresh.
		IFigure label = createAttributeFigure2(model);
		refreshAttributeFigure(label, model);
		Dimension size = label.getPreferredSize();
		label.setSize(size);
		return label;
	}

	/**
	 * Update AttributeEditPart with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshAttributeFigure(IFigure figure,
			final AttributeEditModel model) {
		if (model == null || model.getSourceObject() == null) {
			return;
		}

		UnderlinedLabel label = (UnderlinedLabel) figure;
		label.setText(getAttributeText(model));
		// The underline follows the protected flag, set both at creation and on every refresh.
		label.setUnderlined(model.isProtected());
		// Visible members use the italic label font; otherwise the model's own font wins, with the
		// label font as last fallback.
		Font f = null;
		if (model.isVisible()) {
			f = getLabelBoldFont();
		} else {
			f = model.getFont();
			if (f == null) {
				f = getNameFont();
			}
		}
		label.setFont(f);
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		applyAttributeLabel(label, model);
	}

	public final IFigure createAssociationFigure(AssociationEditModel model) {
		// A null model yields a null figure rather than an exception, here and in the other
		// connection factories.
		if (model == null)
			return null;

		// The refresh installs the router and chooses the end decorations.
		PolylineConnection figure = new DashedPolylineConnection();
		refreshAssociationFigure(figure, model);
		return figure;
	}

	public final IFigure createDependencyFigure(DependencyEditModel model) {
		if (model == null)
			return null;

		// Using LabelledConnection makes the refresh take its offset-label branch.
		PolylineConnection figure = new LabelledConnection();

		figure.setLineStyle(Graphics.LINE_DASH);
		refreshDependencyFigure(figure, model);

		// The open arrow is set after the refresh, and refreshDependencyFigure itself sets no
		// decoration, so the arrow stays across later refreshes.
		figure.setTargetDecoration(ArrowDecorationFactory.createOpenArrow());

		return figure;
	}

	public final IFigure createIndicationFigure(IndicationEditModel model) {
		if (model == null)
			return null;

		PolylineConnection figure = new DashedPolylineConnection();
		figure.setLineStyle(Graphics.LINE_DASH);
		refreshIndicationFigure(figure, model);
		return figure;
	}

	public final IFigure createGeneralizationFigure(GeneralizationEditModel model) {
		if (model == null)
			return null;

		PolylineConnection figure = new DashedPolylineConnection();
		// The router is installed here and again by the refresh, unless the refresh switches to a
		// Manhattan router.
		WireRouterUtil.installRouter(model, figure);
		refreshGeneralizationFigure(figure, model);
		return figure;
	}

	/**
	 * Update AssociationEditPart with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshAssociationFigure(IFigure figure,
			final AssociationEditModel model) {
		// The figure must be a PolylineConnection and both ends must be AssociationEndEditModels,
		// or the casts fail.
		PolylineConnection connection = (PolylineConnection) figure;

		WireRouterUtil.installRouter(model, connection);

		// Both decorations are cleared first so a refresh does not keep an arrow or diamond from
		// an earlier state.
		connection.setTargetDecoration(null);
		connection.setSourceDecoration(null);
		AssociationEndEditModel targetEnd = (AssociationEndEditModel) model
				.getTargetEnd();
		AssociationEndEditModel sourceEnd = (AssociationEndEditModel) model
				.getSourceEnd();

		// In notation V1 only qualification draws an arrow and the target end wins: when both ends
		// are qualified only the target gets one. Otherwise each end gets a decoration, a polyline
		// arrow when unique and a chevron when not.
		if (UMLPreferences.isNotationV1()) {
			if (targetEnd.isQualified()) {
				connection.setTargetDecoration(ArrowDecorationFactory
						.createPolylineArrow());
			} else if (sourceEnd.isQualified()) {
				connection.setSourceDecoration(ArrowDecorationFactory
						.createPolylineArrow());
			}
		} else {
			if (targetEnd.isUnique()) {
				connection.setTargetDecoration(ArrowDecorationFactory
						.createPolylineArrow());
			} else {
				connection.setTargetDecoration(ArrowDecorationFactory
						.createChevronArrow());
			}
			if (sourceEnd.isUnique()) {
				connection.setSourceDecoration(ArrowDecorationFactory
						.createPolylineArrow());
			} else {
				connection.setSourceDecoration(ArrowDecorationFactory
						.createChevronArrow());
			}
		}

		// aggregation values: 1 = shared, 2 = composite
		int sourceAggregation = targetEnd.getAggregation().getValue();
		// These checks run after the arrows, so a diamond replaces whatever arrow is on that end.
		// The target end's aggregation decorates the source side, e.g. a target end with value 2
		// puts a black diamond at the source.
		if (sourceAggregation == 1) {
			connection.setSourceDecoration(ArrowDecorationFactory
					.createWhiteDiamond());
		} else if (sourceAggregation == 2) {
			connection.setSourceDecoration(ArrowDecorationFactory
					.createBlackDiamond());
		}
		// Likewise the source end's aggregation decorates the target side; value 0 or any other
		// value leaves the arrow chosen above.
		int targetAggregation = sourceEnd.getAggregation().getValue();
		if (targetAggregation == 1) {
			connection.setTargetDecoration(ArrowDecorationFactory
					.createWhiteDiamond());
		} else if (targetAggregation == 2) {
			connection.setTargetDecoration(ArrowDecorationFactory
					.createBlackDiamond());
		}
		// Colors come from the controller's color provider, so they override nothing set earlier
		// on the connection.
		applyColors(model, connection);
	}

	/**
	 * Update BasicEdgeEditPart with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshDependencyFigure(IFigure figure,
			final DependencyEditModel model) {
		if (figure instanceof LabelledConnection) {
			boolean showMapping = true;
			String text = "";
			if (showMapping) {
				// Nothing is shown when the end offset is 0; equal offsets show one number, e.g. 3
				// and 3 give 3, and different offsets show start/end, e.g. 2 and 5 give 2/5.
				int startOffset = model.getStartOffset();
				int endOffset = model.getEndOffset();
				if (endOffset != 0) {
					if (startOffset == endOffset) {
						text += endOffset;
					} else {
						text += startOffset + "/" + endOffset;
					}
				}
			}
			LabelledConnection conn = (LabelledConnection) figure;
			conn.setText(text);
		}
		// The figure must be a PolylineConnection for the router install.
		WireRouterUtil.installRouter(model, (PolylineConnection) figure);

		applyColors(model, figure);
		String type = model.getText();
		// The owner must be a ClassDiagramEditModel. The tooltip is the wrapped text only when
		// text exists and the show-superclass preference is on; otherwise it is set to an empty
		// string.
		ClassDiagramEditModel owner = (ClassDiagramEditModel) model.getOwner();
		if (type != null
				&& owner.getPreference().isShowSuperclass()) {
			type = GuillemetUtil.wrap(type);
		} else {
			type = "";
		}
		model.setTooltip(type);
	}

	/**
	 * Update GeneralizationEditPart with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshGeneralizationFigure(IFigure figure,
			final GeneralizationEditModel model) {
		PolylineConnection connection = (PolylineConnection) figure;

		// Clearing the target decoration first means a switch to the Manhattan branch drops any
		// earlier arrow.
		connection.setTargetDecoration(null);

		// A generalization whose super element is itself a generalization gets a new
		// ManhattanConnectionRouter and no arrowhead. Any other gets the white arrow and the router
		// installed by WireRouterUtil.
		if ((model.getTarget() instanceof GeneralizationEditModel)) {
			ManhattanConnectionRouter mcr = new ManhattanConnectionRouter();
			connection.setConnectionRouter(mcr);
		} else {
			connection.setTargetDecoration(ArrowDecorationFactory
					.createWhiteArrow());
			WireRouterUtil.installRouter(model, connection);
		}

		// Root generalizations are dashed, all others solid, and the style is reset on every
		// refresh.
		if (model.isRoot()) {
			connection.setLineStyle(Graphics.LINE_DASH);
		} else {
			connection.setLineStyle(Graphics.LINE_SOLID);
		}
		applyColors(model, figure);
	}

	/**
	 * Update BasicEdgeEditPart with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshIndicationFigure(IFigure figure,
			final IndicationEditModel model) {

		// Indications only get a router and colors; their dash style is set once at creation.
		WireRouterUtil.installRouter(model, (PolylineConnection) figure);

		applyColors(model, figure);
	}

	/**
	 * This method is used to create the MemberEditPart figure which indicates
	 * the underlined label
	 * 
	 * @param model
	 * @return UnderlinedLabel
	 */
	public IFigure createAttributeFigure2(AttributeEditModel model) {
		UnderlinedLabel label = new UnderlinedLabel();
		label.setOpaque(true);
		// The underline state is set here too, so the label is correct even before the first
		// refresh.
		label.setUnderlined(model.isProtected());
		return label;
	}

	public final IFigure createMethodFigure(MethodEditModel model) {
		// Same create, refresh, size sequence as attributes; createMethodFigure2 must return an
		// UnderlinedLabel.
		IFigure label = createMethodFigure2(model);
		refreshMethodFigure(label, model);
		Dimension size = label.getPreferredSize();
		label.setSize(size);
		return label;
	}

	/**
	 * Update MethodEditPart with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshMethodFigure(IFigure figure, final MethodEditModel model) {
		if (model == null || model.getSourceObject() == null) {
			return;
		}

		// Method labels follow the attribute rules: underline from the protected flag and the
		// italic font when visible.
		UnderlinedLabel label = (UnderlinedLabel) figure;
		label.setText(getMethodText(model));
		label.setUnderlined(model.isProtected());
		Font f = null;
		if (model.isVisible()) {
			f = getLabelBoldFont();
		} else {
			f = model.getFont();
			if (f == null) {
				f = getNameFont();
			}
		}
		label.setFont(f);
		label.setLabelAlignment(PositionConstants.LEFT);
		label.setIconAlignment(PositionConstants.LEFT);
		label.setTextAlignment(PositionConstants.LEFT);
		applyMethodLabel(label, model);
	}

	/**
	 * This method is use to create method using UnderlinedLabel which s used to
	 * implement undrline label
	 * 
	 * @param model
	 * @return UnderlinedLabel
	 */
	public IFigure createMethodFigure2(MethodEditModel model) {
		UnderlinedLabel label = new UnderlinedLabel();
		label.setOpaque(true);
		label.setUnderlined(model.isProtected());
		return label;
	}

	public final CompartmentFigure createPackageFigure(PackageEditModel model) {
		CompartmentFigure panel = new CompartmentFigure();

		// The two labels are identified by position: refreshPackageFigure treats the first as the
		// stereotype label and the second as the name label, so this order must match.
		IFigure[] children = new IFigure[] { new Label(), new Label() };
		panel.add(children[0]);
		panel.add(children[1]);
		panel.setChildFigures(children);

		refreshPackageFigure(panel, model);
		// The layout is built per package from the model and installed after the first refresh.
		panel.setLayoutManager(new PackageLayout(model));
		return panel;
	}

	/**
	 * Update PackageEditPart with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshPackageFigure(CompartmentFigure figure,
			final PackageEditModel model) {

		if (model == null || model.getSourceObject() == null) {
			return;
		}

		// The collapsed flag follows the gradient preference of whichever diagram type the model
		// belongs to.
		figure
				.setCollapsed((ClassDiagramOptionsUtil.isUml2Type(model) && DiagramPreferences
						.isGradientFillEnabled())
						|| (ClassDiagramOptionsUtil.isDependType(model) && EdependPreferences
								.isGradientFillEnabled())
						|| (ClassDiagramOptionsUtil.isEmfType(model) && ClassDiagramPreferences
								.isFillGradient()));

		// Packages of the depend type are the only ones left unfrozen.
		figure.setFrozen(!ClassDiagramOptionsUtil.isDependType(model));

		IFigure[] children = figure.getFigures();

		Label nameLabel = (Label) children[0];
		String type = null;

		ClassDiagramEditModel owner = (ClassDiagramEditModel) model.getOwner();
		ClassDiagramPreference preference = owner.getPreference();
		// A missing preference shows the stereotype; otherwise it follows the
		// show-stereotype-icons setting.
		if (preference == null || preference.isShowStereotypeIcons()) {
			type = model.getText();
		}
		// The package label appears as a tooltip only when the show-package-name preference is on;
		// otherwise any old tooltip is removed.
		if (preference != null && preference.isShowPackageName()) {
			figure.setToolTip(new Label(model.getLabel()));
		} else {
			figure.setToolTip(null);
		}
		// Without text the stereotype label is hidden rather than removed, keeping the two-label
		// order intact.
		if (type != null && !type.equals("")) {
			nameLabel.setVisible(true);
			nameLabel.setText(GuillemetUtil.wrap(type));
			nameLabel.setFont(getNameFont());
			nameLabel.setTextAlignment(PositionConstants.CENTER);
			nameLabel.setIcon(null);
			nameLabel.setForegroundColor(getSelectionColor());

		} else {
			nameLabel.setVisible(false);
		}

		Label nameLabel2 = (Label) children[1];
		// The name label always shows the model label in the title-group font with the factory's
		// selection color.
		nameLabel2.setText(model.getLabel());
		nameLabel2.setFont(getLabelFont());
		nameLabel2.setTextAlignment(PositionConstants.CENTER);
		nameLabel2.setIcon(null);
		nameLabel2.setForegroundColor(getSelectionColor());

		// Bounds are applied first, then the controller's colors.
		refreshFigure(figure, model);
		applyColors(model, figure);
	}

	/**
	 * Creates a label for a package.
	 * 
	 * @param model
	 * @return <code>label</code>
	 */
	public IFigure createPackageLabel(PackageEditModel model) {
		return new Label();
	}

	public NodeFigure createClassFigure(ClassEditModel object) {
		NodeFigure figure = new NodeFigure();
		setupClassifierFigure(figure, object);
		refreshClassFigure(figure, object);
		return figure;
	}

	public IFigure createQualifierAttributeFigure(
			QualifierAttributeEditModel qualifierEditPart) {
		ShadowFigure2 panel = new ShadowFigure2();

		// The qualifier's location is taken from the model before layout and refresh.
		panel.setLocation(qualifierEditPart.getLocation2());

		QualifierLayout layout = QualifierLayout.INSTANCE;
		panel.setLayoutManager(layout);
		refreshQualifierAttributeFigure(panel, qualifierEditPart);

		return panel;
	}

	public IFigure createInterfaceFigure(InterfaceEditModel interfaceEditPart) {
		// Classifier-kind interfaces are drawn as full classifier boxes; any other kind gets the
		// compact interface shape.
		if (interfaceEditPart.getKind() == InterfaceKind.CLASSIFIER) {
			ClassifierInterfaceFigure figure = new ClassifierInterfaceFigure();
			setupClassifierFigure(figure, interfaceEditPart);
			refreshInterfaceFigure(figure, interfaceEditPart);
			return figure;
		}

		InterfaceFigure figure = new InterfaceFigure();
		refreshInterfaceShape(figure, interfaceEditPart);
		// Laying out first gives the figure its final size, which is then written back into the
		// model.
		figure.refreshLayout();
		interfaceEditPart.setSize(figure.getSize());
		return figure;
	}

	/**
	 * Update InterfaceEditPart shape with the changed model values
	 * 
	 * @param figure
	 * @param model
	 */
	public void refreshInterfaceShape(InterfaceFigure figure, final InterfaceEditModel model) {
		if (model == null || model.getSourceObject() == null) {
			return;
		}

		// Kind, corner size from the slot and position from the index are set before measuring.
		// After applyBounds the resulting figure size is stored in the model, so the model follows
		// the figure.
		figure.setKind(model.getKind());

		figure.setFont(getNameFont());
		figure.setText(model.getLabel());
		figure.setBackgroundColor(model.getBackgroundColor());
		figure.setForegroundColor(model.getForegroundColor());
		figure.setCornerSize(model.getSlot());
		figure.setPosition(model.getIndex());
		Dimension dim = figure.getPreferredSize();
		applyBounds(figure, model, dim);
		model.setSize(figure.getSize());
	}

	public AbstractPartAdapter createPrimitiveTypeFigure(final PrimitiveTypeEditModel model) {
		AbstractPartAdapter interfacePanel = new AbstractPartAdapter();
		setupClassifierFigure(interfacePanel, model);
		refreshPrimitiveTypeFigure(interfacePanel, model);
		return interfacePanel;
	}

	public NotepadFigure createNotepadFigure(NotepadEditModel model) {
		// The text goes into the constructor and is set again by the refresh.
		NotepadFigure figure = new NotepadFigure(model.getText2());
		refreshNotepadFigure(figure, model);
		return figure;
	}

	/**
	 * Update NotepadEditPart with the changed model values
	 * 
	 * @param label
	 * @param model
	 */
	public void refreshNotepadFigure(NotepadFigure label, NotepadEditModel model) {
		// Only a null model is rejected; a note without source object is still refreshed.
		if (model == null) {
			return;
		}

		label.setText(model.getText2());
		Font f = model.getFont();
		if (f == null) {
			f = getNameFont();
		}
		label.setFont(f);
		label.setBackgroundColor(model.getBackgroundColor());
		label.setForegroundColor(model.getForegroundColor());
		applyBounds(label, model, label.getPreferredSize());
	}

	/**
	 * @param figure
	 * @param object
	 */
	public void refreshClassFigure(NodeFigure figure, ClassEditModel object) {
		if (object == null || object.getSourceObject() == null) {
			return;
		}

		ClassDiagramEditModel owner = (ClassDiagramEditModel) object
				.getOwner();
		// The owner must be a ClassDiagramEditModel; its show-qualified-name preference is passed
		// as the flag that decides whether the stereotype label is kept.
		refreshClassifierFigure(figure, object, owner
				.getPreference().isShowQualifiedName());
	}

	/**
	 * @param shadowFigure
	 * @param qualifierAttEP
	 */
	public void refreshQualifierAttributeFigure(
			ShadowFigure2 shadowFigure,
			final QualifierAttributeEditModel qualifierAttEP) {

		if (qualifierAttEP == null || qualifierAttEP.getSourceObject() == null) {
			return;
		}

		Font font = qualifierAttEP.getFont();
		if (font == null) {
			font = getNameFont();
		}
		Label label;
		// The first child is reused as the label on later refreshes; a label is created and added
		// only when the figure has no children, so repeated refreshes do not stack labels.
		List children = shadowFigure.getChildren();
		if (children.size() != 0) {
			label = (Label) children.get(0);
		} else {
			label = new Label();
			label.setTextAlignment(PositionConstants.TOP);
			label.setTextPlacement(PositionConstants.WEST);
			shadowFigure.add(label);
		}

		String name = qualifierAttEP.getLabel();
		label.setText(name);
		label.setFont(font);
		label.setForegroundColor(getSelectionColor());
		// The model's index selects the side of the figure.
		shadowFigure.setSide(qualifierAttEP.getIndex());

		Dimension bounds = null;
		refreshFigure(shadowFigure, qualifierAttEP);

		applyColors(qualifierAttEP, shadowFigure);

		// Update bounds according to font change
		LayoutManager layoutManager = shadowFigure.getLayoutManager();
		// A figure without a layout manager is not laid out again.
		if (layoutManager != null) {
			layoutManager.layout(shadowFigure);
		}
	}

	/**
	 * @param interfacePanel
	 * @param model
	 */
	public void refreshPrimitiveTypeFigure(AbstractPartAdapter interfacePanel,
			final PrimitiveTypeEditModel model) {
		if (model == null || model.getSourceObject() == null) {
			return;
		}

		// Primitive types take the show-relations preference as their stereotype flag, like
		// enumerations.
		refreshClassifierFigure(interfacePanel, model,
				((ClassDiagramEditModel) model.getOwner()).getPreference()
						.isShowRelations());
	}

	/**
	 * @param figure
	 * @param object
	 */
	public void refreshInterfaceFigure(IFigure figure, final InterfaceEditModel object) {
		if (object == null || object.getSourceObject() == null) {
			return;
		}

		// Classifier-kind interfaces need the classifier figure built by setupClassifierFigure,
		// others an InterfaceFigure, matching the branch in createInterfaceFigure.
		if (object.getKind() == InterfaceKind.CLASSIFIER) {
			ClassDiagramEditModel owner = (ClassDiagramEditModel) object
					.getOwner();
			ClassDiagramPreference preference = owner.getPreference();
			// The show-interfaces preference is passed as the stereotype flag.
			refreshClassifierFigure((ShadowedContainerFigure) figure,
					object, preference.isShowInterfaces());
		} else {
			refreshInterfaceShape((InterfaceFigure) figure, object);
		}
	}

	/**
	 * @param panel
	 * @param object
	 */
	public void setupClassifierFigure(ShadowedContainerFigure panel, ClassifierEditModel object) {
		// The center label is created and added first, then any namespace labels; stereotype
		// labels are not created here but on demand by refreshStereotypeFigures.
		panel.setCenterFigure(createClassifierLabel(object));
		panel.add(panel.getCenterFigure());

		IFigure[] figures = createNamespaceLabels(object);
		for (int i = 0; i < figures.length; i++) {
			panel.add(figures[i]);
		}
		panel.setRightFigures(figures);

		panel.setLayoutManager(getClassifierLayout(object));
	}

	/**
	 * Returns the classifier layout for the given edit model.
	 * 
	 * @param graphicalEditModel
	 *            the edit model to lay out
	 */
	public ClassifierLayout getClassifierLayout(GraphicalEditModel graphicalEditModel) {
		// The router cache of the model's routing entry serves as the classifier layout.
		return RouterRegistry.getRouting(
				graphicalEditModel).getRouterCache();
	}

	/**
	 * @param panel
	 * @param object
	 * @param showRelations
	 */
	public void refreshClassifierFigure(ShadowedContainerFigure panel,
			ClassifierEditModel object, boolean showRelations) {
		Font font = object.getFont();
		if (font == null) {
			font = getNameFont();
		}
		// Gradient fill follows the preference of whichever diagram family the model belongs to; a
		// model of none of the three types gets no gradient.
		panel.setGradientEnabled(
				(ClassDiagramOptionsUtil.isUml2Type(object) && DiagramPreferences
						.isGradientFillEnabled())
						|| (ClassDiagramOptionsUtil.isDependType(object) && EdependPreferences
								.isGradientFillEnabled())
						|| (ClassDiagramOptionsUtil.isEmfType(object) && ClassDiagramPreferences
								.isFillGradient()));

		// Stereotype, name and namespace labels are refreshed in that order, each possibly adding
		// or removing its child figure.
		refreshStereotypeFigures(panel, panel.getLeftFigures(), object,
				showRelations);

		refreshClassifierLabel(panel.getCenterFigure(), object);

		refreshNamespaceFigures(panel, panel.getRightFigures(), object);

		// The locked flag drives the highlight, then bounds and the controller's colors are
		// applied.
		panel.setHighlighted(object.isLocked3());
		refreshFigure(panel, object);
		applyColors(object, panel);
	}

	/**
	 * Refresh Figure bounds
	 * 
	 * @param figure
	 * @param object
	 * @param prefSize
	 */
	public void applyBounds(ToggleableFigure figure, GraphicalEditModel object,
			Dimension prefSize) {
		// The collapsed state follows whether notation V2 is active, and the expanded state is on
		// when the model holds any value for the shadowed property.
		figure.setCollapsed(UMLPreferences.isNotationV2());
		Object editProperty = object.getProperty("shadowed");
		boolean isMagic = editProperty != null;
		figure.setExpanded(isMagic);
		applyBounds((IFigure) figure, object, prefSize);
	}

	/**
	 * Refresh Figure bounds
	 * 
	 * @param figure
	 * @param object
	 * @param prefSize
	 */
	public void applyBounds(IFigure figure, GraphicalEditModel object,
			Dimension prefSize) {
		Point location = object.getLocation2();

		Dimension size = object.getSize();

		// With a stored size, the size grows to at least the preferred size in each dimension,
		// e.g. stored 80x20 and preferred 100x15 give 100x20, and the figure gets those bounds at
		// the model's location.
		if (size != null) {
			if (prefSize != null) {
				size.union(prefSize);
			}
			Rectangle newBounds = new Rectangle(location, size);
			figure.setBounds(newBounds);

			// The parent's layout constraint is updated only when a preferred size was given, so
			// refreshFigure never changes it; a figure without a parent stops after setBounds.
			if (prefSize != null) {

				IFigure parent = figure.getParent();
				if (parent == null) {
					return;
				}

				LayoutManager layoutManager = parent.getLayoutManager();
				if (layoutManager != null) {
					layoutManager.setConstraint(figure, newBounds);
				}
			}
		} else if (location != null) {
			// Without a stored size only a non-null location is applied and the figure keeps its
			// current size.
			figure.setLocation(location);
		}
	}

	/**
	 * @param figure
	 * @param object
	 */
	public void refreshFigure(ToggleableFigure figure, GraphicalEditModel object) {
		// Passing no preferred size keeps the model's stored size as it is and leaves the parent's
		// constraint untouched.
		applyBounds(figure, object, null);
	}

	/**
	 * @param object
	 */
	public IFigure createClassifierLabel(ClassifierEditModel object) {
		return new Label();
	}

	/**
	 * @param figureChild
	 * @param object
	 */
	public void refreshClassifierLabel(IFigure figureChild,
			ClassifierEditModel object) {
		Label label = (Label) figureChild;

		String name = object.getLabel();
		// Spacing 0 turns dots into ::, e.g. a.b.C gives a::b::C; spacings 1 and 3 keep the part
		// after the last dot, giving C; any other value shows the label unchanged.
		if (object.getSpacing() == 0) {
			name = StringUtil.replaceAll(name, ".", "::");
		} else if (object.getSpacing() == 1
				|| object.getSpacing() == 3) {
			int index = name.lastIndexOf('.');
			if (index != -1)
				name = name.substring(index + 1);
		}

		label.setText(name);

		// Visible classifiers use the bold italic title font; otherwise the model's font wins,
		// with the title-group font from getLabelFont as fallback.
		Font f = null;
		if (object.isVisible()) {
			f = getTitleBoldFont();
		} else {
			f = object.getFont();
			if (f == null) {
				f = getLabelFont();
			}
		}
		label.setFont(f);
		label.setTextAlignment(PositionConstants.CENTER);

		// Icon and foreground then follow the member rules, so the classifier name is colored by
		// the color provider's member color.
		applyMemberLabel(label, null, object);
	}

	/**
	 * @param model
	 * @param type
	 */
	public IFigure[] createStereotypeLabels(ClassifierEditModel model,
			String type) {

		// A null type gives an empty array; any other type, even an empty one, gives one label
		// with the wrapped text in the selection color.
		if (type != null) {

			Label stereotype = new Label();
			stereotype.setText(GuillemetUtil.wrap(type));
			stereotype.setForegroundColor(getSelectionColor());

			return new IFigure[] { stereotype };
		}

		return new IFigure[0];
	}

	/**
	 * @param panel
	 * @param leftFigures
	 * @param model
	 * @param showRelations
	 */
	public void refreshStereotypeFigures(ShadowedContainerFigure panel,
			IFigure[] leftFigures, ClassifierEditModel model,
			boolean showRelations) {
		// With the flag off, an existing stereotype label is removed from the panel and the left
		// figures reset to an empty array.
		if (showRelations == false) {
			if (leftFigures != null && leftFigures.length > 0) {
				panel.remove(leftFigures[0]);
				panel.setLeftFigures(new IFigure[0]);
			}
			return;
		}

		String stereotype = model.getText();
		Font f = model.getFont2();
		if (f == null) {
			f = getNameFont();
		}

		// A null stereotype likewise removes an existing label, so toggling the text off clears
		// the figure.
		if (stereotype == null) {
			if (leftFigures != null && leftFigures.length > 0) {
				panel.remove(leftFigures[0]);
				panel.setLeftFigures(new IFigure[0]);
			}
		} else if (leftFigures == null || leftFigures.length <= 0) {
			// With no label yet, one is created and added, then the method calls itself with the
			// new one-element array, which takes the update branch to set text, font and
			// alignment.
			IFigure[] details = createStereotypeLabels(model, stereotype);

			panel.setLeftFigures(details);
			for (int i = 0; i < details.length; i++) {
				panel.add(details[i]);
			}

			refreshStereotypeFigures(panel, details, model, showRelations);
		} else {
			Label stereotypeLabel = (Label) leftFigures[0];
			stereotypeLabel.setText(GuillemetUtil.wrap(stereotype));
			// The model's second font is used, with the label font as fallback.
			stereotypeLabel.setFont(f);
			stereotypeLabel.setTextAlignment(PositionConstants.CENTER);
		}
	}

	/**
	 * Apply the label image and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param member
	 */
	public void applyEnumerationLiteralLabel(Label label,
			final EnumerationLiteralEditModel member) {
		applyMemberLabel(label, null, member);
	}

	/**
	 * Apply the label image and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param member
	 */
	public void applyAttributeLabel(Label label,
			final AttributeEditModel member) {
		applyMemberLabel(label, null, member);
	}

	/**
	 * Apply the label image and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param member
	 */
	public void applyMethodLabel(Label label, final MethodEditModel member) {
		
		applyMemberLabel(label, null, member);
	}

	/**
	 * Refresh the Label based on the image descriptor
	 * 
	 * @param label
	 * @param id
	 * @param member
	 */
	public void applyMemberLabel(Label label, ImageDescriptor id,
			MemberEditModel member) {
		// With the Eclipse style preference, the controller's icon provider decorates the label
		// using the descriptor. Otherwise any icon is cleared. Every caller in this class passes
		// null as the descriptor, and the foreground is applied in both cases.
		if (UMLPreferences.isEclipseStyle()) {
			member.getController().getIconProvider().decorateLabel(label, id, member);
		} else {
			label.setIcon(null);
		}
		applyMemberForeground(label, member);
	}

	/**
	 * @param model
	 */
	public IFigure[] createNamespaceLabels(ClassifierEditModel model) {
		String namespace = null;
		// A namespace exists only for spacing 3 and a label with a dot, e.g. a.b.C has namespace
		// a.b; the label returned is empty and refreshNamespaceFigures fills it.
		if (model.getSpacing() == 3) {
			String name = model.getLabel();
			int index = name.lastIndexOf('.');
			if (index != -1)
				namespace = name.substring(0, index);
		}

		if (namespace != null) {
			Label label = new Label();
			return new IFigure[] { label };
		}

		return new IFigure[0];
	}

	/**
	 * @param panel
	 * @param rightFigures
	 * @param object
	 */
	public void refreshNamespaceFigures(ShadowedContainerFigure panel,
			IFigure[] rightFigures, ClassifierEditModel object) {
		Font f = object.getFont2();
		if (f == null) {
			f = getNameFont();
		}

		// The namespace is derived with the same spacing and dot test as createNamespaceLabels, so
		// both agree on whether a label should exist.
		String namespace = null;
		if (object.getSpacing() == 3) {
			String name = object.getLabel();
			int index = name.lastIndexOf('.');
			if (index != -1)
				namespace = name.substring(0, index);
		}

		// No namespace removes an existing label, an existing label is updated in place, and a
		// missing one is created.
		if (namespace == null) {
			if (rightFigures != null && rightFigures.length > 0) {
				panel.remove(rightFigures[0]);
				panel.setRightFigures(new IFigure[0]);
			}
		} else if (rightFigures != null && rightFigures.length > 0) {
			Label namespaceLabel = (Label) rightFigures[0];
			namespaceLabel.setText(namespace);
			namespaceLabel.setFont(f);
			namespaceLabel.setTextAlignment(PositionConstants.CENTER);
		} else {
			// The new array holds exactly one label because createNamespaceLabels applies the same
			// test, so the recursive call takes the update branch.
			IFigure[] details = createNamespaceLabels(object);
			panel.setRightFigures(details);
			panel.add(details[0]);

			refreshNamespaceFigures(panel, details, object);
		}
	}

	/**
	 * Return attribute text
	 * 
	 * @param model
	 * @return String
	 */
	public String getAttributeText(AttributeEditModel model) {
		String name = model.getLabel();

		String type = model.getText();
		if (type == null || type.equals("")) {
			// Without a stereotype the text is the second label as a prefix followed directly by
			// the label; with one, the wrapped stereotype and a space come between them.
			return model.getLabel2() + name;
		}

		String text = new StringBuffer(50).append(model.getLabel2()).append(
				GuillemetUtil.wrap(type)).append(' ').append(name).toString();
		return text;
	}

	/**
	 * Return enumeration literal text
	 * 
	 * @param model
	 * @return String
	 */
	public String getEnumerationLiteralText(EnumerationLiteralEditModel model) {
		String name = model.getLabel();

		// Literals have no stereotype part: just the prefix from the second label and the label.
		return model.getLabel2() + name;
	}

	/**
	 * Return method text
	 * 
	 * @param model
	 * @return String
	 */
	public String getMethodText(MethodEditModel model) {
		String name = model.getLabel();

		String type = model.getText();
		if (type == null || type.equals("")) {
			// Method text follows the same rule as attribute text.
			return model.getLabel2() + name;
		}

		String text = new StringBuffer(50).append(model.getLabel2()).append(
				GuillemetUtil.wrap(type)).append(' ').append(name).toString();
		return text;
	}

	/**
	 * Add the decorators and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param model
	 */
	public void applyClassLabel(Label label, ClassEditModel model) {
		// Delegates with a null descriptor, as do the classifier, class-name and interface
		// variants below.
		applyMemberLabel(label, null, model);
	}

	/**
	 * Add the decorators and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param model
	 */
	public void applyClassifierLabel(Label label, ClassifierEditModel model) {
		applyMemberLabel(label, null, model);
	}

	/**
	 * Add the decorators and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param model
	 */
	public void applyClassNameLabel(Label label, ClassEditModel model) {
		applyMemberLabel(label, null, model);
	}

	/**
	 * Apply the label image and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param model
	 */
	public void applyInterfaceLabel(Label label, InterfaceEditModel model) {
		applyMemberLabel(label, null, model);
	}

	/**
	 * Apply the label image and foreground color depending on the visibility
	 * modifier and lock
	 * 
	 * @param label
	 * @param model
	 */
	public void applyInterfaceNameLabel(Label label, InterfaceEditModel model) {
		applyMemberLabel(label, null, model);
	}

	/**
	 * Method to set the fore/back colors
	 * 
	 * @param model
	 * @param fig
	 */
	public void applyColors(GraphicalEditModel model, IFigure fig) {
		// Both colors come from the controller's color provider, overwriting colors set on the
		// figure earlier in a refresh.
		ColorProvider colorProvider = model.getController().getColorProvider();
		fig.setBackgroundColor(colorProvider.getColor(model));
		fig.setForegroundColor(colorProvider.getBackgroundColor(model));
	}

	/**
	 * Set the foreground color
	 * 
	 * @param label
	 * @param member
	 */
	public void applyMemberForeground(Label label,
			final MemberEditModel member) {
		// Member labels are colored by the provider's member color for this member.
		label.setForegroundColor(member.getController().getColorProvider()
				.getMemberColor(member));
	}

	/**
	 * One DiagramColors instance per factory holds the factory-level colors; getFigureRegistry
	 * exposes it, so changes made through it are seen by these accessors.
	 */
	public DiagramColors colors = new DiagramColors();

	/**
	 * get the foreground color
	 * 
	 * @return Color
	 */
	public Color getForegroundColor() {
		return colors.getBackgroundColor();
	}

	/**
	 * get the background color
	 * 
	 * @return Color
	 */
	public Color getBackgroundColor() {
		return colors.getConnectorColor();
	}

	public Color getBorderColor() {
		return colors.getBorderColor();
	}

	/**
	 * set the foreground color
	 * 
	 * @param foregroundColor
	 *            the foreground color to be set
	 */
	public void setForegroundColor(Color foregroundColor) {
		this.colors.setBorderColor(foregroundColor);
	}

	/**
	 * set the background color
	 * 
	 * @param backgroundColor
	 *            the background color to be set
	 */
	public void setBackgroundColor(Color backgroundColor) {
		this.colors.setBorderColor(backgroundColor);
	}

	public void setBorderColor(Color c) {
		this.colors.setBorderColor(c);
	}

	/**
	 * @return Selection color
	 */
	public Color getSelectionColor() {
		// This color is used for stereotype labels, package labels and qualifier labels.
		return colors.getForegroundColor();
	}

	/**
	 * @return Selection color
	 */
	public Color getSelectionColor2() {
		return colors.getOutlineColor();
	}

	/**
	 * @param selectionColor
	 *            the foreground color to set
	 */
	public void setSelectionColor(Color selectionColor) {
		this.colors.setForegroundColor(selectionColor);
	}

	/**
	 * @return the colors
	 */
	public DiagramColors getFigureRegistry() {
		return colors;
	}

	/** ------------ ResourceLink ---------------- */
	public DiagramLabel createResourceLinkFigure(ResourceLinkEditModel rlEditModel) {
		DiagramLabel figure = new DiagramLabel(rlEditModel
				.getLabel());
		refreshResourceLinkFigure(figure, rlEditModel);
		return figure;
	}

	public void refreshResourceLinkFigure(DiagramLabel figure,
			ResourceLinkEditModel basic) {
		if (basic == null) {
			return;
		}
		figure.setLabelText(basic.getLabel());
		// The icon is looked up as a workspace image from the model's URL, and the font falls back
		// to the label font.
		figure.setIcon(DiagramImages.getWorkspaceImage(basic.getUrl()));
		Font f = basic.getFont();
		if (f == null) {
			f = getNameFont();
		}
		figure.setFont(f);
		figure.setBackgroundColor(basic.getBackgroundColor());
		figure.setForegroundColor(basic.getForegroundColor());
		applyBounds(figure, basic, figure.getPreferredSize());
	}

	/** ------------ ResourceLink End ---------------- */

	/** ------------ LostFound ---------------- */
	public DotFigure createLostFoundFigure(LostFoundEditModel lostFound) {
		DotFigure figure = new DotFigure();
		refreshLostFoundFigure(figure, lostFound);
		return figure;
	}

	/**
	 * Update LostFoundEditPart with the changed model values
	 */
	public void refreshLostFoundFigure(DotFigure figure, LostFoundEditModel lostFound) {
		if (lostFound == null || lostFound.getSourceObject() == null) {
			return;
		}
		// A fixed 12x12 preferred size is used instead of the figure's own, so a stored size grows
		// to at least 12x12; the cast makes the call use the IFigure overload of applyBounds.
		applyBounds((IFigure) figure, lostFound, new Dimension(12, 12));
	}

	/** ------------ LostFound End ---------------- */
}
