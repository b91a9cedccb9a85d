// Stand-in for RecyclerTreeView's TreeNode (no registry serves the library): a node of the tree,
// with its content, parent, children and expanded state.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItemType> {
    private final T content;
    private TreeNode parent;
    final List<TreeNode> children = new ArrayList<>();
    boolean expand;

    public TreeNode(T content) {
        this.content = content;
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public T getContent() {
        return content;
    }

    public TreeNode getParent() {
        return parent;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }
}
