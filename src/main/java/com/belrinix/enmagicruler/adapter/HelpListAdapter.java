/*
 * Shows help items by title from a list that upDateList can replace as a whole, redrawing every
 * row. Each row captures its model when it is bound, so a tap reports that model's id rather than
 * a position.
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
import com.belrinix.enmagicruler.model.HelpListModel;

import java.util.List;

/**
 * The help items of one topic by title. A tapped item's id is handed to the listener.
 */
public class HelpListAdapter extends RecyclerView.Adapter<HelpListAdapter.ViewHolder> {
    private Context context;
    private List<HelpListModel> list;
    private onItemClickListener mListener;

    public HelpListAdapter(Context context, List<HelpListModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void upDateList(List<HelpListModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_help_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final for the click listener, so a tap reports the item this row was last
        // bound to.
        final HelpListModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListFragmentInteraction(model.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        /**
         * Receives the item's id string, which HelpActivity forwards as an extra.
         */
        void onListFragmentInteraction(String id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
