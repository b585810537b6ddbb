// Stand-in for the MobMatrix app wall library, which no reachable registry serves: only the members
// that the app calls. There is no app wall server, so the wall is an empty layout.
package com.mobmatrix.mobmatrixappwall.AppWall;

import android.content.Context;
import android.widget.LinearLayout;

public class MobMatrixAppWall {
    public void MobMatrixStartAppWall(Context context, String packageName) {
    }

    public void MobMatrixExitAppWall(Context context, String packageName) {
    }

    public LinearLayout layout_recycle(Context context) {
        return new LinearLayout(context);
    }
}
