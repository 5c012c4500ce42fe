/*
 * Lists the Experience tab's codes by title from a list of ListBean rows. A row tap hands the
 * listener the row's current position, so the caller looks up the item in its own list. upDateList
 * replaces that list and redraws all rows.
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
import com.belrinix.enmagicruler.model.ExperienceCodeListModel;

import java.util.List;

/**
 * Codes of the Experience tab; they open without unlocking.
 */
public class ExperienceCodeListAdapter extends RecyclerView.Adapter<ExperienceCodeListAdapter.ViewHolder> {

    private Context context;
    /**
     * Null is allowed and shows no rows; upDateList replaces this reference rather than copying
     * into it.
     */
    private List<ExperienceCodeListModel.ListBean> list;
    private onItemClickListener mListener;

    public ExperienceCodeListAdapter(Context context, List<ExperienceCodeListModel.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void upDateList(List<ExperienceCodeListModel.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_experience_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reading getAdapterPosition at tap time keeps the position in step with the
                    // current data after updates.
                    mListener.onListFragmentInteraction(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onItemClickListener {
        /**
         * Receives an adapter position, not an item; map it back using the same list that was
         * given to the adapter.
         */
        void onListFragmentInteraction(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
