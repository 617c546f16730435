/*
 * Lists products with title, price and image from the list given at construction, and reports a
 * product's id to the listener when its image, name, price or cart icon is tapped. Rows are bound
 * independently, and the adapter keeps no state between binds beyond the list and the listener.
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
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingProductListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;

import java.util.List;

public class EcommerseProductAdapter extends RecyclerView.Adapter<EcommerseProductAdapter.EcommerceProductViewHolder> {

    private Context context;
    private List<ECOShoppingProductListModel> ecommerceProductList;
    private OnShoppingItemClickListener onShoppingItemClickListener;


    /**
     * The list is kept by reference, so changes to it show up once the adapter is notified.
     */
    public EcommerseProductAdapter(Context context, List<ECOShoppingProductListModel> ecommerceProductList, OnShoppingItemClickListener onShoppingItemClickListener) {

        this.context = context;
        this.ecommerceProductList = ecommerceProductList;
        this.onShoppingItemClickListener = onShoppingItemClickListener;

    }




    @NonNull
    @Override
    public EcommerceProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with the parent for its layout params but not attached, since RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ecommerce_product_layout, parent, false);
        return new EcommerceProductViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull EcommerceProductViewHolder holder, int position) {

        // Final so the click handlers can use this row's model after binding returns.
        final ECOShoppingProductListModel ecoProductModel = ecommerceProductList.get(position);

        holder.ecoProductName.setText(ecoProductModel.getTitle());
        holder.ecoProductPrice.setText(ecoProductModel.getPrice());

        // The model's image path is appended to the shop host, and the placeholder stays until the
        // load ends. The application context keeps the request from depending on this screen's
        // lifecycle.
        Glide.with(context.getApplicationContext())
                .load("http://shop.example/" + ecoProductModel.getImage())
                .placeholder(R.drawable.placeholder).into(holder.ecoProductImage);


        // Image, name, price and cart icon each send this product's id, so all four taps do the
        // same thing.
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


        // The cart icon uses ShoppingItemOnClick too, passing the id rather than adding to a cart
        // here.
        holder.ecoAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onShoppingItemClickListener.ShoppingItemOnClick(ecoProductModel.getId());
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return ecommerceProductList.size();
    }


    public class EcommerceProductViewHolder extends RecyclerView.ViewHolder {

        ImageView ecoProductImage, ecoAddToCart;
        TextView ecoProductName, ecoProductPrice;

        public EcommerceProductViewHolder(@NonNull View itemView) {
            super(itemView);

            ecoProductImage = itemView.findViewById(R.id.eco_product_image);
            ecoProductName = itemView.findViewById(R.id.eco_product_name);
            ecoProductPrice = itemView.findViewById(R.id.eco_product_price);
            ecoAddToCart = itemView.findViewById(R.id.eco_add_cart);


        }
    }


}
