/*
 * Queues source changes to one Java compilation unit and writes them out in a single commit. The
 * unit is parsed once in the constructor. Member, Javadoc, supertype and modifier edits are
 * recorded on an ASTRewrite of that AST, and import changes on an ImportRewrite, so nothing
 * touches the file before commit. commit applies both edit sets to a document built from the
 * current source, optionally merges and formats the result, and commits it through a working copy.
 * It then runs afterCommit and the registered post-commit actions. The touchedNodes set is shared
 * by the removal and replacement methods so that a node is not removed twice.
 */
package com.obvelin.uml.diagram;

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

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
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
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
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
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jdt.internal.corext.codemanipulation.CodeGenerationSettings;
import org.eclipse.jdt.internal.ui.preferences.JavaPreferencesSettings;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.text.edits.TextEdit;

public class CompilationUnitRewriter implements IImportManager, ICompilationUnitModifier {
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");
	public final ICompilationUnit compilationUnit;
	public final CompilationUnit astRoot;
	public final ASTRewrite rewriter;
	public final JavaMemberFinder memberFinder = new JavaMemberFinder();
	/**
	 * AST nodes and Javadoc tags already queued for removal; remove and removeTags skip them, and
	 * modifyMember appends instead of replacing.
	 */
	public final HashSet touchedNodes = new HashSet();
	private final ImportRewrite importRewrite;
	/**
	 * When true, commit passes the rewritten text through XmlTemplateMerger together with the
	 * original source.
	 */
	private boolean merging = true;
	/**
	 * Runnables run in insertion order at the end of each commit that does not fail.
	 */
	private final ArrayList postCommitActions = new ArrayList();

	public CompilationUnitRewriter(ICompilationUnit cu) {
		this(cu, true);
	}

	/**
	 * The flag goes to AstParser; if that yields an AST without bindings, isSameType returns false
	 * for every type and removeSupertype changes nothing.
	 */
	public CompilationUnitRewriter(ICompilationUnit cu, boolean usebinding) {
		compilationUnit = cu;

		astRoot = AstParser.parseCompilationUnit(cu, usebinding);
		rewriter = ASTRewrite.create(astRoot.getAST());
		// Passing true keeps the unit's existing imports, so commit only adds to them.
		importRewrite = ImportRewrite.create(astRoot, true);
	}

	public void addPostCommitAction(Runnable r) {
		// Duplicates, as judged by equals, are ignored, so a Runnable runs at most once per
		// commit.
		if (!postCommitActions.contains(r)) {
			postCommitActions.add(r);
		}
	}

	public void removePostCommitAction(Runnable r) {
		postCommitActions.remove(r);
	}

	public void runPostCommitActions() {
		for (Iterator iter = postCommitActions.iterator(); iter.hasNext();) {
			Runnable r = (Runnable) iter.next();
			r.run();
		}
	}

	public void setAbstractType(IType type) throws JavaModelException {
		// Interfaces, and types already declared abstract in the Java model, are left alone.
		if (type.isInterface() || Flags.isAbstract(type.getFlags())) {
			return;
		}

		AbstractTypeDeclaration astType = (AbstractTypeDeclaration) memberFinder.find(astRoot, type);
		AST ast = astType.getAST();
		Modifier newModifier = ast.newModifier(Modifier.ModifierKeyword.ABSTRACT_KEYWORD);

		ListRewrite anthRewriter = rewriter.getListRewrite(astType, astType.getModifiersProperty());
		// The keyword goes after the existing modifiers, so public class A becomes public abstract
		// class A.
		anthRewriter.insertLast(newModifier, null);
	}

