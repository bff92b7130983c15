/*
 * Grid adapter over the file names in a string array resource. Each cell is a square thumbnail,
 * index.thumbSize on a side, filled through an ImageLoader. While a load is pending, the file path
 * is stored as the ImageView's tag. ViewImageCallback applies a late result only while that tag
 * still matches, so a recycled cell does not get another position's image.
 */
package com.mivorio.dev174024.app195426;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IndexAdapter extends BaseAdapter {
    
    private final LayoutInflater inflater;
    private Context context;
    final Gallery11955_Index index;
    private ImageLoader imageLoader = null;
    int arrayId = R.array.Gallery11955_photo_index_files;
    Resources resources;
    String[] files;
    
    public IndexAdapter(final Gallery11955_Index index, final Context c) {
        this.index = index;
        this.resources = index.getResources();
        this.files = resources.getStringArray(arrayId);
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.imageLoader = ImageLoader.create(c);
    }
    
    @Override
    public final int getCount() {
        return  files.length;
    }
    
    @Override
    public final Object getItem(final int position) {
        return null;
    }
    
    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        if(position < 0) {
            return null;
        }

        View view = null;
        
        // A new cell gets a holder and a thumbnail size once. A recycled convertView keeps both,
        // so only its image changes.
        if(convertView == null) {
            if(inflater != null) {
                view = inflater.inflate(R.layout.index_grid_entry, parent, false);
                if(view != null) {
                    final IndexViewHolder holder = new IndexViewHolder();
                    holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                    holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(index.thumbSize, index.thumbSize));
                    view.setTag(holder);
                }
            }
        }
        else {
            view = convertView;
        }

        if(view != null) {
            final IndexViewHolder holder = (IndexViewHolder) view.getTag();
            if(holder != null && holder.thumbnail != null) {
                String filename = "Gallery11955/gallery_195426_174024_11955/" + files[position];
                final ViewImageCallback callback = new ViewImageCallback(holder.thumbnail, filename);
                // The tag is set before loadImage so that a callback for this path finds a match.
                // When the cell is recycled, the tag is overwritten with the new path, so
                // callbacks for the old path skip the view.
                holder.thumbnail.setTag(filename);
                final BitmapDrawable bitmap = imageLoader.loadImage(filename, callback);
                // A non-null return means the image is ready at once. Clearing the tag stops any
                // later callback from setting the drawable again.
                if(bitmap != null) {
                    holder.thumbnail.setImageDrawable(bitmap);
                    holder.thumbnail.setTag(null);
                }
            }
        }
        
        return view;
    }
}
