/*
 * Binds each blood request to a row showing the requester's name and blood group. The row count is
 * the list's size, so the list passed in must not be null. Changes to it appear only after the
 * caller notifies the adapter.
 */
package com.ixdelin.bestWayLtd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdelin.bestWayLtd.Networks.Model.BloodRequstDataListModel;
import com.ixdelin.bestWayLtd.R;

import java.util.List;

/**
 * Rows of the blood request popup: who asked and for which blood group.
 */
public class BloodRequestListAdapter extends RecyclerView.Adapter<BloodRequestListAdapter.BloodRequestViewHolder> {

    private List<BloodRequstDataListModel> bloodRequestList;
    private Context context;

    public BloodRequestListAdapter(List<BloodRequstDataListModel> bloodRequestList, Context context) {
        this.bloodRequestList = bloodRequestList;
        this.context = context;
    }

    @NonNull
    @Override
    public BloodRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.blood_request_list_item, parent, false);
        return new BloodRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodRequestViewHolder holder, int position) {
        // position runs from 0 to size minus 1, as set by getItemCount.
        BloodRequstDataListModel request = bloodRequestList.get(position);
        holder.requestName.setText(request.getUserName());
        holder.requestGroup.setText(request.getBloodGroup());
    }

    @Override
    public int getItemCount() {
        return bloodRequestList.size();
    }

    public class BloodRequestViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and reused each time the row is recycled.
         */
        private TextView requestName, requestGroup;

        public BloodRequestViewHolder(@NonNull View itemView) {
            super(itemView);
            requestName = itemView.findViewById(R.id.blood_request_name);
            requestGroup = itemView.findViewById(R.id.blood_request_group);
        }
    }
}
