/*
 * Declares what a classifier's edit model offers on top of a member edit model. It covers display
 * settings such as spacing, font, line width, stereotype and style, and queries that return arrays
 * of related classifier, association and generalization edit models. It also covers refresh and
 * apply operations driven by a scope. Most refresh and apply methods take an AddedModelsCollector
 * and a ShowScope, so one collector can be passed through a run of such calls. Member loading and
 * saving also take an IProgressMonitor. No implementation appears here, so what happens on null or
 * empty arguments is up to the implementing class.
 */
package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.diagram.AddedModelsCollector;
import com.obvelin.uml.diagram.ServiceHolder;
import com.obvelin.uml.diagram.MemberFigure;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.graphics.Font;

public interface ClassifierEditModel extends MemberEditModel {
	/**
	 * Interface fields are implicitly public, static and final, so these minimum sizes are
	 * compile-time constants shared by every implementation.
	 */
	int MIN_WIDTH = 20;
	int MIN_HEIGHT = 80;

	/**
	 * @return Returns the spacing.
	 */
	int getSpacing();

	/**
	 * @param spacing
	 *            The spacing to set.
	 */
	void setSpacing(int spacing);

	/**
	 * @return Returns the fontInfo.
	 */
	FontInfo getFontInfo2();

	/**
	 * @param fontInfo
	 *            The font to set.
	 */
	void setFontInfo2(FontInfo fontInfo);

	/**
	 * The property name selects the label that the x and y position applies to; no width or height
	 * is passed, so this call does not size the label.
	 */
	void setLabelBounds(String propertyName, int x, int y);

	/**
	 * Return the font used to display this object.
	 * 
	 * @return the font used to display the label for this object
	 */
	Font getFont2();

	String getLabelText();

	boolean isExpanded();

	void setLineWidth(int width);

	/**
	 * Get stereotypes
	 */
	String getStereotype();

	/**
	 * @param stereotype
	 *            The stereo type to set.
	 */
	void setStereotype(String stereotype);

	boolean isAbstractClassifier();

	boolean isInterface();

	boolean isShowingMembers();

	ServiceHolder getStyle2();

	void setStyle(ServiceHolder value);

	/**
	 * refreshLayout is overloaded: this form takes no arguments, and the form further down takes a
	 * collector and scope like the other refresh and apply methods.
	 */
	void refreshLayout();

	void refreshMembers();

	boolean needsDisplayRefresh();

	void refreshDisplay(AddedModelsCollector addedModels, ShowScope scope);

	boolean needsContentRefresh();

	void refreshContent(AddedModelsCollector addedModels, ShowScope scope);

	void refreshLayout(AddedModelsCollector addedModels, ShowScope scope);

	void reset();

	boolean isLocked3();

	void setLocked2(boolean value);

	ClassDiagramClassifierPreference getPreference();

	void setPreference(ClassDiagramClassifierPreference preference);

	void resetLayout();

	ClassifierEditModel[] getChildClassifiers();

	ClassifierEditModel[] getParentClassifiers();

	/**
	 * The add methods take raw Collections, so element types are not checked at compile time and
	 * callers must pass the edit model types the implementation expects.
	 */
	void addParents(Collection parents);

	void addChildren2(Collection children);

	void addInterfaces(Collection interfaces);

	ClassifierEditModel[] getRealizedClassifiers();

	AssociationEditModel[] getAssociations();

	GeneralizationEditModel[] getGeneralizations();

	GeneralizationEditModel[] getSpecializations();

	void addAssociations(Collection associations);

	void addGeneralizations(Collection generalizations);

	ClassifierEditModel[] getInterfaces();

	ClassifierEditModel[] getDependents();

	List getMembers();

	ClassifierEditModel getOwner2();

	boolean isNested();

	boolean isFinal2();

	boolean isReadOnly3();

	boolean isDeletable();

	boolean isCollapsed();

	boolean isEditable();

	boolean isVisibleInDiagram();

	boolean isPackaged();

	boolean isDescendantOf(ClassifierEditModel classifier);

	boolean isAncestorOf(ClassifierEditModel classifier);

	void applyAttributeScope(AddedModelsCollector addedModels,
			ShowScope scope);

	void applyOperationScope(AddedModelsCollector addedModels,
			ShowScope scope);

	void applyNestedScope(AddedModelsCollector addedModels,
			ShowScope scope);

	void applyRelationScope(AddedModelsCollector addedModels,
			ShowScope scope);

	void applyVisibilityScope(AddedModelsCollector addedModels,
			ShowScope scope);

	void addInheritedMembers(MemberFigure figure, AddedModelsCollector addedModels,
			ShowScope scope);

	void removeInheritedMembers(MemberFigure figure, AddedModelsCollector addedModels,
			ShowScope scope);

	boolean isExpandedView();

	boolean isCompact();

	boolean isReadOnlyView();

	List getAttributeList();

	List getOperationList();

	List getNestedList();

	List getRelationList();

	MemberFigure getAttributeContainer();

	MemberFigure getOperationContainer();

	void loadMembers(AddedModelsCollector addedModels, IProgressMonitor monitor);

	void refreshAll();

	void saveMembers(AddedModelsCollector addedModels, IProgressMonitor monitor);

	/**
	 * The concrete HashSet type is used rather than Set, so callers must supply and receive that
	 * exact class.
	 */
	HashSet getExpandedNodes();

	void setExpandedNodes(HashSet set);

	void setQualifiedName(String qualifiedName);

	void setAlias2(String value);

	boolean hasTag(String value);

	/**
	 * Gives the classifier the size its figure prefers.
	 */
	void autoSize();
}
