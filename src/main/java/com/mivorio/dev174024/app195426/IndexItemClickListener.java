/*
 * Opens the Gallery11955 activity from the index grid, passing the clicked position as the
 * index_position extra.
 */
package com.mivorio.dev174024.app195426;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
        final Gallery11955_Index index;
        
        IndexItemClickListener(final Gallery11955_Index index) {
            this.index = index;
        }
        
        @Override    
        public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
            try {
                @SuppressWarnings("rawtypes")
                final Class clazz = Class.forName("com.mivorio.dev174024.app195426.Gallery11955");
                // The class is looked up by name, and if it is not found the click does nothing.
                // FLAG_ACTIVITY_CLEAR_TOP reuses a Gallery11955 already in the task and closes the
                // activities above it.
                final Intent intent = new Intent(index, clazz);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("index_position", position);
                index.startActivity(intent);
            } catch (final ClassNotFoundException e) {
                //unlikely
            }
        }
    };
