/*
 * Feeds a ViewPager with image pages built on demand. Each position creates an ImageView, loads
 * the slide picture with Glide and adds it to the container, and destroyItem removes it again. The
 * huge page count lets the pager keep scrolling, while the modulo maps each position back onto the
 * list.
 */
package com.ixdelin.bestWayLtd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixdelin.bestWayLtd.Networks.Model.ECOShoppingSlideDataListModel;
import com.ixdelin.bestWayLtd.R;
import com.ixdelin.bestWayLtd.interfaces.OnShoppingItemClickListener;

import java.util.List;

/**
 * Home slider pages. The slides repeat without end: page n shows slide n modulo the slide count,
 * and a tap opens the product the slide shows.
 */
public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    private List<ECOShoppingSlideDataListModel> slideList;
    private OnShoppingItemClickListener onShoppingItemClickListener;

    public CustomPagerAdapter(Context context, List<ECOShoppingSlideDataListModel> slideList, OnShoppingItemClickListener onShoppingItemClickListener) {
        this.context = context;
        this.slideList = slideList;
        this.onShoppingItemClickListener = onShoppingItemClickListener;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 pages, which also keeps the modulo in instantiateItem from
        // dividing by zero.
        return slideList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Example: with 3 slides, position 7 shows slide 7 % 3 = 1.
        final ECOShoppingSlideDataListModel slide = slideList.get(position % slideList.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide is tied to the application context rather than to a screen's lifecycle.
        Glide.with(context.getApplicationContext())
                .load("http://shop.example/" + slide.getImage())
                .placeholder(R.drawable.placeholder).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShoppingItemClickListener.ShoppingItemOnClick(slide.getId());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
