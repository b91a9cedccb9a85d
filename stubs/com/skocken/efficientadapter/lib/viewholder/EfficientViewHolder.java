// Stand-in for the EfficientAdapter library's EfficientViewHolder (no registry serves it): a
// RecyclerView holder that binds one object and caches the views it looks up.
package com.skocken.efficientadapter.lib.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class EfficientViewHolder<T> extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public EfficientViewHolder(View itemView) {
        super(itemView);
    }

    /** Fills the row for {@code object}; called on every bind. */
    protected abstract void updateView(Context context, T object);

    /** Called by the adapter to bind {@code object}. */
    public final void bind(T object) {
        updateView(itemView.getContext(), object);
    }

    /** Whether the adapter's item click listeners apply to this row. */
    public boolean isClickable() {
        return true;
    }

    /** findViewById on the row, looked up once per id. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewByIdEfficient(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    protected Resources getResources() {
        return itemView.getResources();
    }

    protected void setText(int textViewId, CharSequence text) {
        TextView view = findViewByIdEfficient(textViewId);
        view.setText(text);
    }
}
