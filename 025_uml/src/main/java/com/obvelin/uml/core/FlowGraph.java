/*
 * Turns an array of branch ranges into a graph of BranchNode objects joined by paired true and
 * false FlowEdge objects, then folds the graph into one condition. The constructor resolves each
 * range's target and end indices into edges and fixes a boolean result on edges that leave the
 * graph. emit gathers path expressions through the root node, drops redundant ones, inverts
 * negated operators along the true chain and joins the rest with OR. Every later call reads root,
 * so pBranches[pRootIndex] must be non-null.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.jre.statement.ICondition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class FlowGraph {

	public static final int KIND_ZERO = 0;

	public static final int KIND_ONE = 1;

	public static final int KIND_TWO = 2;

	public BranchNode root;
	
	public FlowGraph(BranchRange[] pBranches, int pRootIndex, int pExitIndex) {
		BranchNode[] nodes = new BranchNode[pBranches.length];
		int pocet = 0;
		for (int i = 0; i < pBranches.length; i++) {
			BranchRange range = pBranches[i];
			if (range == null) {
				continue;
			}
			// Null ranges get no node, so the numbering stays dense: ranges at 0, 2 and 3 become
			// nodes 0, 1 and 2, stored at their original array positions.
			nodes[i] = new BranchNode(range.getCondition(), pocet++);
		}
		ArrayList trues = new ArrayList();
		ArrayList falses = new ArrayList();
		for (int i = 0; i < pBranches.length; i++) {
			BranchRange range = pBranches[i];
			if (range == null) {
				continue;
			}
			BranchNode node = nodes[i];
			FlowEdge trueEdge = new FlowEdge(node);
			FlowEdge falseEdge = new FlowEdge(node);
			node.setTrueBranch(trueEdge);
			node.setFalseBranch(falseEdge);
			falseEdge.setOpposite(trueEdge);
			trueEdge.setOpposite(falseEdge);
			// An index equal to pExitIndex gives the edge result true and -1 gives it result
			// false, for either branch; any other index targets that node and adds the edge to its
			// children.
			int truIndex = range.getTarget();
			if (truIndex == pExitIndex) {
				trues.add(trueEdge);
			} else if (truIndex == -1) {
				falses.add(trueEdge);
			} else {
				BranchNode trueNode = nodes[truIndex];
				trueEdge.setTarget(trueNode);
				// An index whose range was null leaves the edge with a null target that no node
				// records.
				if (trueNode != null) {
					trueNode.addChild(trueEdge);
				}
			}
			int falIndex = range.getEnd();
			if (falIndex == pExitIndex) {
				trues.add(falseEdge);
			} else if (falIndex == -1) {
				falses.add(falseEdge);
			} else {
				BranchNode falseNode = nodes[falIndex];
				falseEdge.setTarget(falseNode);
				if (falseNode != null) {
					falseNode.addChild(falseEdge);
				}
			}
		}
		Iterator e = falses.iterator();
		while (e.hasNext()) {
			FlowEdge edge = (FlowEdge) e.next();
			edge.setResult(false);
		}
		e = trues.iterator();
		while (e.hasNext()) {
			FlowEdge edge = (FlowEdge) e.next();
			edge.setResult(true);
		}
		root = nodes[pRootIndex];
	}

	
	
	/**
	 * Builds the condition of the flow graph and sets it as the operand
	 * of the supplied pCondition.
	 * @param pCondition
	 */
	public void emit(Condition pCondition) {

        Stack pathLabels = new Stack();

        List falseRegions = new ArrayList();
        // tu dam zaciatok
        FlowEdge dummyEdge = new FlowEdge(root);
        dummyEdge.setTarget(root);
        dummyEdge.setLabel(1);
        pathLabels.push(dummyEdge);
        collect(pathLabels, falseRegions);
        
        Expression[] array = new Expression[falseRegions.size()];
        falseRegions.toArray(array);
        int pocet = array.length;
        int index;
        for (index = 0; index < array.length; index++) {
            if (array[index] == null) {
                continue;
            }
            for (int ndx = index + 1; ndx < array.length; ndx++) {
                if (array[ndx] == null) {
                    continue;
                }
                // When one expression of a pair contains the other, the containing one is set to
                // null and the scan moves to the next index: with only A containing C in [A, B,
                // C], A goes and B and C stay.
                if (array[index].contains(array[ndx])) {
                    array[index] = null;
                    --pocet;
                    break;
                }
                if (array[ndx].contains(array[index])) {
                    array[ndx] = null;
                    --pocet;
                    break;
                }
            }
        }
        BranchNode walk = root;
        FlowEdge tBranch = null;
        // Follows true edges from the root until it reaches a null target, inverting the operator
        // of each node whose true edge is negated.
        while (walk != null) {
            tBranch = (FlowEdge) walk.getTrueBranch();
            if (tBranch.isNegated())
                walk.condition.inverseOperator();
            walk = tBranch.getTarget();
        }
        List result = new ArrayList();
        for (index = 0; index < array.length; index++) {
            if (array[index] == null) {
                continue;
            }
            CompositeSignature comp;
            // Types 2 and 3 are composite signatures; one holding a single item is replaced by
            // that item before the OR is built.
            switch (array[index].getType()) {
            case 2:
            case 3:
                comp = (CompositeSignature) array[index];
                if (comp.getItems().size() == 1) {
                    result.add(comp.getItems()
                                        .get(0));
                } else {
                	result.add(array[index]);
                }
                break;
            default:
            	result.add(array[index]);
                break;
            }
        }
        
        // tu ich najprv dam do jedneho signatureu, potom to toCondition()
        OrExpression signature = new OrExpression(result);
        ICondition condition = signature.simplify().toCondition();
        pCondition.setOperand(AbstractValue.simplifyCondition(condition));
    }
    
    /**
     * Collects all paths from the graph's root to false conditions, starting with
     * the edges already on the pPath stack, and stores them in the result list.
     * 
     * @param pPath
     * stack of edges of the current path
     * @param result
     * list of collected paths
     */
    public void collect(Stack pPath, List result) {
        root.evaluate(pPath, result);
    }
    
    public void dump() {
        System.out.println();
        root.printTree("", true);
    }

	/**
	 * @return whether the root node is terminal
	 */
	public boolean isStructured() {
		return root.isTerminal();
	}

}
