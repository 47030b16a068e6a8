/*
 * Collects edits to one compilation unit as pending AST and import rewrites, then writes them out
 * in a single commit. The constructor parses the unit once. Every edit method finds its target
 * node in that tree through the member finder and records a change on the shared ASTRewrite or
 * ImportRewrite, so nothing touches the source until commit. commit applies both rewrites to the
 * current text, may merge and format the result, and writes it into a working copy buffer; it then
 * runs the afterCommit hook and the registered post-commit actions. A set of touched nodes stops a
 * node from being removed twice or replaced after removal.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.ICompilationUnitModifier;
import com.obvelin.uml.common.jdt.JavaMemberFinder;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.ChildPropertyDescriptor;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ImportRewrite;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.ui.preferences.JavaPreferencesSettings;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.text.edits.TextEdit;

public class CompilationUnitEditor2 implements ICompilationUnitModifier, IImportManager {

	static final String lineSeparator = System.getProperty("line.separator");

	protected final ICompilationUnit unit;
	protected final CompilationUnit astRoot;
	protected final ASTRewrite rewrite;
	protected final JavaMemberFinder memberFinder = new JavaMemberFinder();
	/**
	 * Holds nodes already removed, so a later remove skips them and modifyMember appends instead
	 * of replacing.
	 */
	protected final HashSet touchedNodes = new HashSet();

	private final ImportRewrite importRewrite;

	private boolean merge = true;

	/**
	 * These runnables run in insertion order after a completed commit, and addPostCommitAction
	 * rejects duplicates.
	 */
	private final ArrayList postCommitActions = new ArrayList();

	public CompilationUnitEditor2(ICompilationUnit unit) {
		this(unit, true);
	}

	/**
	 * The rewrite and the import rewrite are both built on the one parsed tree; passing true tells
	 * ImportRewrite to keep the unit's existing imports.
	 */
	public CompilationUnitEditor2(ICompilationUnit unit, boolean recovered) {
		this.unit = unit;

		astRoot = CompilationUnitParser.parseUnit(unit, recovered);
		rewrite = ASTRewrite.create(astRoot.getAST());
		importRewrite = ImportRewrite.create(astRoot, true);
	}

	public void addPostCommitAction(Runnable action) {
		if (!postCommitActions.contains(action)) {
			postCommitActions.add(action);
		}
	}

	public void removePostCommitAction(Runnable action) {
		postCommitActions.remove(action);
	}

	protected void runPostCommitActions() {
		for (Iterator iterator = postCommitActions.iterator(); iterator.hasNext();) {
			Runnable r = (Runnable) iterator.next();
			r.run();
		}
	}

	/**
	 * Appends the abstract modifier after any existing ones; interfaces and types that are already
	 * abstract are left as they are.
	 */
	public void setAbstractType(IType type) throws JavaModelException {
		if (type.isInterface() || Flags.isAbstract(type.getFlags())) {
			return;
		}

		AbstractTypeDeclaration decl = (AbstractTypeDeclaration) this.memberFinder.find(astRoot, type);
		Modifier modifier = decl.getAST().newModifier(Modifier.ModifierKeyword.ABSTRACT_KEYWORD);
		rewrite.getListRewrite(decl, decl.getModifiersProperty()).insertLast(modifier, null);
	}

	public void remove(IMember member) {
		if (member == null || !member.exists()) {
			return;
		}
		ASTNode node = memberFinder.find(astRoot, member);
		if (node != null) {
			// A field found as a fragment is widened to its whole declaration, so removing a in
			// "int a, b;" also removes b.
			if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
				node = node.getParent();
			}
			// Removing a and then b of that same declaration reaches the same node twice, and only
			// the first call records a removal.
			if (!touchedNodes.contains(node)) {
				rewrite.remove(node, null);
			}
			touchedNodes.add(node);
		} else {
			Log.logDebug(member + " not found");
		}
	}

	public boolean removeAllTags(String prefix) {
		boolean confirm = false;
		List commentList = astRoot.getCommentList();
		for (Iterator iterator = commentList.iterator(); iterator.hasNext();) {
			Comment comment = (Comment) iterator.next();
			if (comment.isDocComment()) {
				confirm |= removeMatchingTags((Javadoc) comment, prefix);
			}
		}
		return confirm;
	}

	protected boolean removeMatchingTags(Javadoc javadoc, String prefix) {
		boolean confirm = false;
		List tags = javadoc.tags();
		for (Iterator iterator = tags.iterator(); iterator.hasNext();) {
			TagElement tag = (TagElement) iterator.next();
			String tagName = tag.getTagName();
			if (tagName != null && tagName.startsWith(prefix) && !touchedNodes.contains(tag)) {
				rewrite.remove(tag, null);
				touchedNodes.add(tag);
				confirm = true;
			}
		}
		return confirm;
	}

	/**
	 * Wraps the source as a placeholder of the given node type and appends it to the parent type,
	 * in the child list that FieldDeclarationRewriter chooses for that type.
	 */
	public void addNewMember(IType parentType, String source, int type) {
		ASTNode node = rewrite.createStringPlaceholder(source, type);
		ASTNode astNode = memberFinder.find(astRoot, parentType);
		FieldDeclarationRewriter.insertAsLastChild(rewrite, astNode, node);
	}

	/**
	 * Throws IllegalStateException for a null or missing member. The placeholder kind is taken
	 * from the found node after a fragment is swapped for its declaration.
	 */
	public void modifyMember(IMember member, String source) {
		if (member == null || !member.exists()) {
			throw new IllegalStateException();
		}
		ASTNode node = memberFinder.find(astRoot, member);
		if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
			node = node.getParent();
		}
		ASTNode replacement = rewrite.createStringPlaceholder(source, node.getNodeType());
		// A node that was already removed cannot be replaced, so the new text is appended as the
		// last child of the enclosing declaration instead.
		if (!touchedNodes.contains(node)) {
			rewrite.replace(node, replacement, null);
		} else {
			FieldDeclarationRewriter.insertAsLastChild(rewrite, node.getParent(), replacement);
		}
	}

	public void setJavadoc(IJavaElement element, String source) {
		// The source is trimmed before it becomes a Javadoc placeholder, and the overload's
		// success flag is dropped.
		Javadoc placeholder = (Javadoc) rewrite.createStringPlaceholder(source.trim(), ASTNode.JAVADOC);
		setJavadoc(element, placeholder);
	}

	/**
	 * Sets the Javadoc on the declaration node for the element. Types and methods use their own
	 * body declaration, and a package uses the package declaration. A field uses either its enum
	 * constant or its whole field declaration, which all the variables of a multi-variable
	 * declaration share. Returns false for other element kinds, for missing elements and for nodes
	 * that are not found.
	 */
	public boolean setJavadoc(IJavaElement element, Javadoc javadoc) {
		if (element != null && element.exists()) {
			switch (element.getElementType()) {
			case IJavaElement.TYPE:
			case IJavaElement.METHOD:
				BodyDeclaration typeDecl = (BodyDeclaration) memberFinder.find(astRoot, (IMember) element);
				if (typeDecl != null) {
					rewrite.set(typeDecl, typeDecl.getJavadocProperty(), javadoc, null);
					return true;
				}
				break;
			case IJavaElement.PACKAGE_DECLARATION:
				PackageDeclaration pd = astRoot.getPackage();
				if (pd != null) {
					rewrite.set(pd, PackageDeclaration.JAVADOC_PROPERTY, javadoc, null);
					return true;
				}
				break;
			case IJavaElement.FIELD:
				ASTNode found = memberFinder.find(astRoot, (IMember) element);
				if (found == null) {
					return false;
				}
				BodyDeclaration decl = null;
				ChildPropertyDescriptor property = null;
				if (found instanceof VariableDeclarationFragment) {
					decl = (FieldDeclaration) ((VariableDeclarationFragment) found).getParent();
					property = FieldDeclaration.JAVADOC_PROPERTY;
				} else if (found instanceof EnumConstantDeclaration) {
					decl = (EnumConstantDeclaration) found;
					property = EnumConstantDeclaration.JAVADOC_PROPERTY;
				}
				if (decl != null) {
					rewrite.set(decl, property, javadoc, null);
					return true;
				}
				break;
			}
		}
		return false;
	}

	public void addSupertype(IType derivedType, IType baseType) throws JavaModelException {
		if (derivedType == null || !derivedType.exists()) {
			return;
		}
		AbstractTypeDeclaration decl = (AbstractTypeDeclaration) memberFinder.find(astRoot, derivedType);
		AST ast = astRoot.getAST();
		// addImport returns the simple name when the import can be added and the qualified name
		// when it clashes, so the new reference compiles either way.
		SimpleType newRef = ast.newSimpleType(ast.newName(addImport(ElementNameUtil.getQualifiedName((IJavaElement) baseType))));
		if (derivedType.isClass()) {
			// A class base replaces any existing superclass, while an interface base is appended
			// to the implements list.
			if (baseType.isInterface()) {
				rewrite.getListRewrite(decl, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).insertLast(newRef, null);
			} else {
				rewrite.set(decl, TypeDeclaration.SUPERCLASS_TYPE_PROPERTY, newRef, null);
			}
			CodeGenerationSettings settings = JavaPreferencesSettings.getCodeGenerationSettings(derivedType.getJavaProject());
			try {
				// Members needed for the new supertype are generated against the same rewrite and
				// import rewrite, and each one is then appended to the end of the derived type's
				// body.
				BodyDeclaration[] declarations = MemberGenerator.generateMembers(derivedType, baseType, false, rewrite, importRewrite, ast, importRewrite.getDefaultImportRewriteContext(),
						settings, null, UMLPlugin.memberGenerationOption);
				// members to generate exist: generate them again, this time with the dialog
				if (declarations != null && declarations.length > 0) {
					Shell shell = UMLPlugin.getActiveShell();
					declarations = MemberGenerator.generateMembers(derivedType, baseType, false, rewrite, importRewrite, ast, importRewrite.getDefaultImportRewriteContext(), settings,
							new ProgressDialog(shell, false), UMLPlugin.memberGenerationOption);
				}
				if (declarations != null && declarations.length > 0) {
					int nbDeclarations = declarations.length;
					if (nbDeclarations > 0) {
						ASTNode node = memberFinder.find(astRoot, derivedType);
						for (int index = 0; index < nbDeclarations; index++) {
							FieldDeclarationRewriter.insertAsLastChild(rewrite, node, declarations[index]);
						}
					}
				}
			} catch (CoreException e) {
				// A generation failure is only printed, and the supertype change recorded above
				// stays in the rewrite.
				e.printStackTrace();
			}
		} else if (derivedType.isEnum()) {
			// An enum can only take interfaces, so a class base is ignored here.
			if (baseType.isInterface()) {
				rewrite.getListRewrite(decl, EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).insertLast(newRef, null);
			}
		} else {
			// For an interface, the base is added to its extends list only when the base is itself
			// an interface.
			if (baseType.isInterface()) {
				rewrite.getListRewrite(decl, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).insertLast(newRef, null);
			}
		}
	}

	/**
	 * True only when the type reference resolves to a binding whose Java element equals the given
	 * type; a missing reference or an unresolved binding counts as no match.
	 */
	private boolean matchesBinding(Type node, IType type) {
		if (node == null) {
			return false;
		}
		ITypeBinding binding = node.resolveBinding();
		if (binding == null) {
			return false;
		}
		return type.equals(binding.getJavaElement());
	}

	/**
	 * The superclass is checked first and cleared if it matches; otherwise only the first matching
	 * super-interface is removed. For enums only the interfaces are checked.
	 */
	public void removeSupertype(IType derivedType, IType baseType) {
		if (derivedType == null || !derivedType.exists())
			return;
		AbstractTypeDeclaration decl = (AbstractTypeDeclaration) this.memberFinder.find(astRoot, derivedType);
		switch (decl.getNodeType()) {
		case ASTNode.TYPE_DECLARATION:
			TypeDeclaration typeDecl = (TypeDeclaration) decl;
			if (matchesBinding(typeDecl.getSuperclassType(), baseType)) {
				rewrite.set(typeDecl, TypeDeclaration.SUPERCLASS_TYPE_PROPERTY, null, null);
			} else {
				List superIntefaces = typeDecl.superInterfaceTypes();
				for (Iterator iterator = superIntefaces.iterator(); iterator.hasNext();) {
					Type node = (Type) iterator.next();
					if (matchesBinding(node, baseType)) {
						rewrite.getListRewrite(decl, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).remove(node, null);
						break;
					}
				}
			}
			break;
		case ASTNode.ENUM_DECLARATION:
			EnumDeclaration enumDecl = (EnumDeclaration) decl;
			List superIntefaces = enumDecl.superInterfaceTypes();
			for (Iterator iterator = superIntefaces.iterator(); iterator.hasNext();) {
				Type node = (Type) iterator.next();
				if (matchesBinding(node, baseType)) {
					rewrite.getListRewrite(decl, EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY).remove(node, null);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Returns true when ImportRewrite hands back the qualified name, which means the type must
	 * stay qualified, for example when another imported type has the same simple name. Unlike
	 * addImport(String), no erasure is applied here.
	 */
	public boolean addImports(ITemplateType type) {
		String qualifiedName = type.getQualifiedName();
		return qualifiedName.equals(importRewrite.addImport(qualifiedName));
	}

	public String getPackageName() {
		PackageDeclaration pd = astRoot.getPackage();
		if (pd != null)
			return pd.getName().getFullyQualifiedName();
		// The default package yields an empty string.
		return "";
	}

	/**
	 * Adds the import of the type and tells whether it could be referenced by
	 * its qualified name as returned by the import rewrite.
	 */
	public boolean hasConflitImport(ITemplateType type) {
		String qualifiedName = type.getQualifiedName();
		return qualifiedName.equals(importRewrite.addImport(qualifiedName));
	}

	/**
	 * Create a new import with default context.
	 */
	public ITemplateType newImport(String qualifiedName) {
		return newImport(qualifiedName, null);
	}

	/**
	 * The import template is bound to this editor, and a non-null context is passed in as its
	 * imports.
	 */
	public ITemplateType newImport(String qualifiedName, Collection context) {
		ImportTemplate type = new ImportTemplate(null, qualifiedName);
		type.registerImport(this);
		if (context != null) {
			type.setImports(context);
		}
		return type;
	}

	/**
	 * Returns the name to write in code, after the erasure resolver has rewritten the given name.
	 */
	public String addImport(String qualifiedName) {
		qualifiedName = ErasureResolver.instance.getErasureType(qualifiedName);
		return importRewrite.addImport(qualifiedName);
	}

	protected void registerImport(String qualifiedName) {
		qualifiedName = ErasureResolver.instance.getErasureType(qualifiedName);
		importRewrite.addImport(qualifiedName);
	}

	/**
	 * Registers a set of type names to be imported.
	 */
	public void addImports(String[] imports) {
		for (int index = 0; index < imports.length; index++) {
			registerImport(imports[index]);
		}
	}

	/**
	 * Hook for subclasses; it runs after a completed commit and before the post-commit actions.
	 */
	protected void afterCommit() {
	}

	/**
	 * Registers a set of type names to be imported.
	 */
	public void addImports(Collection imports) {
		Iterator iterator = imports.iterator();
		while (iterator.hasNext()) {
			registerImport((String) iterator.next());
		}
	}

	/**
	 * Applies the AST edits together with the import edits to a copy of the current source. On any
	 * failure it reports the error and returns without writing or running the actions. If the text
	 * is unchanged, nothing is written but the hooks still run.
	 */
	public void commit(boolean save, boolean format, IProgressMonitor m) throws JavaModelException {
		if (rewrite == null) {
			return;
		}
		String oldContent = JavaModelHelper.getSource(unit);
		ICompilationUnit workingUnit = unit;
		// A unit that is not yet a working copy gets a temporary one here, and the finally block
		// discards it on every path.
		boolean nonWorkingCopy = !unit.isWorkingCopy();
		if (nonWorkingCopy) {
			workingUnit = unit.getWorkingCopy(m);
		}
		try {
			Document textEdit = new Document(oldContent);
			// The edits are computed against a document holding the unit's current source, not
			// against the unit itself.
			TextEdit edit = rewrite.rewriteAST(textEdit, null);
			try {
				// The import edits are added under the AST edit so both apply in one pass.
				edit.addChild(importRewrite.rewriteImports(m));
				edit.apply(textEdit);
			} catch (Exception e) {
				e.printStackTrace();
				ExceptionReporter.report(e);
				// Returning here still runs the finally block, so the temporary working copy is
				// discarded.
				return;
			}
			String newContent = textEdit.get();
			if (!oldContent.equals(newContent)) {
				// Merging combines the rewritten text with the old text. An IllegalStateException
				// from the merge is reported and the commit stops without writing anything.
				if (isMerge()) {
					try {
						newContent = XmlMergeTemplates.mergeWithDefault(newContent, oldContent);
					} catch (IllegalStateException ex) {
						ExceptionReporter.report(ex);
						return;
					}
				}
				if (format) {
					newContent = CodeFormatUtil.formatWithPreferences(newContent);
				}
				IBuffer buffer = ((IOpenable) workingUnit).getBuffer();
				buffer.setContents(newContent);
				// The buffer is written, then the working copy is committed with force set when
				// saving, or when the working copy was created here.
				if (save || nonWorkingCopy) {
					workingUnit.commitWorkingCopy(true, m);
				}
			}
		} finally {
			if (nonWorkingCopy) {
				workingUnit.discardWorkingCopy();
			}
		}
		// Reached only when no exception escapes, which includes the case where the text was
		// unchanged.
		afterCommit();
		runPostCommitActions();
	}

	/**
	 * @return Returns the merge.
	 */
	public boolean isMerge() {
		return merge;
	}

	/**
	 * @param merge
	 *            The merge to set.
	 */
	public void setMerge(boolean merge) {
		this.merge = merge;
	}
}
