/*
 * Shows one picture page. newInstance stores the image URL, user name and caption in the
 * fragment's arguments, and onCreateView reads them back to fill the inflated layout and loads the
 * image with Picasso. Because the values live in the arguments Bundle, a fragment recreated by the
 * framework shows the same data.
 */
package no.privotra.festival.ui.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import no.privotra.festival.privotra.R;
import no.privotra.festival.ui.util.ImageTransform;

public class PictureFragment extends Fragment {
    /**
     * Data goes through arguments because the framework recreates fragments with the no-argument
     * constructor.
     */
    static PictureFragment newInstance(String url, String user, String caption){
        PictureFragment fragment = new PictureFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putString("user", user);
        arguments.putString("caption", caption);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false, because the pager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_detail_image, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView userView = (TextView) view.findViewById(R.id.user);
        TextView captionView = (TextView) view.findViewById(R.id.caption);

        Bundle arguments = getArguments();
        String url = arguments.getString("url");
        String user = arguments.getString("user");
        String caption = arguments.getString("caption");

        // The placeholder shows until the download finishes. fit() scales the image to the
        // ImageView's measured size, and the transform then rounds it using the image_round_radius
        // dimension.
        Picasso.with(getActivity())
                .load(url)
                .placeholder(R.drawable.placeholder)
                .fit()
                .transform(ImageTransform.roundTransform(getResources().getDimensionPixelSize(R.dimen.image_round_radius), 0))
                .into(imageView);
        userView.setText(user);
        captionView.setText(caption);

        return view;
    }
}
