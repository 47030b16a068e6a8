/*
 * Checked-tree dialog that lists a UML profile's stereotypes, extensions and enumerations under
 * three category nodes. Elements already shown in the given profile diagram start out checked.
 * Construction indexes each extension against the type at its first owned end, installs label and
 * content providers, and collects the initial selections. Toggling a check pushes the new state to
 * all descendants, links extensions to their types, and then marks each top-level category as
 * checked, unchecked or grayed from its children. TreeItems are found through a data-to-item map
 * that is rebuilt lazily.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.ExtensionEnd;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;

/**
 * A dialog able to select Profile Stereotypes, Extensions, and Enumerations.
 * <p>
 * The tree is indexed by the following categories:
 * <ol>
 * <li><code>STEREOTYPE_NODE</code> for stereotypes
 * <li><code>EXTENSION_NODE</code> for extensions
 * <li><code>ENUMERATION_NODE</code> for enumerations
 * </ol>
 * </p>
 */
public class ProfileElementSelector extends CheckedTreeDialog {
	/**
	 * Category labels are message strings that serve as both tree data and visible text; the
	 * providers identify them with equals.
	 */
	public static final String STEREOTYPE_NODE = Messages.getMessage(1209);
	public static final String ENUMERATION_NODE = Messages.getMessage(1210);
	public static final String EXTENSION_NODE = Messages.getMessage(1211);
	
	/**
	 * Profile opened in this selector
	 */
	private final Profile profile;
	
	/**
	 * Index extensions by type
	 */
	private final Map extensionsByType = new HashMap();
	/**
	 * Index types by extension (reversed index)
	 */
	private final Map typeByExtension = new HashMap();

	
	/**
	 * Maps each tree element to its TreeItem. It is filled lazily by findItem, because the items
	 * exist only after the tree has been built.
	 */
	private Map itemsByData = new HashMap();

	public ProfileElementSelector(Shell parent,
								ProfileDiagramEditModel input)
	{
		super(parent, null);
		// The diagram's source object is cast to Profile, so any other source object fails here
		// with ClassCastException.
		this.profile = (Profile) input.getSourceObject();
		
		// Runs before any check event can happen, so onCheckStateChanged can rely on both
		// extension maps.
		indexExtensions();
		
				
		setLabelProvider(new ILabelProvider() {
			// A category node and its elements share an image. Model option 2 chooses the alias
			// image, otherwise option 1 chooses the icon. If neither option is set, or the element
			// belongs to no category, null is returned and no image is shown.
			public Image getImage(Object element) {
				if(element.equals(STEREOTYPE_NODE) || element instanceof Stereotype) {
					if (UMLPreferences.isModelOption2()) {
						return DiagramImages.getImage (DiagramImages.profileStereotypeAlias);
					}
					else if (UMLPreferences.isModelOption1()) {
						return DiagramImages.getImage (DiagramImages.profileStereotypeIcon);
					}
				}
				else if(element.equals(EXTENSION_NODE) || element instanceof Extension) {
					if (UMLPreferences.isModelOption2()) {
						return DiagramImages.getImage (DiagramImages.profileExtensionAlias);
					}
					else if (UMLPreferences.isModelOption1()) {
						return DiagramImages.getImage (DiagramImages.profileExtensionIcon);
					}
				}
				else if(element.equals(ENUMERATION_NODE) || element instanceof Enumeration){
					if (UMLPreferences.isModelOption2()) {
						return DiagramImages.getImage (DiagramImages.profileEnumerationAlias);
					}
					else if (UMLPreferences.isModelOption1()) {
						return DiagramImages.getImage (DiagramImages.profileEnumerationIcon);
					}
				}
				return null;
			}
			public String getText(Object element) {
				// Category nodes are Strings and are shown as they are; every other element is
				// cast to NamedElement and labelled with its name.
				if(element instanceof String) {
					return (String) element;
				}
				return ((NamedElement) element).getName();
			}
			public void addListener(ILabelProviderListener listener) {
			}
			public void dispose() {
			}
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}
			public void removeListener(ILabelProviderListener listener) {
			}
		});
		
