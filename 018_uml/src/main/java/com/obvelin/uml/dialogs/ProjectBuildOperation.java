/*
 * Turns a project's Java sources into UML annotations written back into the source, and undoes
 * that work. The reverse path runs reverseProjectWithFlags, which checks the license, opens an
 * annotation session and sets the model state. reverseUnits then collects and synchronizes types,
 * optionally loads their class files into a JBcreReverseManager, and fills each type's class
 * annotation before committing changed units. That fill comes either from the bytecode model
 * (syncAttributes, markAccessor, syncAssociation, fillAssociationEnd) or from fields and accessors
 * alone (syncMemberAnnotations). The clean path tears down the project model, strips @uml tags,
 * offers derived files for deletion and removes the classpath container. Both paths end the
 * session in a finally block and refresh the project; currentProject, set at each public entry, is
 * the state they share with ProjectRefreshTask.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.obf.DiagramKind;
import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.java.annotations.IAssociationEndAnnotation;
import com.obvelin.uml.common.java.annotations.IClassifierAnnotation;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.java.annotations.IJavaBinding;
import com.obvelin.uml.common.java.annotations.IMemberAnnotation;
import com.obvelin.uml.common.java.annotations.IMethodAnnotation;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.common.java.annotations.Participant;
import com.obvelin.uml.common.java.annotations.Qualifier;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.jre.IAssociation;
import com.obvelin.uml.common.jre.IAttribute;
import com.obvelin.uml.common.jre.IClassContentProvider;
import com.obvelin.uml.common.jre.IClassifier;
import com.obvelin.uml.common.jre.IQualifier;
import com.obvelin.uml.common.jre.JBcreReverseManager;
import com.obvelin.uml.common.license.HiddenLicenseManager;
import com.obvelin.uml.common.uml2.Multiplicity;
import com.obvelin.uml.common.uml2.model.UMLModelManagerState;
import com.obvelin.uml.diagram.ProjectDescriptionImpl;
import com.obvelin.uml.diagram.UMLJavaBridge;
import com.obvelin.uml.diagram.UMLProjectHelper;
import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.project.properties.JDKTarget;
import com.obvelin.uml.std.UMLProjectNature;
import com.obvelin.uml.std.UMLStandardPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.internal.corext.codemanipulation.GetterSetterUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

public class ProjectBuildOperation {


	/**
	 * Project of the most recent public call. reverseUnits, deleteUmlResources and the queued
	 * ProjectRefreshTask read it instead of taking it as a parameter, so it must be assigned
	 * before they run.
	 */
	IProject currentProject;

	/**
	 * Bits of the flags argument, each tested as (flags & FLAG) == FLAG so they combine. For
	 * example 0x02 | 0x04 = 0x06 clears existing annotations and skips class-file loading, while 0
	 * keeps annotations, loads class files and sets the default JDK target.
	 */
	public static int FLAG_CLEAR_EXISTING = 0x02;
	public static int FLAG_SKIP_CLASS_FILES = 0x04;
	public static int FLAG_RESET_JDK = 0x08;
	
	/**
	 * Runs the flagged variant with flags 0; that method assigns currentProject itself as well.
	 */
	public void reverseProject(IJavaProject javaProject, List compilationUnits, boolean ignoreTimestamp, IProgressMonitor monitor) {
		currentProject = javaProject.getProject();
		reverseProjectWithFlags(javaProject, compilationUnits, ignoreTimestamp, 0, monitor);
	}
	

	/**
	 * No session is opened when the license check fails, so the early return needs no cleanup.
	 * From the session onward the finally block always resets the model state, ends the session
	 * and queues a refresh, even after an error or a cancel.
	 */
	public void reverseProjectWithFlags(IJavaProject javaProject, List compilationUnits, 
						boolean ignoreTimestamp, int flags, IProgressMonitor monitor) {
		currentProject = javaProject.getProject();
		if (!HiddenLicenseManager.checkProjectLicense(DiagramKind.instance, currentProject, false)) {
			return;
		}
		AnnotationUtil.beginSession(currentProject);
		try {
			ProjectModelFacade.setModelState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
			reverseUnits(javaProject, compilationUnits, ignoreTimestamp, flags, monitor);
		} catch (OperationCanceledException e) {
		} catch (Exception e) {
			// A null or empty exception message falls back to the generic text, so the dialog
			// always has a readable sentence before the error-log hint.
			String message= e.getMessage();
			if (message == null || "".equals(message)) {
				message= "An error has occured in the project classes analysis.";
			} else {
				message= "An error has occured in the project classes analysis: " + message;
			}
			message= message + "\nSee error log for more information.";
			TraceLog.log(e);
			// show a popup error, with the collected message
			UiThreadRunner.run(new ErrorDialogInfo(message).create());
		} finally {
			AnnotationUtil.resetModelState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
			AnnotationUtil.endSession(currentProject);
			// asyncExec runs the refresh later on the display thread, after this method has
			// returned, and ProjectRefreshTask reads currentProject at that time.
			Display.getDefault().asyncExec(new ProjectRefreshTask(this));
		}
	}
	
	/**
	 * Number of equal progress slices: type collection, unit annotation and the final save make 3,
	 * plus 1 for class-file loading unless FLAG_SKIP_CLASS_FILES is set. reverseUnits divides 100
	 * by it with integer division, giving 25 per slice for 4 and 33 for 3.
	 */
	private int getProgressWeight(int flags) {
		int result = 3;
		if ((flags & FLAG_SKIP_CLASS_FILES) != FLAG_SKIP_CLASS_FILES)
			result += 1;
		return result;
	}
	
	/**
	 * Needs the open annotation session and reverse model state set by reverseProjectWithFlags.
	 * The phases run in order: collect types, optionally load class files, annotate each unit,
	 * then initialize the project if it was not yet and save its description.
	 */
	private void reverseUnits(IJavaProject project, List compilationUnits, 
					boolean force, int flags, IProgressMonitor monitor) throws Exception {
        int size = 100;
        int weight = size / getProgressWeight(flags);

        // Read before any change, so initializeProject below runs only for a project that was
        // uninitialized when the operation started.
        boolean initialized = UMLProjectNature.isProjectInitialized(currentProject, monitor);
        
		monitor.beginTask(Messages.formatMessage(420, currentProject.getName()), 100);
        boolean clearExisting = (flags & FLAG_CLEAR_EXISTING) == FLAG_CLEAR_EXISTING;

        IType[] allTypes = null;

		SubProgressMonitor execMonitor = new SubProgressMonitor(monitor, weight);
		execMonitor.subTask(Messages.getMessage(421));

		// forceSync true synchronizes each unit's source before its types are read, so the
		// class-file lookup sees current types.
		allTypes = collectTypes(compilationUnits, true, execMonitor);
			
		execMonitor.done();

		JBcreReverseManager repository = null;
		
		// Types whose class file cannot be found add no provider, so the repository holds only
		// compiled types that exist.
		if ((flags & FLAG_SKIP_CLASS_FILES) != FLAG_SKIP_CLASS_FILES) {
			repository = new JBcreReverseManager();

			ArrayList providers = new ArrayList(allTypes.length);

			for (int i = 0; i < allTypes.length; i++) {
				IClassFile classFile = UMLJavaBridge.findClassFile(allTypes[i]);
				if (classFile != null) {
					providers.add(new ClassFileBytecodeProvider(classFile));
				}
			}

			IClassContentProvider[] contProviders = new IClassContentProvider[providers.size()];
			providers.toArray(contProviders);

			execMonitor = new SubProgressMonitor(monitor, weight);

			try {
				repository.loadClassFiles(contProviders, Messages.getMessage(424), execMonitor);
			} catch (IOException e) {
				e.printStackTrace();
			}
			execMonitor.done();
		}

		// Reused for every type and cleared before each updateJavaAnnotation call, so errors of
		// one type do not carry into the next.
		Set errors = new HashSet();
			
		execMonitor = new SubProgressMonitor(monitor, weight);
		execMonitor.beginTask(Messages.getMessage(425),
			compilationUnits.size());

		for (Iterator iter = compilationUnits.iterator(); iter.hasNext();
				) {
			ICompilationUnit unit = (ICompilationUnit) iter.next();

			execMonitor.subTask(unit.getElementName());

			// One rewriter per unit gathers the edits of all its types and is committed at most
			// once, after the type loop.
			ICompilationUnitModifier modifier =
				new CompilationUnitRewriter(unit);
			modifier.setMerge(false);

			boolean fileModified = false;

			IType[] types = unit.getAllTypes();
			for (int i = 0; i < types.length; i++) {

				IType type = types[i];
					
				String className = UMLJavaBridge.getQualifiedElementName(type);
					
				IClassifierAnnotation classAnnotation =
					AnnotationFactory.INSTANCE.getClassAnnotation(type);

				IClassifier classifier = null;

				if (repository != null) {
					classifier = repository.findClassifier(className);
				}

				// The clearing call runs only when FLAG_CLEAR_EXISTING is set, and its true result
				// forces a commit even if updateJavaAnnotation later reports no change.
				if (clearExisting && classAnnotation.clearExisting())
					fileModified = true;

				// With a classifier from the bytecode repository, attributes and associations come
				// from the compiled model; without one, from fields and accessors only.
				// keepExisting is the inverse of clearing, so annotations with a UML description
				// survive unless FLAG_CLEAR_EXISTING is set.
				if (classifier != null) {
					syncAttributes(project.getProject(), type, classifier, classAnnotation, !clearExisting);
				} else {
					syncMemberAnnotations(type, classAnnotation, !clearExisting);
				}

				errors.clear();
				if (classAnnotation.updateJavaAnnotation(
						modifier, errors, execMonitor)) {
					fileModified = true;
				}
			}
			// Units with no change are not written, so their sources stay untouched.
			if (fileModified) {
				modifier.commit(true, UMLPreferences.isSourceFormatEnabled(), execMonitor);
			}
			execMonitor.worked(1);
		}

		execMonitor.done();
			
		IProject thisProject = project.getProject();
		if (!initialized) {
			monitor.subTask(Messages.getMessage(426));
			monitor.worked(weight);
			UMLProjectNature.initializeProject(thisProject, monitor);
		}
		// FLAG_RESET_JDK adds the UML classpath container and sets the JDK15 target; any other
		// flags set the project default target, and either way the description is saved next.
		if ((flags & FLAG_RESET_JDK) == FLAG_RESET_JDK) {
	        UMLProjectHelper.addClasspathContainer(project, monitor);
			ProjectProfileManager.setJdkTarget(thisProject, JDKTarget.JDK15);
		} else {
			ProjectProfileManager.setJdkTarget(thisProject, ProjectDescriptionImpl.DEFAULT_JDK);
		}
		
		ProjectProfileManager.saveDescription(thisProject, monitor);
		monitor.worked(weight);
		System.gc();
	}

	
	/**
	 * Unlike reverseProjectWithFlags there is no license check, and the error is shown directly.
	 * The session is ended in this finally block.
	 */
	public void cleanProject(IJavaProject javaProject, IProgressMonitor monitor) {
		currentProject = javaProject.getProject();
		AnnotationUtil.beginSession(currentProject);
		try {
			ProjectModelFacade.setModelState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
			deleteUmlResources(javaProject, monitor);
		} catch (Exception e) {
			// The dialog opens on the plugin shell from the calling thread and shows the exception
			// message under a bundled title.
			MessageDialog.openError(UMLPlugin.getShell(), 
				MessageBundle.getMessage(421),
				e.getMessage());
			TraceLog.log(e);
		} finally {
			AnnotationUtil.resetModelState(currentProject, UMLModelManagerState.MODEL_REVERSE_LITERAL);
			AnnotationUtil.endSession(currentProject);
			// Unlike the reverse path, the refresh here runs synchronously within the finally
			// block.
			ProjectModelFacade.refreshProject(currentProject);
			System.gc();
		}
	}

	private void removeUmlTags(Collection compilationUnits, IProgressMonitor pm) {

		pm.beginTask("", compilationUnits.size());
		for (Iterator iter = compilationUnits.iterator(); iter.hasNext();) {
			ICompilationUnit unit = (ICompilationUnit) iter.next();

			try {
				ICompilationUnitModifier modifier =
					new CompilationUnitRewriter(unit, false);

				pm.subTask(unit.getElementName());

				modifier.setMerge(false);
				if (modifier.removeAllTags("@uml")) {
					// commit the file formatting manually
					modifier.commit(true, UMLPreferences.isSourceFormatEnabled(), pm);
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			pm.worked(1);
		}
		pm.done();
	}

	private void deleteUmlResources(IJavaProject javaProject, IProgressMonitor monitor) throws Exception {
        int size = 100;
        int weight = size / 6;

        monitor.beginTask(Messages.getMessage(422), size);
        // first, remove the project model
		IProgressMonitor sub = new SubProgressMonitor(monitor, weight);
		UMLProjectNature.teardownProject(currentProject, sub);
        sub.done();
        
		ArrayList allCompilationUnits = new ArrayList();

		sub = new SubProgressMonitor(monitor, weight);
		ElementFilter.collectCompilationUnits(javaProject, allCompilationUnits, sub);
		sub.done();
		
		removeUmlTags(allCompilationUnits, new SubProgressMonitor(monitor, weight));

		// remove the model files, if any exist
		Object[] files = FileUtil.findFiles(currentProject, ProjectFolders.DERIVED, false).toArray();
		// The dialog appears only when derived files exist and starts with all of them selected.
		// Cancel deletes nothing but still advances one slice, while OK with an empty selection
		// deletes nothing and adds no progress.
		if (files.length > 0) {
			ModelFileSelectionDialog dlg = new ModelFileSelectionDialog(UMLPlugin.getShell());
			dlg.setMessage(MessageBundle.getMessage(1062));
			dlg.setTitle(MessageBundle.getMessage(1061));
			dlg.setInput(files);
			dlg.setInitialSelections(files);
			// ask the user which instances to delete, if any
			if (dlg.open() == Window.OK) {
				Object[] results = dlg.getResult();
				// now delete the selected instance files... if any
				if (results.length > 0) {
					IProgressMonitor deleteMonitor = new SubProgressMonitor(monitor, weight);
					deleteMonitor.beginTask("", results.length);
					for (int i = 0; i < results.length; i++) {
						((IResource) results[i]).delete(true, deleteMonitor);
						deleteMonitor.worked(1);
					}
					deleteMonitor.done();
				}
			} else {
				monitor.worked(weight);
			}
		}
		
		// remove the support libraries
		UMLProjectHelper.removeClasspathContainer(javaProject, monitor);
		monitor.worked(weight);
		// Points the project's library path at the standard plugin's library directory.
		ProjectProfileManager.setLibraryPath(currentProject, UMLStandardPlugin.getInstance().getLibraryDir());
        
		monitor.worked(weight);
		System.gc();
	}
	
	

	/**
	 * Gathers named types from source package fragments only; fragments of binary roots such as
	 * archives are skipped, and forceSync is passed on to collectPackageTypes.
	 */
	protected IType[] findTypes(IJavaProject project, boolean forceSync) throws JavaModelException {
		List result = new ArrayList();

		IPackageFragment[] allPkgs = project.getPackageFragments();
		for (int i = 0; i < allPkgs.length; i++) {
			// ignore archive packages
			if (allPkgs[i].getKind() == IPackageFragmentRoot.K_SOURCE)
				collectPackageTypes(result, allPkgs[i], forceSync);
		}

		IType[] allTypes = new IType[result.size()];
		result.toArray(allTypes);

		return allTypes;
	}

	/**
	 * Appends each existing unit of the package to buffer in package order, synchronizing its
	 * source right after when forceSync is set; units that no longer exist are left out.
	 */
	protected void collectCompilationUnits(
		List buffer,
		IPackageFragment aPackage,
		boolean forceSync) throws JavaModelException {

		ICompilationUnit[] topLevelTypes = aPackage.getCompilationUnits();
		for (int i = 0; i < topLevelTypes.length; i++) {
			if (topLevelTypes[i].exists()) {
				buffer.add(topLevelTypes[i]);
				if (forceSync) {
					JavaSourceSynchronizer.SYNCHRONIZER.synchronize(
						topLevelTypes[i], null);
				}
			}
		}

	}


	/**
	 * Collects the ITypes of all ICompilationUnits, if requested, synchronizes the
	 * contents.
	 * @param compilationUnits	ICompilationUnits of interest.
	 * @param forceSync		Flag whether the underlying source must be synchronized.
	 * @param monitor		Progress monitor.
	 * @return				The existing named types of the compilation units.
	 */
	protected IType[] collectTypes(
		List compilationUnits,
		boolean forceSync,
		IProgressMonitor monitor) throws JavaModelException {

		// Capacity allows for units holding more than one type, e.g. 10 units reserve 12 slots;
		// the list still grows past that.
		List result = new ArrayList((int) (compilationUnits.size() * 1.2f));

		monitor.beginTask("", compilationUnits.size());
		for (Iterator iter = compilationUnits.iterator();
			iter.hasNext();
				) {
			ICompilationUnit copy = (ICompilationUnit) iter.next();
			monitor.subTask(copy.getElementName());
			ICompilationUnit topLevelCUnit = copy;

			// Units deleted since the list was built are skipped without a progress tick.
			if (!topLevelCUnit.exists()) {
				continue;
			}
			if (forceSync) {
				JavaSourceSynchronizer.SYNCHRONIZER.synchronize(topLevelCUnit, monitor);
			}
			// getAllTypes includes nested member types, each filtered by exists and
			// isNamedJavaType before it is added.
			IType[] typeList = topLevelCUnit.getAllTypes();
			for (int j = 0; j < typeList.length; j++) {
				if (typeList[j].exists() && JavaModelHelper.isNamedJavaType(typeList[j])) {
					result.add(typeList[j]);
				}
			}
			monitor.worked(1);
		}

		IType[] resultArray = new IType[result.size()];
		result.toArray(resultArray);

		return resultArray;
	}
	
	/**
	 * Same filtering as collectTypes, but per package, without progress reporting, appending into
	 * the caller's list.
	 */
	protected void collectPackageTypes(
		List result,
		IPackageFragment aPackage,
		boolean forceSync) throws JavaModelException {
		
		ICompilationUnit[] topLevelTypes = aPackage.getCompilationUnits();
		for (int i = 0; i < topLevelTypes.length; i++) {

			ICompilationUnit topLevelCUnit =
				topLevelTypes[i];

			if (!topLevelCUnit.exists()) {
				continue;
			}

			if (forceSync) {
				JavaSourceSynchronizer.SYNCHRONIZER.synchronize(topLevelCUnit, null);
			}

			IType[] typeList = topLevelCUnit.getAllTypes();
			for (int j = 0; j < typeList.length; j++) {
				if (typeList[j].exists() && JavaModelHelper.isNamedJavaType(typeList[j])) {
					result.add(typeList[j]);
				}
			}
		}
	}

	/**
	 * Maps keys for classifier names to their annotations.
	 * @param project	Java project of the types.
	 * @param types		List of ITypes required.
	 * @param syncNow		If <code>false</code>, nothing is collected for an
	 * 						already initialized project.
	 * @param monitor	Progress monitor.
	 * @return				HashMap containing the mapping of the fully qualified
	 * 						type names to their annotations. Belonging to the types
	 * 						found in the types array.
	 */
	protected HashMap collectClassAnnotations(IJavaProject project, IType[] types, boolean syncNow, IProgressMonitor monitor) {
		HashMap result = new HashMap();

		// For an initialized project with syncNow false, the empty map is returned before the
		// monitor's task is begun.
		if (!syncNow && UMLProjectNature.isProjectInitialized(project.getProject(), monitor))
			return result;

		monitor.beginTask("Collection annotation", types.length);
		for (int i = 0; i < types.length; i++) {
			IType classifier = types[i];
			monitor.subTask(classifier.getElementName());

			IClassifierAnnotation classAnnotation =
				AnnotationFactory.INSTANCE.getClassAnnotation(classifier);

			// Types without a UML description are left out, so the map can hold fewer entries than
			// types.
			if (classAnnotation.hasUMLDescription()) {
				result.put(UMLJavaBridge.getQualifiedElementName(classifier), classAnnotation);
			}
			monitor.worked(1);
		}
		return result;
	}
	
	
	/**
	 * Synchronizes the association ends and the accessor property names of the
	 * class annotation with the Java type.
	 */

	protected void syncMemberAnnotations(IType type,
		IClassifierAnnotation classAnnotation, boolean keepExisting) {

		// Getter and setter annotations already tied to a field in the first pass; the second pass
		// skips them so they are not reinterpreted as abstract accessor pairs.
		Set existingAssociationMethods = new HashSet();
		try {
			Collection annotations = classAnnotation.getAttributeAnnotations();
			for (Iterator tieIt = annotations.iterator(); tieIt.hasNext();) {
				IPropertyAnnotation tieAnnotation = (IPropertyAnnotation) tieIt.next();
				// overwrite is true when existing annotations are not kept or this one has no UML
				// description; only then does an association end mark the class annotation dirty.
				boolean overwrite = !keepExisting || !tieAnnotation.hasUMLDescription();

				String propertyName = tieAnnotation.getPropertyName();
				if (tieAnnotation.getJavaBinding() != null) {
					IField field = (IField) tieAnnotation.getJavaBinding().getElement();
					// Annotations bound to an absent field are skipped, together with that field's
					// getter and setter.
					if (field == null || !field.exists())
						continue;

					// associations
					String fieldTypeSignature = field.getTypeSignature();
					// For a field typed "[[QFoo;" the array count is 2 and the element type prints
					// as "Foo", which is then resolved against the declaring type to a qualified
					// name.
					int dimensions = Signature.getArrayCount(fieldTypeSignature);
					String fieldTypeName = Signature.toString(Signature.getElementType(fieldTypeSignature));
					fieldTypeName = UMLJavaBridge.resolveQualifiedName(type, fieldTypeName);
					IType typeClassifier = UMLJavaBridge.findTypeInProject(type.getJavaProject(), fieldTypeName);

					// An association end is created only when the element type is a source type of
					// this project; other field types stay plain attributes.
					if (typeClassifier != null && typeClassifier.exists() && JavaModelHelper.isSourceElement(typeClassifier)) {
						IAssociationEndAnnotation assEnd =
							AnnotationFactory.INSTANCE.createAssociationEndAnnotation(
									tieAnnotation, tieAnnotation.getJavaBinding(), Collections.EMPTY_LIST);
						tieAnnotation.setAssociationEndAnnotation(assEnd);
						// Scalars get 0..1, arrays 0..* with -1 as the upper bound, the same value
						// fillAssociationEnd tests for the many case.
						assEnd.setMultiplicity(new Multiplicity(0, dimensions > 0 ? -1 : 1));
						tieAnnotation.setDirty(overwrite);
						if (overwrite) {
							classAnnotation.setDirty(true);
						}
					}

					// sync the field getters as well
					IMethod getter = GetterSetterUtil.getGetter(field);
					if (getter != null && getter.exists()) {
						IMethodAnnotation getterAnnotation = classAnnotation.findMethodAnnotation(getter);
						// add the getter to the list of methods to ignore
						if (getterAnnotation != null) {
							if (!keepExisting || !getterAnnotation.hasUMLDescription()) {
								getterAnnotation.setPropertyName(propertyName); 										
								getterAnnotation.setDirty(true);
								classAnnotation.setDirty(true);
							}
							existingAssociationMethods.add(getterAnnotation);
						}
					}
					IMethod setter = GetterSetterUtil.getSetter(field);
					if (setter != null && setter.exists()) {
						IMethodAnnotation setterAnnotation = classAnnotation.findMethodAnnotation(setter);
						// add the setter to the list of methods to ignore
						if (setterAnnotation != null) {
							if (!keepExisting || !setterAnnotation.hasUMLDescription()) {
								setterAnnotation.setPropertyName(propertyName); 
								setterAnnotation.setDirty(true);
								classAnnotation.setDirty(true);
							}
							existingAssociationMethods.add(setterAnnotation);
						}
					}
				}
			}

			// find methods which have not been tagged as associations,
			// e.g. interface
			// methods and methods in abstract classes
			boolean isInterface = type.isInterface();
			annotations = classAnnotation.getMethodAnnotations();
			for (Iterator mtdIt = annotations.iterator(); mtdIt.hasNext();) {
				IMethodAnnotation methodAnnotation = (IMethodAnnotation) mtdIt.next();
				if (existingAssociationMethods.contains(methodAnnotation))
					continue;

				if (methodAnnotation.getJavaBinding() == null)
					continue;
				IMethod method = (IMethod) methodAnnotation.getJavaBinding().getElement();
				if (method == null || !method.exists())
					continue;
				if (isInterface || Flags.isAbstract(method.getFlags())) {
					AccessorPair accessor =
						AccessorResolver.getInstance().resolve(method);
					if (accessor != null) {
						IMethod getter = accessor.getGetter();
						IMethod setter = accessor.getSetter();
						if (getter != null && getter.exists() && 
								setter != null && setter.exists()) {

							// mark this getter as reference
							IMethodAnnotation getterAnnotation = classAnnotation.findMethodAnnotation(getter);
							// Without a getter annotation the whole pair is skipped, setter
							// included.
							if (getterAnnotation == null)
								continue;
							// Property names in this pass are set regardless of keepExisting.
							getterAnnotation.setPropertyName(accessor.getPropertyName());
							getterAnnotation.setDirty(true);

							String returnType = getter.getReturnType();
							int dimensions = Signature.getArrayCount(returnType);
							returnType = Signature.toString(Signature.getElementType(returnType));
							returnType = UMLJavaBridge.resolveQualifiedName(type, returnType);
							// Same resolution as for fields: the getter's return element type must
							// be a source type of this project to get an association end, 0..1 or
							// 0..* by array count.
							IType typeClassifier = UMLJavaBridge.findTypeInProject(type.getJavaProject(), returnType);
							// generate getter association annotation
							if (typeClassifier != null && typeClassifier.exists() && JavaModelHelper.isSourceElement(typeClassifier)) {
								IAssociationEndAnnotation assEnd =
									AnnotationFactory.INSTANCE.createAssociationEndAnnotation(
											getterAnnotation, getterAnnotation.getJavaBinding(), Collections.EMPTY_LIST);
								getterAnnotation.setAssociationEndAnnotation(assEnd);
								assEnd.setMultiplicity(new Multiplicity(0, dimensions > 0 ? -1 : 1));
							}

							// mark the setter
							IMethodAnnotation setterAnnotation = classAnnotation.findMethodAnnotation(setter);
							if (setterAnnotation != null) {
								setterAnnotation.setPropertyName(accessor.getPropertyName());
								setterAnnotation.setDirty(true);
							}
							classAnnotation.setDirty(true);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Synchronizes certain elements of the class annotation with the model.
	 * Only the <code>IClassifier</code>'s attributes and their associations
	 * are considered.
	 * 
	 * @param project	IProject needed to concatenate method signatures.
	 * @param type		Type to be synced.
	 * @param classifier	<code>IClassifier</code> which holds the dependencies.
	 * @param classAnnotation	IClassifierAnnotation to annotate.
	 * @param keepExisting	If set to <code>true</code>, only annotations without
	 * 						a UML description are updated.
	 */

	protected void syncAttributes(
			IProject project,
			IType type,
			IClassifier classifier, 
			IClassifierAnnotation classAnnotation, 
			boolean keepExisting) {

		// build a mapping of the model's attributes
		HashMap attributeNameMap = new HashMap(20);

		// Keys are the member name, or the bound element's name when that is null. A later
		// annotation with the same key replaces an earlier one, and one with neither name is
		// stored under the null key.
		Collection annotations = classAnnotation.getAttributeAnnotations();
		for (Iterator iterator = annotations.iterator(); iterator.hasNext();) {
			IPropertyAnnotation tieAnnotation = (IPropertyAnnotation) iterator.next();

			String tagName = tieAnnotation.getMemberName();
			if (tagName == null && tieAnnotation.getJavaBinding() != null){
				tagName = tieAnnotation.getJavaBinding().getElement().getElementName();
			}
			attributeNameMap.put(tagName, tieAnnotation);
		}

		// map the existing methods by name and signature
		HashMap unmatchedMethods = new HashMap(30);
		annotations = classAnnotation.getMethodAnnotations();
		for (Iterator iterator = annotations.iterator(); iterator.hasNext();) {
			IMethodAnnotation mtdAnnotation = (IMethodAnnotation) iterator.next();
			IJavaBinding javaBinding = mtdAnnotation.getJavaBinding();
			if (javaBinding == null){
				continue;
			}
			
			IMethod mtdBinding = (IMethod) javaBinding.getElement();
			if (mtdBinding == null){
				continue;
			}
			
			String mtdSignature = UMLJavaBridge.getMethodSignature(project, mtdBinding, true);
			if (mtdSignature != null) {
				unmatchedMethods.put(mtdBinding.getElementName() + mtdSignature, mtdAnnotation);
			}
		}
		// all round, synchronize existing attributes with the model

		IAttribute[] attributes = classifier.getAttributes();
		for (int i = 0; i < attributes.length; i++) {
			IAttribute attr = attributes[i];

			String attrName = attr.getName();
			String propertyName = attr.getPropertyName();

			// First lookup is by the attribute's own name; an annotation found here has its getter
			// marked in the else branch below.
			IPropertyAnnotation tieAnnotation =
				(IPropertyAnnotation) attributeNameMap.get(
					attrName);

			int markedAccessors = 0;
			if (tieAnnotation == null) {
				// check the case where the annotation was specified for the field
				String fieldName = type.getField(attrName).getElementName();
				if ((tieAnnotation = (IPropertyAnnotation) attributeNameMap.get(fieldName)) == null) {
	
					// Neither the attribute nor the field name has an annotation, so the getter's
					// method annotation, if found, is replaced by a new attribute annotation bound
					// to the getter, and the getter is then marked as an accessor.
					com.obvelin.uml.common.jre.IMethod accessorMtd = attr.getQualifiedGetterMethod();
					if (accessorMtd != null) {
						IMethodAnnotation mtdAnnot =
							(IMethodAnnotation) unmatchedMethods.get(
								accessorMtd.getName() + accessorMtd.getSignature());
						if (mtdAnnot != null) {
							IJavaBinding mtdBinding = mtdAnnot.getJavaBinding();
							if (mtdBinding != null) {
								// create an attribute annotation for this field and ignore the method
								tieAnnotation =
									classAnnotation.createAttributeAnnotation(mtdBinding);
								classAnnotation.removeMethodAnnotation(mtdAnnot);
								tieAnnotation.setDirty(true);
								accessorMtd = attr.getQualifiedGetterMethod();
								if (accessorMtd != null) {
									markedAccessors = markAccessor(unmatchedMethods, propertyName, markedAccessors, accessorMtd, keepExisting);
								}
							}
						}
					}
					if (tieAnnotation != null){
						// Stored under the property name, so a later attribute whose name equals
						// it finds this annotation.
						attributeNameMap.put(propertyName, tieAnnotation);
					}else{
						// An attribute with no annotation of any kind is skipped, setter included.
						continue;
					}
				}else{
					// an annotation registered under the field name is left unchanged
					continue;
				}
				
			}else
			{
				// update / create corresponding getter entry
				com.obvelin.uml.common.jre.IMethod accessorMtd = attr.getQualifiedGetterMethod();
				if (accessorMtd != null) {
					markedAccessors = markAccessor(unmatchedMethods, propertyName, markedAccessors, accessorMtd, keepExisting);
				}
			}

			// update / create corresponding setter entry
			com.obvelin.uml.common.jre.IMethod accessorMtd = attr.getQualifiedSetterMethod();
			if (accessorMtd != null) {
				markedAccessors = markAccessor(unmatchedMethods, propertyName, markedAccessors, accessorMtd, keepExisting);
			}

			// Static attributes still have their accessors marked above but get no property name
			// or association.
			if (!Flags.isStatic(attr.getFlags())) {
				// only synch the property if the annotations should be overwritten or empty
				if (!keepExisting || !tieAnnotation.hasUMLDescription()) {
					tieAnnotation.setPropertyName(propertyName);
					syncAssociation(type, classifier, classAnnotation, attr, tieAnnotation);
					// markedAccessors counts the getter and setter annotations updated, 0 to 2;
					// e.g. a getter updated and a setter kept for its UML description give 1,
					// which is enough to mark the attribute dirty.
					if (markedAccessors > 0)
						tieAnnotation.setDirty(true);
				}
			}
		}
	}

	// Assigns the property name to the accessor's annotation and returns the updated count of marked accessors.
	private int markAccessor(HashMap unmatchedMethods, String propertyName, int markedAccessors, com.obvelin.uml.common.jre.IMethod accessorMtd, boolean keepExisting) {
		IMethodAnnotation setterAnnot = (IMethodAnnotation)
			unmatchedMethods.get(accessorMtd.getName() + accessorMtd.getSignature());
		// Looks up by the same name-plus-signature key used to fill unmatchedMethods. With no
		// match, or a kept UML description, the count comes back unchanged; otherwise it is raised
		// by one, e.g. 1 becomes 2.
		if (setterAnnot != null && (!keepExisting || !setterAnnot.hasUMLDescription())) {
			setterAnnot.setPropertyName(propertyName);
			setterAnnot.setDirty(true);
			markedAccessors++;
		}
		return markedAccessors;
	}
	

	/**
	 * Ordering is copied on every call; association data is written only when the attribute has an
	 * association and the annotation has a binding. If the bound member no longer exists, the
	 * getter's method annotation, found by name and signature, receives the association end
	 * instead. A getter or annotation that cannot be found ends the call.
	 */
	protected void syncAssociation(
		IType type,
		IClassifier classifier,
		IClassifierAnnotation classAnnotation,
		IAttribute attr,
		IPropertyAnnotation tieAnnotation) {

		IAssociation assoc = attr.getAssociation();
		tieAnnotation.setOrdering(attr.isOrdered());

		if (assoc != null) {
			// filter for the attribute binding
			IMemberAnnotation memberAnnotation = tieAnnotation;
			IJavaBinding mtdBinding = tieAnnotation.getJavaBinding();
			if (mtdBinding != null) {
				IMember elem = (IMember) mtdBinding.getElement();
				if (elem == null || !elem.exists()) {
					// the bound member is missing, so use the getter's annotation
					com.obvelin.uml.common.jre.IMethod method = attr.getQualifiedGetterMethod();
					if (method == null)
						return;
					// find the corresponding method annotation
					memberAnnotation = classAnnotation.findMethodAnnotation(method.getName(), method.getSignature());
					if (memberAnnotation == null)
						return;
				}
				IAssociationEndAnnotation assEnd =
					memberAnnotation.getAssociationEndAnnotation();
				// An existing association end is reused and refilled; only an absent one is
				// created and named after the attribute's property name.
				if (assEnd == null) {
					// create new association end annotation
					assEnd =
						AnnotationFactory.INSTANCE.createAssociationEndAnnotation(
							memberAnnotation);
					assEnd.setPropertyName(attr.getPropertyName());
					memberAnnotation.setAssociationEndAnnotation(assEnd);
				}
				fillAssociationEnd(assoc, assEnd);
			}
		}
	}

	protected void fillAssociationEnd(
		IAssociation assoc,
		IAssociationEndAnnotation assEnd) {

		// Bounds come straight from the model, so an upper bound of -1 passes through unchanged.
		assEnd.setMultiplicity(
			new Multiplicity(
				assoc.getLowerBound(),
				assoc.getUpperBound()));

		// Read-only is only ever set to true here; a changeable association leaves any earlier
		// value.
		if (!assoc.isChangeable()){
			assEnd.setReadOnly(true);
		}


		// A bidirectional association records the target class and the opposite attribute's
		// property name as an inverse; a one-way one records only the target class as element
		// type.
		IAssociation opposite = assoc.getOpposite();
		if (opposite != null) {
			String associatedType = assoc.getTargetClassName();
			assEnd.addInverse(
				new Participant(
					associatedType,
					opposite.getAttribute().getPropertyName()));
		} else {
			String typePath =
				assoc.getTargetClassName();
			assEnd.setElementType(typePath);
		}


		// Ordering is set only for ordered associations with upper bound -1; an ordered 0..1
		// leaves ordering as it was.
		if (assoc.isOrdered() && assoc.getUpperBound() == -1){
			assEnd.setOrdering(true);
		}


		// A qualifier is copied as key name, key type and value type.
		IQualifier qualifier = assoc.getQualifier();
		if (qualifier != null) {
			String keyType = qualifier.getKeyType();
			String valueType = qualifier.getValueType();

			assEnd.setQualifier(new Qualifier(qualifier.getKeyName(), keyType, valueType));
		}
	}
	/**
	 * Replaces the last '.' of the qualified name with '/'.
	 * @param qualifiedName	Input string.
	 * @return				Qualified name with its last '.' exchanged for '/'.
	 */
	protected String toSlashedName(String qualifiedName) {
		int lastIndex = qualifiedName.lastIndexOf('.');
		// E.g. "a.b.C" becomes "a.b/C", and a name without any dot is returned unchanged.
		if (lastIndex != -1) {
			qualifiedName = qualifiedName.substring(0, lastIndex) +
							"/" +
							qualifiedName.substring(lastIndex + 1);
		}
		return qualifiedName;
	}
}
