/*
 * Finds the first X_2 node reachable from layoutNode's node chain, starting at U0_3.e and
 * following B0_3, and wraps that node's X in a new b_2 together with layoutNode and a fresh
 * Y0.j_2. Only nodes whose Z_3 has bit 8 set are searched. g_2 nodes are opened so that their K0
 * children are searched too.
 */
package semantics;

import U0.X_2;
import U0.g_2;

import androidx.compose.ui.c_2;
import androidx.compose.ui.node.h_2;
import androidx.compose.ui.node.l_2;
import androidx.compose.ui.semantics.b_2;

import q0.f_2;

public final class SemanticsOwnerHelper {
    public final h_2 layoutNode;

    public SemanticsOwnerHelper(h_2 layoutNode) {
        this.layoutNode = layoutNode;
    }

    public final b_2 getSemanticsConfig() {
        c_2 node = null;
        int mask = 8;
        c_2 current = this.layoutNode.U0_3.e;
        // If the head's z0 lacks bit 8, the whole search is skipped and node stays null.
        if ((current.z0 & mask) != 0) {
            // Depth-first search through the node chain and its delegates for the first semantics node.
            search:
            for (; current != null; current = current.B0_3) {
                if ((mask & current.Z_3) != 0) {
                    c_2 searchNode = current;
                    f_2 stack = null;
                    while (searchNode != null) {
                        if (searchNode instanceof X_2) {
                            node = searchNode;
                            break search;
                        }
                        // A node that is neither X_2 nor a g_2 with bit 8 is dropped, and the walk
                        // resumes from the stack through l_2.e.
                        if ((searchNode.Z_3 & mask) == 0 || !(searchNode instanceof g_2)) {
                            searchNode = l_2.e(stack);
                        } else {
                            c_2 child = ((g_2) searchNode).K0;
                            int count = 0;
                            while (child != null) {
                                // Only children with bit 8 count. The first becomes the next node;
                                // once a second appears, the pending node and every further match
                                // go onto a stack created on demand with 16 slots. E.g. matching
                                // children A, B and C push A, B and then C.
                                if ((child.Z_3 & mask) != 0) {
                                    count++;
                                    if (count == 1) {
                                        searchNode = child;
                                    } else {
                                        if (stack == null) {
                                            stack = new f_2(new c_2[16]);
                                        }
                                        if (searchNode != null) {
                                            stack.c(searchNode);
                                            searchNode = null;
                                        }
                                        stack.c(child);
                                    }
                                }
                                child = child.B0_3;
                            }
                            // With no matching child, or with several children all stacked, the
                            // next node comes from the stack.
                            if (count != 1) {
                                searchNode = l_2.e(stack);
                            }
                        }
                    }
                }
                // The chain walk stops at the first node whose z0 lacks bit 8, even if later nodes
                // exist.
                if ((current.z0 & mask) == 0) {
                    break;
                }
            }
        }
        P7.d_2.i(node);
        return new b_2(node.X, false, this.layoutNode, new Y0.j_2());
    }
}
