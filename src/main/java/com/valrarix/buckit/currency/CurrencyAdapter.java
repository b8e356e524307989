/*
 * Shows each CurrencyModel as a row with its name and short name. A tick appears on the row whose
 * name equals the selected name passed in. A tap reports the row's position through
 * CurrencyInterface and then finishes the hosting activity.
 */
package com.valrarix.buckit.currency;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrarix.buckit.R;

import java.util.List;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> {

    Context context;
    List<CurrencyModel> list;
    CurrencyInterface currencyInterface;
    int prevPos = 0;
    String selectedCountryName;

    public CurrencyAdapter(Context context, List<CurrencyModel> currencyModelArrayList, CurrencyInterface currencyInterface, String selectedCountryName) {
        this.list = currencyModelArrayList;
        this.context = context;
        this.currencyInterface = currencyInterface;
        // Compared against getCountryName(), so it must hold a country name.
        this.selectedCountryName = selectedCountryName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.currency_listview, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Replaced with the parent's context, which the click handler casts to Activity, so the
        // list must be shown inside an Activity.
        context = viewGroup.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        holder.countryName.setText(list.get(i).getCountryName());
        holder.countryShortName.setText(list.get(i).getCountryShortName());
        // An exact, case-sensitive match. The tick is set to visible or invisible on every bind
        // because recycled holders keep whatever state they had before.
        if (list.get(i).getCountryName().equals(selectedCountryName)) {
            prevPos = i;
            holder.tick_empty.setVisibility(View.VISIBLE);
        } else holder.tick_empty.setVisibility(View.INVISIBLE);

        holder.currency_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the position when the row is clicked rather than capturing i, so it
                // reflects where the holder sits now.
                currencyInterface.currency_tick(holder.getAdapterPosition());
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView countryName, countryShortName;
        LinearLayout currency_list;
        ImageView tick_empty;

        public ViewHolder(View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.name);
            countryShortName = itemView.findViewById(R.id.short_name);
            currency_list = itemView.findViewById(R.id.currency_list);
            tick_empty = itemView.findViewById(R.id.tick_empty);

        }
    }
}
