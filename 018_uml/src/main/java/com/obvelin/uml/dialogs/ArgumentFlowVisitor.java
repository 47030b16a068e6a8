package com.obvelin.uml.dialogs;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.Assignment;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

/**
 * Tracks which fields and locals the parameters of a method are assigned to.
 */
public class ArgumentFlowVisitor extends ASTVisitor {
	/**
	 * Parameters of the method being analyzed, in declaration order; rebuilt by each analyze call.
	 */
	protected TrackedVariable[] params;
	/**
	 * One VariableScope per open Block. Cleared scopes go to freeScopes for reuse instead of being
	 * reallocated.
	 */
	protected Stack scopes = new Stack();
	protected Stack freeScopes = new Stack();
	/**
	 * Maps "element name + JDT signature" keys to method ASTs. It is shared with the visitors
	 * created for callees.
	 */
	protected HashMap methodsBySignature;
	/**
	 * Methods under analysis in the current call chain; shared with the visitors created for callees.
	 */
	private Set activeMethods = new HashSet();
	
	public ArgumentFlowVisitor(HashMap methodsBySignature) {
		this.methodsBySignature = methodsBySignature;
	}
	
	public void analyze(MethodDeclaration method) {
		analyze(method, null);
	}
	
	/**
	 * Analyzes the named method
	 * 
	 */
	public void analyze(MethodDeclaration method, TrackedVariable[] argSources) {
		// When argSources is given, it may lack entries for trailing varargs parameters. argSources[i]
		// becomes the source of parameter i, so mappings found inside this method propagate back
		// to the caller's variable.
		Collection formals = method.parameters();
		
		params = new TrackedVariable[formals.size()];
		
		int i = 0;
		
		for (Iterator iter = formals.iterator(); iter.hasNext(); ) {
			SingleVariableDeclaration param = (SingleVariableDeclaration) iter.next();
			SimpleName n = param.getName();
			param.getType();
			
			params[i] = new TrackedVariable(n.getIdentifier(), n.resolveTypeBinding());
			
			if (argSources != null && i < argSources.length)
				params[i].setSource(argSources[i]);
			
			i++;
		}
		
		activeMethods.add(method);
		method.accept(this);
		activeMethods.remove(method);
		
		// Leaves the scope stack empty so the visitor can analyze another method.
		scopes.clear();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#endVisit(org.eclipse.jdt.core.dom.Block)
	 */
	public void endVisit(Block node) {
		// Matches the push in visit(Block). The scope is emptied before reuse so no declarations
		// leak into a later block.
		VariableScope scope = (VariableScope) scopes.pop();
		
		scope.clear();
		freeScopes.push(scope);
		
		super.endVisit(node);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.SingleVariableDeclaration)
	 */
	public boolean visit(SingleVariableDeclaration node) {
		declareVariable(node);
		// Children are not visited, so calls inside an initializer are not followed.
		return false;
	}
	
	/**
	 * Find the nominated parameter
	 * 
	 */
	protected TrackedVariable findParam(String name) {
		// A local declared in any open scope shadows a parameter of the same name.
		if (isLocallyDeclared(name))
			return null;
		
		for (int i = 0; i < params.length; i++) {
			TrackedVariable param = params[i];
			
			if (param.matchesName(name))
				return param;
		}
		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodInvocation)
	 */
	public boolean visit(MethodInvocation node) {
		Expression expr = node.getExpression();
		
		// Only calls with no qualifier or a this qualifier are followed into other methods.
		if (expr == null || expr.getNodeType() == ASTNode.THIS_EXPRESSION) {
			List methodArgs = node.arguments();
			
			if (!methodArgs.isEmpty()) {
				TrackedVariable[] argSources = new TrackedVariable[methodArgs.size()];
				boolean hasInteresting = false;
				
				int j = 0;
				
				for (Iterator ai = methodArgs.iterator(); ai.hasNext(); j++) {
					Expression arg = (Expression) ai.next();
					
					// Only bare names can carry a tracked value; any other argument expression is
					// ignored.
					switch (arg.getNodeType()) {
						case ASTNode.SIMPLE_NAME :
							String param = ((SimpleName) arg).getIdentifier();
							TrackedVariable source = findLocal(param);
							
							if (source == null) {
								source = findParam(param);
							}
							
							if (source != null) {
								argSources[j] = source;
								hasInteresting = true;
							}
							break;
					}
				}
				
				if (hasInteresting) {
					// Untracked slots get an unnamed placeholder so every callee parameter
					// receives a source object.
					for (int k = 0; k < argSources.length; k++) {
						if (argSources[k] == null)
							argSources[k] = new TrackedVariable("", null);
					}
					
					IMethod method = (IMethod) node.resolveMethodBinding().getJavaElement();
					
					try {
						// Same key format as EnumConstantOperation.getName, e.g. "setColor(I)V".
						final String sig = method.getElementName() + method.getSignature();
						MethodDeclaration methodAst = (MethodDeclaration) methodsBySignature.get(sig);
						
						if (methodAst != null && !activeMethods.contains(methodAst)) {
							// A fresh visitor per callee keeps this visitor's parameters and
							// scopes intact. Results come back through the sources set on the
							// callee's parameters.
							final ArgumentFlowVisitor visitor = new ArgumentFlowVisitor(methodsBySignature);
							visitor.activeMethods = activeMethods;
							
							visitor.analyze(methodAst, argSources);
						}
					}
					catch (JavaModelException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		// The default visit returns true, so the call's receiver and arguments are still visited
		// and nested calls are followed.
		return super.visit(node);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.VariableDeclarationFragment)
	 */
	public boolean visit(VariableDeclarationFragment node) {
		declareVariable(node);
		return false;
	}
	
	/**
	 * Declare the variable
	 * 
	 */
	private void declareVariable(VariableDeclaration node) {
		// Declarations outside any Block, such as the method's own parameters, are not recorded as
		// locals. Parameters therefore stay reachable through findParam.
		if (scopes.isEmpty())
			return;
		
		VariableScope scope = (VariableScope) scopes.peek();
		
		scope.addDeclaration(node); 
			
		// Binds the variable to a parameter it is initialized from
		Expression init = node.getInitializer();
		
		// A local initialized directly from a parameter, as in "int v = p;", is bound to that
		// parameter's TrackedVariable.
		if (init != null) {
			switch (init.getNodeType()) {
				case ASTNode.SIMPLE_NAME :
					TrackedVariable source = findParam(((SimpleName) init).getIdentifier());
					
					if (source != null)
						scope.bind(node, source);
					break;
			}
		}
	}
	
	/**
	 * Pushes a new variable scope
	 * 
	 */
	protected void pushScope() {
		// Reuses a cleared scope when one is available.
		if (!freeScopes.isEmpty()) {
			scopes.push(freeScopes.pop());
		}
		else {
			scopes.push(new VariableScope());
		}
	}
		
	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Block)
	 */
	public boolean visit(Block node) {
		pushScope();
		return true;
	}
	/**
	 * Answers true if the name is locally declared
	 * 
	 * @param name
	 * @return
	 */
	protected boolean isLocallyDeclared(String name) {
		// Checks all open scopes, not only the innermost.
		for (Iterator i = scopes.iterator(); i.hasNext(); ) {
			VariableScope scope = (VariableScope) i.next();
			
			if (scope.declares(name))
				return true;
		}
		
		return false;
	}
	
	/**
	 * Check for local variable mapping
	 * 
	 * @param name
	 * @param value
	 */
	protected void updateLocal(String name, TrackedVariable value) {
		if (scopes.isEmpty())
			return;
		
		// Rebinds the name in every open scope that declares it. A null value removes the binding.
		for (int i = scopes.size() - 1; i >= 0; i--) {
			VariableScope scope = (VariableScope) scopes.get(i);
			VariableDeclaration decl = scope.findDeclaration(name);
			
			if (decl != null)
				scope.bind(decl, value);
		}
	}
	
	/**
	 * Find the nominated local
	 * 
	 * @param name
	 * @return
	 */
	protected TrackedVariable findLocal(String name) {
		if (scopes.isEmpty())
			return null;
		
		// Innermost scope first, so inner declarations hide outer ones. The first declaring scope
		// decides, even when its binding is null.
		for (int i = scopes.size() - 1; i >= 0; i--) {
			VariableScope scope = (VariableScope) scopes.get(i);
			VariableDeclaration decl = scope.findDeclaration(name);
			
			if (decl != null) {
				TrackedVariable local = (TrackedVariable) scope.getBinding(decl);
				
				return local;
			}
		}
		
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.Assignment)
	 */
	public boolean visit(Assignment node) {
		Expression rhs = node.getRightHandSide();
		
		Expression lhs = node.getLeftHandSide();
		
		// Assigning a bare name that holds a parameter, directly or through a local, records where
		// the value went. "this.f = p" maps to "f". A plain name that is not a declared local maps to
		// that name; a declared local is bound to the parameter.
		if (rhs.getNodeType() == ASTNode.SIMPLE_NAME) {
			String param = ((SimpleName) rhs).getIdentifier();
			TrackedVariable p = findLocal(param);
			
			if (p == null) {
				p = findParam(param);
			}
			
			if (p != null) {
				switch (lhs.getNodeType()) {
					case ASTNode.FIELD_ACCESS :
						FieldAccess fa = (FieldAccess) lhs;
						
						p.setMappedName(fa.getName().getIdentifier());
						break;
					case ASTNode.SIMPLE_NAME :
						SimpleName sn = (SimpleName) lhs;
						String name = sn.getIdentifier();
						
						if (!isLocallyDeclared(name))
							p.setMappedName(name);
						else
							updateLocal(name, p);
						break;
				}
			}
		}
		else if (lhs.getNodeType() == ASTNode.SIMPLE_NAME) {
			// Clear variable
			String name = ((SimpleName) lhs).getIdentifier();

			// Any other right-hand side stops tracking a local of that name.
			updateLocal(name, null);
		}
		
		// Children are not visited, so calls in either side are not followed.
		return false;
	}
	
	/**
	 * Answers the parameters of the receiver
	 * 
	 * @return
	 */
	public TrackedVariable[] getParams() {
		// Parameters from the last analyze call; null before the first.
		return params;
	}
}
