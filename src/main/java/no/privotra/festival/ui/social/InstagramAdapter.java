/*
 * Feeds Instagram image entries into a grid, loading each cell's low-quality image URL through
 * Picasso with rounded corners.
 */
package no.privotra.festival.ui.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.List;

import javax.inject.Inject;

import no.privotra.festival.bl.social.InstagramImageData;
import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.Activity;
import no.privotra.festival.ui.util.ImageTransform;

public class InstagramAdapter extends ArrayAdapter<InstagramImageData> {
    private Transformation roundTransform;
    private LayoutInflater inflater;

    @Inject
    public InstagramAdapter(@Activity Context context) {
        // Resource id 0 is passed because getView inflates the cell layout itself and never uses
        // the base adapter's default view.
        super(context, 0);
        inflater = LayoutInflater.from(context);
        // The corner radius is read once, in pixels, from a dimension resource and shared by every
        // image load.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.image_round_radius);
        roundTransform = ImageTransform.roundTransform(radius, 0);
    }

    public void setImages(List<InstagramImageData> images) {
        // Clearing first makes each call replace the whole list rather than append, so callers
        // must pass the full set every time.
        clear();
        addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        Picasso.with(imageView.getContext()).load(getItem(position).lowQualityUrl).transform(roundTransform).into(imageView);
        return convertView;
    }
}
