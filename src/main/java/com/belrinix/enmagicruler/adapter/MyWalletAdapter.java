/*
 * Shows each recharge package's money in an item_wallet_pay row and marks the row whose position
 * equals selectPosition through the view's selected state. Taps are only reported. The adapter
 * never changes selectPosition itself, so the listener decides what becomes selected and must call
 * setSelectPosition and then refresh the rows.
 */
package com.belrinix.enmagicruler.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrinix.enmagicruler.R;
import com.belrinix.enmagicruler.model.RechargePackageListModel;

import java.util.List;

/**
 * The recharge packages; the one at selectPosition is shown as selected. A negative position means
 * none is selected. A tap is passed to the listener with the item's position.
 */
public class MyWalletAdapter extends RecyclerView.Adapter<MyWalletAdapter.ViewHolder> {
    private List<RechargePackageListModel> list;
    private onItemClickListener mListener;
    private int selectPosition = -1;

    public MyWalletAdapter(List<RechargePackageListModel> list) {
        this.list = list;
    }

    public void setmListener(onItemClickListener mListener) {
        this.mListener = mListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Only stores the value. Rows keep their old selected look until the adapter is notified, for
     * example with notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvMoney.setText(list.get(position).getMoney());
        // Set on every bind, to true or false, because a recycled row may still carry the selected
        // state of the item it showed before.
        holder.itemView.setSelected(position == selectPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // getAdapterPosition is read at tap time rather than captured at bind, so the
                    // reported index follows later moves; it can be NO_POSITION (-1) while the row
                    // is being removed.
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
        void onListFragmentInteraction(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }
}
