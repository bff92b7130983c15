/*
 * Builds one gallery page from its argument bundle: it decodes the asset at path into an
 * ImageViewTouch, fills in the title and caption, and sets the panel's starting visibility. Every
 * value onCreateView reads comes from the arguments, which the fragment manager keeps when it
 * recreates the fragment, so newInstance is where they are set. After that, Gallery11955 slides
 * the panel through setPanelVisible when the photo is tapped.
 */
package com.mivorio.dev174024.app195426;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the gallery: the photo from the assets in a zoomable view, with its title and
 * caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private SlidingPanel panel;

    /**
     * visible and showCaptions are read only once, in onCreateView, to set the starting state of
     * the panel and the caption.
     */
    static PhotoViewerFragment newInstance(String path, String title, String caption, boolean visible, boolean showCaptions) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        final Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("visible", visible);
        args.putBoolean("showCaptions", showCaptions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer, container, false);

        final ImageViewTouch photo = (ImageViewTouch) view.findViewById(R.id.photo);
        try {
            final InputStream stream = getActivity().getAssets().open(args.getString("path"));
            final Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            // The view has no width yet, so the bitmap waits for its first layout; rotation 0
            // shows it as stored.
            photo.setImageRotatedBitmap(bitmap, 0, true);
        } catch (final IOException e) {
            // A missing asset leaves the page without a photo.
        }
        // TouchGestureListener turns a single tap into a click.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((Gallery11955) getActivity()).toggleVisible();
            }
        });

        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString("title"));
        final TextView caption = (TextView) view.findViewById(R.id.photo_caption);
        caption.setText(args.getString("caption"));
        // GONE also gives up the caption's space in the panel.
        caption.setVisibility(args.getBoolean("showCaptions") ? View.VISIBLE : View.GONE);

        panel = (SlidingPanel) view.findViewById(R.id.sliding_panel);
        // The starting state is set without animation; later changes slide.
        panel.setVisibility(args.getBoolean("visible") ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * Slides the panel in or out.
     */
    void setPanelVisible(final boolean visible) {
        // panel is set in onCreateView, so this must not run before the view exists.
        if (visible) {
            panel.slideIn();
        } else {
            panel.slideOut();
        }
    }
}
