/*
 * Binds the subcategory grid from two parallel lists that SubCategory.product builds. One is the
 * product models, which hold empty placeholders at ad slots. The other is the AdModel list, whose
 * view type, 0 or 1, picks the layout for each position. getItemCount follows the product list and
 * getItemViewType reads the AdModel at the same index, so the AdModel list must be at least as
 * long as the product list. Product cards show the item and open its details page when tapped. Ad
 * slots request a native ad each time they are bound, except position 0, which is hidden.
 */
package com.eltaza.onlineshoppingmanila.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.eltaza.onlineshoppingmanila.Content.Values;
import com.eltaza.onlineshoppingmanila.R;
import com.eltaza.onlineshoppingmanila.activity.shopping.ProductDetailsPage;
import com.eltaza.onlineshoppingmanila.model.AdModel;
import com.eltaza.onlineshoppingmanila.model.Home.SubCategory_Model;
import com.eltaza.onlineshoppingmanila.utils.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterGridShopProductCard_SubCategory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<SubCategory_Model> categories_modelArrayList = new ArrayList<>();
    private Context context;

    /**
     * View types that match the values SubCategory.product puts into AdModel: 1 for an ad slot and
     * 0 for a product.
     */
    public static final int ad_layout = 1;
    public static final int item_layout = 0;

    ArrayList<AdModel> adModelArrayList;

    /**
     * Stores both lists as given, so they are the same objects the activity filled, placeholders
     * included.
     */
    public AdapterGridShopProductCard_SubCategory(Context context, ArrayList<SubCategory_Model> categories_modelArrayList, ArrayList<AdModel> adModelArrayList) {
        this.categories_modelArrayList = categories_modelArrayList;
        this.context = context;
        this.adModelArrayList = adModelArrayList;
    }

    /**
     * Holds the views of one product card, looked up once when the card is inflated.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView stocker;
        public TextView title;
        public TextView price;
        public TextView price2;
        LinearLayout lyt_parent;

        public OriginalViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            price2 = itemView.findViewById(R.id.price2);
            stocker = itemView.findViewById(R.id.stocker);
            lyt_parent = itemView.findViewById(R.id.lyt_parent);
        }
    }


    /**
     * Holds the frame that a loaded native ad is placed into.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {


        public FrameLayout nativeAdLayout;


        public AdViewHolder(View itemView) {
            super(itemView);

            nativeAdLayout = itemView.findViewById(R.id.my_template);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 0 or 1, so this adapter's own types never reach the null
        // default.
        switch (viewType) {

            case item_layout:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View viewItem = inflater.inflate(R.layout.item_shop_product_card_subcategory, parent, false);
                return new OriginalViewHolder(viewItem);

            case ad_layout:
                inflater = LayoutInflater.from(parent.getContext());
                View viewBannerAd = inflater.inflate(R.layout.native_ad_layout, parent, false);
                return new AdViewHolder(viewBannerAd);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // Before a card is filled, the holder's type and the AdModel at this position must both
        // say product, and the position must lie within the product list.
        if ((holder.getItemViewType() == item_layout)
                && (adModelArrayList.get(position).getViewType() == item_layout)) {
            if (holder instanceof OriginalViewHolder) {
                final OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

                if (position < categories_modelArrayList.size()) {
                    final SubCategory_Model p = categories_modelArrayList.get(position);
                    originalViewHolder.title.setText(p.getName());
                    originalViewHolder.price.setText(p.getCurrency() + " " + p.getPrice());
                    originalViewHolder.price2.setText(p.getCurrency() + " " + p.getPrice_before_discount());
                    // Strikes through the before-discount price. OR-ing the flag in keeps it set
                    // when a card is bound again.
                    originalViewHolder.price2.setPaintFlags(originalViewHolder.price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    originalViewHolder.stocker.setText(p.getShop_location());
                    Picasso.get()
                            .load(p.getImage())
                            .fit()
                            .into(originalViewHolder.image);
                    // Each bind sets a new listener in place of the old one, so a recycled card
                    // opens the product it now shows.
                    originalViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            runapp(p);
                        }
                    });
                }

            }
        }

        if ((holder.getItemViewType() == ad_layout)
                && (adModelArrayList.get(position).getViewType() == ad_layout)) {
            // The slot at position 0 is the first placeholder the activity inserted, and it stays
            // hidden, though the span lookup still gives it a full row.
            if (position == 0) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.nativeAdLayout.setVisibility(View.GONE);
            } else {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                // Every bind of a later ad slot starts a new request into its frame. A holder last
                // used at position 0 stays hidden until such a load succeeds, since only a loaded
                // ad makes the frame visible again.
                refreshAd(adViewHolder.nativeAdLayout, Values.banner_home_footeradd);
            }

        }


    }

    /**
     * Counts product-list entries, placeholders included, not AdModel entries.
     */
    @Override
    public int getItemCount() {
        return categories_modelArrayList.size();
    }

    /**
     * Any AdModel type other than 0 is treated as an ad slot.
     */
    @Override
    public int getItemViewType(int position) {
        if (adModelArrayList.get(position).getViewType() == item_layout) {
            return item_layout;
        } else
            return ad_layout;
    }

    /**
     * Opens the details page with the product's shop and item ids. The flag is needed because the
     * activity passes the application context, which cannot start an activity within an existing
     * task.
     */
    public void runapp(SubCategory_Model p) {
        Intent intent = new Intent(this.context, ProductDetailsPage.class);
        intent.putExtra("shop_id", p.getShop_id());
        intent.putExtra("item_id", p.getItem_id());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Does nothing while Values.banner_show_adds is false. On success it puts the ad view in place
     * of any earlier one and shows the container. A failed load leaves the container as it was.
     */
    private void refreshAd(final FrameLayout adContainerView, String ad_id) {
        if (Values.banner_show_adds) {
            // Each call builds its own loader for the given ad unit id.
            AdLoader.Builder builder = new AdLoader.Builder(context, ad_id);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unified, null);
                    new NativeAd(unifiedNativeAd, adView);
                    // A recycled slot drops the ad it showed before.
                    adContainerView.removeAllViews();
                    adContainerView.addView(adView);
                    adContainerView.setVisibility(View.VISIBLE);

                }
            });
            // Video ads in these slots start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);
            // Load failures are ignored, so nothing is retried.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


}
