// Stand-in for the view-binding interface of Android's build tools, which no registry here serves.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
