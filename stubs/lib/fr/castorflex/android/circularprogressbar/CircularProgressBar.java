// Stand-in for CircularProgressBar (castorflex): the platform's spinning ProgressBar in a given colour.
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {
    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setCpbColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
