// Stand-in for the PLA (Pinterest-like adapter view) library's PLA_AdapterView, on the platform ListView.
package com.jalviro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public abstract class PLA_AdapterView extends android.widget.ListView {

    /** The library's item click listener (obfuscated name). */
    public interface c {
        void a(PLA_AdapterView parent, View view, int position, long id);
    }

    public PLA_AdapterView(Context context) {
        super(context);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemClickListener(final c listener) {
        if (listener == null) {
            super.setOnItemClickListener((AdapterView.OnItemClickListener) null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.a(PLA_AdapterView.this, view, position, id);
            }
        });
    }
}
