/*
 * Supplies palette actions for a package diagram. addTools fills the inherited tools list with
 * creation tools and import tools; the enum pair is added only when
 * DiagramPermissions.supportsEnums allows it for the project. Each creation tool sends a
 * CreateRequest, with a SimpleFactory over a class looked up by name, through
 * CreateElementCommand2 into the package edit model. Each import tool lists matching Java types
 * from the package and lets the user pick one. The choice goes through StereotypeResolver and is
 * added with CreateElementCommand on the viewer's command stack. The static accessors hand the
 * model and project to the anonymous action classes.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.PackageEditModel;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Interface;

public class PackagePaletteProvider extends EditModelActionGroup {
	/**
	 * Every created or imported element is placed in this package. The import tools also use its
	 * package name to find the Java package.
	 */
	private PackageEditModel packageEditModel;
	private IProject project;

	public PackagePaletteProvider(PackageEditModel packageEditModel,
			IProject project) {
		super();
		this.packageEditModel = packageEditModel;
		this.project = project;
	}

	/**
	 * The order of the adds sets the order of the palette entries. The enum check runs twice, once
	 * for creation and once for import.
	 */
	public void addTools() {
		tools.add(newClassCreationTool());
		tools.add(newInterfaceCreationTool());
		if (DiagramPermissions.supportsEnums(project)) {
			tools.add(newEnumCreationTool());
		}
		tools.add(importClassTool());
		tools.add(importInterfaceTool());
		if (DiagramPermissions.supportsEnums(project))
			tools.add(importEnumTool());
	}

	public ActionItem newClassCreationTool() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return ImageRegistry.NEW_CLASS;
			}

			public String getLabel() {
				return Messages.getString(1410);
			}

			public void execute() {
				CreateRequest request = new CreateRequest();
				// The class is loaded by name only on first use and cached in a static field
				// shared by all providers. A missing class becomes a NoClassDefFoundError.
				Class class1 = classCreationToolClass;
				if (class1 == null)
					try {
						class1 = Class.forName("com.obvelin.uml.obf.grm");
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new NoClassDefFoundError(classnotfoundexception
							.getMessage());
				}
		classCreationToolClass = class1;
		// SimpleFactory instantiates the loaded class for the new object, placed at the location
		// from the inherited getLocation.
		request.setFactory(new SimpleFactory(class1));
		request.setLocation(getLocation());
		// The creation command targets this provider's package model.
		executeCommand(new CreateElementCommand2(request,
				getPackageEditModel(PackagePaletteProvider.this)));
			}
		};
	}

	/**
	 * Create elements by requested class.
	 */
	public ActionItem newInterfaceCreationTool() {
		return new ActionItem() {

			public ImageDescriptor getImageDescriptor() {
				return ImageRegistry.NEW_INTERFACE;
			}

			public String getLabel() {
				return Messages.getString(1411);
			}

			public void execute() {
				CreateRequest request = new CreateRequest();
				// Same lazy lookup and caching as the class tool, using its own static field.
				Class class1 = interfaceCreationToolClass;
				if (class1 == null)
					try {
						class1 = Class.forName("com.obvelin.uml.obf.gcs");
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new NoClassDefFoundError(classnotfoundexception
							.getMessage());
				}
		interfaceCreationToolClass = class1;
		request.setFactory(new SimpleFactory(class1));
		request.setLocation(getLocation());
		executeCommand(new CreateElementCommand2(request,
				getPackageEditModel(PackagePaletteProvider.this)));
			}
		};
	}

	public ActionItem newEnumCreationTool() {
		return new ActionItem() {
			public ImageDescriptor getImageDescriptor() {
				return ImageRegistry.NEW_ENUM;
			}

			public String getLabel() {
				return Messages.getString(1412);
			}

			public void execute() {
				CreateRequest request = new CreateRequest();
				// Same lazy lookup and caching, used only when addTools allowed enums.
				Class class1 = enumCreationToolClass;
				if (class1 == null)
					try {
						class1 = Class.forName("com.obvelin.uml.obf.gqc");
				} catch (ClassNotFoundException classnotfoundexception) {
					throw new NoClassDefFoundError(classnotfoundexception
							.getMessage());
				}
		enumCreationToolClass = class1;
		request.setFactory(new SimpleFactory(class1));
		request.setLocation(getLocation());
		executeCommand(new CreateElementCommand2(request,
				getPackageEditModel(PackagePaletteProvider.this)));
			}
		};
	}

	/**
	 * Create elements by importing Java types of the package.
	 */
	public ActionItem importClassTool() {
		ActionItem importClass = new ActionItem() {
			public void execute() {
				// The cursor position is read in display coordinates before the dialog opens.
				// toControl then shifts it into the viewer control's coordinates. For example,
				// cursor (500,400) over a control at display (200,100) gives p (300,300).
				Point eventPoint = Display.getDefault().getCursorLocation();
				GraphicalViewer graphicalViewer = (GraphicalViewer) editPart
						.getRoot().getViewer();
				Point p = graphicalViewer.getControl().toControl(
						eventPoint);
				// Null means no package, a model error or a cancelled dialog; in each case nothing
				// is created.
				IType ty = selectType();
				if (ty != null) {
					// The cast relies on StereotypeResolver returning a UML Class for a Java class
					// type.
					org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) StereotypeResolver.resolve(
							getProject(PackagePaletteProvider.this),
							ty);
					Command command = new CreateElementCommand(
							getPackageEditModel(PackagePaletteProvider.this), clazz,
							p);
					// Running through the command stack makes the import undoable like other
					// diagram edits.
					graphicalViewer.getEditDomain().getCommandStack()
							.execute(command);
				}
			}

			private IType selectType() {
				IWorkbench workbench = UMLPlugin.getDefault()
						.getWorkbench();
				IProject project = getProject(PackagePaletteProvider.this);
				IPackageFragment fragment = JavaElementUtil
						.findPackage(project,
								getPackageEditModel(PackagePaletteProvider.this)
										.getPackageName());
				// Without a matching Java package no dialog is shown.
				if (fragment == null) {
					return null;
				}
				try {
					IJavaElement[] elements = fragment.getChildren();
					Vector elementsVector = new Vector();
					for (int j = 0; j < elements.length; j++) {
						IJavaElement element = elements[j];
						// A class file adds its single type. A compilation unit adds only its
						// top-level types, and a direct IType child is checked itself.
						if (element instanceof IClassFile) {
							IClassFile classFile = (IClassFile) element;
							IType type = classFile.getType();
							// In JDT, isClass is false for interfaces, enums and annotation types,
							// so only plain classes are listed.
							if (type.isClass())
								elementsVector.add(type);
							continue;
						}
						if (element instanceof ICompilationUnit) {
							ICompilationUnit compilationUnit = (ICompilationUnit) element;
							IType types[] = compilationUnit.getTypes();
							for (int i = 0; i < types.length; i++)
								if (types[i].isClass())
									elementsVector.add(types[i]);

						} else if (element instanceof IType) {
							IType type = (IType) element;
							if (type.isClass())
								elementsVector.add(type);
						}
					}
					// The Vector is copied into an IType array for the dialog.
					IType elementsVector2[] = new IType[elementsVector.size()];
					elementsVector.copyInto(elementsVector2);
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(
							workbench.getActiveWorkbenchWindow().getShell(),
							new ClassFileLabelProvider());
					dialog.setElements(elementsVector2);
					dialog.setTitle(Messages.getString(237));
					dialog.setMessage(Messages.getString(238));
					// 0 is Window.OK; only the first selected element is used.
					if (dialog.open() == 0) {
						return (IType) dialog.getFirstResult();
					} else {
						return null;
					}
				} catch (JavaModelException e) {
					return null;
				}
			}

			public String getLabel() {
				return Messages.getString(1407);
			}

			public ImageDescriptor getImageDescriptor() {
				return ImageRegistry.IMPORT_CLASS;
			}
		};
		return importClass;
	}

	public ActionItem importInterfaceTool() {
		ActionItem importInterface = new ActionItem() {
			public void execute() {
				Point eventPoint = Display.getDefault().getCursorLocation();
				GraphicalViewer graphicalViewer = (GraphicalViewer) editPart
						.getRoot().getViewer();
				Point p = graphicalViewer.getControl().toControl(
						eventPoint);
				// Same flow as the class import, but the dialog lists interfaces and the result is
				// cast to a UML Interface.
				IType ty = selectType();
				if (ty != null) {
					Interface iface = (Interface) StereotypeResolver.resolve(
							getProject(PackagePaletteProvider.this),
							ty);
					Command command = new CreateElementCommand(
							getPackageEditModel(PackagePaletteProvider.this), iface,
							p);
					graphicalViewer.getEditDomain().getCommandStack()
							.execute(command);

				}
			}

			private IType selectType() {
				IWorkbench workbench = UMLPlugin.getDefault()
						.getWorkbench();
				IPackageFragment fragment = JavaElementUtil
						.findPackage(getProject(PackagePaletteProvider.this),
								getPackageEditModel(PackagePaletteProvider.this)
										.getPackageName());
				if (fragment == null) {
					return null;
				}
				try {
					IJavaElement[] elements = fragment.getChildren();
					Vector elementsVector = new Vector();
					for (int j = 0; j < elements.length; j++) {
						IJavaElement element = elements[j];
						if (element instanceof IClassFile) {
							IClassFile classFile = (IClassFile) element;
							IType type = classFile.getType();
							// JDT's isInterface is also true for annotation types, so those appear
							// in this list.
							if (type.isInterface())
								elementsVector.add(type);
							continue;
						}
						if (element instanceof ICompilationUnit) {
							ICompilationUnit compilationUnit = (ICompilationUnit) element;
							IType types[] = compilationUnit.getTypes();
							for (int i = 0; i < types.length; i++)
								if (types[i].isInterface())
									elementsVector.add(types[i]);

						} else if (element instanceof IType) {
							IType type = (IType) element;
							if (type.isInterface())
								elementsVector.add(type);
						}
					}
					IType elementsVector2[] = new IType[elementsVector.size()];
					elementsVector.copyInto(elementsVector2);
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(
							workbench.getActiveWorkbenchWindow().getShell(),
							new ClassFileLabelProvider());
					dialog.setElements(elementsVector2);
					dialog.setTitle(Messages.getString(239));
					dialog.setMessage(Messages.getString(240));
					if (dialog.open() == 0) {
						return (IType) dialog.getFirstResult();
					} else {
						return null;
					}
				} catch (JavaModelException e) {
					return null;
				}
			}

			public String getLabel() {
				return Messages.getString(1405);
			}

			public ImageDescriptor getImageDescriptor() {
				return ImageRegistry.IMPORT_INTERFACE;
			}
		};
		return importInterface;
	}

	public ActionItem importEnumTool() {
		ActionItem importEnum = new ActionItem() {
			public void execute() {
				Point eventPoint = Display.getDefault().getCursorLocation();
				GraphicalViewer graphicalViewer = (GraphicalViewer) editPart
						.getRoot().getViewer();
				Point p = graphicalViewer.getControl().toControl(
						eventPoint);
				// Same flow again, with enum types and a cast to a UML Enumeration.
				IType ty = selectType();
				if (ty != null) {
					Enumeration enumeration = (Enumeration) StereotypeResolver
							.resolve(getProject(PackagePaletteProvider.this),
									ty);
					Command command = new CreateElementCommand(
							getPackageEditModel(PackagePaletteProvider.this),
							enumeration, p);
					graphicalViewer.getEditDomain().getCommandStack()
							.execute(command);
				}
			}

			private IType selectType() {
				IWorkbench workbench = UMLPlugin.getDefault()
						.getWorkbench();
				IPackageFragment fragment = JavaElementUtil
						.findPackage(getProject(PackagePaletteProvider.this),
								getPackageEditModel(PackagePaletteProvider.this)
										.getPackageName());
				if (fragment == null) {
					return null;
				}
				try {
					IJavaElement[] elements = fragment.getChildren();
					Vector elementsVector = new Vector();
					for (int j = 0; j < elements.length; j++) {
						IJavaElement element = elements[j];
						if (element instanceof IClassFile) {
							IClassFile classFile = (IClassFile) element;
							IType type = classFile.getType();
							// isEnum keeps only enum types, so classes and interfaces go to the
							// other two tools.
							if (type.isEnum())
								elementsVector.add(type);
							continue;
						}
						if (element instanceof ICompilationUnit) {
							ICompilationUnit compilationUnit = (ICompilationUnit) element;
							IType types[] = compilationUnit.getTypes();
							for (int i = 0; i < types.length; i++)
								if (types[i].isEnum())
									elementsVector.add(types[i]);

						} else if (element instanceof IType) {
							IType type = (IType) element;
							if (type.isEnum())
								elementsVector.add(type);
						}
					}
					IType elementsVector2[] = new IType[elementsVector.size()];
					elementsVector.copyInto(elementsVector2);
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(
							workbench.getActiveWorkbenchWindow().getShell(),
							new ClassFileLabelProvider());
					dialog.setElements(elementsVector2);
					dialog.setTitle(Messages.getString(163));
					dialog.setMessage(Messages.getString(164));
					if (dialog.open() == 0) {
						return (IType) dialog.getFirstResult();
					} else {
						return null;
					}
				} catch (JavaModelException e) {
					return null;
				}
			}

			public String getLabel() {
				return Messages.getString(1417);
			}

			public ImageDescriptor getImageDescriptor() {
				return ImageRegistry.IMPORT_ENUM;
			}

		};

		return importEnum;
	}

	 /**
	  * These caches are static, so a class loaded by one provider is reused by every later
	  * execute.
	  */
	 public static Class classCreationToolClass;
	 
	    public static Class interfaceCreationToolClass;
	 
	    public static Class enumCreationToolClass;

	/**
	 * @return the packageEditModel
	 */
	public static PackageEditModel getPackageEditModel(
			PackagePaletteProvider packagePaletteProvider) {
		// Static so the anonymous ActionItems can reach the field through
		// PackagePaletteProvider.this.
		return packagePaletteProvider.packageEditModel;
	}

	/**
	 * @return the project
	 */
	public static IProject getProject(PackagePaletteProvider packagePaletteProvider) {
		return packagePaletteProvider.project;
	}

}
