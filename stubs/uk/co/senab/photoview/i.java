// Stand-in for PhotoView, which no registry serves: the photo tap listener (view, and the tap's x and y as fractions of the image).
package uk.co.senab.photoview;

import android.view.View;

public interface i {
    void a(View view, float x, float y);
}
