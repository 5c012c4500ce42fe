/*
 * Renders a list of T as rows of the subclass's layout, writes getText(item) into tv_name and
 * marks the row at selectPosition as selected. A tap reports the row's index to the listener. The
 * listener chooses the new selection and calls setSelectPosition, which stores it and redraws
 * every row.
 */
package com.belrinix.enmagicruler.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;

import java.util.List;

/**
 * A list of names, one of which shows selected; a tap reports its row. Subclasses give the
 * item layout (with a tv_name), the starting selection and the text of an item.
 */
public abstract class SelectListAdapter<T> extends RecyclerView.Adapter<SelectListAdapter.ViewHolder> {
    private Context context;
    private List<T> list;
    private onItemClickListener mListener;
    /**
     * Any value outside 0..size-1, such as the -1 the search filters pass, leaves all rows
     * unselected.
     */
    private int selectPosition;
    private int layout;

    protected SelectListAdapter(Context context, List<T> list, int layout, int selectPosition) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.selectPosition = selectPosition;
    }

    /**
     * Called once per bind with the row's item, and its result becomes the tv_name text.
     */
    protected abstract String getText(T item);

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Redraws the rows, so the caller need not refresh the list.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bound position is captured for the click. Because setSelectPosition redraws every
        // row, each click listener is rebuilt then with its current index.
        final int pos = position;
        holder.tvName.setText(getText(list.get(position)));
        // Set on each bind, to true or false, so a recycled row drops a stale selected look.
        holder.itemView.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListFragmentInteraction(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onListFragmentInteraction(int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
