/*
 * Reads and writes parts of a JDT DOM compilation unit: package annotations and javadoc, member
 * modifiers and javadoc, bodies, types, super types, parameters and exceptions. Getters read the
 * DOM nodes directly. Most setters go through the ASTRewriteHelper editor via setProperty or
 * replaceList, but setBody for an Initializer copies the block and sets it on the node itself.
 * Annotation and javadoc text are cached per node, null results included, and nothing in this
 * class clears these caches. Package and enum-constant javadocs the parser left unattached are
 * looked up in the unit's comment list and attached to the node. normalizeTags and copyNode
 * reshape javadoc trees.
 */
package com.obvelin.uml;

import com.obvelin.uml.common.utils.StringUtil;
import com.obvelin.uml.diagram.ASTRewriteHelper;
import com.obvelin.uml.diagram.JavadocHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.Comment;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MemberRef;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodRef;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public class MergeTools {
	/**
	 * Javadoc text keyed by CompilationUnit or BodyDeclaration; a stored null records that no
	 * javadoc was found.
	 */
	public HashMap javadocs = new HashMap();
	/**
	 * Annotation text under the same scheme, keyed by the unit (for its package annotations) or by
	 * a body declaration.
	 */
	public HashMap annotationCache = new HashMap();
	public ASTRewriteHelper  editor;

	public MergeTools(ASTRewriteHelper editor)
	{	
		this.editor = editor;
	}

	public String annotations(CompilationUnit merge)
	{
		String result = (String) annotationCache.get(merge);
		
		// containsKey, not the null check, separates "not looked up yet" from a cached null
		// result.
		if (annotationCache.containsKey(merge))
			return result;

		PackageDeclaration pd = merge.getPackage();
		// A unit in the default package has no declaration, so null is cached and returned.
		if(pd != null) {
			result = annotationsText(pd.annotations());
		}
		
		annotationCache.put(merge, result);

		return result;
	}
	
	public String annotations(BodyDeclaration bd)
	{
		String result = (String) annotationCache.get(bd);
		
		if (annotationCache.containsKey(bd))
			return result;
				
		result = annotationsText(bd.modifiers());
		
		annotationCache.put(bd, result);

		return result;
	}
	
	public List getAnnotations(CompilationUnit merge){
		PackageDeclaration pd = merge.getPackage();
		if(pd != null) {
			return pd.annotations();
		}
		return Collections.EMPTY_LIST;
	}
	
	public void setAnnotations(CompilationUnit merge, List list){
		PackageDeclaration pd = merge.getPackage();
		if(pd != null) {
			editor.replaceList(pd, PackageDeclaration.ANNOTATIONS_PROPERTY, list);
		} else {
			throw new UnsupportedOperationException("default package"); //$NON-NLS-1$
		}
	}
	
	public String annotationsText(List modifiers){
		StringBuffer sb = new StringBuffer();
		for(Iterator i = modifiers.iterator(); i.hasNext(); ) {
			IExtendedModifier m = (IExtendedModifier) i.next();
			// Only annotations add text, but a space follows every modifier, and trimming removes
			// the outer spaces: [@Deprecated, public] gives "@Deprecated " and then "@Deprecated".
			if(m.isAnnotation()) {
				sb.append(m.toString());
			}
			if(i.hasNext()) {
				sb.append(" "); //$NON-NLS-1$
			}
		}
		String result = sb.toString().trim();
		// No annotation at all yields null rather than an empty string.
		if(result.length() == 0) {
			result = null;
		}
		return result;
	}
	
	public String javadoc(CompilationUnit merge)
	{
		String result = (String) javadocs.get(merge);
		
		if (javadocs.containsKey(merge))
			return result;
		
		// getJavadoc may, as a side effect, attach a javadoc found in the comment list to the
		// package declaration.
		Javadoc javadoc = getJavadoc(merge);
		if (javadoc == null) {
			javadocs.put(merge, null);
			return null;
		}

		result = javadoc.toString();
		javadocs.put(merge, result);
		
		return result;
	}

	public Javadoc getJavadoc(CompilationUnit merge) {
		PackageDeclaration pd = merge.getPackage();
		if(pd != null) {
			Javadoc javadoc = pd.getJavadoc();
			if(javadoc == null) {
				// Covers a package javadoc the parser did not attach; the result is stored on the
				// declaration directly, not through the editor.
				javadoc = findJavadoc(pd);
				pd.setJavadoc(javadoc);
			}
			return javadoc;
		}
		return null;
	}

	public String javadoc(BodyDeclaration bd)
	{
		String result = (String) javadocs.get(bd);
		
		if (javadocs.containsKey(bd))
			return result;
		
		Javadoc javadoc = getJavadoc(bd);
		if (javadoc == null) {
			javadocs.put(bd, null);
			return null;
		}
		
		result = javadoc.toString();
		javadocs.put(bd, result);
		
		return result;
	}
	
	public Javadoc findJavadoc(ASTNode node) {
		ASTNode root = node.getRoot();
		// Only nodes inside a parsed CompilationUnit can be searched; any other root gives null.
		if(root != null && root.getNodeType() == ASTNode.COMPILATION_UNIT) {
			CompilationUnit u = (CompilationUnit) root;
			int start = node.getStartPosition();
			for(Iterator i = u.getCommentList().iterator(); i.hasNext(); ) {
				Object elem = i.next();
				Comment c = (Comment) elem;
				// A doc comment matches only if it starts exactly where the node starts, that is,
				// when the node's range already begins at its leading comment.
				if(c.getStartPosition() == start && c.isDocComment()) {
					return (Javadoc)c;
				}
			}
		}
		return null;
	}

	public Javadoc getJavadoc(BodyDeclaration bd) {
		Javadoc javadoc = bd.getJavadoc();
		// Other body declarations rely on the parser's attached javadoc; only enum constants get
		// the comment-list search.
		if(javadoc == null && bd.getNodeType() == ASTNode.ENUM_CONSTANT_DECLARATION) {
			javadoc = findJavadoc(bd);
			bd.setJavadoc(javadoc);
		}
		return javadoc;
	}
	
	public void setJavadoc(CompilationUnit merge, Javadoc _javadoc) {
		PackageDeclaration pd = merge.getPackage();
		if(pd != null) {
			// The javadoc is first copied into this unit's AST, because a DOM node can only be
			// attached within the AST that owns it.
			editor.setProperty(pd, PackageDeclaration.JAVADOC_PROPERTY, ASTNode.copySubtree(merge.getAST(), _javadoc));
		}
	}
	
	public void setJavadoc(BodyDeclaration bd, Javadoc _javadoc)
	{
		// The same copy into the declaration's own AST happens before the editor receives it.
		editor.setProperty(bd, bd.getJavadocProperty(), ASTNode.copySubtree(bd.getAST(), _javadoc));
	}
	
	public List getModifiers(BodyDeclaration bd) {
		return bd.modifiers();
	}
	
	public void setModifiers(BodyDeclaration bd, List modifiers) {
		editor.replaceList(bd, bd.getModifiersProperty(), modifiers);
	}
	
	public String getHeader(CompilationUnit merge)
	{					
		PackageDeclaration pd = merge.getPackage();
		if(pd == null) {
			return null;
		}
		// Unlike javadoc(CompilationUnit), this reads only the attached javadoc, with no cache and
		// no comment-list search.
		Javadoc jd = pd.getJavadoc();
		if(jd == null) {
			return null;
		}
		return jd.toString();
	}
	
	public void setHeader(CompilationUnit merge, String header)
	{
		PackageDeclaration pd = merge.getPackage();
		if(pd == null) {
			return;
		}
		Javadoc jd = null;
		// When isEmptyComment reports the header as empty, jd stays null and the package javadoc
		// is removed.
		if(!JavadocHelpers.isEmptyComment(header)) {
			jd = JavadocHelpers.getJavadoc(header);
		}
		editor.setProperty(pd, PackageDeclaration.JAVADOC_PROPERTY, jd);
	}
	
	public Block getBody(Initializer initialiser)
	{
		return initialiser.getBody();
	}

	public void setBody(Initializer initializer, Block block)
	{
		// The block is copied into the initializer's AST and set directly on the node, bypassing
		// the editor that the other setters use.
		Block newBlock = (Block) ASTNode.copySubtree(initializer.getAST(), block);
		initializer.setBody(newBlock);
	}
	
	public Type getSuperclass(TypeDeclaration type)
	{
		return type.getSuperclassType();
	}
	
	public void setSuperclass(TypeDeclaration type, Type superclass)
	{			
		editor.setProperty(type, TypeDeclaration.SUPERCLASS_TYPE_PROPERTY, superclass);	
	}
	
	public List getSuperInterfaces(TypeDeclaration type)
	{
		return type.superInterfaceTypes();
	}
	
	public void setSuperInterfaces(TypeDeclaration type, List interfaces)
	{					
		editor.replaceList(type, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY, interfaces);
	}
	
	public List getArguments(EnumConstantDeclaration constant)
	{
		return constant.arguments();
	}
	
	public void setArguments(EnumConstantDeclaration constant, List arguments)
	{					
		editor.replaceList(constant, EnumConstantDeclaration.ARGUMENTS_PROPERTY, arguments);
	}
	
	public List getParameters(MethodDeclaration method)
	{
		return method.parameters();
	}
	
	public void setParameters(MethodDeclaration method, List parameters)
	{					
		editor.replaceList(method, MethodDeclaration.PARAMETERS_PROPERTY, parameters);
	}
	
	public List getSuperInterfaces(EnumDeclaration enumedeclare)
	{
		return enumedeclare.superInterfaceTypes();
	}
	
	public void setSuperInterfaces(EnumDeclaration enumedeclare, List interfaces)
	{					
		editor.replaceList(enumedeclare, EnumDeclaration.SUPER_INTERFACE_TYPES_PROPERTY, interfaces);
	}
	
	public Type getType(FieldDeclaration field)
	{
		return field.getType();
	}
	
	public void setType(FieldDeclaration field, Type type)
	{					
		editor.setProperty(field, FieldDeclaration.TYPE_PROPERTY, type);
	}
	
	public Expression getInitializer(VariableDeclarationFragment fragment)
	{
		return fragment.getInitializer();
	}

	public void setInitializer(VariableDeclarationFragment fragment, Expression initializer)
	{					
		editor.setProperty(fragment, VariableDeclarationFragment.INITIALIZER_PROPERTY, initializer);
	}
	
	public Block getBody(MethodDeclaration method)
	{
		return method.getBody();
	}
	
	public void setBody(MethodDeclaration method, Block body)
	{					
		editor.setProperty(method, MethodDeclaration.BODY_PROPERTY, body);
	}
	
	public Type getReturnType(MethodDeclaration method)
	{
		return method.getReturnType2();
	}
	
	public void setReturnType(MethodDeclaration method, Type returnType)
	{					
		editor.setProperty(method, MethodDeclaration.RETURN_TYPE2_PROPERTY, returnType);
	}

	public List getExceptions(MethodDeclaration method)
	{
		return method.thrownExceptions();
	}
	
	public void setExceptions(MethodDeclaration method, List exceptions)
	{					
		editor.replaceList(method, MethodDeclaration.THROWN_EXCEPTIONS_PROPERTY, exceptions);
	}

	/** Splits tags holding several text lines into one tag per line. */
	public void normalizeTags(Javadoc javadocs) {
		if(javadocs == null) {
			return;
		}
		AST ast = javadocs.getAST();
		// Snapshots of tags and fragments are iterated because the live lists change inside the
		// loop.
		Object[] copy = javadocs.tags().toArray();
		for(int i = 0; i < copy.length; ++i) {
			TagElement tag = (TagElement) copy[i];
			String tagName = tag.getTagName();
			// Unnamed tags are left unchanged.
			if(tagName == null || tagName.length() == 0) {
				continue;
			}
			// ix is where the next split-off tag goes, right after the current tag; it advances so
			// that split lines keep their order.
			int ix = javadocs.tags().indexOf(tag) + 1;
			TextElement te = null;
			Object[] copySub = tag.fragments().toArray();
			for(int j = 0; j < copySub.length; ++j) {
				// The first fragment's text loses its leading tabs and spaces; if that fragment is
				// not text, te stays null and the next text fragment remains in the tag.
				if(j == 0) {
					Object sub = copySub[j];
					if(sub instanceof TextElement) {
						te = (TextElement) sub;
						String text = te.getText(); 
						if (text != null) {
							te.setText(StringUtil.trimLeadingTabsAndSpaces(text));
						}
					}
				} else {
					if(copySub[j] instanceof TextElement) {
						TextElement newText = (TextElement) copySub[j];
						// A text fragment that directly follows another text fragment moves into a
						// new unnamed tag: fragments ["a", "b", "c"] leave "a" in place and add
						// tags holding "b" and then "c" just after it.
						if(te != null) {
							TagElement newTag = ast.newTagElement();
							// copy text
							TextElement clone = (TextElement) ASTNode.copySubtree(ast, newText);
							// Inserting at ix keeps the new tag next to its source; past the end
							// of the list it is appended.
							if(ix < javadocs.tags().size()) {
								javadocs.tags().add(ix, newTag);
							} else {
								javadocs.tags().add(newTag);
							}
							++ix;
							newTag.fragments().add(clone);
							tag.fragments().remove(newText);
						}
						te = newText;
					} else {
						// A non-text fragment, such as a name or a link, breaks the run, so the
						// next text fragment stays in the original tag.
						te = null;
					}
				}
			}
		}
	}

	/**
	 * Rebuilds names, text elements and member or method references in the given AST, recursing
	 * into names; every other node type, and no node, gives null.
	 */
	public ASTNode copyNode(AST ast, ASTNode node) {
		if (node == null)
			return null;
		switch(node.getNodeType()) {
			case ASTNode.SIMPLE_NAME: {
				SimpleName name = (SimpleName) node;
				return ast.newSimpleName(name.getIdentifier());
			}
			case ASTNode.QUALIFIED_NAME: {
				QualifiedName name = (QualifiedName) node;
				// Qualifier and name are rebuilt recursively, so every segment of a name like
				// a.b.C becomes a fresh node in the target AST.
				return ast.newQualifiedName((Name)copyNode( ast, name.getQualifier() ), (SimpleName)copyNode( ast, name.getName() ));
			}
			case ASTNode.TEXT_ELEMENT: {
				TextElement text = (TextElement) node;
				TextElement result = ast.newTextElement();
				result.setText(text.getText());
				return result;
			}
			case ASTNode.MEMBER_REF: {
				MemberRef member = (MemberRef) node;
				MemberRef result = ast.newMemberRef();
				// Only name and qualifier are copied; a null qualifier stays null because copyNode
				// returns null for it.
				result.setName((SimpleName)copyNode( ast, member.getName()));
				result.setQualifier((Name)copyNode( ast, member.getQualifier()));
				return result;
			}
			case ASTNode.METHOD_REF: {
				MethodRef member = (MethodRef) node;
				MethodRef result = ast.newMethodRef();
				result.setName((SimpleName)copyNode( ast, member.getName()));
				result.setQualifier((Name)copyNode( ast, member.getQualifier()));
				return result;
			}
		}
		return null;
	}
}
