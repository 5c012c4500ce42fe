/*
 * Shows each stored key as one item_search_history row, and a tap hands back the key text rather
 * than a position. upDataList replaces the list and redraws all rows; callers use it to refresh
 * the view after the stored keys change.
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
 * The stored market search keys. A tapped key is handed to the listener.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private onItemClickListener mListener;

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Replaces the reference instead of editing the old list, then notifyDataSetChanged redraws
     * every row. Passing null shows an empty list.
     */
    public void upDataList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The key is captured once per bind, so a click reports the text shown in this row even if
        // the list was replaced and the row not yet redrawn.
        final String key = list.get(position);
        holder.tvName.setText(key);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListFragmentInteraction(key);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so null passed to the constructor or to upDataList does
        // not crash.
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onListFragmentInteraction(String key);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
