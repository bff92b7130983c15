/*
 * Pager adapter that builds a PhotoViewerFragment for each position. It reads three parallel
 * string arrays of photo files, titles and captions from resources on every call. Each
 * instantiated fragment is remembered per position by a weak reference, so getExistingFragment
 * returns the live fragment or null, and destroyItem clears that reference.
 */
package com.mivorio.dev174024.app195426;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    
    final Gallery11955 gallery;
    /**
     * Keys are pager positions. Entries are cleared but never removed, so a cleared or collected
     * reference reads as null.
     */
    private Map<Integer, WeakReference<Fragment>> fragments = new HashMap<Integer, WeakReference<Fragment>>();
    
      /**
       * Constructor.
       */
      public PhotoPagerAdapter(final Gallery11955 gallery, final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.gallery = gallery;
      }
      
      public final Fragment getExistingFragment(final int position) {
          Fragment fragment = null;
          final WeakReference<Fragment> weakRef = fragments.get(position);
          if(weakRef != null) {
              fragment = weakRef.get();
          }
          return fragment;
      }
      
      @Override
      public final void destroyItem(final ViewGroup container, final int position, final Object object) {
        super.destroyItem(container, position, object);
        final WeakReference<Fragment> weakRef = fragments.get(position);
        if(weakRef != null) {
            weakRef.clear();
        }
      }
      
      @Override
      public final int getCount() {
          // The page count is the length of the files array. Titles and captions are read at the
          // same positions, so they must be at least as long.
          final Resources resources  = gallery.getResources();
          final String[] photoFiles  = resources.getStringArray(R.array.Gallery11955_photo_files);
          return photoFiles.length;
      }

      @Override
      public final Fragment getItem(final int position) {
          Fragment fragment = null;
          final Resources resources  = gallery.getResources();
          if(resources != null) {
              final String[] photoFiles = resources.getStringArray(R.array.Gallery11955_photo_files);
              final String[] photoTitles = resources.getStringArray(R.array.Gallery11955_photo_titles);
              final String[] photoCaptions = resources.getStringArray(R.array.Gallery11955_photo_captions);
              if(photoFiles != null && photoTitles != null && photoCaptions != null) {
                  // Example: position 2 uses photoFiles[2] under the fixed asset folder, with
                  // photoTitles[2] and photoCaptions[2]. gallery.visible and showCaptions are
                  // passed with the values they have at creation.
                  final String photoPath = "Gallery11955/gallery_195426_174024_11955/" + photoFiles[position];
                  final String photoTitle = photoTitles[position];
                  final String photoCaption = photoCaptions[position];
                  fragment = PhotoViewerFragment.newInstance(photoPath, photoTitle, photoCaption, gallery.visible, gallery.showCaptions);
              }
          }
          return fragment;
      }
      
      @Override
      public final Object instantiateItem(final ViewGroup container, final int position) {
          
          // The superclass may return a restored fragment without calling getItem, so the map is
          // refreshed here rather than in getItem. The cast requires every page to be a
          // PhotoViewerFragment.
          final Object object = super.instantiateItem(container, position);
          if(object != null) {
              final PhotoViewerFragment fragment = (PhotoViewerFragment) object;
              
              WeakReference<Fragment> weakRef = fragments.get(position);
              if(weakRef != null) {
                  weakRef.clear();
              }
              fragments.put(position, new WeakReference<Fragment>(fragment));
          }
          return object;
      }
}
