/*
 * Shows categories as an image and a name per row, and passes the category name to the listener
 * when a row is tapped. Each image zooms in the first time its position is bound while moving down
 * the list. lastPosition records the highest position animated so far, so scrolling back up does
 * not replay the zoom. When a row leaves the window, onViewDetachedFromWindow clears the animation
 * on the row's view.
 */
package com.ixdelin.bestWayLtd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingHomeCategoryListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.interfaces.OnHomeCategoryListener;

import java.util.List;

public class EcommerceCategoryAdapter extends RecyclerView.Adapter<EcommerceCategoryAdapter.EcommerceCategoryViewHolder> {

    private Context context;
    /**
     * Starts at -1 so that position 0 counts as new and animates on its first bind.
     */
    private int lastPosition = -1;
    private List<ECOShoppingHomeCategoryListModel> ecommerceCategoryList;
    private OnHomeCategoryListener onHomeCategoryListener;

    public EcommerceCategoryAdapter(Context context, List<ECOShoppingHomeCategoryListModel> ecommerceCategoryList, OnHomeCategoryListener onHomeCategoryListener) {

        this.context = context;
        this.ecommerceCategoryList = ecommerceCategoryList;
        this.onHomeCategoryListener = onHomeCategoryListener;

    }


    @NonNull
    @Override
    public EcommerceCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ecommerce_category_layout, parent, false);
        return new EcommerceCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EcommerceCategoryViewHolder holder, int position) {

        final ECOShoppingHomeCategoryListModel categoryModel = ecommerceCategoryList.get(position);

        Glide.with(context.getApplicationContext())
                .load("http://shop.example/" + categoryModel.getImage())
                .placeholder(R.drawable.placeholder).into(holder.categoryImage);

        holder.categoryName.setText(categoryModel.getCategory());

        // Runs on each bind; setAnimation decides whether this position still needs the zoom.
        setAnimation(holder.categoryImage, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener gets the category name text, not an id.
                onHomeCategoryListener.onHomeCategoryListener(categoryModel.getCategory());
            }
        });

    }

    private void setAnimation(View itemView, int position) {

        // Only positions past the highest one seen will animate. After 0 to 5 are shown
        // lastPosition is 5, so rebinding 3 skips the zoom, while binding 6 plays it and moves the
        // mark to 6; the mark never goes back down.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
            itemView.startAnimation(animation);
            lastPosition = position;
        }
    }


    // for animation clear
    @Override
    public void onViewDetachedFromWindow(@NonNull EcommerceCategoryViewHolder holder) {
        holder.clearAnimation();
    }



    @Override
    public int getItemCount() {
        return ecommerceCategoryList.size();
    }


    public class EcommerceCategoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView categoryImage;
        private TextView categoryName;

        /**
         * Looks up the image and name views once per holder.
         */
        public EcommerceCategoryViewHolder(@NonNull View itemView) {
            super(itemView);


            categoryImage = itemView.findViewById(R.id.eco_category_image);
            categoryName = itemView.findViewById(R.id.eco_category_name);

        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
