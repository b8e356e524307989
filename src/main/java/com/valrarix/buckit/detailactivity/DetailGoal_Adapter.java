/*
 * Shows a list of saved payments, one row each with the amount, its date, a currency symbol read
 * from PrefUtils and a more button. The host passes a DialogDetailed to the constructor and fills
 * the rows through addAll. A tap on a row's more button goes back to that host with the row's
 * current adapter position.
 */
package com.valrarix.buckit.detailactivity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrarix.buckit.R;
import com.valrarix.buckit.appglobalcontext.GlobalContext;
import com.valrarix.buckit.database.model.PaymentModel;
import com.valrarix.buckit.sharedpreferences.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailGoal_Adapter extends RecyclerView.Adapter<DetailGoal_Adapter.ViewHolder> {
    private List<PaymentModel> list = new ArrayList<>();
    private Context context;
    private DialogDetailed dialogDetailed;
    PrefUtils prefUtils;
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView save_Amount;
        private TextView date;
        private TextView symbol;
        private ImageView btn_more;

        public ViewHolder(View view) {
            super(view);
            save_Amount = view.findViewById(R.id.save_amount);
            date = view.findViewById(R.id.date);
            symbol = view.findViewById(R.id.symbol);
            btn_more = view.findViewById(R.id.btn_more);
        }
    }
    public DetailGoal_Adapter(DialogDetailed dialogDetailed) {
        this.dialogDetailed = dialogDetailed;
        prefUtils=PrefUtils.getInstance(GlobalContext.getAppContext());
    }
    /**
     * Replaces the contents rather than appending. Because the elements are copied into this
     * adapter's own list, later changes to list2 do not show until addAll is called again, and the
     * full refresh redraws every row.
     */
    public void addAll(List<PaymentModel> list2) {
        list.clear();
        list.addAll(list2);
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_payment_listview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        context = parent.getContext();
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Concatenating with an empty string passes the amount to setText as text, whatever type
        // getSave_amount returns.
        viewHolder.save_Amount.setText(""+ list.get(position).getSave_amount());
        viewHolder.date.setText(list.get(position).getDate());
        viewHolder.btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The position is read when the button is tapped, not when the row is bound, so it
            // still matches the row after items above it move.
            dialogDetailed.dialog_detail(viewHolder.getAdapterPosition());
            }
        });
        // The symbol is read from preferences on every bind, so a changed setting shows up as rows
        // are rebound.
        viewHolder.symbol.setText(prefUtils.getSymbol());
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
}
