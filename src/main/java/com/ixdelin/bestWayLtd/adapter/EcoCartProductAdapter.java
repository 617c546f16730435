/*
 * Binds each cart row's image, name, price and quantity, and on each bind sums price times
 * quantity over the whole list and hands that total to the listener as text. The plus and minus
 * controls read the quantity shown in the row, write the new count into that row's model and pass
 * the model to the listener; minus will not go below one. The remove control asks the listener to
 * delete the row by its SQLite id, but only while the cart has more than one row.
 */
package com.ixdelin.bestWayLtd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdelin.bestWayLtd.Networks.Model.EcoCartListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.interfaces.OnEcoCartItemClickListener;

import java.util.ArrayList;

/**
 * Cart rows bound from a list of EcoCartListModel. The total of all rows is sent to the listener
 * as a string. Quantity changes and row removal are handed to the listener, and this adapter does
 * not edit the list itself.
 */
public class EcoCartProductAdapter extends RecyclerView.Adapter<EcoCartProductAdapter.EcoCartProductViewHolder> {

    private Context context;
    private ArrayList<EcoCartListModel> ecoCartList;
    private int total_price = 0;
    /**
     * Shared by the plus and minus handlers of all rows; each click first reloads it from the
     * row's shown quantity, so nothing carries over between clicks.
     */
    private int count;
    private OnEcoCartItemClickListener ecoCartItemClickListener;


    /**
     * The list is kept by reference, not copied, so the adapter reads whatever the caller's list
     * holds at bind time.
     */
    public EcoCartProductAdapter(Context context, ArrayList<EcoCartListModel> ecoCartList, OnEcoCartItemClickListener onEcoCartItemClickListener) {
        this.context = context;
        this.ecoCartList = ecoCartList;
        this.ecoCartItemClickListener = onEcoCartItemClickListener;

    }

    @NonNull
    @Override
    public EcoCartProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated with the parent for its layout params but not attached, since
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.eco_cart_product_layout, parent, false);
        return new EcoCartProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EcoCartProductViewHolder holder, int position) {

        // Final so the click handlers below act on the model this row was bound with.
        final EcoCartListModel ecoCartListModel = ecoCartList.get(position);

        // The model's image path is appended to the shop host, and the placeholder shows until the
        // load ends. The application context ties the request to the app rather than to this
        // screen.
        Glide.with(context.getApplicationContext()).load("http://shop.example/" + ecoCartListModel.getEcoCartProductImage())
                .placeholder(R.drawable.placeholder).into(holder.ecoCartProductImage);

        holder.ecoCartProductName.setText(ecoCartListModel.getEcoCartProductName());
        holder.ecoCartProductPrice.setText(ecoCartListModel.getEcoCartProductPrice());
        holder.ecoCartProductQty.setText(ecoCartListModel.getQuantity());


        // Price and quantity are stored as strings and parsed here, so non-numeric text throws
        // NumberFormatException. For example, price "120" with quantity "3" adds 360. The total is
        // summed over the whole list, so a row bound again is not counted twice.
        total_price = 0;
        for (EcoCartListModel cartRow : ecoCartList) {
            total_price = total_price + (Integer.parseInt(cartRow.getEcoCartProductPrice()) * Integer.parseInt(cartRow.getQuantity()));
        }

        // Sent on every bind, so each row that is drawn reports the total again.
        ecoCartItemClickListener.setTotalPrice(String.valueOf(total_price));


        holder.ecoCartProductQtyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The count comes from the shown text, not from the model, so text such as '2'
                // becomes 3 here; non-numeric text throws NumberFormatException.
                count = Integer.valueOf(holder.ecoCartProductQty.getText().toString());
                count++;

                total_price = 0;
                ecoCartListModel.setQuantity(String.valueOf(count));

                // The listener gets the row model carrying the new quantity; nothing in this
                // handler redraws the row.
                ecoCartItemClickListener.updateEcoCartQty(ecoCartList.get(position));
                ecoCartItemClickListener.setTotalPrice(String.valueOf(total_price));


            }
        });


        holder.ecoCartProductQtyRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                count = Integer.valueOf(holder.ecoCartProductQty.getText().toString());
                count--;

                // Keeps a quantity of at least one. From '2' the count becomes 1 and is sent, but
                // from '1' it would be 0, so the model is left as is and a toast is shown instead.
                if (count > 0) {
                    total_price = 0;
                    ecoCartListModel.setQuantity(String.valueOf(count));

                    ecoCartItemClickListener.updateEcoCartQty(ecoCartList.get(position));
                    ecoCartItemClickListener.setTotalPrice(String.valueOf(total_price));
                } else {
                    Toast.makeText(context, "At least One Qty of product have to order!", Toast.LENGTH_SHORT).show();

                }

            }
        });


        holder.ecoRemoveSingleCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With one row left the control only shows a toast, so this path cannot empty the
                // cart; the removal itself goes through the listener by id.
                if (ecoCartList.size() > 1) {
                    ecoCartItemClickListener.removeSingleEcoCart(ecoCartListModel.getSQLiteEcoCartId());
                    total_price = 0;
                } else {
                    Toast.makeText(context, "At least One amount of product have to order!", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        return ecoCartList.size();
    }


    /**
     * Looks up the row's views once when the holder is made, so each bind only sets values on
     * them.
     */
    public class EcoCartProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView ecoCartProductImage, ecoRemoveSingleCart;

        private TextView ecoCartProductName, ecoCartProductPrice;
        /**
         * Quantity and its plus and minus controls are TextViews; the handlers parse the first and
         * use the other two as buttons.
         */
        private TextView ecoCartProductQty, ecoCartProductQtyAdd, ecoCartProductQtyRemove;

        public EcoCartProductViewHolder(@NonNull View itemView) {
            super(itemView);

            ecoCartProductImage = itemView.findViewById(R.id.eco_cart_product_image);
            ecoCartProductName = itemView.findViewById(R.id.eco_cart_product_name);
            ecoCartProductPrice = itemView.findViewById(R.id.eco_cart_product_price);
            ecoCartProductQty = itemView.findViewById(R.id.eco_cart_product_qty);

            ecoCartProductQtyAdd = itemView.findViewById(R.id.eco_add_cart_qty);
            ecoCartProductQtyRemove = itemView.findViewById(R.id.eco_remove_cart_qty);

            ecoRemoveSingleCart = itemView.findViewById(R.id.eco_remove_single_cart);

        }
    }
}
