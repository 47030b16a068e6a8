/*
 * Abstract edit model for one classifier node in a class diagram. It holds six features (a
 * contained classifier preference, spacing, a second font, a stereotype, a locked flag and a set
 * of expanded nodes), each with a SET notification and reflective access under feature IDs 32 to
 * 37. Member models are routed into compartments chosen by type; a compartment is found through
 * the layout figure or by child index and created on demand. Many queries and scope operations
 * forward to the delegate, cast to CompartmentHost, and fall back to a default when there is no
 * delegate. It also walks generalization and association wires to collect related classifiers,
 * places wire end points around the figure and lines related classifiers up below their outermost
 * owner.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.obf.DiagramKind;

import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;
import com.obvelin.uml.ui.editors.editmodel.CompartmentKind;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.EnumerationLiteralEditModel;
import com.obvelin.uml.ui.editors.editmodel.FontInfo;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MethodEditModel;
import com.obvelin.uml.ui.editors.editmodel.ModuleEditModel;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;
import com.obvelin.uml.ui.editors.editmodel.PositionHolder;
import com.obvelin.uml.ui.editors.editmodel.ShowScope;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.obvelin.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.swt.graphics.Font;

/**
 * An implementation of the model object '<em><b>Classifier Edit Model</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link #getPreference <em>Preference</em>}</li>
 *   <li>{@link #getSpacing <em>Spacing</em>}</li>
 *   <li>{@link #getFontInfo2 <em>Font Info2</em>}</li>
 *   <li>{@link #getStereotype <em>Stereotype</em>}</li>
 *   <li>{@link #isLocked3 <em>Locked3</em>}</li>
 *   <li>{@link #getExpandedNodes <em>Expanded Nodes</em>}</li>
 * </ul>
 * </p>
 */
public abstract class ClassifierEditModelImpl extends MemberFlagsEditModel implements ClassifierEditModel
{
  /**
   * The cached value of the '{@link #getPreference() <em>Preference</em>}' containment reference.
   */
  public ClassDiagramClassifierPreference preference = null;

  /**
   * The default value of the '{@link #getSpacing() <em>Spacing</em>}' attribute.
   */
  public static final int SPACING_EDEFAULT = 0;
  /**
   * The cached value of the '{@link #getSpacing() <em>Spacing</em>}' attribute.
   */
  public int spacing = SPACING_EDEFAULT;