		setContentProvider(new AbstractTreeContentProvider() {
			public Object getParent(Object element) {
				return null;
			}
			
			// The Profile input yields the three category nodes. Each category yields its profile
			// elements, and only stereotypes are sorted by name. Leaf elements have no children.
			public Object[] getChildren(Object element) {
				if(element instanceof Profile) {
					return new Object[] {
							STEREOTYPE_NODE,
							EXTENSION_NODE,
							ENUMERATION_NODE
					};
				} else if(STEREOTYPE_NODE.equals(element)) {
					Object[] objects =
						ProfileUtil.getStereotypes(profile).toArray();
					Arrays.sort(objects, NAME_COMPARATOR);
					return objects;
				} else if(EXTENSION_NODE.equals(element)) {
					return ProfileUtil.getExtensions(profile);
				} else if(ENUMERATION_NODE.equals(element)) {
					return ProfileUtil.getEnumerations(profile);
				} else
					return ArrayConstants.EMPTY_OBJECT_ARRAY;
			}
		});
		
		collectElements(input);
		
		setInput(profile);
		setTitle(Messages.getMessage(1212));
		setMessage(Messages.getMessage(1213));
		setNothingAvailableMessage("");
	}
	
	/**
	 * Orders by getName with String.compareTo, so an element without a name throws
	 * NullPointerException.
	 */
	private static final Comparator NAME_COMPARATOR =
										new Comparator() {
		public int compare(Object o1, Object o2) {
			NamedElement ne1 = (NamedElement) o1;
			NamedElement ne2 = (NamedElement) o2;
			return ne1.getName().compareTo(ne2.getName());
		}
	};
	
	/**
	 * Each extension maps to the type at owned end index 0. extensionsByType groups extensions
	 * that share a type; for example, two extensions ending at the same metaclass give a list of
	 * two.
	 */
	private void indexExtensions() {
		Extension[] extensions = ProfileUtil.getExtensions(profile);
		for(int i = 0; i < extensions.length; i++) {
			Extension extension = extensions[i];
			ExtensionEnd end0 = (ExtensionEnd)
					extension.getOwnedEnds().get(0);
			final Type type = end0.getType();
			typeByExtension.put(extension, type);
			
			if(extensionsByType.containsKey(type)) {
				((List)
					extensionsByType.get(type)).add(extension);
			} else {
				List newList = new ArrayList();
				newList.add(extension);
				extensionsByType.put(type, newList);
			}
		}
	}
	
	/**
	 * Stereotype and enumeration edit models add their own source objects. Metaclass edit models
	 * add the source objects of their ProfileReferenceEditModel wires instead. Each kind found
	 * also pre-checks its category node, with metaclasses checking the extension node.
	 */
	private void collectElements(ProfileDiagramEditModel input) {
		boolean hasStereotypes = false;
		boolean hasMetaClasses = false;
		boolean hasEnumerations = false;
		for(Iterator i = input.getChildEditModels().iterator(); i.hasNext();) {
			GraphicalEditModel target = (GraphicalEditModel) i.next();
			if (target instanceof ProfileStereotypeEditModel) {
				hasStereotypes = true;
				getInitialElementSelections().add(((SchemaEditModel)target).getSourceObject());
				continue;
			}
			if(target instanceof EnumerationEditModel) {
				hasEnumerations = true;
				getInitialElementSelections().add(((SchemaEditModel)target).getSourceObject());
				continue;
			}
			if(target instanceof ProfileMetaClassEditModel) {
				hasMetaClasses = true;
				// Only ProfileReferenceEditModel wires contribute; other wires are skipped.
				for (Object object : ((SchemaEditModel)target).getAllWires()) {
					if (object instanceof ProfileReferenceEditModel) {
						getInitialElementSelections().add(((SchemaEditModel)object).getSourceObject());
					}
				}
			}
		}
		
		if(hasStereotypes)
			getInitialElementSelections().add(STEREOTYPE_NODE);
		if(hasMetaClasses)
			getInitialElementSelections().add(EXTENSION_NODE);
		if(hasEnumerations)
			getInitialElementSelections().add(ENUMERATION_NODE);
	}
	
	/**
	 * Depth-first recursion registers items at every level; when two items have equal data, the
	 * later one replaces the earlier one.
	 */
	private void indexItems(TreeItem[] items) {
		for(int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			itemsByData.put(item.getData(), item);
			indexItems(item.getItems());
		}
	}
	
	@Override
	public void onCheckStateChanged(CheckStateChangedEvent event) {
		super.onCheckStateChanged(event);
		
		Object element = event.getElement();
		// The toggled item's new state is copied to all of its descendants.
		setCheckedRecursively(findItem(element), event.getChecked());

		// Propagate extension <-> stereotype
		Object type = typeByExtension.get(element);
		// Only checking spreads from an extension to its type; unchecking an extension leaves the
		// type as it was.
		if(!event.getChecked() || type == null) {
			// noop
		} else {
			findItem(type).setChecked(event.getChecked());
		}
		List extensions = (List) extensionsByType.get(element);
		// Only unchecking spreads from a type to its extensions, so a type is never left unchecked
		// while its extensions stay checked.
		if (event.getChecked() || extensions == null) {
			// noop
		} else {
			for(Iterator i = extensions.iterator(); i.hasNext();) {
				Object extension = i.next();
				findItem(extension).setChecked(event.getChecked());
			}
		}
		
		// Update category nodes
		TreeItem[] items = getTreeViewer().getTree().getItems();
		
		// Rules for each top-level category: all children checked makes it checked; all unchecked
		// makes it unchecked; no children makes it unchecked; a mix makes it checked and grayed.
		for(int i = 0; i < items.length; i++) {
			TreeItem item = items[i];
			if(allChildrenChecked(item, true)) {
				item.setGrayed(false);
				item.setChecked(true);
			} else if(allChildrenChecked(item, false)) {
				item.setGrayed(false);
				item.setChecked(false);
			} else if(item.getItems().length == 0) {
				item.setChecked(false);
				item.setGrayed(false);
			} else {
				item.setChecked(true);
				item.setGrayed(true);
			}
		}
	}
	
	/**
	 * On a miss the whole tree is indexed again and looked up once more; if the element is still
	 * absent, an IllegalStateException is thrown.
	 */
	private TreeItem findItem(Object data) {
		TreeItem result = (TreeItem) itemsByData.get(data);
		if(result == null) {
			indexItems(getTreeViewer().getTree().getItems());
			result = (TreeItem) itemsByData.get(data);
			
			if(result == null)
				throw new IllegalStateException();
		}
		
		return result;
	}

	/**
	 * Looks only at direct children. A childless item returns false for both states, so an empty
	 * category falls through to the no-children branch.
	 */
	private boolean allChildrenChecked(TreeItem item, boolean checked) {
		TreeItem[] children = item.getItems();
		if(children.length == 0) {
			return false;
		} else if(checked) {
			boolean result = true;
			for(int i = 0; i < children.length; i++) {
				TreeItem child = children[i];
				result = result && child.getChecked();
			}
			return result;
		} else {
			boolean result = true;
			for(int i = 0; i < children.length; i++) {
				TreeItem child = children[i];
				result = result && !child.getChecked();
			}
			return result;
		}
	}
		
	private void setCheckedRecursively(TreeItem item, boolean checked) {
		item.setChecked(checked);
		TreeItem[] children = item.getItems();
		for(int i = 0; i < children.length; i++) {
			TreeItem child = children[i];
			setCheckedRecursively(child, checked);
		}
	}
}
