package com.mivorio.dev174024.app195426;

import android.support.v4.app.Fragment;

public class PhotoViewerFragment extends Fragment {
    static PhotoViewerFragment newInstance(String path, String title, String caption, boolean visible, boolean showCaptions) {
        return new PhotoViewerFragment();
    }
}
