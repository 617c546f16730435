/*
 * Binds each DashboardItemModel to a tile with its icon and title and forwards taps to
 * OnDashboardClickListener. The listener gets item.getId() rather than the position, so reordering
 * the list does not change what a tile does.
 */
package com.ixdelin.bestWayLtd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.interfaces.OnDashboardClickListener;
import com.ixdelin.bestWayLtd.model.DashboardItemModel;

import java.util.List;

/**
 * Dashboard tiles. A tap passes the tile's own id, not its position in the grid.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {

    private Context context;
    private List<DashboardItemModel> dashboardItemList;
    private OnDashboardClickListener onDashboardClickListener;

    public DashboardAdapter(Context context, List<DashboardItemModel> dashboardItemList, OnDashboardClickListener onDashboardClickListener) {
        this.context = context;
        this.dashboardItemList = dashboardItemList;
        this.onDashboardClickListener = onDashboardClickListener;
    }

    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the tile itself.
        View view = LayoutInflater.from(context).inflate(R.layout.dashboard_item_layout, parent, false);
        return new DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        // item is final so the click listener can capture it. Each bind replaces the listener, so
        // a recycled tile never fires for the item it showed before.
        final DashboardItemModel item = dashboardItemList.get(position);
        // getIcon is used as a drawable resource id.
        holder.itemIcon.setImageResource(item.getIcon());
        holder.itemTitle.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDashboardClickListener.onDashBoardItem(item.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dashboardItemList.size();
    }

    public class DashboardViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once in the holder and reused on every bind.
         */
        private ImageView itemIcon;
        private TextView itemTitle;

        public DashboardViewHolder(@NonNull View itemView) {
            super(itemView);
            itemIcon = itemView.findViewById(R.id.dashboard_item_icon);
            itemTitle = itemView.findViewById(R.id.dashboard_item_title);
        }
    }
}
