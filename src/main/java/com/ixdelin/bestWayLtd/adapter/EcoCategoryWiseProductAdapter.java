/*
 * Lists the products of one category with title, price and image, taking rows from the list passed
 * to the constructor. The image, name, price and cart icon all report the product's id through the
 * same ShoppingItemOnClick call. Binding the last position also calls the bottom-reached listener,
 * which has to be set through setOnBottomReachedListener before that row is bound, because the
 * call is made without a null check.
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

import com.bumptech.glide.Glide;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingCategoryDetailListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.interfaces.OnBottomReachedListener;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;

import java.util.List;

public class EcoCategoryWiseProductAdapter extends RecyclerView.Adapter<EcoCategoryWiseProductAdapter.EcommerceProductViewHolder> {

    private Context context;
    private List<ECOShoppingCategoryDetailListModel> categoryDetailList;
    private OnShoppingItemClickListener onShoppingItemClickListener;
    private OnBottomReachedListener onBottomReachedListener;


    public EcoCategoryWiseProductAdapter(Context context, List<ECOShoppingCategoryDetailListModel> categoryDetailList, OnShoppingItemClickListener onShoppingItemClickListener) {

        this.context = context;
        this.categoryDetailList = categoryDetailList;
        this.onShoppingItemClickListener = onShoppingItemClickListener;

    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener) {
        this.onBottomReachedListener = onBottomReachedListener;
    }


    @NonNull
    @Override
    public EcommerceProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.ecommerce_product_layout, parent, false);
        return new EcommerceProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull EcommerceProductViewHolder holder, int position) {

        // Fires whenever the last position binds, not just once. With 10 items it fires at
        // position 9, and again if that row is rebound after scrolling; an empty list never binds
        // a row, so it never fires.
        if (position == categoryDetailList.size() - 1) {
            onBottomReachedListener.onBottomReached(position);
        }

        // Final so each click handler reads this row's id.
        final ECOShoppingCategoryDetailListModel ecoProductModel = categoryDetailList.get(position);

        holder.ecoProductName.setText(ecoProductModel.getTitle());
        holder.ecoProductPrice.setText(ecoProductModel.getPrice());

        // The image path is appended to the shop host, and the placeholder is shown until it
        // loads.
        Glide.with(context.getApplicationContext())
                .load("http://shop.example/" + ecoProductModel.getImage())
                .placeholder(R.drawable.placeholder).into(holder.ecoProductImage);


        // All four handlers send the same id, so each part of the row leads to the same action.
        holder.ecoProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onShoppingItemClickListener.ShoppingItemOnClick(ecoProductModel.getId());
            }
        });


        holder.ecoProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onShoppingItemClickListener.ShoppingItemOnClick(ecoProductModel.getId());

            }
        });

        holder.ecoProductPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onShoppingItemClickListener.ShoppingItemOnClick(ecoProductModel.getId());

            }
        });


        // The cart icon sends the id through ShoppingItemOnClick as well, not through a separate
        // cart call.
        holder.ecoAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onShoppingItemClickListener.ShoppingItemOnClick(ecoProductModel.getId());
            }
        });


    }

    @Override
    public int getItemCount() {
        return categoryDetailList.size();
    }


    public class EcommerceProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView ecoProductImage, ecoAddToCart;
        private TextView ecoProductName, ecoProductPrice;

        /**
         * Finds the row's views once, at creation, for reuse on each bind of a recycled row.
         */
        public EcommerceProductViewHolder(@NonNull View itemView) {
            super(itemView);

            ecoProductImage = itemView.findViewById(R.id.eco_product_image);
            ecoProductName = itemView.findViewById(R.id.eco_product_name);
            ecoProductPrice = itemView.findViewById(R.id.eco_product_price);
            ecoAddToCart = itemView.findViewById(R.id.eco_add_cart);


        }
    }


}
