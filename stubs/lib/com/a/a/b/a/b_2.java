// Stand-in for the app's obfuscated Universal Image Loader: why a load failed (UIL's FailReason).
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 extends FailReason {
    public b_2(FailReason reason) {
        super(reason.getType(), reason.getCause());
    }
}
