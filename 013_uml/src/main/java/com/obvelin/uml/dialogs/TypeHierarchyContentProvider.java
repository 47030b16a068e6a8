/*
 * Builds, for each package of the input types, a map from each root Java type to a
 * CheckedTreeState node, and links each node under the nodes of its direct supertypes in the same
 * package, so trees run from supertypes down to subtypes. buildHierarchy does this in the
 * constructor and again from inputChanged; getRootNode hands out the shared nodes, getFilteredRoot
 * copies a subset, and getChildren serves a tree viewer. Progress goes to the given monitor, or to
 * a progress dialog the provider opens itself when none is given.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.utils.ArrayConstants;
import com.obvelin.uml.common.utils.UniqueList;
import com.obvelin.uml.diagram.TreeContentProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content provider that builds the type hierarchy of the types found in
 * the packages of the input types.
 */
public class TypeHierarchyContentProvider extends TreeContentProvider {
	/**
	 * Non-null only when the constructor created it for a null monitor; buildHierarchy then opens
	 * and closes it.
	 */
	private ProgressMonitorDialog progressDialog;
	private final IProgressMonitor monitor;
	protected Collection inputTypes;
	/**
	 * Maps each IPackageFragment to its own HashMap from IType to CheckedTreeState.
	 */
	private HashMap packageMaps = new HashMap();
	/**
	 * Holds each package of the input types once. inputChanged appends the new ones.
	 */
	private final List packages=new UniqueList();
 
	public TypeHierarchyContentProvider(IProgressMonitor monitor)
	{
		this(Collections.EMPTY_LIST,monitor);
	}
	public TypeHierarchyContentProvider(Collection inputTypes,IProgressMonitor monitor) {
		this.inputTypes = inputTypes;
		// With a null monitor the provider owns a progress dialog on the active shell and reports
		// through that dialog's monitor.
		this.monitor =monitor==null?(progressDialog=new ProgressMonitorDialog(UMLPlugin.getActiveShell())).getProgressMonitor():monitor;
		buildHierarchy();
	}
	
	
	public static Object[] collectTypes(IPackageFragment fragment)
	{
		HashSet set=new HashSet();
		try {
			JavaModelHelper.collectTypes(fragment,set,false);
		} catch (JavaModelException e) {
			Log.logException(e);
		}
	    // If collection fails midway the exception is logged and the types gathered so far are
	    // still returned, each once.
	    return set.toArray();
	}
	public static Object[] collectAllTypes(List input) 
	{
		List types=new ArrayList();
		
		for (Iterator iter = input.iterator(); iter.hasNext();) {
			// Each element must be an IPackageFragment; types from different fragments are
			// concatenated without removing duplicates.
			IPackageFragment fragment = (IPackageFragment) iter.next();
			Object[] array=collectTypes(fragment);
			types.addAll(Arrays.asList(array));			
		}
		return types.toArray();
	}

