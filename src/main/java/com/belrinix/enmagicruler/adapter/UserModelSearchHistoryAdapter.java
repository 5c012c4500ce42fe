/*
 * Shows each stored search term in an item_user_model_search_history row and hands the tapped
 * term's text to the listener. The list reference is kept from construction and no method replaces
 * it, so changes must be made to that same list and the adapter notified.
 */
package com.belrinix.enmagicruler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;

import java.util.List;

/**
 * The stored search terms, one a row. A tapped term is handed to the listener.
 */
public class UserModelSearchHistoryAdapter extends RecyclerView.Adapter<UserModelSearchHistoryAdapter.ViewHolder> {
    private List<String> list;
    private onItemClickListener mListener;

    public UserModelSearchHistoryAdapter(List<String> list) {
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_model_search_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The term is captured at bind, so a tap reports the text shown in that row.
        final String name = list.get(position);
        holder.tvName.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onListFragmentInteraction(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        void onListFragmentInteraction(String name);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