	public void remove(IMember classifier) throws JavaModelException {
		// Null or deleted members are ignored without error.
		if ((classifier == null) || !classifier.exists()) {
			return;
		}

		ASTNode node = memberFinder.find(astRoot, classifier);

		if (node != null) {
			// a field is found as its fragment; remove the whole declaration
			if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
				// For example, removing field b of int a, b; removes a as well.
				node = node.getParent();
			}

			if (!touchedNodes.contains(node)) {
				rewriter.remove(node, null);
			}

			// Recorded even when already present, so a later modifyMember on this node appends its
			// text to the parent instead of replacing a removed node.
			touchedNodes.add(node);
		} else {
			// Nothing is queued; the miss is only traced.
			PluginLog.logTrace(classifier + " not found");
		}
	}

	public boolean removeAllTags(String tagPrefix) {
		boolean changed = false;

		// Scans every comment of the parsed unit, not only those attached to members, and reports
		// whether any tag was queued for removal.
		for (Iterator rootIter = astRoot.getCommentList().iterator(); rootIter.hasNext();) {
			Comment comment = (Comment) rootIter.next();

			if (comment.isDocComment() && removeTags((Javadoc) comment, tagPrefix)) {
				changed = true;
			}
		}

		return changed;
	}

	public boolean removeTags(Javadoc javadoc, String tagPrefix) {
		boolean changed = false;

		for (Iterator iter = javadoc.tags().iterator(); iter.hasNext();) {
			TagElement tag = (TagElement) iter.next();
			String name = tag.getTagName();

			// Tag names include the leading @, so a prefix such as @uml matches @uml.property. The
			// untagged leading text of a Javadoc has a null name and is kept.
			if ((name != null) && name.startsWith(tagPrefix) && !touchedNodes.contains(tag)) {
				rewriter.remove(tag, null);
				touchedNodes.add(tag);
				changed = true;
			}
		}

		return changed;
	}

	public void addNewMember(IType clz, String newMember, int placeholderKind) {
		// The text is not parsed here; the rewriter inserts it as given at commit, and
		// placeholderKind tells it which node type the text stands for.
		ASTNode placeholder = rewriter.createStringPlaceholder(newMember, placeholderKind);
		ASTNode parent = memberFinder.find(astRoot, clz);
		ASTRewriteUtils.insertLastChild(rewriter, parent, placeholder);
	}

	public void modifyMember(IMember member, String newMember) {
		if ((member == null) || !member.exists()) {
			// Unlike remove, a null or deleted member is an error here.
			throw new IllegalStateException();
		}

		ASTNode oldNode = memberFinder.find(astRoot, member);

		if (oldNode.getNodeType() == ASTNode.VARIABLE_DECLARATION_FRAGMENT) {
			// A field's fragment is lifted to its FieldDeclaration, so the placeholder gets kind
			// FIELD_DECLARATION and replaces every variable in that declaration.
			oldNode = oldNode.getParent();
		}
		ASTNode newNode = rewriter.createStringPlaceholder(newMember, oldNode.getNodeType());

		if (!touchedNodes.contains(oldNode)) {
			rewriter.replace(oldNode, newNode, null);
		} else {
			// The old node is already queued for removal, so the new text is added as the last
			// child of its parent instead.
			ASTRewriteUtils.insertLastChild(rewriter, oldNode.getParent(), newNode);
		}
	}

	public void setJavadoc(IJavaElement element, String javadoc) {
		// Surrounding whitespace is trimmed before the text becomes a JAVADOC placeholder; the
		// boolean result of the overload is dropped.
		setJavadoc(element, (Javadoc) rewriter.createStringPlaceholder(javadoc.trim(), ASTNode.JAVADOC));
	}

	public boolean setJavadoc(IJavaElement element, Javadoc javadoc) {
		// Returns true only when a Javadoc property was set; missing elements, unsupported element
		// kinds and members not found in the AST give false.
		if ((element == null) || !element.exists()) {
			return false;
		}

		switch (element.getElementType()) {
		case IJavaElement.FIELD:

			VariableDeclarationFragment field = (VariableDeclarationFragment) memberFinder.find(astRoot, (IMember) element);

			if (field != null) {
				FieldDeclaration fieldDecl = (FieldDeclaration) field.getParent();

				if (fieldDecl != null) {
					// The Javadoc belongs to the whole declaration, so all variables declared
					// together share it.
					rewriter.set(fieldDecl, FieldDeclaration.JAVADOC_PROPERTY, javadoc, null);

					return true;
				}
			}

			break;

		case IJavaElement.TYPE:
		case IJavaElement.METHOD:

			BodyDeclaration classOrMethod = (BodyDeclaration) memberFinder.find(astRoot, (IMember) element);

			if (classOrMethod != null) {
				rewriter.set(classOrMethod, classOrMethod.getJavadocProperty(), javadoc, null);

				return true;
			}

			break;

		case IJavaElement.PACKAGE_DECLARATION:

			PackageDeclaration pck = astRoot.getPackage();

			if (pck != null) {
				rewriter.set(pck, PackageDeclaration.JAVADOC_PROPERTY, javadoc, null);

				return true;
			}

			break;
		}

		return false;
	}

	public void addSupertype(IType child, IType superClassOrInterface) throws JavaModelException {
		if ((child == null) || !child.exists()) {
			return;
		} //node cannot be inserted

		AbstractTypeDeclaration type = (AbstractTypeDeclaration) memberFinder.find(astRoot, child);
		AST ast = astRoot.getAST();
		// addImport returns the name to write in code: the simple name when the import fits, the
		// qualified name when it would clash.
		SimpleType superType = ast
				.newSimpleType(ast.newName(addImport(UMLJavaBridge.getQualifiedElementName((IJavaElement) superClassOrInterface))));

		if (child.isClass()) {
			if (superClassOrInterface.isInterface()) {
				// A class takes interfaces into its implements list and takes any other type as
				// its superclass, replacing an existing one.
				ListRewrite listRewrite = rewriter.getListRewrite(type, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY);
				listRewrite.insertLast(superType, null);
			} else {
				rewriter.set(type, TypeDeclaration.SUPERCLASS_TYPE_PROPERTY, superType, null);
			}

			CodeGenerationSettings codeGenerationSettings = JavaPreferencesSettings.getCodeGenerationSettings(child
					.getJavaProject());

			try {
				// The first call passes no dialog. Only when it returns stubs is generation
				// repeated with a ConfirmationDialog, and the second call's declarations are the
				// ones inserted.
				BodyDeclaration[] declarations = MethodStubGenerator.createMethodStubs(child, superClassOrInterface, false,
						rewriter, importRewrite, ast, importRewrite.getDefaultImportRewriteContext(), codeGenerationSettings, null,
						UMLPlugin.methodStubSettings);

				if ((declarations != null) && (declarations.length > 0)) {
					Shell shell = UMLPlugin.getActiveShell();
					ConfirmationDialog cd = new ConfirmationDialog(shell, false);
					declarations = MethodStubGenerator.createMethodStubs(child, superClassOrInterface, false, rewriter,
							importRewrite, ast, importRewrite.getDefaultImportRewriteContext(), codeGenerationSettings, cd,
							UMLPlugin.methodStubSettings);
				}

				if ((declarations != null) && (declarations.length > 0)) {
					int length = declarations.length;

					if (length > 0) {
						ASTNode currentNode = memberFinder.find(astRoot, child);

						for (int i = 0; i < length; i++) {
							ASTRewriteUtils.insertLastChild(rewriter, currentNode, declarations[i]);
						}
					}
				}
			} catch (CoreException e) {
				// The exception is only printed; the supertype edit queued above stays in place.
				e.printStackTrace();
			}
		} else if (child.isEnum()) {
			// Enums accept only interfaces; a class argument is ignored.
			if (superClassOrInterface.isInterface()) {
				ListRewrite listRewrite = rewriter.getListRewrite(type, EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY);
				listRewrite.insertLast(superType, null);
			}
		} else {
			// Remaining types, such as interfaces, only get interface supertypes, added through
			// the TypeDeclaration property.
			if (superClassOrInterface.isInterface()) {
				ListRewrite listRewrite = rewriter.getListRewrite(type, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY);
				listRewrite.insertLast(superType, null);
			}
		}

	}

	/**
	 * Compares through the type binding, so it returns false for a missing type or for one whose
	 * binding cannot be resolved.
	 */
	private boolean isSameType(Type type, IType javaType) {
		if (type == null) {
			return false;
		}

		ITypeBinding typeBinding = type.resolveBinding();

		if (typeBinding == null) {
			return false;
		}

		return javaType.equals(typeBinding.getJavaElement());
	}

	public void removeSupertype(IType child, IType superClassOrInterface) throws JavaModelException {
		if ((child == null) || !child.exists()) {
			return;
		}

		AbstractTypeDeclaration type = (AbstractTypeDeclaration) memberFinder.find(astRoot, child);

		// Other declaration kinds, such as annotation types, match no case and are left unchanged.
		switch (type.getNodeType()) {
		case ASTNode.TYPE_DECLARATION:

			TypeDeclaration typeDecl = (TypeDeclaration) type;

			// A matching superclass is cleared, and the interfaces are then not checked.
			if (isSameType(typeDecl.getSuperclassType(), superClassOrInterface)) {
				rewriter.set(typeDecl, TypeDeclaration.SUPERCLASS_TYPE_PROPERTY, null, null);

				break;
			}

			for (Iterator iter = typeDecl.superInterfaceTypes().iterator(); iter.hasNext();) {
				Type interfaces = (Type) iter.next();

				if (isSameType(interfaces, superClassOrInterface)) {
					ListRewrite listRewrite = rewriter.getListRewrite(type, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY);
					listRewrite.remove(interfaces, null);

					// Only the first matching interface is removed; this break leaves the loop,
					// not the switch.
					break;
				}
			}

			break;

		case ASTNode.ENUM_DECLARATION:

			EnumDeclaration enumDecl = (EnumDeclaration) type;

			for (Iterator iter = enumDecl.superInterfaceTypes().iterator(); iter.hasNext();) {
				Type interfaces = (Type) iter.next();

				if (isSameType(interfaces, superClassOrInterface)) {
					ListRewrite listRewrite = rewriter.getListRewrite(type, EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY);
					listRewrite.remove(interfaces, null);

					break;
				}
			}

			break;
		}
	}

	public boolean addImports(ITemplateType type) {
		String qualifiedName = type.getQualifiedName();

		// ImportRewrite returns the qualified name when the simple name would clash with another
		// import, so true signals that case; java.util.List normally comes back as List and gives
		// false.
		return qualifiedName.equals(importRewrite.addImport(qualifiedName));
	}

	public String getPackageName() {
		PackageDeclaration pack = astRoot.getPackage();

		if (pack != null) {
			return pack.getName().getFullyQualifiedName();
		}

		return "";
	}

	public boolean hasConflitImport(ITemplateType types) {
		String qualifiedName = types.getQualifiedName();

		// Same test as addImports(ITemplateType).
		return qualifiedName.equals(importRewrite.addImport(qualifiedName));
	}

	public ITemplateType newImport(String s) {
		return newImport(s, null);
	}

	public ITemplateType newImport(String qualifiedName, Collection colImports) {
		EditElement result = new EditElement(null, qualifiedName);

		result.registerImport(this);

		if (colImports != null) {
			result.setTemplateArguments(colImports);
		}

		return result;
	}

	public String addImport(String packageName) throws JavaModelException {
		// The type given by templateHelper.getErasureType is imported, and the returned name is
		// the one to write in code.
		String baseType = DiagramDefaults.templateHelper.getErasureType(packageName);

		return importRewrite.addImport(baseType);
	}

	public void importType(String type) {
		String baseType = DiagramDefaults.templateHelper.getErasureType(type);
		importRewrite.addImport(baseType);
	}

	public void addImports(String[] types) throws JavaModelException {
		for (int i = 0; i < types.length; i++) {
			importType(types[i]);
		}
	}

	public void addImports(Collection types) throws JavaModelException {
		Iterator iter = types.iterator();

		while (iter.hasNext()) {
			// Elements must be Strings; anything else fails the cast.
			String type = (String) iter.next();
			importType(type);
		}
	}

	public void commit(boolean save, boolean format, IProgressMonitor monitor) throws JavaModelException {
		if (rewriter == null) {
			return;
		}

		String source = JavaModelHelper.getSource(compilationUnit);

		ICompilationUnit newCu = null;

		// An existing working copy is used as is and left open. Otherwise a fresh one is made
		// here, and each return below discards it.
		if (compilationUnit.isWorkingCopy()) {
			newCu = compilationUnit;
		} else {
			newCu = compilationUnit.getWorkingCopy(monitor);
		}

		final Document document = new Document(source);

		// AST edits and import edits are applied together, to the same document.
		TextEdit textEdit = rewriter.rewriteAST(document, null);

		try {
			// On any failure the error is shown, a working copy made here is discarded, and
			// neither afterCommit nor the post-commit actions run.
			textEdit.addChild(importRewrite.rewriteImports(monitor));
			textEdit.apply(document);
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorReporter.showError(ex);
			if (newCu != compilationUnit) {
				newCu.discardWorkingCopy();
			}
			return;
		}

		String dst = document.get();

		// When the rewrite changed nothing, the file is not written, but afterCommit and the
		// post-commit actions still run.
		if (!source.equals(dst)) {
			if (isMerge()) {
				try {
					// An IllegalStateException from the merge aborts the commit the same way as a
					// failed edit.
					dst = XmlTemplateMerger.mergeWithDefault(dst, source);
				} catch (IllegalStateException ex) {
					ErrorReporter.showError(ex);
					if (newCu != compilationUnit) {
						newCu.discardWorkingCopy();
					}
					return;
				}
			}

			if (format) {
				dst = JavaSourceFormatter.formatSourceWithComments(dst);
			}

			((IOpenable) newCu).getBuffer().setContents(dst);
			// The force flag true commits even if the underlying file changed after the working
			// copy was made.
			newCu.commitWorkingCopy(true, monitor);
		}
		if (newCu != compilationUnit) {
			newCu.discardWorkingCopy();
		}

		afterCommit();
		runPostCommitActions();
	}

	/**
	 * Empty hook for subclasses, called after the write and before the post-commit actions.
	 */
	public void afterCommit() {
	}

	public boolean isMerge() {
		return merging;
	}

	public void setMerge(boolean merging) {
		this.merging = merging;
	}
}