  /**
   * The default value of the '{@link #getFontInfo2() <em>Font Info2</em>}' attribute.
   */
  public static final FontInfo FONT_INFO2_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFontInfo2() <em>Font Info2</em>}' attribute.
   */
  public FontInfo fontInfo2 = FONT_INFO2_EDEFAULT;

  /**
   * The default value of the '{@link #getStereotype() <em>Stereotype</em>}' attribute.
   */
  public static final String STEREOTYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getStereotype() <em>Stereotype</em>}' attribute.
   */
  public String stereotype = STEREOTYPE_EDEFAULT;

  /**
   * The default value of the '{@link #isLocked3() <em>Locked3</em>}' attribute.
   */
  public static final boolean LOCKED3_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isLocked3() <em>Locked3</em>}' attribute.
   */
  public boolean locked3 = LOCKED3_EDEFAULT;

  /**
   * The default value of the '{@link #getExpandedNodes() <em>Expanded Nodes</em>}' attribute.
   */
  public static final HashSet EXPANDED_NODES_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getExpandedNodes() <em>Expanded Nodes</em>}' attribute.
   */
  public HashSet expandedNodes = EXPANDED_NODES_EDEFAULT;

  /**
   * Gives EMF reflection the metaclass from the package literals; the feature IDs 32 to 37 handled
   * in eGet, eSet, eUnset and eIsSet below belong to it.
   */
  @Override
  public EClass eStaticClass()
  {
    return EditmodelPackage.Literals.CLASSIFIER_EDIT_MODEL;
  }

  /**
   * The owner is cast to ClassDiagramEditModel, so it must be one. When the diagram preference is
   * a UMLClassDiagramPreference, the value comes from its getLineStyle2 and the stored field is
   * ignored; only otherwise is the field returned.
   */
  public int getSpacing()
  {
    ClassDiagramPreference prefs = ((ClassDiagramEditModel)getOwner()).getPreference();
		if (prefs instanceof UMLClassDiagramPreference) {
			return ((UMLClassDiagramPreference)prefs).getLineStyle2();
		}
    return spacing;
  }

  /**
   * ensureClassifierPreference may create and attach a preference as a side effect. When that
   * preference is a UMLClassDiagramClassifierPreference, the value goes to setTextAlignment and
   * the method returns with the spacing field unchanged and no notification sent.
   */
  public void setSpacing(int newSpacing)
  {
    ClassDiagramClassifierPreference prefs = ensureClassifierPreference();
		if (prefs instanceof UMLClassDiagramClassifierPreference) {
			((UMLClassDiagramClassifierPreference)prefs).setTextAlignment(newSpacing);
			return;
		}
    // Only this fallback path stores into the field; the notification uses feature ID 33, the same
    // ID eGet and eSet map to spacing.
    int oldSpacing = spacing;
    spacing = newSpacing;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 33, oldSpacing, spacing));
  }

  /**
   * Returns the classifier preference, creating it (and the diagram preference it
   * is derived from) when none is set yet.
   */
  public ClassDiagramClassifierPreference ensureClassifierPreference()
  {
		ClassDiagramClassifierPreference prefs = getPreference();
		// Without a controller nothing is created, so a model with no preference and no controller
		// gets null back.
		if (prefs == null && getController() != null) { 
			prefs = getController().getEditModelFactory().getClassifierPreference(); 
			ClassDiagramEditModel diag = (ClassDiagramEditModel)getOwner();
			// The preference is attached before applyPreference runs, so it is already contained
			// by this model when the diagram values are applied to it.
			setPreference(prefs);
			if (diag != null) {
				ClassDiagramPreference prefs2 = diag.getPreference();
				// A missing diagram preference is created, attached to the diagram and reset to
				// defaults, so applyPreference never receives null.
				if (prefs2 == null) {
					prefs2 = getController().getEditModelFactory().getClassDiagramPreference();
					diag.setPreference(prefs2);
					prefs2.resetDefaults();
				}
				// When the owner is null, the new preference is still attached but no diagram
				// values are applied to it.
				prefs.applyPreference(prefs2, this); 
			}
		}
		return prefs;
  }

  public FontInfo getFontInfo2()
  {
    return fontInfo2;
  }

  /**
   * Writes fontInfo2 directly instead of going through setFontInfo2, so no notification with
   * feature ID 34 is sent.
   */
  public void setLabelBounds(String fontName, int size, int style)
  {
    fontInfo2 = new FontInfo(fontName, size, style);
  }

  public boolean isExpanded()
  {
    return false;
  }

  /**
   * Ensures there are at least size compartments and never removes any. Example: 1 child and size
   * 3 gives delta 2, so two new compartments with the DEFAULT renderer are appended.
   */
  public void setLineWidth(int size)
  {
    int delta = size - children.size();
		if (delta > 0) {
	    for (int i = 0; i < delta; i++) {
	    	CompartmentEditModel comp = EditmodelFactory.defaultFactory.createCompartmentEditModel();
	    	comp.setRenderer(EnumerationLiteralComparator.DEFAULT);
	    	addChild(comp);
	    }
			return;
		} 
    // When size is not larger than the child count, each child from index size onward gets
    // updateColors. Example: 4 children and size 2 update children 2 and 3.
    Object[] array = children.toArray();
    for (int i = size; i < array.length; i++) {
      ((GraphicalEditModel)array[i]).updateColors();
    }
  }

  /**
   * Places the wire end points around the figure's border, growing the figure
   * when needed, then refreshes the nested classifiers.
   */
  public void refreshAll()
  {
    // Activation happens before the early return, so even a model with no wires is activated.
    activate();
    WireEditModel[] wires = getWires();
    int size = wires.length;
    // Nothing is placed or resized when there are no wires, but the figure is still activated
    // above and the nested classifiers are still refreshed.
    if (size == 0) {
      refreshNestedClassifiers();
      return;
    }
    // One route segment per wire, in getWires order; that order decides which wire lands at which
    // corner or side.
    WireRouteSegment[] segments = new WireRouteSegment[size];
    for (int i = 0; i < size; i++) {
        segments[i] = new WireRouteSegment(wires[i]);
    }
    int offset = WireRouteSegment.DEFAULT_OFFSET;
    int spacing;
    int top = 0;
    int right;
    int bottom;
    Rectangle box = getFigureBounds();

    int next = 0;
    // The right edge is the width needed by the segments, but never less than the current figure
    // width.
    right = WireRouteSegment.computeSpacing(segments, offset);
    if (right < box.width) {
        right = box.width;
    }
    // The first wire goes to the top left (y from 0 to offset) and the second, if any, to the top
    // right mirrored at x = right.
    bottom = top;
    top = offset;
    segments[next++].setPoints(offset, bottom, 0, top);
    if (next < size) {
        segments[next++].setPoints(right, top, right - offset, bottom);
    }
    // With offset O the band below the top pair starts at 2O.
    bottom = top + offset;

    // Middle wires alternate left and right side until only two remain for the bottom corners.
    // Each pair takes a band of height 2O with a gap of O. Example with 6 wires: wire 2 goes left
    // and wire 3 right, both from 3O to 5O, and bottom ends at 6O.
    for (spacing = size - 2; next < spacing; next ++) {
        top = bottom + offset;
        bottom = top + 2 * offset;
        segments[next].setPoints(0, top, 0, bottom);
        // When the middle count is odd, the last middle wire goes to the left side alone.
        if (next < spacing - 1) {
            next++;
            segments[next].setPoints(right, top, right, bottom);
        }
        bottom = bottom + offset;
    }

    // Up to two remaining wires go to the bottom corners. The top is pushed down to at least
    // height minus O and the bottom to at least the figure height, so they sit on the lower
    // border. Example continued: top becomes 7O, unless height minus O is larger.
    if (next < size) {
        top = bottom + offset;;
        if (top < box.height - offset) {
            top = box.height - offset;
        }
        bottom = top + offset;
        if (bottom < box.height) {
            bottom = box.height;
        }
        segments[next++].setPoints(0, top, offset, bottom);
        if (next < size) {
            segments[next++].setPoints(right - offset, bottom, right, top);
        }
    }

	// The figure is resized to the computed extent only when that extent passes the current bounds
	// on either axis.
	if (bottom > box.height || right > box.width) {
        setSize(new Dimension(right, bottom));
    }
    // Points are applied only after every segment has been computed and any resize has been made.
    for (int i = 0; i < size; i++) {
        segments[i].applyPoints();
    }
    refreshNestedClassifiers();
  }

  /**
   * Recurses into every nested classifier child, so a whole nesting tree is refreshed from one
   * call.
   */
  private void refreshNestedClassifiers()
  {
    Iterator iter = getMembers().iterator();
    while (iter.hasNext()) {
      ClassifierEditModel m = (ClassifierEditModel) iter.next();
      m.refreshAll();
    }
  }

  public Font getFont2()
  {
    // The font is built from fontInfo2, which is null until setFontInfo2 or setLabelBounds sets
    // it.
    return DiagramImages.getFont(fontInfo2);
  }

  public String getLabelText()
  {
    // These delegate queries return an empty string or false when there is no delegate.
    return delegate != null ? ((CompartmentHost)delegate).getPath() : "";
  }

  public boolean isAbstractClassifier()
  {
    return delegate != null ? ((CompartmentHost)delegate).isShowingAttributes() : false;
  }

  public boolean isInterface()
  {
    return delegate != null ? ((CompartmentHost)delegate).isShowingOperations() : false;
  }

  /**
   * True as soon as any incoming wire is a generalization.
   */
  public boolean isCollapsed()
  {
    for (Iterator i = getInWires().iterator(); i.hasNext();) {
      Object o = i.next();
      if (o instanceof GeneralizationEditModel)
        return true;
			}
    return false;
  }

  /**
   * Depends on getNestedList, which starts from the outermost owner rather than from this model.
   */
  public boolean isCompact()
  {
    return !getNestedList().isEmpty();
  }

  /**
   * True as soon as any outgoing wire is a generalization.
   */
  public boolean isEditable()
  {
    for (Iterator i = getOutWires().iterator(); i.hasNext();) {
      Object o = i.next();
      if (o instanceof GeneralizationEditModel) {
        return true;
			}
    }
    return false;
  }

  public boolean isReadOnlyView()
  {
    return !getRelationList().isEmpty();
  }

  /**
   * True when the model has a generalization in either direction.
   */
  public boolean isVisibleInDiagram()
  {
    return (isEditable() || isCollapsed());
  }

  /**
   * Checks incoming and outgoing wires together for any association.
   */
  public boolean isPackaged()
  {
    for (Iterator i = getAllWires().iterator(); i.hasNext();) {
      Object o = i.next();
      if (o instanceof AssociationEditModel) {
        return true;
			}
    }
    return false;
  }

  public boolean isExpandedView()
  {
    return (isReadOnlyView() || isCompact());
  }

  public List getRelationList()
  {
    List list = new ArrayList();
    getAncestors(getOwner2(), list, true);
    return list;
  }

  public List getOperationList()
  {
    List list = new ArrayList();
    getAncestors(this, list, false);
    return list;
  }

  /**
   * A super classifier is added only when its parent is not a classifier, so super classifiers
   * nested in another classifier are neither listed nor followed. The recursion continues from the
   * generalization wire itself, not from the super classifier, and the top flag does not change
   * this walk.
   */
  private void getAncestors(GraphicalEditModel gm, List list, boolean top)
  {
    for (Object o : gm.getOutWires()) {
      if (o instanceof GeneralizationEditModel) {
        GeneralizationEditModel gen = (GeneralizationEditModel)o;
        ClassifierEditModel se = gen.getSuperClassifier();
        GraphicalEditModel owner = se.getParentEditModel();
        if (! (owner instanceof ClassifierEditModel)) {
          list.add(se);
          getAncestors(gen, list, top);
        }
      }
    }
  }

  public List getNestedList()
  {
    List list = new ArrayList();
    getDescendants(getOwner2(), list, true);
    return list;
  }

  public List getAttributeList()
  {
    List list = new ArrayList();
    getDescendants(this, list, false);
    return list;
  }

  /**
   * Follows incoming generalizations and casts each source to ClassifierEditModel. In top mode a
   * source is added and followed only when its parent is not a classifier; otherwise the walk
   * recurses through every incoming generalization without adding anything.
   */
  private void getDescendants(GraphicalEditModel gm, List list, boolean top)
  {
    for (Object o : gm.getInWires()) {
      if (o instanceof GeneralizationEditModel) {
        GeneralizationEditModel gen = (GeneralizationEditModel) o;
        ClassifierEditModel se = (ClassifierEditModel) gen.getSource();
        if (top) {
          GraphicalEditModel owner = se.getParentEditModel();
          if (! (owner instanceof ClassifierEditModel)) {
              list.add(se);
              getDescendants(gen, list, top);
          }
        } else {
          getDescendants(gen, list, top);
        }
      }
    }
  }

  /**
   * Builds a MemberFigure for this model and adds the attribute container of each classifier in
   * getAttributeList beneath it, recursing one container per listed classifier.
   */
  public MemberFigure getAttributeContainer()
  {
    List list = getAttributeList();
    MemberFigure container = new MemberFigure(this);
    for (Iterator i = list.iterator(); i.hasNext();) {
      ClassifierEditModel em = (ClassifierEditModel) i.next();
      container.addChild(em.getAttributeContainer());
    }
    return container;
  }

  /**
   * Same construction as getAttributeContainer, fed by getOperationList.
   */
  public MemberFigure getOperationContainer()
  {
    List list = getOperationList();
    MemberFigure container = new MemberFigure(this);
    for (Iterator i = list.iterator(); i.hasNext();) {
      ClassifierEditModel em = (ClassifierEditModel) i.next();
      container.addChild(em.getOperationContainer());
    }
    return container;
  }

  public boolean isNested()
  {
    return delegate != null ? ((CompartmentHost)delegate).isShowingSignals() : false;
  }

  public boolean isFinal2()
  {
    return delegate != null ? ((CompartmentHost)delegate).isFinal() : false;
  }

  /**
   * True when the delegate reports either signals shown or final; false on both counts without a
   * delegate.
   */
  public boolean isReadOnly3()
  {
    return (isNested() || isFinal2());
  }

  /**
   * A classifier whose element is deleted (read-only) cannot be deleted again.
   */
  public boolean isDeletable()
  {
    return !isReadOnly();
  }

  /**
   * Each scope operation from here on forwards to the delegate and does nothing when there is no
   * delegate.
   */
  public void addInheritedMembers(MemberFigure manager, AddedModelsCollector transform, ShowScope scope)
  {
    if (delegate != null) {
      ((CompartmentHost) delegate).setMemberScope(manager, transform, scope);
    }
  }

  public void removeInheritedMembers(MemberFigure manager, AddedModelsCollector transform, ShowScope scope)
  {
    if (delegate != null) {
      ((CompartmentHost) delegate).applyMemberScope(manager, transform, scope);
    }
  }

  /**
   * Attribute scope is applied before operation scope.
   */
  public void applyNestedScope(AddedModelsCollector transform, ShowScope scope)
  {
    applyAttributeScope(transform, scope);
    applyOperationScope(transform, scope);
  }

  public void applyAttributeScope(AddedModelsCollector transform, ShowScope scope)
  {
    if (delegate != null) {
      ((CompartmentHost) delegate).refreshScope(transform, scope);
    }
  }

  public void applyOperationScope(AddedModelsCollector add, ShowScope scope)
  {
    if (delegate != null) {
      ((CompartmentHost) delegate).setScope(add, scope);
    }
  }

  /**
   * This checks only direct super classifiers from outgoing generalizations, not the full chain.
   */
  public boolean isDescendantOf(ClassifierEditModel classifier)
  {
    // Compared by identity, so an equal but distinct model does not match.
    ClassifierEditModel[] list = getParentClassifiers();
    for (int i = 0; i < list.length; i++) {
      if (list[i] == classifier)
        return true;
    }
    return false;
  }

  /**
   * Checks only the direct entries from getChildClassifiers, collected through addSpecifics on
   * incoming generalizations, again by identity.
   */
  public boolean isAncestorOf(ClassifierEditModel classifier)
  {
    ClassifierEditModel[] list = getChildClassifiers();
    for (int i = 0; i < list.length; i++) {
      if (list[i] == classifier)
        return true;
    }
    return false;
  }

  public void applyRelationScope(AddedModelsCollector add, ShowScope scope)
  {
    if (delegate != null) {
      ((CompartmentHost) delegate).applyScope(add, scope);
    }
  }

  public void applyVisibilityScope(AddedModelsCollector add, ShowScope scope)
  {
    if (delegate != null) {
      ((CompartmentHost) delegate).resetScope(add, scope);
    }
  }

  public boolean isVisible()
  {
    return (delegate != null) ? ((CompartmentHost) delegate).isVisible() : false;
  }

  /**
   * Prefixes the display name with the classifier's package when that package
   * differs from the one of the enclosing diagram or package.
   */
  @Override
  public String getBaseName()
  {
    // The displayName field is overwritten on every call, so it always holds the last computed
    // form.
    displayName = getDisplayName();
    String finalName;

    GraphicalEditModel getter = getParent();
    // Qualification applies only under a diagram or package parent and only for spacing 0 or 2;
    // any other spacing returns the plain display name. getSpacing is read again each time and may
    // come from the diagram preference.
    if (getter == null || !(getter instanceof ClassDiagramEditModel || getter instanceof PackageEditModel)
        || !(getSpacing() == 0 || getSpacing() == 2))
      return displayName;
    ModuleEditModel scope = (ModuleEditModel) getter;
    String scopeName = scope.getPath();
    if (scopeName == null) {
        finalName = displayName;
    } else if (scopeName.equals(getPath())) {
        finalName = displayName;
    } else {
      StringBuffer buf = new StringBuffer();
      String path = getPath();
      // A null or empty path is shown as "(default package)".
      if (path == null || path.equals(""))
        path = "(default package)";
      buf.append(path);
      buf.append(".");
      buf.append(displayName);
      finalName = buf.toString();
      // Spacing 0 turns every dot into "::". Example: path "a.b" and name "C" give "a.b.C" with
      // spacing 2 and "a::b::C" with spacing 0. A default-package class becomes "(default
      // package)::C".
      if (getSpacing() == 0) {
        StringTokenizer st = new StringTokenizer(finalName, ".");
        StringBuffer b = new StringBuffer();
        b.append(st.nextToken());
        while (st.hasMoreTokens()) {
          b.append("::");
          b.append(st.nextToken());
        }
        finalName = b.toString();
      }
    }
    displayName = finalName;
    return displayName;
  }

  @Override
  public GraphicalEditModel insertChild(GraphicalEditModel gm, int index)
  {
    // Compartments are added as direct children; every other accepted type is routed into its
    // compartment, which is created when missing.
    if (gm == null)
      return gm;
    if (gm instanceof CompartmentEditModel)
      return super.insertChild(gm, index);
		// The checks run in this order, so a model matching several types goes to the first
		// compartment that fits. Other types are not added, yet the given model is still returned.
		if (gm instanceof EnumerationLiteralEditModel) {
	    getCompartment(CompartmentKind.ENUMERATION, true).addChild(gm);
		} else if (gm instanceof AttributeEditModel) {
	    getCompartment(CompartmentKind.ATTRIBUTE, true).addChild(gm);
		} else if (gm instanceof MethodEditModel) {
	    getCompartment(CompartmentKind.METHOD, true).addChild(gm);
		} else if (gm instanceof ClassifierEditModel) {
	    getCompartment(CompartmentKind.CLASSIFIER, true).addChild(gm);
		}
    return gm;
  }

  @Override
  public void removeChild(GraphicalEditModel child)
  {
    if (child == null)
      return;
    // Unlike insertChild, no compartment is created here. A member whose compartment is missing is
    // not removed at all.
    if (child instanceof EnumerationLiteralEditModel) {
      CompartmentEditModel comp = getCompartment(CompartmentKind.ENUMERATION, false);
      if (comp != null) {
        comp.removeChild(child);
			}
    } else if (child instanceof AttributeEditModel) {
      CompartmentEditModel comp = getCompartment(CompartmentKind.ATTRIBUTE, false);
      if (comp != null) {
        comp.removeChild(child);
			}
    } else if (child instanceof MethodEditModel) {
      CompartmentEditModel comp = getCompartment(CompartmentKind.METHOD, false);
      if (comp != null) {
        comp.removeChild(child);
			}
    } else if (child instanceof ClassifierEditModel) {
      CompartmentEditModel comp = getCompartment(CompartmentKind.CLASSIFIER, false);
      if (comp != null) {
        comp.removeChild(child);
			}
		} else {
	    super.removeChild(child);
      		}
  }

  public final CompartmentEditModel getCompartment(CompartmentKind kind, boolean create)
  {
    // The layout must be a CompartmentHost or null. It is always asked with create set to true,
    // whatever the caller passed, so even a lookup that should not create may get a compartment
    // the layout made.
    CompartmentHost figure = (CompartmentHost) getLayout();

    CompartmentEditModel result;
    if (figure != null) {
      result = figure.createCompartmentModel(kind, true);
			if (result != null)
			  return result;
    }

    // Reached when there is no layout or the layout returns null.
    result = findCompartment(kind, create);
    return result;
  }

  /**
   * Maps the compartment kind to its child index, creating the missing
   * compartments first when requested.
   */
  public CompartmentEditModel findCompartment(CompartmentKind kind, boolean create)
  {
    // Kind values 1, 2 and 3 map to child indexes 0, 1 and 2; any other value gives null. With
    // create false, the compartment must already exist at that index.
    List children = getChildEditModels();
    int index = 0;
		switch (kind.getValue()) {
    case 1:
      index = 0;
      if (create && children.size() < 1)
        setLineWidth(1);
      break;
				
    case 2:
      index = 1;
      if (create && children.size() < 2)
        setLineWidth(2);
      break;
				
    case 3:
      index = 2;
      if (create && children.size() < 3)
        setLineWidth(3);
      break;
				
		default:
      return null;
		}
    return (CompartmentEditModel)children.get(index);
  }

  public ServiceHolder getStyle2()
  {
    if (delegate != null) {
	      // A non-null state from the delegate's addAdapter takes precedence over building one
	      // from the compartments.
	      ServiceHolder result = ((CompartmentHost) delegate).addAdapter();
			if (result != null)
			  return result;
    }

    Vector enumerations = new Vector();
    Vector attributes = new Vector();
    Vector methods = new Vector();
    Vector classifiers = new Vector();

    BaseComparator enumeration = null;
    BaseComparator attribute = null;
    BaseComparator method = null;
    BaseComparator classifier = null;

    // Each compartment is looked up without create. A missing one leaves its vector empty and its
    // renderer null. The casts in the loops expect every compartment to hold only its own member
    // type.
    CompartmentEditModel enumComp = getCompartment(CompartmentKind.ENUMERATION, false);
    if (enumComp != null) {
      for (Iterator i = enumComp.getChildEditModels().iterator(); i.hasNext();) {
	      EnumerationLiteralEditModel literal = (EnumerationLiteralEditModel) i.next();
	      enumerations.add(literal.getSourceObject());
      }
      enumeration = enumComp.getRenderer();
		}

    CompartmentEditModel attributeComp = getCompartment(CompartmentKind.ATTRIBUTE, false);
    if (attributeComp != null) {
      for (Iterator i = attributeComp.getChildEditModels().iterator(); i.hasNext();) {
	      AttributeEditModel launchEntry = (AttributeEditModel) i.next();
	      attributes.add(launchEntry.getSourceObject());
      }
      attribute = attributeComp.getRenderer();
		}

    CompartmentEditModel methodComp = getCompartment(CompartmentKind.METHOD, false);
    if (methodComp != null) {
      for (Iterator i = methodComp.getChildEditModels().iterator(); i.hasNext();) {
	      MethodEditModel launchEntry = (MethodEditModel) i.next();
	      methods.add(launchEntry.getSourceObject());
      }
      method = methodComp.getRenderer();
		}

    CompartmentEditModel classifierComp = getCompartment(CompartmentKind.CLASSIFIER, false);
    if (classifierComp != null) {
      for (Iterator i = classifierComp.getChildEditModels().iterator(); i.hasNext();) {
	      ClassifierEditModel classifierEntry = (ClassifierEditModel) i.next();
	      classifiers.add(classifierEntry.getSourceObject());
      }
      classifier = classifierComp.getRenderer();
		}

    // The four member snapshots, each holding source objects and a renderer, are packed together
    // with a new DiagramEditPartFactory.
    ToggleState enumerationList = new ToggleState(enumerations, enumeration);
    ElementSelection attributeList = new ElementSelection(attributes, attribute);
    ElementCollectionCommand methodList = new ElementCollectionCommand(methods, method);
    CollectionCommand classifierList = new CollectionCommand(classifiers, classifier);

    DiagramEditPartFactory factory = new DiagramEditPartFactory();
    ServiceHolder style = new ServiceHolder(enumerationList, attributeList, methodList, classifierList, factory);
    return style;
  }

  /**
   * Needs a delegate. After the delegate takes the state, the owner is cleared and the model is
   * disabled and then activated again, in that order.
   */
  public void setStyle(ServiceHolder style)
  {
    ((CompartmentHost) delegate).setCompartment(style);
    setOwner((GraphicalEditModel) null);
    disable();
    activate();
  }

  public void refreshLayout()
  {
    // Hands the delegate's own compartment state back to it through setStyle.
    setStyle(((CompartmentHost) delegate).getCompartment());
  }

  public void refreshMembers()
  {
    // Passes an empty ServiceHolder, so the delegate receives a state with no member snapshots.
    setStyle(new ServiceHolder());
  }

  /**
   * The shown classifier's visibility scope is applied again.
   */
  public boolean needsDisplayRefresh()
  {
    return isVisible();
  }

  public void refreshDisplay(AddedModelsCollector add, ShowScope scope)
  {
    // Display refresh only reapplies visibility scope through the delegate.
    applyVisibilityScope(add, scope);
  }

  /**
   * The member compartments are synchronized from the delegate, so there is content to refresh
   * only when the model has one.
   */
  public boolean needsContentRefresh()
  {
    return delegate != null;
  }

  /**
   * refreshLayout hands the delegate's current compartment state back to it, which synchronizes
   * the member compartments with the model.
   */
  public void refreshContent(AddedModelsCollector add, ShowScope scope)
  {
    refreshLayout();
  }

  /**
   * Places the wire ends and grows the figure (refreshAll).
   */
  public void refreshLayout(AddedModelsCollector add, ShowScope scope)
  {
    refreshAll();
  }

  @Override
  public void reset()
  {
    // Activation follows the base reset directly, so a reset model is active again.
    super.reset();
    super.activate();
  }

  /**
   * Returns the first generalization whose source is its own next sibling,
   * otherwise the first generalization found.
   */
  public static GeneralizationEditModel findGeneralization(Collection outs)
  {
    GeneralizationEditModel another = null;
    Iterator i = outs.iterator();
    while (i.hasNext()) {
      Object object = i.next();
      if (object instanceof GeneralizationEditModel) {
        GeneralizationEditModel generalization = (GeneralizationEditModel)object;
        // The first generalization is kept as a fallback, and null is returned when the collection
        // holds none.
        if (another == null) {
            another = generalization;
        }
        GraphicalEditModel peer = generalization.getSource();
        // Identity test: a generalization is taken early only if its source is a classifier whose
        // getNextSibling returns that same classifier.
        if (peer instanceof ClassifierEditModel && peer.getNextSibling() == peer) {
          return generalization;
				}
      }
    }
    return another;
  }

  public GeneralizationEditModel getPrimaryGeneralization()
  {
    // Only incoming wires are searched.
    return findGeneralization(getInWires());
  }

  public void resetLayout()
  {
    GeneralizationEditModel generalization;
    // Without any incoming generalization nothing changes.
    if ((generalization = getPrimaryGeneralization()) == null)
      return;

    boolean reverse = false;
    // Iterates over a copy, so the loop is unaffected if setSuperGeneralization changes the wire
    // list.
    Iterator i = new ArrayList(getInWires()).iterator();
    while (i.hasNext()) {
      Object object = i.next();
      if (object instanceof GeneralizationEditModel &&
        object != generalization) {
          ((GeneralizationEditModel)object).setSuperGeneralization(generalization);
          reverse = true;
      }
		}
    // Only when no other incoming generalization of this model was attached are the primary
    // generalization's own incoming generalizations attached instead.
    if (!reverse) {
      i = new ArrayList(generalization.getInWires()).iterator();
      while (i.hasNext()) {
        Object object = i.next();
        if (object instanceof GeneralizationEditModel &&
        object != generalization) {
            ((GeneralizationEditModel)object).setSuperGeneralization(generalization);
            reverse = true;
        }
      }
		}
    // The primary is reversed and its source end anchored at the top only when at least one
    // generalization was attached to it.
    if (reverse) {
      generalization.reverseDirection();
        generalization.anchorSourceEndAtTop();
    }
  }

  public ClassifierEditModel[] getRealizedClassifiers()
  {
    // A HashSet removes duplicate ends, so the array order is not defined. The other end of each
    // association is taken, and an association from this model to itself adds this model. Every
    // end must be a ClassifierEditModel or toArray fails with ArrayStoreException.
    HashSet ends = new HashSet();
    for (Iterator i = getAllWires().iterator(); i.hasNext();) {
      Object object = i.next();
      if (object instanceof AssociationEditModel) {
        AssociationEditModel link = (AssociationEditModel)object;
        GraphicalEditModel source = link.getSource();
        GraphicalEditModel target = link.getTarget();
        if (source == this)
          ends.add(target);
        else
          ends.add(source);
      }
    }
    ClassifierEditModel[] end = new ClassifierEditModel[ends.size()];
    ends.toArray(end);
    return end;
  }

  public AssociationEditModel[] getAssociations()
  {
    // Collects each association wire once, in no defined order.
    HashSet ends = new HashSet();
    for (Iterator i = getAllWires().iterator(); i.hasNext();) {
      Object object = i.next();
      if (object instanceof AssociationEditModel) {
        ends.add(object);
			}
    }
    AssociationEditModel[] end = new AssociationEditModel[ends.size()];
    ends.toArray(end);
    return end;
  }

  /**
   * Same end selection as getRealizedClassifiers, but the caller's collection decides whether
   * duplicates are kept.
   */
  public void addInterfaces(Collection ends)
  {
    for (Iterator i = getAllWires().iterator(); i.hasNext();) {
      Object object = i.next();
      if (object instanceof AssociationEditModel) {
        AssociationEditModel link = (AssociationEditModel)object;
        GraphicalEditModel source = link.getSource();
        GraphicalEditModel target = link.getTarget();
        if (source == this)
          ends.add(target);
        else
          ends.add(source);
      }
    }
  }

  public void addAssociations(Collection ends)
  {
    visitAssociated(ends, new HashSet());
  }

  /**
   * The visited set keeps each classifier from being expanded twice and stops cycles. Ends of
   * nested members join this level's list, and then each collected end is expanded. Example: A to
   * B and B to C, starting at A, yields B, A, C, B; the result is a Vector, so the start and
   * duplicates appear.
   */
  private void visitAssociated(Collection ends, HashSet easiest)
  {
    if (easiest.contains(this))
      return;
    easiest.add(this);

    Vector easier = new Vector();
    addInterfaces(easier);

    for (Iterator i = getMembers().iterator(); i.hasNext();) {
      // Members and ends are cast to ClassifierEditModelImpl, so every classifier reached must be
      // one.
      ClassifierEditModelImpl childClassifier = (ClassifierEditModelImpl) i.next();
      childClassifier.visitAssociated(easier, easiest);
    }

    ends.addAll(easier);
    for (Iterator i = easier.iterator(); i.hasNext();) {
      ClassifierEditModelImpl easyClassifier = (ClassifierEditModelImpl) i.next();
      easyClassifier.visitAssociated(ends, easiest);
    }
  }

  public void addGeneralizations(Collection classifiers)
  {
    visitInheritance(classifiers, new HashSet());
  }

  /**
   * Same visiting scheme as visitAssociated, but neighbours are the specifics of incoming
   * generalizations and the super classifiers of outgoing ones.
   */
  public void visitInheritance(Collection classifiers, HashSet found)
  {
    if (found.contains(this))
      return;
    found.add(this);

    Vector intimate = new Vector();
    addParents(intimate);
    addChildren2(intimate);

    for (Iterator i = getMembers().iterator(); i.hasNext();) {
      ClassifierEditModelImpl childClassifier = (ClassifierEditModelImpl) i.next();
      childClassifier.visitInheritance(intimate, found);
    }

    classifiers.addAll(intimate);
    for (Iterator i = intimate.iterator(); i.hasNext();) {
      ClassifierEditModelImpl intimateClassifier = (ClassifierEditModelImpl) i.next();
      intimateClassifier.visitInheritance(classifiers, found);
    }
  }

  public ClassifierEditModel[] getInterfaces()
  {
    Vector interfaces = new Vector();
    // The array mirrors the Vector from addAssociations, so it may contain duplicates and this
    // model itself.
    addAssociations(interfaces);
    ClassifierEditModel[] realized = new ClassifierEditModel[interfaces.size()];
    interfaces.copyInto(realized);
    return realized;
  }

  public ClassifierEditModel[] getDependents()
  {
    Vector children = new Vector();
    // Holds the inheritance closure from addGeneralizations, with the same duplicates as
    // getInterfaces.
    addGeneralizations(children);
    ClassifierEditModel[] result = new ClassifierEditModel[children.size()];
    children.copyInto(result);
    return result;
  }

  public void addParents(Collection parents)
  {
    // Each incoming generalization adds its own entries through addSpecifics.
    for (Iterator i = getInWires().iterator(); i.hasNext();) {
      Object object = i.next();
      if (object instanceof GeneralizationEditModel)
        ((GeneralizationEditModel)object).addSpecifics(parents);
    }
  }

  public void addChildren2(Collection children)
  {
    // Adds the super classifier of each outgoing generalization.
    for (Iterator i = getOutWires().iterator(); i.hasNext();) {
      Object object = i.next();
			if (object instanceof GeneralizationEditModel)
			  children.add(((GeneralizationEditModel) object).getSuperClassifier());
    }
  }

  public List getMembers()
  {
  	// Only children typed as ClassifierEditModel count; compartments and other members are
  	// skipped.
  	return getChildrenOfType(ClassifierEditModel.class);
  }

  public ClassifierEditModel[] getParentClassifiers()
  {
    Vector parents = new Vector();
    // Filled by addChildren2, so these are the super classifiers of outgoing generalizations.
    addChildren2(parents);
    ClassifierEditModel[] parent = new ClassifierEditModel[parents.size()];
    parents.copyInto(parent);
    return parent;
  }

  public ClassifierEditModel[] getChildClassifiers()
  {
    Vector children = new Vector();
    // Filled by addParents, so these come from addSpecifics on incoming generalizations.
    addParents(children);
    ClassifierEditModel[] child = new ClassifierEditModel[children.size()];
    children.copyInto(child);
    return child;
  }

  public GeneralizationEditModel[] getGeneralizations()
  {
    Vector children = new Vector();
		for (Iterator i = getInWires().iterator(); i.hasNext();) {
			Object object = i.next();
			// Each incoming generalization adds wires through addGeneralizationWires rather than
			// adding itself.
			if (object instanceof GeneralizationEditModel)
			  ((GeneralizationEditModel) object).addGeneralizationWires(children);
		}
    GeneralizationEditModel[] child = new GeneralizationEditModel[children.size()];
    children.copyInto(child);
    return child;
  }

  public GeneralizationEditModel[] getSpecializations()
  {
    Vector linksTo = new Vector();
		for (Iterator i = getOutWires().iterator(); i.hasNext();) {
			Object object = i.next();
			// Unlike getGeneralizations, the outgoing generalization wires themselves are
			// collected.
			if (object instanceof GeneralizationEditModel)
			  linksTo.addElement((GeneralizationEditModel)object);
		}
    GeneralizationEditModel[] link = new GeneralizationEditModel[linksTo.size()];
    linksTo.copyInto(link);
    return link;
  }

  /**
   * Walks up through compartments and nesting classifiers and returns the
   * outermost classifier.
   */
  public ClassifierEditModel getOwner2()
  {
    GraphicalEditModel gm;
    GraphicalEditModel parent;
    ClassifierEditModel result = this;
    gm = this;
    while (gm != null) {
      parent = gm.getParent();
      if (parent == null)
        return result;
      if (gm instanceof ClassifierEditModel)
        result = (ClassifierEditModel) gm;
      // The climb stops at the first parent that is neither a compartment nor a classifier, so the
      // last classifier passed is returned. A model with no parent returns itself.
      if (!(parent instanceof CompartmentEditModel) && !(parent instanceof ClassifierEditModel))
        return result;
      gm = parent;
    }
    return null;
  }

  public void loadMembers(AddedModelsCollector transform, IProgressMonitor monitor)
  {
		// Builds a hierarchical layout for this model through the default layout factory and runs
		// it with the given monitor.
		ILayoutFactory.DefaultFactory.createHierachicalLayout(DiagramKind.instance, this, transform).layout(monitor);
  }

  public void saveMembers(AddedModelsCollector transform, IProgressMonitor monitor)
  {
		// Same as loadMembers but with an association layout.
		ILayoutFactory.DefaultFactory.createAssociationLayout(DiagramKind.instance, this, transform).layout(monitor);
  }

  /**
   * Lines up the related classifiers in a row below the owner, moving the owner
   * right when the row would not fit to its left.
   */
  public void arrangeParents(AddedModelsCollector transform)
  {
    // Generalizations are normalized by resetLayout before the related classifiers are collected.
    resetLayout();
    ClassifierEditModel[] parents = getChildClassifiers();
    for (int i = 0; i < parents.length; i++) {
      // Each entry is replaced by its outermost owner, and its position is pushed to the transform
      // before anything moves.
      parents[i] = parents[i].getOwner2();
      if (transform != null)
        transform.pushPosition(new PositionHolder(parents[i]));
		}
    Arrays.sort(parents, new XPositionComparator());
    ClassifierEditModel owner = getOwner2();
    Rectangle layout = owner.getFigureBounds();
    int total = 0;
    for (int i = 0; i < parents.length; i++)
      total += parents[i].getSize().width;
    // The row width is the sum of the widths plus a 20 pixel gap between neighbours. Example:
    // widths 100 and 60 give 180. With no entries the total is -20 and nothing is placed.
    total += 20 * (parents.length - 1);
    Point center = layout.getCenter();
    // Example: center x 50 and total 180 give move = 90 - 50 + 20 = 60, so the center becomes 110
    // and the row starts at x 20.
    if (center.x < total / 2) {
      int move = total / 2 - center.x + 20;
      Point here = owner.getLocation2();
        owner.setLocation(here.x + move, here.y);
      layout.translate(move, 0);
      center = layout.getCenter();
    }
    int xPos = center.x - total / 2;
    // The row sits 80 pixels below the owner's bottom edge.
    int yPos = layout.y + layout.height + 80;
    for (int i = 0; i < parents.length; i++) {
      Dimension size = parents[i].getSize();
        parents[i].setLocation(xPos, yPos);
      xPos += size.width + 20;
    }
    // Each placed classifier then runs its own hierarchical layout with a null monitor.
    for (int i = 0; i < parents.length; i++)
      parents[i].loadMembers(transform, null);
  }

  public void setQualifiedName(String value)
  {
    // setQualifiedName, setAlias2 and hasTag change or read the lazily created set in place, so
    // none of them sends a notification.
    getExpandedNodes().add(value);
  }

  public void setAlias2(String value)
  {
    getExpandedNodes().remove(value);
  }

  public boolean hasTag(String value)
  {
    return getExpandedNodes().contains(value);
  }

  public void setFontInfo2(FontInfo newFontInfo2)
  {
    FontInfo oldFontInfo2 = fontInfo2;
    fontInfo2 = newFontInfo2;
    // Notifies with feature ID 34, the ID eGet and eSet map to this font.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 34, oldFontInfo2, fontInfo2));
  }

  public String getStereotype()
  {
    GraphicalEditModel getter = getParent();
    // With a diagram or package parent and spacing 3, the stored stereotype is ignored. The result
    // is null when the path matches the scope's path, and otherwise the path in braces, for
    // example "{a.b}".
    if (getter == null || !(getter instanceof ClassDiagramEditModel || getter instanceof PackageEditModel) ||
      getSpacing() != 3)
      return stereotype;
    ModuleEditModel scope = (ModuleEditModel) getter;
    String scopeName = scope.getPath();
    if (scopeName != null && scopeName.equals(getPath()))
      return null;
    return "{" + getPath() + "}";
  }

  public void setStereotype(String newStereotype)
  {
    String oldStereotype = stereotype;
    stereotype = newStereotype;
    // Notifies with feature ID 35.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 35, oldStereotype, stereotype));
  }

  public boolean isLocked3()
  {
    return locked3;
  }

  public void setLocked2(boolean newLocked3)
  {
    boolean oldLocked3 = locked3;
    locked3 = newLocked3;
    // Stores into locked3 and notifies with feature ID 36.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 36, oldLocked3, locked3));
  }

  public HashSet getExpandedNodes()
  {
  	// Created on first access, so callers never get null. The field then counts as set for eIsSet.
  	if (expandedNodes == null) {
    	expandedNodes = new HashSet();
  	}
    return expandedNodes;
  }

  public void setExpandedNodes(HashSet newExpandedNodes)
  {
    HashSet oldExpandedNodes = expandedNodes;
    expandedNodes = newExpandedNodes;
    // Replaces the set reference without copying it. Null is allowed, and the next
    // getExpandedNodes creates a new set.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 37, oldExpandedNodes, expandedNodes));
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
  	switch (featureID) {
  		case 32:
  			// The contained preference leaves through basicSetPreference, which clears the field
  			// without further inverse calls.
  			return basicSetPreference(null, msgs);
  	}
  	return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
  	switch (featureID) {
  		case 32:
  			return getPreference();
  		case 33:
  			// Goes through getSpacing, so the value may come from the diagram preference, while
  			// eIsSet looks only at the field.
  			return new Integer(getSpacing());
  		case 34:
  			return getFontInfo2();
  		case 35:
  			return getStereotype();
  		case 36:
  			return isLocked3() ? Boolean.TRUE : Boolean.FALSE;
  		case 37:
  			// Reflective reads use the lazy getter, so the set exists after this call.
  			return getExpandedNodes();
  	}
  	return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
  	switch (featureID) {
  		case 32:
  			setPreference((ClassDiagramClassifierPreference)newValue);
  			return;
  		case 33:
  			// Goes through setSpacing, so the value may be written to the classifier preference
  			// instead of the field.
  			setSpacing(((Integer)newValue).intValue());
  			return;
  		case 34:
  			setFontInfo2((FontInfo)newValue);
  			return;
  		case 35:
  			setStereotype((String)newValue);
  			return;
  		case 36:
  			setLocked2(((Boolean)newValue).booleanValue());
  			return;
  		case 37:
  			setExpandedNodes((HashSet)newValue);
  			return;
  	}
  	super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
  	switch (featureID) {
  		case 32:
  			setPreference((ClassDiagramClassifierPreference)null);
  			return;
  		case 33:
  			// Unsetting spacing also goes through setSpacing and may reset the preference's value
  			// instead of the field.
  			setSpacing(SPACING_EDEFAULT);
  			return;
  		case 34:
  			setFontInfo2(FONT_INFO2_EDEFAULT);
  			return;
  		case 35:
  			setStereotype(STEREOTYPE_EDEFAULT);
  			return;
  		case 36:
  			setLocked2(LOCKED3_EDEFAULT);
  			return;
  		case 37:
  			setExpandedNodes(EXPANDED_NODES_EDEFAULT);
  			return;
  	}
  	super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
  	switch (featureID) {
  		case 32:
  			return preference != null;
  		case 33:
  			return spacing != SPACING_EDEFAULT;
  		case 34:
  			// The defaults here are null, so each of these cases reduces to a non-null check.
  			return FONT_INFO2_EDEFAULT == null ? fontInfo2 != null : !FONT_INFO2_EDEFAULT.equals(fontInfo2);
  		case 35:
  			return STEREOTYPE_EDEFAULT == null ? stereotype != null : !STEREOTYPE_EDEFAULT.equals(stereotype);
  		case 36:
  			return locked3 != LOCKED3_EDEFAULT;
  		case 37:
  			return EXPANDED_NODES_EDEFAULT == null ? expandedNodes != null : !EXPANDED_NODES_EDEFAULT.equals(expandedNodes);
  	}
  	return super.eIsSet(featureID);
  }

  public ClassDiagramClassifierPreference getPreference()
  {
    return preference;
  }

  public NotificationChain basicSetPreference(ClassDiagramClassifierPreference newPreference, NotificationChain msgs)
  {
    // Only swaps the reference. The notification is merged into the caller's chain, and
    // dispatching it is up to the caller.
    ClassDiagramClassifierPreference oldPreference = preference;
    preference = newPreference;
    if (eNotificationRequired()) {
    	ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 32, oldPreference, newPreference);
  		if (msgs == null) msgs = notification;
  		else msgs.add(notification);
  	}
    return msgs;
  }

  public void setPreference(ClassDiagramClassifierPreference newPreference)
  {
    // -33 is EMF's opposite-feature encoding for feature 32 (EOPPOSITE_FEATURE_BASE minus 32). The
    // old preference is detached before the new one is attached, and all notifications are sent
    // together once the chain is built.
    if (newPreference != preference) {
    	NotificationChain msgs = null;
    	if (preference != null)
    		msgs = ((InternalEObject)preference).eInverseRemove(this, -33, null, msgs);
    	if (newPreference != null)
    		msgs = ((InternalEObject)newPreference).eInverseAdd(this, -33, null, msgs);
    	msgs = basicSetPreference(newPreference, msgs);
    	if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 32, newPreference, newPreference));
  }

  @Override
  public String toString()
  {
    // A proxy prints only the base form, without the fields.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (packageIndication: ");
    result.append(spacing);
    result.append(", secondaryFontInfo: ");
    result.append(fontInfo2);
    result.append(", subTitle: ");
    result.append(stereotype);
    result.append(", shortShow: ");
    result.append(locked3);
    result.append(", runTimeClassModel: ");
    result.append(expandedNodes);
    result.append(')');
    return result.toString();
  }

  /**
   * A size of -1 x -1 lets the diagram's XY layout give the figure its preferred size.
   */
  public void autoSize() {
    setSize(new Dimension(-1, -1));
  }

} //ClassifierEditModelImpl
