// Stand-in for RecyclerTreeView's TreeViewAdapter (no registry serves the library): shows a tree
// of TreeNodes as a flat list, each expanded node followed by its visible descendants; a click on
// a node with children expands or collapses it.
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTreeNodeListener {
        /** Called on a row click; returning false lets the adapter expand or collapse the node. */
        boolean onClick(TreeNode node, RecyclerView.ViewHolder holder);

        /** For the listener's own use on a toggle (the adapter never calls it). */
        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    private final List<TreeNode> displayNodes = new ArrayList<>();
    private final List<? extends TreeViewBinder> binders;
    private OnTreeNodeListener listener;

    public TreeViewAdapter(List<TreeNode> roots, List<? extends TreeViewBinder> binders) {
        this.binders = binders;
        addVisible(displayNodes, roots);
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        this.listener = listener;
    }

    /** Shows {@code roots} (copied: later changes to the list are not seen until the next refresh). */
    public void refresh(List<TreeNode> roots) {
        displayNodes.clear();
        addVisible(displayNodes, roots);
        notifyDataSetChanged();
    }

    /** Collapses the expanded siblings of {@code node}. */
    public void collapseBrotherNode(TreeNode node) {
        for (int i = 0; i < displayNodes.size(); i++) {
            TreeNode other = displayNodes.get(i);
            if (other != node && other.getParent() == node.getParent() && other.expand)
                toggle(i);
        }
    }

    /** Collapses every node and shows the top level only. */
    public void collapseAll() {
        List<TreeNode> roots = new ArrayList<>();
        for (TreeNode node : displayNodes) {
            if (node.getParent() == null) roots.add(node);
        }
        collapse(roots);
        refresh(roots);
    }

    private static void collapse(List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            node.expand = false;
            collapse(node.children);
        }
    }

    private static void addVisible(List<TreeNode> out, List<TreeNode> nodes) {
        for (TreeNode node : nodes) {
            out.add(node);
            if (node.expand) addVisible(out, node.children);
        }
    }

    private void toggle(int position) {
        TreeNode node = displayNodes.get(position);
        List<TreeNode> descendants = new ArrayList<>();
        addVisible(descendants, node.children);
        if (node.expand) {
            displayNodes.subList(position + 1, position + 1 + descendants.size()).clear();
            node.expand = false;
            notifyItemRangeRemoved(position + 1, descendants.size());
        } else {
            node.expand = true;
            displayNodes.addAll(position + 1, descendants);
            notifyItemRangeInserted(position + 1, descendants.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        RecyclerView.ViewHolder holder = binderFor(layoutId).provideViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            TreeNode node = displayNodes.get(position);
            if ((listener == null || !listener.onClick(node, holder)) && !node.isLeaf())
                toggle(position);
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binderFor(holder.getItemViewType()).bindView(holder, position, displayNodes.get(position));
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) return binder;
        }
        throw new IllegalStateException("No binder for layout " + layoutId);
    }
}
