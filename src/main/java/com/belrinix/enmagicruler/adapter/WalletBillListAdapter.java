/*
 * Displays each bill as an item_wallet_bill row, with title, money and time copied straight from
 * the model as text. No formatting is applied, so an amount such as "-10" appears exactly as
 * received. The list is fixed at construction, and rows have no click handling.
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
import com.belrinix.enmagicruler.model.BillListModel;

import java.util.List;

/**
 * The user's bills: title, signed amount and time of each.
 */
public class WalletBillListAdapter extends RecyclerView.Adapter<WalletBillListAdapter.ViewHolder> {
    private Context context;
    private List<BillListModel> list;

    public WalletBillListAdapter(Context context, List<BillListModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_wallet_bill, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each TextView is set on every bind, so a recycled row never keeps the previous bill's
        // values.
        BillListModel model = list.get(position);
        holder.tvTitle.setText(model.getTitle());
        holder.tvMoney.setText(model.getMoney());
        holder.tvTime.setText(model.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty bill list.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvMoney;
        TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }
}