	protected void buildHierarchy() {
		for (Iterator iter = inputTypes.iterator(); iter.hasNext();) {
			IType type = (IType) iter.next();
			IPackageFragment pkg = type.getPackageFragment();
			packages.add(pkg);
		}		
		if(progressDialog!=null)
		{
			progressDialog.open();
		}
		// One work unit per package.
		monitor.beginTask(Messages.getString(615), packages.size());
		for (Iterator p = packages.iterator(); p.hasNext();) {
			IPackageFragment pkg =(IPackageFragment) p.next();
			HashMap map=(HashMap) packageMaps.get(pkg);
			// An existing map is reused with its nodes; inputChanged clears packageMaps beforehand
			// so each rebuild starts from new nodes.
			if(map==null)
			{
				map=new HashMap();
				packageMaps.put(pkg, map);				
			}
			try {
				collectPackageTypes(pkg,map);
				for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
					IType type = (IType) iterator.next();
					monitor.subTask(type.getElementName());
					// getSupertypes gives only the direct superclass and interfaces, and only
					// those with a node in this package's map get the subtype as a child. Example:
					// with A and B extends A in one package, B's node is added under A's node,
					// while A's supertype Object has no node and is skipped.
					IType[] supertypes = type.newSupertypeHierarchy(null).getSupertypes(type);
					CheckedTreeState parent=(CheckedTreeState) map.get(type);
					for (int i = 0; i < supertypes.length; i++) {
						CheckedTreeState child=(CheckedTreeState) map.get(supertypes[i]);
						if(child!=null)
						{
						   child.addChild(parent);
						}
					}
				}				
			} catch (Exception e) {				
				Log.logException(e);
			}
			monitor.worked(1);					
		}
		// A caller-supplied monitor is not marked done here; only the provider's own dialog is
		// completed and closed.
		if(progressDialog!=null)
		{
			monitor.done();
			progressDialog.close();
		}
	}
	
	/**
	 * Only types accepted by JavaModelHelper.isRootJavaType get nodes. An already mapped type keeps its
	 * existing node.
	 */
	private void collectPackageTypes(IPackageFragment pkg,HashMap map) throws JavaModelException {
		ArrayList types = new ArrayList();		
	    JavaModelHelper.collectTypes(pkg,types, true);
		for (Iterator iter = types.iterator(); iter.hasNext();) {
			IType type = (IType) iter.next();
			if (map.containsKey(type)) {
				continue;
			}
			if (JavaModelHelper.isRootJavaType(type)) {
				map.put(type, new CheckedTreeState(type));
			}
		}		
	}

	public CheckedTreeState getRootNode()
	{
		// Each top-level child is the shared node itself, not a copy, and a subtype appears both
		// at top level and under its supertype.
		CheckedTreeState result=new CheckedTreeState();
		for (Iterator iter = getAllTypes().iterator(); iter.hasNext();) {
			Object type = iter.next();
			CheckedTreeState state=findNode(type);
			if(state!=null)
			{
			  result.addChild(state);
			}
		}
		return result;
	}
	
	/**
	 * Returns null for anything that is not an IType, or for a type whose package buildHierarchy
	 * has not processed.
	 */
	private CheckedTreeState findNode(Object type) {
		if(!(type instanceof IType))
			return null;
		IType jType=(IType) type;
		HashMap map=getPackageMap(jType);
		if(map==null)
			return null;
		return (CheckedTreeState) map.get(jType);
	}

	/**
	 * @param nameList the elements to keep
	 * @return a new tree containing only the nodes whose element is in the list
	 */
	public CheckedTreeState getFilteredRoot(Collection nameList) {
		// Unlike getRootNode this builds new nodes. A node outside nameList is dropped with its
		// whole subtree; for example with A over B over C and nameList holding A and C, the result
		// has A without children and C as a separate top-level node.
		CheckedTreeState result=new CheckedTreeState();
		for (Iterator iter = getAllTypes().iterator(); iter.hasNext();) {
			Object type = iter.next();
			CheckedTreeState state=findNode(type);
			if(state!=null&&nameList.contains(state.getElement()))
			{
			   CheckedTreeState child=new CheckedTreeState(state.getElement());
			   addFilteredChildren(state,child,nameList);
			   result.addChild(child);
			}
		}
		return result;
	}
	
		
	/**
	 * child is the source node and result the copy receiving matching children; the recursion
	 * follows the source tree depth-first.
	 */
	public void addFilteredChildren(CheckedTreeState child,CheckedTreeState  result,Collection nameList)
	{			
		for (Iterator iter = child.getChildren().iterator(); iter.hasNext();) {
				CheckedTreeState state = (CheckedTreeState) iter.next();
				if(state!=null&&nameList.contains(state.getElement()))
				{
				   CheckedTreeState node=new CheckedTreeState(state.getElement());
				   addFilteredChildren(state,node,nameList);
				   result.addChild(node);								
				}
		 }
	}		
	protected List getAllTypes()
	{
		List result=new ArrayList();
		// Per-package lists are concatenated, so types are not deduplicated across packages.
		for (Iterator iter = packages.iterator(); iter.hasNext();) {
			IPackageFragment pkg = (IPackageFragment) iter.next();
			result.addAll(getPackageTypes(pkg));
		}
		return result;
	}


	


	protected Collection getPackageTypes(IPackageFragment fragment) {
			try {
				HashSet types =new HashSet(40);
				// Every input type is included whatever the fragment, so getAllTypes lists an
				// input type once for each package.
				for (Iterator iter = inputTypes.iterator(); iter.hasNext();) {
					IType element = (IType) iter.next();
					if(types.contains(element))
					{
						continue;
					}
				    if (JavaModelHelper.isRootJavaType(element)) {					
				   	    types.add(element);
				    }				   				    					
				}				
				// Compilation units contribute their top-level types and class files their single
				// type; the set counts each type once, and isRootJavaType filters all three
				// sources.
				ICompilationUnit[] cus = fragment.getCompilationUnits();
				for (int i = 0; i < cus.length; i++) {
					IType[] array = cus[i].getTypes();
					for (int j = 0; j < array.length; j++) {
						IType element = array[j];
						if(types.contains(element))
						{
							continue;
						}
						if (JavaModelHelper.isRootJavaType(element)) {					
							types.add(array[j]);
						}
					}
				}			
				IClassFile[] cls = fragment.getClassFiles();
				for (int k = 0; k < cls.length; k++) {
					IType element= cls[k].getType();
					if(types.contains(element))
					{
						continue;
					}
					if (JavaModelHelper.isRootJavaType(element)) {					
						types.add(element);
					}			
				}
				return types;
			} catch (JavaModelException e) {
				Log.logException(e);
				// Any model failure discards what was gathered and yields an empty list.
				return Collections.EMPTY_LIST;
		}		
	}
	
	private HashMap getPackageMap(IType type)
	{
		IPackageFragment pkg=type.getPackageFragment();
		return (HashMap) packageMaps.get(pkg);
	}
	
	public Object[] getChildren(Object parentElement) {
		
		try {
			if (parentElement instanceof Collection) {
				Collection col = (Collection) parentElement;
				// A collection with other than one element is returned as is, including an empty
				// one; a single element is unwrapped and handled below.
				if(col.size()!=1)
				{
					return col.toArray();
				}
				else
				{
					parentElement = col.iterator().next(); 
				}
			}

			if (parentElement instanceof IPackageFragment) {				
				return getPackageTypes( (IPackageFragment)parentElement).toArray();
			}
			if (parentElement instanceof IPackageFragmentRoot) {	
				IPackageFragmentRoot root = (IPackageFragmentRoot) parentElement;
				HashSet children = new HashSet();
				// Only package fragment children are kept, in no defined order since a HashSet
				// collects them.
				IJavaElement[] cs = root.getChildren();
				for (int i = 0; i < cs.length; i++) {
					IJavaElement child = cs[i];
					if (child instanceof IPackageFragment)
						children.add(child);
				}
				return children.toArray();
			}
			if ( parentElement instanceof IType) {	
				IType type=(IType) parentElement;
				ArrayList children = new ArrayList();
				// Children of a type are its subtypes from the hierarchy, sorted with
				// JavaElementNameSorter; a type without a node has none.
				CheckedTreeState state=findNode(type);
				if (state != null) {			
					for (Iterator iter = state.getChildren().iterator(); iter.hasNext();) {
						CheckedTreeState  childState = (CheckedTreeState ) iter.next();
						children.add(childState.getElement());			
					}
				}
					
				Object[] result = children.toArray();
				Arrays.sort(result,JavaElementNameSorter.INSTANCE);
				return result;
			}
		} catch (JavaModelException e) {
			Log.logException(e);
			return ArrayConstants.EMPTY_OBJECT_ARRAY;
		}
		return new Object[0];
	}

	protected boolean hasNamedSupertypeIn(HashSet types, IType jClass) {
		try {			
			// getAllSupertypes is transitive, so an indirect supertype in types also counts if
			// isNamedJavaType accepts it; a model failure yields false.
			IType[] supertypes=jClass.newSupertypeHierarchy(null).getAllSupertypes(jClass);			
			for (int i = 0; i < supertypes.length; i++) {
				IType element = supertypes[i];
				if(types.contains(element)&&JavaModelHelper.isNamedJavaType(supertypes[i]))
				return true;
			}
			return false;
		} catch (JavaModelException e) {
		}
		return false;
	}

	public Object getParent(Object element) {
		return null;
	}

	@Override
	public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		// Only collection input is used. Its elements must be IPackageFragment; new ones are appended
		// to packages, and the whole hierarchy is rebuilt in fresh maps.
		if (newInput != null&& newInput instanceof Collection) {
			packages.addAll((Collection)newInput);
			packageMaps.clear();
			buildHierarchy();
		}
	}

	@Override
	public void dispose() {
		this.packages.clear();
		super.dispose();
	}


}
