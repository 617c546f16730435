/*
 * Shows product search results with title, price and image from the list given at construction. A
 * tap on a row's image, name, price or cart icon passes the product's id to the listener. Rows
 * keep no state between binds beyond the list and the listener.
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
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductSearchListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;

import java.util.List;

public class EcommerseProductSearchAdapter extends RecyclerView.Adapter<EcommerseProductSearchAdapter.EcommerceProductViewHolder> {


    private Context context;
    private List<ECOShoppingProductSearchListModel> ecommerceProductSearchList;
    private OnShoppingItemClickListener onShoppingItemClickListener;

    /**
     * Holds the caller's result list by reference, so the rows follow its contents once the
     * adapter is notified.
     */
    public EcommerseProductSearchAdapter(Context context, List<ECOShoppingProductSearchListModel> ecommerceProductSearchList, OnShoppingItemClickListener onShoppingItemClickListener) {

        this.context = context;
        this.ecommerceProductSearchList = ecommerceProductSearchList;
        this.onShoppingItemClickListener = onShoppingItemClickListener;

    }

    @NonNull
    @Override
    public EcommerceProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated against the parent for its layout params, but with
        // attachToRoot false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ecommerce_product_layout, parent, false);
        return new EcommerceProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull EcommerceProductViewHolder holder, int position) {

        // Final so every click handler of this row sees the same model.
        final ECOShoppingProductSearchListModel ecoProductModel = ecommerceProductSearchList.get(position);

        holder.ecoProductName.setText(ecoProductModel.getTitle());
        holder.ecoProductPrice.setText(ecoProductModel.getPrice());

        // The image URL is the shop host plus the model's image path. The placeholder covers the
        // view until loading ends, and the application context keeps the load independent of this
        // screen.
        Glide.with(context.getApplicationContext())
                .load("http://shop.example/" + ecoProductModel.getImage())
                .placeholder(R.drawable.placeholder).into(holder.ecoProductImage);


        // Each of the four tappable views sends the same product id, so they act alike.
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

        // The cart icon reports the id through ShoppingItemOnClick, the same call as the other
        // views.
        holder.ecoAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onShoppingItemClickListener.ShoppingItemOnClick(ecoProductModel.getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty result list gives no rows.
        return ecommerceProductSearchList.size();
    }


    public class EcommerceProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView ecoProductImage, ecoAddToCart;
        private TextView ecoProductName, ecoProductPrice;

        /**
         * Resolves the four views once per holder, so recycled rows skip the lookups.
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
