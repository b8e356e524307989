/*
 * Binds the goal list on the main screen: each row shows the title, an optional description, the
 * amount still to save, a progress bar, a row number and a favourite marker. On each bind it asks
 * DBHelper for the total saved toward that goal and derives the remaining amount and the
 * percentage from it. A tap on the row body starts DetailGoalActivity with the goal's fields as
 * string extras, while the more button calls back into the GoalDetail given to the constructor.
 * addall keeps the caller's list object itself, so the host and this adapter index the same rows.
 */
package com.valrarix.buckit.mainactivity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrarix.buckit.R;
import com.valrarix.buckit.appglobalcontext.GlobalContext;
import com.valrarix.buckit.database.dbhelper.DBHelper;
import com.valrarix.buckit.database.model.GoalModel;
import com.valrarix.buckit.detailactivity.DetailGoalActivity;
import com.valrarix.buckit.sharedpreferences.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class AddGoal_ListAdapter extends RecyclerView.Adapter<AddGoal_ListAdapter.ViewHolder> {
    private List<GoalModel> list = new ArrayList<>();
    private Context context;
    private double percent;
    private DBHelper dbHelper;
    private double total_saved;
    private double total_entered;
    PrefUtils prefUtils;
    private GoalDetail goalDetail;

    public AddGoal_ListAdapter(GoalDetail goalDetail) {
        this.goalDetail = goalDetail;
        prefUtils=PrefUtils.getInstance(GlobalContext.getAppContext());
    }

    /**
     * Stores the reference instead of copying it, so a change the caller makes to list2 is seen
     * here on the next bind. MainActivity looks up the goal for a callback position in this same
     * list object.
     */
    public void addall(List<GoalModel> list2) {
        list = list2;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_goal_listview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        context = parent.getContext();
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The saved total is fetched from the database for each row as it binds, keyed by the goal
        // id passed as a string.
        dbHelper = new DBHelper(context);
        total_saved = dbHelper.getTotalAmount("" + list.get(position).getGoalId());
        total_entered = list.get(position).getTotal_amount();
        double remaining = total_entered - total_saved;
        holder.title.setText(list.get(position).getTitle());

        // An empty description hides the view entirely, so the row closes up instead of leaving a
        // blank line.
        if (list.get(position).getDescription().equalsIgnoreCase("")) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(list.get(position).getDescription());
        }

        // Saving beyond the target would give a negative remainder, which is shown as 0. Otherwise
        // the remainder is rounded to a whole number, e.g. 200 - 72.6 = 127.4 shows as 127.
        if (remaining < 0) {
            holder.total_amount.setText("0");
        } else {
            holder.total_amount.setText("" + (Math.round(remaining)));

        }

        holder.progressBar.setMax(100);
        // Example: 50 saved of 200 gives 25.0, so the bar shows 25 out of 100.
        percent = (total_saved / list.get(position).getTotal_amount()) * 100;
        if (percent != 0) {
            holder.progressBar.setProgress((int) Math.round(percent));
            // A non-zero percentage is raised by one before the check below. For 200 of 200 the
            // value 100 becomes 101, so the completed label shows. For 199 of 200 the value 99.5
            // becomes 100.5, which rounds to 101, so completed also shows. For 150 of 200 the
            // value 75 becomes 76, so the remaining label stays.
            percent = percent + 1;
        } else {
            holder.progressBar.setProgress(0);
        }

        if (Math.round(percent) <= 100) {
            holder.rem.setVisibility(View.VISIBLE);
            holder.com.setVisibility(View.GONE);
        } else {
            holder.rem.setVisibility(View.GONE);
            holder.com.setVisibility(View.VISIBLE);
        }

        // Row numbers start at 1 and follow the list order.
        holder.num.setText("" + (position + 1));

        holder.symbol.setText(prefUtils.getSymbol());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("tag", "onClick: " + position);
                // This listener uses the position captured at bind time, and every extra is sent
                // as a string, the amount and the favourite flag included.
                Intent intent = new Intent(context, DetailGoalActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EXTRA_TITLE", list.get(position).getTitle());
                intent.putExtra("EXTRA_TOTAL_AMOUNT", "" + list.get(position).getTotal_amount());
                intent.putExtra("EXTRA_FAVOURITE", "" + list.get(position).getIsFavourite());
                intent.putExtra("EXTRA_GLOBAL_ID", String.valueOf(list.get(position).getGoalId()));
                context.startActivity(intent);
            }
        });


        holder.btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host receives the position at tap time and decides what to show.
                goalDetail.g_detail(holder.getAdapterPosition());

            }
        });

        // A favourite value of 0 shows the gray circle; any other value shows the pink one.
        if(list.get(position).getIsFavourite()==0){
            holder.circle_gray.setVisibility(View.VISIBLE);
            holder.circle_pink.setVisibility(View.GONE);}
        else {
            holder.circle_pink.setVisibility(View.VISIBLE);
            holder.circle_gray.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView description;
        private final ImageView btn_more;
        private final TextView total_amount;
        private TextView rem;
        private TextView com;
        private final TextView num;
        private TextView symbol;
        private ImageView circle_gray;
        private ImageView circle_pink;
        private LinearLayout linearLayout;
        private ProgressBar progressBar;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            description = view.findViewById(R.id.txt_description);
            total_amount = view.findViewById(R.id.txt_total_amount);
            num = view.findViewById(R.id.num);
            com = view.findViewById(R.id.com_txt);
            rem = view.findViewById(R.id.rem_txt);
            symbol = view.findViewById(R.id.txt_symbol);
            linearLayout = view.findViewById(R.id.linearlayout);
            btn_more = view.findViewById(R.id.btn_more);
            circle_gray = view.findViewById(R.id.num_circle_gray);
            circle_pink = view.findViewById(R.id.num_circle_pink);
            progressBar = view.findViewById(R.id.ProgressBar);
        }
    }
}
