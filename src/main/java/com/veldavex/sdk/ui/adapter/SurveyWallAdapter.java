/*
 * Binds Survey items to rows inflated from ot_item_offer. Each row shows the offer name and
 * description as HTML, the payout, a currency label and an icon loaded through the shared
 * Universal Image Loader instance. Rows are recycled through a ViewHolder kept in the row's tag,
 * and every bind resets the texts, the click handler and the image. Taps go to the
 * OnSurveyClickListener passed to the constructor, and the currency label comes from
 * setCurrencyName.
 */
package com.veldavex.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.TextView;

import com.veldavex.sdk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.veldavex.sdk.model.Survey;
import com.veldavex.sdk.utils.displayer.FadeInRoundedBitmapDisplayer;

import java.text.DecimalFormat;

public class SurveyWallAdapter extends BaseListAdapter<Survey> implements Filterable {
    private OnSurveyClickListener onSurveyClickListener;
    private String currencyName;
    private DecimalFormat df;
    private Context context;
    private DisplayImageOptions options;

    public SurveyWallAdapter(Context c, OnSurveyClickListener onSurveyClickListener) {
        super(c);
        this.onSurveyClickListener = onSurveyClickListener;
        this.currencyName = "";
        this.df = new DecimalFormat("#.##");
        this.context = c;
        // Images are cached in memory and on disk, decoded as RGB_565 and left unscaled. The view
        // is reset before each load so a reused row drops the old icon first.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE)
                .displayer(new FadeInRoundedBitmapDisplayer(200, (int) context.getResources().getDimension(R.dimen.ot_img_rounded_in_pixels)))
                .build();
    }

    /**
     * Only rows bound after this call show the new label; rows already on screen keep the old one
     * until they are rebound, for example after notifyDataSetChanged.
     */
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so ids shift when earlier rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Survey survey = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ot_item_offer, parent, false);
            holder = new ViewHolder();
            holder.name = findViewById(convertView, R.id.name);
            holder.description = findViewById(convertView, R.id.description);
            holder.amount = findViewById(convertView, R.id.amount);
            holder.currencyName = findViewById(convertView, R.id.currency_name);
            // Passing false means the loader does not read the target size from the view's
            // measured dimensions.
            holder.imageView = new ImageViewAware(convertView.findViewById(R.id.image), false);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String offerName = survey.getOfferName();
        holder.name.setText(TextUtils.isEmpty(offerName) ? "" : Html.fromHtml(offerName));

        String offerDesc = survey.getOfferDesc();
        holder.description.setText(TextUtils.isEmpty(offerDesc) ? "" : Html.fromHtml(offerDesc));
        holder.amount.setText(survey.getPayout());
        // A null or empty name shows as an empty label, which is also the default set in the
        // constructor.
        holder.currencyName.setText(TextUtils.isEmpty(currencyName) ? "" : currencyName);

        // The handler is registered again on each bind so a recycled row reports the survey now
        // shown in it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSurveyClickListener.onSurveyClick(survey);
            }
        });

        String imageURL = null;
        try {
            // The URL is trimmed and inner spaces become %20. A null icon URL throws here, is
            // caught, and the loader then gets null.
            imageURL = survey.getIconUrl().trim().replaceAll(" ", "%20");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoader.getInstance().displayImage(imageURL, holder.imageView, options);

        return convertView;
    }


    static class ViewHolder {
        private TextView name;
        private TextView description;
        private TextView amount;
        private TextView currencyName;
        private ImageViewAware imageView;
    }

    public interface OnSurveyClickListener {

        void onSurveyClick(Survey survey);
    }
}
